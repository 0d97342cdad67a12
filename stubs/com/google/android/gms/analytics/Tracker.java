// Stand-in for Play services' analytics tracker: sending a hit means logging it (tag "Analytics"),
// so that a run shows which events went out.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    public void send(Map<String, String> hit) {
        Log.i("Analytics", hit.toString());
    }
}
