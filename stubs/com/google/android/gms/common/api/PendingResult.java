// Stand-in for Google Play services' PendingResult: the call is carried out on the main thread after
// the caller returns, as the service answers, and its result goes to the callback set by then.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public abstract class PendingResult<R extends Result> {
	
	private ResultCallback<? super R> mCallback;
	
	protected PendingResult() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				R result = execute();
				if(mCallback != null)
					mCallback.onResult(result);
			}
		});
	}
	
	/**
	 * Carries out the call; it fails when the client is not connected.
	 */
	protected abstract R execute();
	
	public void setResultCallback(ResultCallback<? super R> callback) {
		mCallback = callback;
	}
	
}
