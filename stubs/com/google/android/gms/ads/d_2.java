// Stand-in for Play services' ad request (ads are a service not rebuilt here).
package com.google.android.gms.ads;

import java.util.List;

public class d_2 {
    final List<String> testDevices;

    d_2(List<String> testDevices) {
        this.testDevices = testDevices;
    }
}
