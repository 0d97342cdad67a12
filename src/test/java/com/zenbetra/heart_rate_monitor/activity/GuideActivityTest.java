/*
 * Opens the guide directly and checks its two pages, the service it starts, and its finish path.
 * Finishing starts the measuring screen and shows the ad the service loaded.
 */
package com.zenbetra.heart_rate_monitor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.apptool.heartrate.monitor.R;
import com.zenbetra.heart_rate_monitor.AppTest;
import com.zenbetra.heart_rate_monitor.service.AdService;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideActivityTest extends AppTest {
    private static final String SHOWN = "label=admob展示成功";

    @Test
    public void guideHasTwoPagesAndStartsTheAdService() throws Exception {
        GuideActivity guide = (GuideActivity) open(new Intent(app, GuideActivity.class));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertTrue(guide.findViewById(R.id.finish).isShown());
        // Robolectric only records the start, so the service does not run in this test.
        assertEquals(AdService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void finishOpensTheMeasuringScreenAndShowsTheLoadedAd() throws Exception {
        GuideActivity guide = (GuideActivity) open(new Intent(app, GuideActivity.class));
        // the host starts the service that the guide asked for
        Robolectric.buildService(AdService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // After startCommand the ad request is logged, but nothing is shown while the guide is
        // unfinished.
        assertTrue(events().toString().contains("label=admob请求成功"));
        assertFalse(events().toString().contains(SHOWN));

        ((ViewPager) guide.findViewById(R.id.guide_pager)).setCurrentItem(1);
        guide.findViewById(R.id.finish).performClick();
        assertEquals(CameraActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(preferences.getBoolean("show_guide", true));
        assertTrue(preferences.getBoolean("finish_button"));
        assertTrue(guide.isFinishing());
        // The ad is shown by work posted to the main looper, so its events appear only after the
        // looper runs. The InterstitialAd here opens and closes at once, hence the close event as
        // well.
        runLooperFor(0);
        assertTrue(events().toString().contains(SHOWN));
        assertTrue(events().toString().contains("label=admob广告close"));
    }
}
