package com.quadaren.driver.android;

import androidx.multidex.MultiDexApplication;

import com.zenrelia.font.TypefaceManager;
import com.quadaren.driver.android.utils.analytics.AnalyticsLifecycleTracker;

/**
 * This class provide application instance to access where ever it required.
 * 
 */
public class DriverApplication extends MultiDexApplication {

	/**
	 * Application instance
	 */
	public static DriverApplication applicationInstance;

	@Override
	public void onCreate() {
		// The static instance is set before super.onCreate() so it is already available to
		// anything that runs during or after that call.
		applicationInstance = this;
		super.onCreate();
		/**
		 * Register the app's fonts for use in the layout xmls of the app
		 * We Use com.zenrelia.font library for this
		 */
		TypefaceManager.initialize(getApplicationContext(), R.xml.fonts);
		//Start using Analytics
		AnalyticsLifecycleTracker.getInstance().beingTracking();
	}

}
