/*
 * Drives SettingsFragment inside MainActivity under Robolectric, running the queued main-looper
 * tasks so that data-layer results reach the fragment. The tests check that changed unit and
 * dimming settings are seen by a new activity, and that an unconnected client gives a toast and a
 * null preference screen. They also check that leaving the screen before the queued callbacks run
 * does not throw.
 */
package de.telvaro.smartwatch.mobile.speeds.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import co.smartwatchface.seventies.watch.face.wear.R;
import de.telvaro.smartwatch.mobile.speeds.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
	
	@Test
	public void savesChangedSettingsAndReadsThemBack() {
		PreferenceScreen screen = settings(Robolectric.buildActivity(MainActivity.class).setup());
		ListPreference unit = (ListPreference) screen.getPreference(0);
		CheckBoxPreference dimmed = (CheckBoxPreference) screen.getPreference(1);
		assertEquals("mph", unit.getSummary().toString());
		assertFalse(dimmed.isChecked());
		
		// Calling the change listeners directly runs the fragment's save path without the
		// preference UI; the second activity must then read both values back from where they were
		// saved.
		unit.getOnPreferenceChangeListener().onPreferenceChange(unit, "kmph");
		dimmed.getOnPreferenceChangeListener().onPreferenceChange(dimmed, true);
		
		screen = settings(Robolectric.buildActivity(MainActivity.class).setup());
		// The summary shows the label km/h, not the stored value kmph.
		assertEquals("km/h", screen.getPreference(0).getSummary().toString());
		assertTrue(((CheckBoxPreference) screen.getPreference(1)).isChecked());
	}
	
	@Test
	public void failedCallShowsToastAndNoPreferences() {
		// Created but not started, so the client is not connected.
		assertNull(settings(Robolectric.buildActivity(MainActivity.class).create()));
		assertEquals("Couldn't connect with watch.", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void leavingBeforeTheCallbacksArriveDoesNotCrash() {
		// Left before the node id arrives.
		Robolectric.buildActivity(MainActivity.class).create().start().resume().pause().stop().destroy();
		// Runs the callbacks that were queued before destroy, after the fragment is already gone.
		shadowOf(Looper.getMainLooper()).idle();
		
		// The node id arrives, then the screen is left before the stored item does.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		// Runs only one queued task, which the test takes to be the node-id result, so the
		// stored-item call is still pending when the activity is destroyed.
		shadowOf(Looper.getMainLooper()).runOneTask();
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private static PreferenceScreen settings(ActivityController<MainActivity> controller) {
		// Idling first lets the posted data-layer calls and their callbacks finish, so the screen
		// reflects their results.
		shadowOf(Looper.getMainLooper()).idle();
		SettingsFragment fragment = (SettingsFragment) controller.get().getFragmentManager().findFragmentById(R.id.activity_main_settings);
		return fragment.getPreferenceScreen();
	}
	
}
