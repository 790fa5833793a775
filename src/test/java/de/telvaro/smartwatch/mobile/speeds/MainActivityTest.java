/*
 * Runs MainActivity under Robolectric in two tests. One checks the watch preview image, the
 * settings fragment and the two link buttons, whose clicks must start ACTION_VIEW intents. The
 * other checks which watch drawable ScaledDrawable picks for several screen qualifiers.
 */
package de.telvaro.smartwatch.mobile.speeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.smartwatchface.seventies.watch.face.wear.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	@Test
	public void showsWatchPreviewAndSettingsAndOpensLinks() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(((ImageView) activity.findViewById(R.id.fragment_watchface_img_watch)).getDrawable());
		assertNotNull(activity.getFragmentManager().findFragmentById(R.id.activity_main_settings));
		
		Button rateUs = activity.findViewById(R.id.fragment_watchface_btn_rate_us);
		assertEquals("Rate us", rateUs.getText().toString());
		rateUs.performClick();
		// The market link is built from the package name, so it follows whatever package the app
		// is built as.
		assertOpened(activity, "market://details?id=" + activity.getPackageName());
		
		Button moreFaces = activity.findViewById(R.id.fragment_watchface_btn_more_faces);
		assertEquals("More faces", moreFaces.getText().toString());
		moreFaces.performClick();
		assertOpened(activity, "http://facemaker.example/redirect-70s/");
	}
	
	@Test
	public void picksWatchImageForScreenSizeWithinBounds() {
		// The qualifiers sit on both sides of each bound: w320dp-h480dp expects the m image and
		// w321dp-h480dp the l image, so one dp of width moves the pick across that bound.
		assertPicked("w240dp-h432dp-mdpi", R.drawable.s_ic_watch);
		assertPicked("w320dp-h480dp-mdpi", R.drawable.m_ic_watch);
		assertPicked("w321dp-h480dp-mdpi", R.drawable.l_ic_watch);
		assertPicked("w1280dp-h800dp-mdpi", R.drawable.xl_ic_watch);
		assertPicked("w801dp-h1280dp-mdpi", R.drawable.xxl_ic_watch);
	}
	
	private static void assertOpened(MainActivity activity, String uri) {
		// getNextStartedActivity takes the oldest started intent not yet taken, so each click is
		// checked against its own intent, in the order clicked.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}
	
	private static void assertPicked(String qualifiers, int resId) {
		// The resource configuration is changed before the ScaledDrawable is made; the qualifiers
		// string is also the assertion message, so a failure names the screen size.
		RuntimeEnvironment.setQualifiers(qualifiers);
		ScaledDrawable drawable = new ScaledDrawable(RuntimeEnvironment.getApplication());
		assertEquals(qualifiers, resId, shadowOf(drawable.getIcWatch()).getCreatedFromResId());
	}
	
}
