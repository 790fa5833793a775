// Stand-in for Google Play services' DataItem: an item of the data layer, read through DataMapItem.
package com.google.android.gms.wearable;

public class DataItem {
	
	final DataMap mDataMap;
	
	public DataItem(DataMap dataMap) {
		mDataMap = dataMap;
	}
	
}
