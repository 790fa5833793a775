// Stand-in for Google Play services' DataEvent: a data item that changed.
package com.google.android.gms.wearable;

public class DataEvent {
	
	private final DataItem mDataItem;
	
	public DataEvent(DataItem dataItem) {
		mDataItem = dataItem;
	}
	
	public DataItem getDataItem() {
		return mDataItem;
	}
	
}
