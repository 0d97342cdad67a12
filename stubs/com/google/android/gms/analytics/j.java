// Stand-in for Play services' analytics entry point (analytics is a service not rebuilt here).
package com.google.android.gms.analytics;

import android.content.Context;

public class j {

    public static j a(Context context) {
        return new j();
    }

    /** The tracker for a tracker configuration resource. */
    public s a(int configResId) {
        return new s();
    }
}
