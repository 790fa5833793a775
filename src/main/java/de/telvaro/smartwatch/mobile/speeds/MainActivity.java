/*
 * Owns the screen's Wearable data-layer client. The client is built in onCreate, connected while
 * the activity is started and disconnected in onStop, and other code reaches it through
 * getGoogleApiClient.
 */
package de.telvaro.smartwatch.mobile.speeds;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

import co.smartwatchface.seventies.watch.face.wear.R;

/**
 * Shows the watch preview and the watch settings. The settings reach the watch through the client.
 */
public class MainActivity extends Activity {
	
	private GoogleApiClient mGoogleApiClient;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The client is built before setContentView, so it already exists while the layout's views
		// and fragments are being created.
		mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
		setContentView(R.layout.activity_main);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		mGoogleApiClient.connect();
	}
	
	@Override
	protected void onStop() {
		mGoogleApiClient.disconnect();
		super.onStop();
	}
	
	public GoogleApiClient getGoogleApiClient() {
		return mGoogleApiClient;
	}
	
}
