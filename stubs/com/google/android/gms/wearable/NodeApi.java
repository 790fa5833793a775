// Stand-in for Google Play services' NodeApi: each application's device is one local node.
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class NodeApi {
	
	private final Map<Context, Node> mLocalNodes = new WeakHashMap<Context, Node>();
	
	public PendingResult<GetLocalNodeResult> getLocalNode(final GoogleApiClient client) {
		return new PendingResult<GetLocalNodeResult>() {
			@Override
			protected GetLocalNodeResult execute() {
				boolean connected = client.isConnected();
				return new GetLocalNodeResult(new Status(connected), connected ? localNode(client) : null);
			}
		};
	}
	
	Node localNode(GoogleApiClient client) {
		Node node = mLocalNodes.get(client.getContext());
		if(node == null) {
			// Makes a random id for each application context, so separate contexts act as separate
			// nodes; Play services gives the device one fixed local node id.
			node = new Node(UUID.randomUUID().toString());
			mLocalNodes.put(client.getContext(), node);
		}
		return node;
	}
	
	public static class GetLocalNodeResult implements Result {
		
		private final Status mStatus;
		private final Node mNode;
		
		GetLocalNodeResult(Status status, Node node) {
			mStatus = status;
			mNode = node;
		}
		
		@Override
		public Status getStatus() {
			return mStatus;
		}
		
		public Node getNode() {
			return mNode;
		}
	}
	
}
