// Stand-in for Fabric's kit loader (crash reporting is a service not rebuilt here): it only
// starts the kits it is given, so that the application can run.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    public static Fabric with(Context context, Object... kits) {
        for (Object kit : kits) {
            // Only logs kits; Fabric initialises them.
            Log.i("Fabric", "kit started: " + kit.getClass().getSimpleName());
        }
        return new Fabric();
    }
}
