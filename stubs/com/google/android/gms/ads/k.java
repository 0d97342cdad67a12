// Stand-in for Play services' interstitial ad (ads are a service not rebuilt here): with no ad
// network, a load completes on the main looper, and showing one opens and at once closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class k {
    private final Context context;
    private String adUnitId;
    private a_2 listener;
    private boolean loaded;
    private boolean shown;

    public k(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(d_2 request) {
        Log.i("Ads", "load " + adUnitId + " test devices " + request.testDevices);
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.a();
            }
        });
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean a() {
        return loaded && !shown;
    }

    public void b() {
        shown = true;
        Log.i("Ads", "show " + adUnitId);
        listener.b();
        listener.c();
    }
}
