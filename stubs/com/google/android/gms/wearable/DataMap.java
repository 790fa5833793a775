// Stand-in for Google Play services' DataMap: the keys and values of a data item.
package com.google.android.gms.wearable;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes only boolean, string and float values; the Play services DataMap also holds ints, longs,
 * assets and more.
 */
public class DataMap {
	
	private final Map<String, Object> mValues = new HashMap<String, Object>();
	
	public DataMap() {
	}
	
	DataMap(DataMap dataMap) {
		mValues.putAll(dataMap.mValues);
	}
	
	public boolean containsKey(String key) {
		return mValues.containsKey(key);
	}
	
	public void putBoolean(String key, boolean value) {
		mValues.put(key, value);
	}
	
	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}
	
	public boolean getBoolean(String key, boolean defaultValue) {
		Object value = mValues.get(key);
		return value instanceof Boolean ? (Boolean) value : defaultValue;
	}
	
	public void putString(String key, String value) {
		mValues.put(key, value);
	}
	
	public String getString(String key, String defaultValue) {
		Object value = mValues.get(key);
		return value instanceof String ? (String) value : defaultValue;
	}
	
	public void putFloat(String key, float value) {
		mValues.put(key, value);
	}
	
	public float getFloat(String key) {
		Object value = mValues.get(key);
		return value instanceof Float ? (Float) value : 0f;
	}
	
}
