/*
 * Reacts to interstitial callbacks for AdService. Each callback logs an analytics event whose
 * category names the ad source, chosen by the service's useOwnAd flag. On load it also requests
 * display if the user already pressed finish in the guide. On close it clears the service's ad so
 * that showAd does not reuse it.
 */
package com.zenbetra.heart_rate_monitor.service;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdListener;
import com.zenbetra.heart_rate_monitor.util.AnalyticsTracker;
import com.zenbetra.heart_rate_monitor.util.AppPreferences;

class AdEventListener extends AdListener {
    final AdService service;

    AdEventListener(AdService service) {
        this.service = service;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // After this, show requests take showAd's failure branch until onStartCommand calls loadAd
        // again.
        service.interstitialAd = null;
        AnalyticsTracker.getInstance(service).sendEvent(service.useOwnAd ? "自己的广告" : "AdMob的广告", "admob全屏广告", "admob广告close");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (AppPreferences.getInstance(service).getBoolean("finish_button")) {
            LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("show_full_ad"));
        }

        AnalyticsTracker.getInstance(service).sendEvent(service.useOwnAd ? "自己的广告" : "AdMob的广告", "admob全屏广告", "admob请求成功");
        System.out.println((service.useOwnAd ? "自己的广告" : "AdMob的广告") + "     admob全屏广告" + "     admob请求成功");
        // Logs the milliseconds from the elapsed-realtime stamp that loadAd stores to this
        // callback.
        System.out.println("时间差-----》" + (SystemClock.elapsedRealtime() - service.lastLoadTime));
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AnalyticsTracker.getInstance(service).sendEvent(service.useOwnAd ? "自己的广告" : "AdMob的广告", "admob全屏广告", "admob展示成功");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        AnalyticsTracker.getInstance(service).sendEvent(service.useOwnAd ? "自己的广告" : "AdMob的广告", "admob广告Back", "错误代码：" + errorCode);
    }
}
