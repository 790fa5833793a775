// Stand-in for Google Play services' PutDataRequest: a copy of the DataMap to be put, with its path.
package com.google.android.gms.wearable;

public class PutDataRequest {
	
	final String mPath;
	final DataMap mDataMap;
	
	PutDataRequest(String path, DataMap dataMap) {
		mPath = path;
		mDataMap = dataMap;
	}
	
}
