/*
 * Checks what the launcher activity does to stored state on a first and on a later run, and which
 * screen it opens after its delay.
 */
package com.zenbetra.heart_rate_monitor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenbetra.heart_rate_monitor.AppTest;

import org.junit.Test;

public class WelcomeActivityTest extends AppTest {

    @Test
    public void firstRunResetsTheRatePromptAndOpensTheGuide() throws Exception {
        // Stale values the first run must reset; version is left unset, which is what makes this a
        // first run.
        preferences.putBoolean("rate_five_star", true);
        preferences.putInt("show_five_star_count", 2);
        preferences.putBoolean("first_install", false);
        Activity welcome = open(launcherIntent());
        assertTrue(welcome instanceof WelcomeActivity);
        assertEquals(1, preferences.getInt("version"));
        assertFalse(preferences.getBoolean("rate_five_star"));
        assertEquals(0, preferences.getInt("show_five_star_count"));
        assertTrue(preferences.getBoolean("first_install"));
        assertTrue(preferences.getLong("first_install_time", -1) > 0);

        // opening it took a few of Robolectric's milliseconds already
        runLooperFor(900);
        // The guide is started at 1000 ms after opening and the welcome screen finishes at 3000
        // ms; the steps bracket each moment.
        assertNull(nextStarted());
        runLooperFor(100);
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        runLooperFor(1900);
        assertFalse(welcome.isFinishing());
        runLooperFor(100);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterRunKeepsTheStateAndOpensTheMeasuringScreen() throws Exception {
        // version 1 marks a later run, so the count is kept, and show_guide false leads to the
        // measuring screen, not the guide.
        preferences.putInt("version", 1);
        preferences.putInt("show_five_star_count", 2);
        preferences.putBoolean("show_guide", false);
        open(launcherIntent());
        assertEquals(2, preferences.getInt("show_five_star_count"));

        runLooperFor(1000);
        assertEquals(CameraActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
