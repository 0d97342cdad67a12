/*
 * Splash screen that resets the stored rating-prompt state and install time whenever the app's
 * version code grows. One second later it hands off to LaunchRunnable, which picks the next
 * screen.
 */
package com.zenbetra.heart_rate_monitor.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.apptool.heartrate.monitor.R;
import com.zenbetra.heart_rate_monitor.util.AppPreferences;

public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        AppPreferences preferences = AppPreferences.getInstance(this);
        try {
            int currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            int version = preferences.getInt("version");
            // A stored version lower than the installed version code restarts the countdown that
            // CameraActivity.checkRatePrompt reads. Example: stored 3 and installed 4, so all five
            // values are rewritten.
            if (version < currentVersionCode) {
                preferences.putLong("first_install_time", System.currentTimeMillis());
                preferences.putBoolean("rate_five_star", false);
                preferences.putInt("show_five_star_count", 0);
                preferences.putInt("version", currentVersionCode);
                preferences.putBoolean("first_install", true);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package leaves preferences unchanged, and the
            // launch still proceeds.
            e.printStackTrace();
        }

        // LaunchRunnable runs one second later through a Handler bound to this thread.
        new Handler().postDelayed(new LaunchRunnable(this), 1000);
    }

}
