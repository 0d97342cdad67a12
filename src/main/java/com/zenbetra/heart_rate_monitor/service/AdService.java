/*
 * Runs a background service that loads and shows one interstitial ad. Each start command picks one
 * of two ad unit ids at random and begins loading. AdEventListener handles the outcome through the
 * package fields shared with it. ShowAdReceiver is registered for the local show_full_ad broadcast
 * from onCreate to onDestroy and calls showAd. The receiver and filter are built in the
 * constructor, but registration waits for onCreate, where the service can act as a Context.
 */
package com.zenbetra.heart_rate_monitor.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import com.apptool.heartrate.monitor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenbetra.heart_rate_monitor.util.AnalyticsTracker;
import com.zenbetra.heart_rate_monitor.util.AppPreferences;

public class AdService extends Service {

    InterstitialAd interstitialAd;

    /**
     * Selects the ad unit id that loadAd uses and the source name that analytics events carry.
     * Every start command sets it anew.
     */
    boolean useOwnAd = true;

    private final String ownAdName = "自己的广告";
    private final String admobAdName = "AdMob的广告";
    long lastLoadTime;
    private IntentFilter filter;
    private BroadcastReceiver receiver;

    public AdService() {
        this.filter = new IntentFilter();
        this.receiver = new ShowAdReceiver(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        filter.addAction("show_full_ad");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Even split, since Math.random returns values in [0,1): a draw of 0.3 picks the own unit
        // and 0.7 picks the other.
        if (Math.random() < 0.5d) {
            useOwnAd = true;
        } else {
            useOwnAd = false;
        }
        loadAd();
        return super.onStartCommand(intent, flags, startId);
    }

    private void loadAd() {
        System.out.println("初始化admob-------------->");
        interstitialAd = null;
        // Every start builds a new ad object with its own listener, replacing any earlier one.
        interstitialAd = new InterstitialAd(this);
        if (useOwnAd) {
            interstitialAd.setAdUnitId(getString(R.string.out_full_screen_ad_our));
        } else {
            interstitialAd.setAdUnitId(getString(R.string.out_full_screen_ad_other));
        }
        interstitialAd.setAdListener(new AdEventListener(this));

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("E32A399EAB8D264482A74C558E1F1AE3").addTestDevice("112BB88C95D41C5532C66542E3E3C095").build();
        interstitialAd.loadAd(adRequest);
        // The stamp is taken after the load call, and onAdLoaded measures the load time from it.
        lastLoadTime = SystemClock.elapsedRealtime();

    }

    public void showAd() {
        // Showing needs a current ad object that is loaded; otherwise only a failure event
        // is sent.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            AnalyticsTracker.getInstance(this).sendEvent(useOwnAd ? ownAdName : admobAdName, "admob全屏广告", "admob广告Back");
            // first_show_ad is cleared only on the branch where an ad was actually shown.
            AppPreferences.getInstance(this).putBoolean("first_show_ad", false);
        } else {
            AnalyticsTracker.getInstance(this).sendEvent(useOwnAd ? ownAdName : admobAdName, "admob全屏广告", "Admob显示失败");
            //TODO: 显示失败 是什么原因。
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null)
            interstitialAd = null;
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        System.out.println("AdService.onDestroy");
    }
}
