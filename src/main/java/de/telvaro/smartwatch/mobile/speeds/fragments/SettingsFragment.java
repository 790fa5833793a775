/*
 * Builds the speed-unit and dimmed-mode settings screen from values stored in the wearable data
 * layer and writes every change back there. On start it asks for this device's node ID, reads the
 * settings item stored under that node and fills the two loaded-value fields. Only then does it
 * build the preference screen, so the screen appears only after both asynchronous calls succeed;
 * either failure shows a toast instead. Each later change updates the matching field and resends
 * both values together.
 */
package de.telvaro.smartwatch.mobile.speeds.fragments;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import de.telvaro.smartwatch.mobile.speeds.MainActivity;

public class SettingsFragment extends PreferenceFragment {
	
	/**
	 * Parallel arrays: the label at each index is shown for the value at the same index, so "mph"
	 * at index 1 is what the defaults below pick.
	 */
	private String[] mEntries = new String[] {"km/h", "mph"};
	private String[] mEntryValues = new String[] {"kmph", "mph"};
	
	private ListPreference mSpeedUnitPref;
	private CheckBoxPreference mDimModePref;
	
	/**
	 * Hold the current settings; they are filled from the data layer before the screen is built
	 * and overwritten by each change, and sendSettings always reads both.
	 */
	private String mLoadedSpeedUnitVal;
	private boolean mLoadedDimModeVal;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Paints the preference list on a dark grey background.
		view.setBackgroundColor(Color.rgb(26, 26, 26));
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Starts the chain of node ID, then stored settings, then screen build; nothing is shown
		// until it completes.
		loadLocalNodeId();
	}
	
	private void initScreen() {
		PreferenceManager pm = getPreferenceManager();
		PreferenceScreen screen = pm.createPreferenceScreen(getActivity());
		
		mSpeedUnitPref = new ListPreference(getActivity());
		mSpeedUnitPref.setTitle("Choose speed unit");
		mSpeedUnitPref.setEntries(mEntries);
		mSpeedUnitPref.setEntryValues(mEntryValues);
		mSpeedUnitPref.setDefaultValue(mLoadedSpeedUnitVal);
		setSummary(mSpeedUnitPref, mLoadedSpeedUnitVal);
		mSpeedUnitPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// Stores the new value before sending, because sendSettings reads the fields, not
				// the preference.
				mLoadedSpeedUnitVal = (String) newValue;
				setSummary(mSpeedUnitPref, newValue);
				sendSettings();
				// Returning true lets the preference accept and show the new value.
				return true;
			}
		});
		screen.addPreference(mSpeedUnitPref);
		
		mDimModePref = new CheckBoxPreference(getActivity());
		mDimModePref.setTitle("Minimal dimmed mode");
		mDimModePref.setDefaultValue(mLoadedDimModeVal);
		mDimModePref.setSummaryOn("Minimal dimmed mode is on");
		mDimModePref.setSummaryOff("Minimal dimmed mode is off");
		mDimModePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				mLoadedDimModeVal = (Boolean) newValue;
				sendSettings();
				return true;
			}
		});
		screen.addPreference(mDimModePref);
		
		setPreferenceScreen(screen);
	}
	
	private void sendSettings() {
		// Both keys are put on every send, so the item at this path always carries the full
		// settings, whichever preference changed.
		PutDataMapRequest dataMap = PutDataMapRequest.create("/settings");
		dataMap.getDataMap().putBoolean("minimal_dimmed_mode", mLoadedDimModeVal);
		dataMap.getDataMap().putString("speed_unit", mLoadedSpeedUnitVal);
		PutDataRequest request = dataMap.asPutDataRequest();
		Wearable.DataApi.putDataItem(getGoogleApiClient(), request);
	}
	
	private void setSummary(ListPreference pref, Object entryValue) {
		// findIndexOfValue gives -1 for a value not in the list; for example "kmph" gives index 0
		// and summary "km/h", while an unknown value clears the summary to null.
		int index = pref.findIndexOfValue((String) entryValue);
		String summary = index >= 0 ? (String) pref.getEntries()[index] : null;
		pref.setSummary(summary);
	}
	
	/**
	 * Load the stored settings values from the underlying GMS storage.
	 */
	private void loadStoredData(String nodeId) {
		// The item is addressed by this device's own node ID, which is the host of items this
		// device writes with putDataItem, so it reads back what sendSettings last stored.
		Wearable.DataApi.getDataItem(getGoogleApiClient(), Uri.parse("wear://" + nodeId + "/settings"))
				.setResultCallback(new ResultCallback<DataApi.DataItemResult>() {
					@Override
					public void onResult(DataApi.DataItemResult dataItemResult) {
						if(getActivity() == null)
							return;
						if(dataItemResult.getStatus().isSuccess()) {
							DataItem dataItem = dataItemResult.getDataItem();
							if(dataItem != null) {
								DataMapItem dataMapItem = DataMapItem.fromDataItem(dataItem);
								DataMap dataMap = dataMapItem.getDataMap();
								// Missing keys fall back to "mph" and dimmed mode off; a
								// successful read that returns no item uses the same defaults.
								mLoadedSpeedUnitVal = dataMap.getString("speed_unit", mEntryValues[1]);
								mLoadedDimModeVal = dataMap.getBoolean("minimal_dimmed_mode", false);
							} else {
								mLoadedSpeedUnitVal = mEntryValues[1];
								mLoadedDimModeVal = false;
							}
							initScreen();
						} else
							Toast.makeText(getActivity(), "Couldn't connect with watch.", Toast.LENGTH_LONG).show();
					}
				});
	}
	
	private void loadLocalNodeId() {
		Wearable.NodeApi.getLocalNode(getGoogleApiClient()).setResultCallback(new ResultCallback<NodeApi.GetLocalNodeResult>() {
			@Override
			public void onResult(NodeApi.GetLocalNodeResult getLocalNodeResult) {
				// Detached when the screen was left before the answer came.
				if(getActivity() == null)
					return;
				if(getLocalNodeResult.getStatus().isSuccess()) {
					Node localNode = getLocalNodeResult.getNode();
					loadStoredData(localNode.getId());
				} else
					Toast.makeText(getActivity(), "Couldn't connect with watch.", Toast.LENGTH_LONG).show();
			}
		});
	}
	
	private GoogleApiClient getGoogleApiClient() {
		// Requires the hosting activity to be MainActivity; any other host fails here with a
		// ClassCastException.
		return ((MainActivity) getActivity()).getGoogleApiClient();
	}
	
}
