/*
 * Starts or stops the speed-checking service in response to changes in synced data items.
 */
package de.telvaro.smartwatch.mobile.speeds.services;

import android.content.Intent;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.WearableListenerService;

public class DataLayerListenerService extends WearableListenerService {
	
	private static final String DATA_TURN_ON_GPS = "turn_on_gps";
	
	@Override
	public void onDataChanged(DataEventBuffer dataEvents) {
		for(DataEvent event : dataEvents) {
			DataMapItem dmi = DataMapItem.fromDataItem(event.getDataItem());
			DataMap dataMap = dmi.getDataMap();
			
			// The else pairs with the inner if, so the service stops only when the key is present
			// and false; items without the key are ignored.
			if(dataMap.containsKey(DATA_TURN_ON_GPS))
				if(dataMap.getBoolean(DATA_TURN_ON_GPS))
					startService(new Intent(this, SpeedCheckingService.class));
				else
					stopService(new Intent(this, SpeedCheckingService.class));
		}
	}
	
}
