// Stand-in for Google Play services' WearableListenerService: the service that the data layer hands
// its data events to.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class WearableListenerService extends Service {
	
	public void onDataChanged(DataEventBuffer dataEvents) {
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
}
