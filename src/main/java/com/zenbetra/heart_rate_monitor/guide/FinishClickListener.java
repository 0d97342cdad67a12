/*
 * Handles the finish tap on the guide's second step: it opens the camera screen, stores flags that
 * hide the guide and mark finish as pressed, asks the ad service for an interstitial over a local
 * broadcast, then closes the guide's activity.
 */
package com.zenbetra.heart_rate_monitor.guide;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.zenbetra.heart_rate_monitor.activity.CameraActivity;
import com.zenbetra.heart_rate_monitor.util.AppPreferences;

class FinishClickListener implements View.OnClickListener {
    final SecondStepFragment fragment;

    FinishClickListener(SecondStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CameraActivity.class);
        fragment.startActivity(intent);
        AppPreferences.getInstance(fragment.getActivity()).putBoolean("show_guide", false);
        AppPreferences.getInstance(fragment.getActivity()).putBoolean("finish_button", true);
        // If no ad is loaded yet, the finish_button flag stored above makes AdEventListener send
        // this broadcast again once loading completes.
        LocalBroadcastManager.getInstance(this.fragment.getActivity()).sendBroadcast(new Intent("show_full_ad"));
        this.fragment.getActivity().finish();
    }
}
