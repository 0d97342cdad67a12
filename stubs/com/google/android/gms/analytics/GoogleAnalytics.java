// Stand-in for Play services' analytics entry point (analytics is a service not rebuilt here).
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    /**
     * New each call, unlike Play services' singleton.
     */
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    /** The tracker for a tracker configuration resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
