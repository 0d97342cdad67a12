/*
 * Wraps one private SharedPreferences file named preferences. It is opened from the application
 * context on the first getInstance call and then shared by every caller. Writes use apply, so disk
 * writes are queued in the background while reads see the new value at once.
 */
package com.zenbetra.heart_rate_monitor.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private static SharedPreferences preferences;
    private static AppPreferences instance;

    private AppPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        }
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public int getInt(String key) {
        // An absent key returns -1, which cannot be told apart from a stored -1.
        return this.preferences.getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        this.preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        this.preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // Defaults to false, which is what AdEventListener reads for finish_button until the guide
        // stores true.
        return this.preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        this.preferences.edit().putBoolean(key, value).apply();
    }
}
