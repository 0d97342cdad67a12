// Stand-in for Play services' interstitial ad (ads are a service not rebuilt here): with no ad
// network, a load completes on the main looper, and showing one opens and at once closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;
    private boolean shown;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "load " + adUnitId + " test devices " + request.testDevices);
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded && !shown;
    }

    /**
     * Opens and closes even when nothing has loaded, unlike the Play services ad, which shows
     * nothing until a load completes.
     */
    public void show() {
        shown = true;
        Log.i("Ads", "show " + adUnitId);
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
