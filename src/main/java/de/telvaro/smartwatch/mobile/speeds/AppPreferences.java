package de.telvaro.smartwatch.mobile.speeds;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {
	
	/**
	 * Renaming this key loses border settings already saved under it.
	 */
	private static final String PREF_IS_BORDER_ON = "a";
	
	private static AppPreferences instance;
	
	/**
	 * Get the instance for the AppPreferences.
	 * 
	 * @param context The context of the application.
	 * @return The instance of the AppPreferences.
	 */
	public static AppPreferences getInstance(Context context) {
		if(instance == null) {
			synchronized(AppPreferences.class) {
				if(instance == null)
					instance = new AppPreferences(context);
			}
		}
		return instance;
	}
	
	private final SharedPreferences mPrefs;

	private AppPreferences(Context context) {
		mPrefs = context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE);
	}

	/**
	 * Get the stored value of whether or not the border of the mobile app should be displayed.
	 * 
	 * @return Display the border or not.
	 */
	public boolean isBorderOn() {
		// Defaults to true, so the border shows until the user turns it off.
		return mPrefs.getBoolean(PREF_IS_BORDER_ON, true);
	}
	
	/**
	 * Save the border status.
	 * 
	 * @param isBorderOn The border status.
	 */
	public void setBorderOn(boolean isBorderOn) {
		// commit() writes synchronously, so the value is stored when this returns.
		mPrefs.edit().putBoolean(PREF_IS_BORDER_ON, isBorderOn).commit();
	}
	
}
