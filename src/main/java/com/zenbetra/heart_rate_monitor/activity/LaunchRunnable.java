/*
 * Runs one second after WelcomeActivity starts. It opens GuideActivity while the show_guide
 * preference is true or unset, and CameraActivity otherwise, then posts FinishRunnable to close
 * the welcome screen two seconds later.
 */
package com.zenbetra.heart_rate_monitor.activity;

import android.content.Intent;
import android.os.Handler;

import com.zenbetra.heart_rate_monitor.util.AppPreferences;

class LaunchRunnable implements Runnable {
    final WelcomeActivity welcomeActivity;

    LaunchRunnable(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public void run() {
        AppPreferences preferences = AppPreferences.getInstance(welcomeActivity);
        if (preferences.getBoolean("show_guide", true)) {
            welcomeActivity.startActivity(new Intent(welcomeActivity, GuideActivity.class));
        } else {
            welcomeActivity.startActivity(new Intent(welcomeActivity, CameraActivity.class));
        }
        new Handler().postDelayed(new FinishRunnable(this), 2000);
    }
}
