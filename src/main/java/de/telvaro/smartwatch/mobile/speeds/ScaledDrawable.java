package de.telvaro.smartwatch.mobile.speeds;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

public class ScaledDrawable {
	
	private static ScaledDrawable instance;
	
	public static ScaledDrawable getInstance(Context context) {
		if(instance == null) {
			synchronized(ScaledDrawable.class) {
				if(instance == null)
					instance = new ScaledDrawable(context.getApplicationContext());
			}
		}
		return instance;
	}
	
	private Resources mResources;
	private String mPackageName;
	private Drawable mWatch;
	
	
	private ScreenSize mScreenSize;
	public ScaledDrawable(Context context) {
		mResources = context.getResources();
		mPackageName = context.getPackageName();
		
		DisplayMetrics dm = mResources.getDisplayMetrics();
		// The size is fixed when the singleton is built and kept for the life of the process.
		mScreenSize = ScreenSize.getScreenSize(dm.widthPixels, dm.heightPixels);
	}
	
	public Drawable getIcWatch() {
		// Loaded once and shared by every caller of the singleton.
		if(mWatch == null)
			mWatch = getDrawable("ic_watch");
		return mWatch;
	}
	
	private Drawable getDrawable(String name) {
		// The name is the size prefix plus the base name, e.g. MEDIUM gives "m_ic_watch". A
		// drawable must exist for every prefix, or getIdentifier returns 0 and getDrawable throws.
		int imageResource = mResources.getIdentifier(mScreenSize.getResourcePrefix() + "_" + name, "drawable", mPackageName);
		return mResources.getDrawable(imageResource);
	}
	
	/**
	 * Data holder the possible sizes of the watches
	 */
	private enum ScreenSize {
		SMALL("s"), MEDIUM("m"), LARGE("l"), XLARGE("xl"), XXLARGE("xxl")
		;
		
		private String resourcePrefix;
		
		private ScreenSize(String resourcePrefix) {
			this.resourcePrefix = resourcePrefix;
		}
		
		public String getResourcePrefix() {
			return resourcePrefix;
		}
		
		/**
		 * Get the {@link ScreenSize} based on the width and height.
		 * <p>
		 * MDPI<br>
		 * small 240x432<br>
		 * medium 320x480<br>
		 * large 480x854<br>
		 * extra large 800x1280<br>
		 * </p>
		 * 
		 * @param width
		 * @param height
		 * @return
		 */
		public static ScreenSize getScreenSize(int width, int height) {
			// Support portrait and landscape
			int w = Math.min(width, height);
			// Using the shorter side as width makes landscape and portrait classify alike. Both
			// sides must be within a bound: 300x500 gives LARGE because the height fails MEDIUM.
			int h = Math.max(width, height);
			// MDPI
			return w <= 240 && h <= 432 ? SMALL
					: w <= 320 && h <= 480 ? MEDIUM
							: w <= 480 && h <= 854 ? LARGE
									: w <= 800 && h <= 1280 ? XLARGE : XXLARGE;
		}
	}
	
}
