/*
 * Checks that the border setting is on by default and reads back off after setBorderOn(false). It
 * also checks that the value is stored under key a of the private main_prefs file; that read
 * defaults to true, so only a stored false passes.
 */
package de.telvaro.smartwatch.mobile.speeds;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
	
	@Test
	public void borderIsOnUntilSetOff() {
		Context context = RuntimeEnvironment.getApplication();
		AppPreferences prefs = AppPreferences.getInstance(context);
		assertTrue(prefs.isBorderOn());
		prefs.setBorderOn(false);
		assertFalse(prefs.isBorderOn());
		assertFalse(context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE).getBoolean("a", true));
	}
	
}
