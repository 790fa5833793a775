/*
 * Tracks GPS speed and fix status and publishes both as a data item at /gps_status on every
 * location update and every fix-change broadcast. onCreate subscribes to location updates,
 * connects the data-layer client and registers the broadcast receiver; onDestroy undoes all three.
 */
package de.telvaro.smartwatch.mobile.speeds.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

public class SpeedCheckingService extends Service implements LocationListener {
	
	private static final String DATA_PATH = "/gps_status";
	private static final String DATA_SPEED = "speed";
	private static final String DATA_ENABLED = "enabled";
	
	private LocationManager locationManager;
	private GoogleApiClient mGoogleApiClient;
	private float mSpeed;
	private boolean isEnabled;
	
	private BroadcastReceiver gpsStatusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onGpsStatusChanged(intent);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Zero minimum time and distance ask for every fix the GPS provider produces.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
		mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
		
		mGoogleApiClient.connect();
		
		IntentFilter filter = new IntentFilter("android.location.GPS_FIX_CHANGE");
		// registerReceiver returns the last sticky broadcast for this action, or null, so the
		// current fix state is published at once.
		Intent last = registerReceiver(gpsStatusReceiver, filter);
		onGpsStatusChanged(last);
	}
	
	private void onGpsStatusChanged(Intent intent) {
		// Only broadcasts carrying the enabled extra change state; all others are ignored.
		if(intent != null)
			if(intent.hasExtra("enabled")) {
				isEnabled = intent.getBooleanExtra("enabled", true);
				sendData();
			}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(gpsStatusReceiver);
		locationManager.removeUpdates(this);
		mGoogleApiClient.disconnect();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Accepts a fix only if it has speed and an accuracy under 125 m, and is either within
		// twice the best accuracy seen or more than 30 s after the last accepted fix. The first
		// fix always passes, since twice Float.MAX_VALUE is infinity. Example: with a best of 8 m,
		// a 20 m fix is rejected (20 > 16) until 30 s pass.
		if (location.hasSpeed() && location.hasAccuracy() && location.getAccuracy() < 125 && (location.getAccuracy() <= 2 * bestPrecision
				|| System.currentTimeMillis() - bestPrecisionDate > 30000)) {
			// Converts m/s to km/h: 10 m/s gives 36.
			mSpeed = location.getSpeed() * 3.6f;
			if (location.getAccuracy() < bestPrecision)
				bestPrecision = location.getAccuracy();
			bestPrecisionDate = System.currentTimeMillis();
		}
		// Any fix, even a rejected one, marks GPS enabled and resends the last accepted speed.
		isEnabled = true;
		sendData();
	}
	
	private float bestPrecision = Float.MAX_VALUE;
	private long bestPrecisionDate = 0;

	private void sendData() {
		PutDataMapRequest dataMap = PutDataMapRequest.create(DATA_PATH);
		dataMap.getDataMap().putFloat(DATA_SPEED, mSpeed);
		dataMap.getDataMap().putBoolean(DATA_ENABLED, isEnabled);
		PutDataRequest request = dataMap.asPutDataRequest();
		Wearable.DataApi.putDataItem(mGoogleApiClient, request);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onProviderDisabled(String provider) {}
	
}
