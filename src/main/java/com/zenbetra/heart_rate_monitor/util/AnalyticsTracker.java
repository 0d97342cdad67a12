/*
 * Sends Google Analytics events through one lazily created Tracker configured from the app_tracker
 * XML resource. getInstance keeps the first Context it receives, and that Context builds the
 * tracker and reads the default preferences. trackEvent also reports a one-time install event,
 * guarded by a tracked_install flag in the default shared preferences.
 */
package com.zenbetra.heart_rate_monitor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.apptool.heartrate.monitor.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsTracker {
    /**
     * The field is static, so the tracker is shared by any instance, including ones made through
     * the public constructor.
     */
    private static Tracker tracker;
    private Context context;
    private static AnalyticsTracker instance;

    public AnalyticsTracker(Context context) {
        this.context = context;
    }

    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    /**
     * Gets the analytics tracker for this application, creating it on first use.
     */
    private synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.app_tracker);
        }
        return tracker;
    }

    public void sendEvent(String category, String action, String label) {
        // Build and send an Event.
        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(category).setAction(action).setLabel(label).build());
    }

    private void sendEventWithoutLabel(String category, String action) {
        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(category).setAction(action).build());
    }

    private void trackInstall() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean trackedInstall = sharedPreferences.getBoolean("tracked_install", false);
        if (!trackedInstall) {
            // commit writes synchronously, so the flag is stored before the install event is sent,
            // and later calls skip this branch.
            sharedPreferences.edit().putBoolean("tracked_install", true).commit();
            Log.d("DEBUG", "track install");
            sendEventWithoutLabel("Statistics", "install");
        }
    }

    /**
     * Unlike sendEvent, this sends no label and may first send the install event.
     */
    public void trackEvent(String category, String action) {
        this.trackInstall();

        Log.d("DEBUG", "track event:" + category + ":" + action);
        sendEventWithoutLabel(category, action);
    }
}
