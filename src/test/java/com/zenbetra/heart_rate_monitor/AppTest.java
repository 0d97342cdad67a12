/*
 * Subclasses start each test from a fresh application and its AppPreferences. They then drive the
 * app by opening an intent, advancing the looper, and opening in turn each intent the app queued.
 * Analytics hits are read back from the log under the tag Analytics, which Tracker.send writes.
 */
package com.zenbetra.heart_rate_monitor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.zenbetra.heart_rate_monitor.util.AnalyticsTracker;
import com.zenbetra.heart_rate_monitor.util.AppPreferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app under Robolectric as the manifest joins it, playing the host's part: it opens the
 * activities that the app starts and runs the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected AppPreferences preferences;

    /** The singletons outlive a test method: each method starts from this test's application. */
    @Before
    public void cleanState() {
        // These must be nulled before getInstance below, or it would return the earlier method's
        // instance.
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        ReflectionHelpers.setStaticField(AppPreferences.class, "preferences", null);
        ReflectionHelpers.setStaticField(AnalyticsTracker.class, "instance", null);
        // Drops receivers that an earlier test registered, so they cannot receive this test's
        // broadcasts.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        app = RuntimeEnvironment.getApplication();
        preferences = AppPreferences.getInstance(app);
    }

    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the package has no launcher activity; open would then throw on getComponent.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Opens the activity an intent names, as the host does. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so it is laid out
        // and can be clicked.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity that the app asked to start, or null. */
    public static Intent nextStarted() {
        // Each call removes the intent it returns, so calling until null drains the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void runLooperFor(long millis) {
        // Advances the main looper's clock and runs every task due by then; 0 runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The analytics hits sent so far, as the analytics stand-in logs them. */
    protected static List<String> events() {
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            events.add(item.msg);
        }
        return events;
    }
}
