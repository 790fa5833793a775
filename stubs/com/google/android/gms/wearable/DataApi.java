// Stand-in for Google Play services' DataApi: keeps the data items in process, under
// wear://<local node id><path>, so each application's node has its own.
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class DataApi {
	
	// Touched on the main thread only, where PendingResult carries out each call.
	private final Map<Uri, DataItem> mItems = new HashMap<Uri, DataItem>();
	
	public PendingResult<DataItemResult> putDataItem(final GoogleApiClient client, final PutDataRequest request) {
		return new PendingResult<DataItemResult>() {
			@Override
			protected DataItemResult execute() {
				if(!client.isConnected())
					return new DataItemResult(new Status(false), null);
				Uri uri = Uri.parse("wear://" + Wearable.NodeApi.localNode(client).getId() + request.mPath);
				DataItem item = new DataItem(request.mDataMap);
				// Stores the item only in this process, under the caller's own node; in Play
				// services a put item is also synced to the other connected nodes.
				mItems.put(uri, item);
				return new DataItemResult(new Status(true), item);
			}
		};
	}
	
	public PendingResult<DataItemResult> getDataItem(final GoogleApiClient client, final Uri uri) {
		return new PendingResult<DataItemResult>() {
			@Override
			protected DataItemResult execute() {
				if(!client.isConnected())
					return new DataItemResult(new Status(false), null);
				return new DataItemResult(new Status(true), mItems.get(uri));
			}
		};
	}
	
	public static class DataItemResult implements Result {
		
		private final Status mStatus;
		private final DataItem mDataItem;
		
		DataItemResult(Status status, DataItem dataItem) {
			mStatus = status;
			mDataItem = dataItem;
		}
		
		@Override
		public Status getStatus() {
			return mStatus;
		}
		
		public DataItem getDataItem() {
			return mDataItem;
		}
	}
	
}
