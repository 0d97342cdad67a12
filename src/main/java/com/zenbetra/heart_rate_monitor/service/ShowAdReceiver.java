/*
 * Forwards each local show_full_ad broadcast to AdService.showAd. The action check means any other
 * action is ignored, even though the service registers this receiver for that action only.
 */
package com.zenbetra.heart_rate_monitor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShowAdReceiver extends BroadcastReceiver {
    final AdService service;

    ShowAdReceiver(AdService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("show_full_ad".equals(intent.getAction())) {
            service.showAd();
        }
    }
}
