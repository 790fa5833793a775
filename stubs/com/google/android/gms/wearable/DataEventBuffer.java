// Stand-in for Google Play services' DataEventBuffer: the data events handed to a listener at once.
package com.google.android.gms.wearable;

import java.util.Arrays;
import java.util.Iterator;

public class DataEventBuffer implements Iterable<DataEvent> {
	
	private final DataEvent[] mEvents;
	
	public DataEventBuffer(DataEvent... events) {
		mEvents = events;
	}
	
	@Override
	public Iterator<DataEvent> iterator() {
		return Arrays.asList(mEvents).iterator();
	}
	
}
