// Stand-in for Google Play services' GoogleApiClient: a client of the in-process data layer in stubs/.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
	
	private final Context mContext;
	private boolean mConnected;
	
	private GoogleApiClient(Context context) {
		mContext = context.getApplicationContext();
	}
	
	public Context getContext() {
		return mContext;
	}
	
	public boolean isConnected() {
		return mConnected;
	}
	
	/**
	 * Connects at once; Play services connects asynchronously and reports the result through
	 * callbacks.
	 */
	public void connect() {
		mConnected = true;
	}
	
	public void disconnect() {
		mConnected = false;
	}
	
	public static class Builder {
		
		private final Context mContext;
		
		public Builder(Context context) {
			mContext = context;
		}
		
		public Builder addApi(Api api) {
			return this;
		}
		
		public GoogleApiClient build() {
			return new GoogleApiClient(mContext);
		}
	}
	
}
