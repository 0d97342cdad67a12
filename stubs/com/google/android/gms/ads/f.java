// Stand-in for Play services' ad request builder (ads are a service not rebuilt here).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class f {
    private final List<String> testDevices = new ArrayList<String>();

    /** Adds a test device. */
    public f b(String deviceId) {
        testDevices.add(deviceId);
        return this;
    }

    public d_2 a() {
        return new d_2(testDevices);
    }
}
