/*
 * Tests the GPS tracking services through the Wearable data layer. DataLayerListenerService must
 * start or stop SpeedCheckingService from the turn_on_gps key, and SpeedCheckingService must
 * publish its speed and GPS-fix state as the gps_status data item. Fixes are fed in through
 * Robolectric's shadow LocationManager and GPS_FIX_CHANGE broadcasts. Each check reads the item
 * back through a new client on the same application context.
 */
package de.telvaro.smartwatch.mobile.speeds.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// Instrumented, so that the service's clock is the one that the main looper's idleFor moves on.
@Config(instrumentedPackages = "de.telvaro.smartwatch.mobile.speeds.services")
public class GpsTrackingTest {
	
	private final Application app = RuntimeEnvironment.getApplication();
	
	@Test
	public void watchTurnsSpeedCheckingOnAndOff() {
		DataLayerListenerService listener = Robolectric.setupService(DataLayerListenerService.class);
		listener.onDataChanged(event("turn_on_gps", true));
		// getNextStartedService takes the oldest started intent, so each assertion consumes the
		// intent caused by the line before it.
		assertEquals(SpeedCheckingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		listener.onDataChanged(event("turn_on_gps", false));
		assertEquals(SpeedCheckingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		
		// A key other than turn_on_gps must start and stop nothing; both queues are empty here
		// because the two intents above were already taken.
		listener.onDataChanged(event("other", true));
		assertNull(shadowOf(app).getNextStartedService());
		assertNull(shadowOf(app).getNextStoppedService());
	}
	
	@Test
	public void publishesSpeedOfGpsFix() {
		Robolectric.setupService(SpeedCheckingService.class);
		fix(10, 5);
		// Speed arrives in metres per second and is published in km/h: 10 m/s × 3.6 = 36.
		assertStatus(36f, true);
	}
	
	@Test
	public void keepsSpeedOfInaccurateFixButPublishesIt() {
		Robolectric.setupService(SpeedCheckingService.class);
		fix(10, 100);
		// The 20 m/s fix at accuracy 125 must not replace the 10 m/s fix taken at accuracy 100, so
		// the status stays at 36.
		fix(20, 125);
		assertStatus(36f, true);
		fix(20, 5);
		gpsFixChange(false);
		// After a fix at accuracy 5, accuracy 11 is expected to be refused (status stays 72, from
		// 20 m/s) and accuracy 10 to be accepted (108, from 30 m/s). The fix-change broadcast in
		// between must neither reset this nor leave enabled false.
		fix(30, 11);
		assertStatus(72f, true);
		fix(30, 10);
		assertStatus(108f, true);
		
		// Moves the clock past 30 seconds, after which even a fix at accuracy 100 is expected to
		// count: 40 × 3.6 = 144.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		fix(40, 100);
		assertStatus(144f, true);
	}
	
	@Test
	public void publishesGpsFixStateUntilDestroyed() {
		// Sticky, so the service gets fix state false as soon as it registers a receiver at
		// create, without any live broadcast.
		app.sendStickyBroadcast(new Intent("android.location.GPS_FIX_CHANGE").putExtra("enabled", false));
		ServiceController<SpeedCheckingService> service = Robolectric.buildService(SpeedCheckingService.class).create();
		// The status is expected right after create: speed 0 with no fix yet, and the fix state
		// from the sticky broadcast.
		assertStatus(0f, false);
		fix(10, 5);
		gpsFixChange(false);
		// Speed follows the fix, while enabled stays false, because it comes from the broadcasts
		// and not from the fix.
		assertStatus(36f, false);
		
		service.destroy();
		LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// Destroying the service must remove its location listener from the LocationManager.
		assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
	}
	
	private static DataEventBuffer event(String key, boolean value) {
		DataMap dataMap = new DataMap();
		dataMap.putBoolean(key, value);
		// Wraps one boolean in a one-event buffer, the form onDataChanged receives.
		return new DataEventBuffer(new DataEvent(new DataItem(dataMap)));
	}
	
	private void fix(float speed, float accuracy) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setSpeed(speed);
		location.setAccuracy(accuracy);
		// The fix goes to the registered listeners; idle then runs the main-looper work that is
		// left, such as the posted data-layer calls.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private void gpsFixChange(boolean enabled) {
		app.sendBroadcast(new Intent("android.location.GPS_FIX_CHANGE").putExtra("enabled", enabled));
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private void assertStatus(float speed, boolean enabled) {
		// A new client on the application context, so the status is read from the node of that
		// context.
		final GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(Wearable.API).build();
		client.connect();
		// A one-element array, so the lambdas can hand the map out.
		final DataMap[] status = new DataMap[1];
		Wearable.NodeApi.getLocalNode(client).setResultCallback(node ->
				Wearable.DataApi.getDataItem(client, Uri.parse("wear://" + node.getNode().getId() + "/gps_status"))
						.setResultCallback(item -> status[0] = DataMapItem.fromDataItem(item.getDataItem()).getDataMap()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(speed, status[0].getFloat("speed"), 0f);
		assertEquals(enabled, status[0].getBoolean("enabled"));
	}
	
}
