/*
 * Process-wide startup: registers Crashlytics with Fabric, then reports an "InApp" / "Openapp"
 * event through the shared AnalyticsTracker each time the application is created.
 */
package com.zenbetra.heart_rate_monitor;

import io.fabric.sdk.android.Fabric;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.zenbetra.heart_rate_monitor.util.AnalyticsTracker;

public class HeartRateApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		Fabric.with(this, new Crashlytics());
		
		AnalyticsTracker.getInstance(this.getApplicationContext()).trackEvent("InApp", "Openapp");
	}
}
