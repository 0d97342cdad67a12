/*
 * Runs AdService under Robolectric to check showing with and without a loaded ad, and that
 * destroying the measuring screen stops it.
 */
package com.zenbetra.heart_rate_monitor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zenbetra.heart_rate_monitor.AppTest;
import com.zenbetra.heart_rate_monitor.activity.CameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdServiceTest extends AppTest {

    @Test
    public void showingWithNothingLoadedRecordsAFailure() {
        Robolectric.buildService(AdService.class).create();
        // Only create ran, with no start command, so no ad is loaded when the show_full_ad
        // broadcast arrives.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("show_full_ad"));
        runLooperFor(0);
        assertTrue(events().toString().contains("label=Admob显示失败"));
    }

    @Test
    public void anAdLoadedAfterTheGuideIsFinishedShowsByItself() {
        // With the guide already finished, the ad shows as soon as its load completes, with no
        // broadcast sent.
        preferences.putBoolean("finish_button", true);
        Robolectric.buildService(AdService.class, new Intent(app, AdService.class)).create().startCommand(0, 1);
        assertTrue(events().toString().contains("label=admob展示成功"));
    }

    @Test
    public void destroyingTheMeasuringScreenStopsTheService() {
        Robolectric.buildActivity(CameraActivity.class).setup().pause().stop().destroy();
        assertEquals(AdService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
