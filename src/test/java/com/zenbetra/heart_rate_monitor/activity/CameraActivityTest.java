/*
 * Drives the measuring screen with synthetic preview frames fed through the shadow camera's
 * callback, each moving the clock 100 ms. Results are read from the rate text, the progress ring
 * and the private chart series. Every screen opened is kept so that @After can destroy it.
 */
package com.zenbetra.heart_rate_monitor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.SystemClock;
import android.widget.TextView;

import com.apptool.heartrate.monitor.R;
import com.zenbetra.heart_rate_monitor.AppTest;
import com.zenbetra.heart_rate_monitor.view.RateDialog;
import com.zenbetra.heart_rate_monitor.view.RoundProgressBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.achartengine.model.XYSeries;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

public class CameraActivityTest extends AppTest {
    // Y values of 640x480 NV21 frames with neutral chroma, by their red average
    private static final int RED_230 = 214, RED_220 = 205, RED_155 = 150;
    private static final long DAY = 86400000L;

    private final List<ActivityController<CameraActivity>> opened = new ArrayList<ActivityController<CameraActivity>>();
    private CameraActivity activity;

    private void openMeasuringScreen() {
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        opened.add(controller);
        activity = controller.get();
    }

    /** Destroying the screen stops its chart timer, which would move the shared wave on. */
    @After
    public void closeMeasuringScreens() {
        for (ActivityController<CameraActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /** The app's System.currentTimeMillis() as Robolectric instruments it. */
    private static long now() {
        return SystemClock.uptimeMillis();
    }

    private Camera camera() {
        return ReflectionHelpers.getField(activity, "camera");
    }

    private void frame(int luma) {
        // NV21 layout: a 640×480 Y plane of 307200 bytes, then 153600 bytes of interleaved chroma,
        // 460800 in all. Chroma 128 is neutral, so the red average follows the luma alone.
        byte[] data = new byte[640 * 480 * 3 / 2];
        Arrays.fill(data, 0, 640 * 480, (byte) luma);
        Arrays.fill(data, 640 * 480, data.length, (byte) 128);
        // The clock moves before the callback, so the screen sees frames 100 ms apart, ten a
        // second.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        shadowOf(camera()).invokePreviewCallback(data);
    }

    private String rate() {
        return ((TextView) activity.findViewById(R.id.rate_text)).getText().toString();
    }

    private int progress() {
        return ((RoundProgressBar) activity.findViewById(R.id.seekbar)).getProgress();
    }

    @Test
    public void measuresAPulseOfOneBeatASecond() {
        openMeasuringScreen();
        activity.findViewById(R.id.bt_on_off).performClick();
        assertTrue(activity.findViewById(R.id.bt_on_off).isSelected());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera().getParameters().getFlashMode());

        String rateAt90 = null;
        for (int i = 0; i < 300 && activity.findViewById(R.id.bt_on_off).isSelected(); i++) {
            // A dip on every tenth frame, at 100 ms a frame, is one beat a second, read at the end
            // as 60 bpm. The loop ends when the toggle deselects itself, or after 300 frames.
            frame(i % 10 == 5 ? RED_220 : RED_230);
            // The rate is sampled the first time the ring reaches 90, to check that an interim
            // reading is already in a plausible range.
            if (rateAt90 == null && progress() >= 90) {
                rateAt90 = rate();
            }
        }
        int shown = Integer.parseInt(rateAt90);
        assertTrue(shown + " bpm", shown >= 30 && shown <= 180);
        assertEquals(100, progress());
        assertEquals(60, Integer.parseInt(rate()));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera().getParameters().getFlashMode());
    }

    @Test
    public void darkFramesGiveNoRateAndTheToggleTurnsTheTorchOff() {
        openMeasuringScreen();
        activity.findViewById(R.id.bt_on_off).performClick();
        for (int i = 0; i < 60; i++) {
            // The same one-a-second dip, but around the darker RED_155 level; 60 frames, 6 s,
            // produce no rate and no progress.
            frame(i % 10 == 5 ? RED_155 - 10 : RED_155);
        }
        assertEquals("0", rate());
        assertEquals(0, progress());

        // A second click stops the measurement before it ends.
        activity.findViewById(R.id.bt_on_off).performClick();
        assertFalse(activity.findViewById(R.id.bt_on_off).isSelected());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera().getParameters().getFlashMode());
    }

    private List<Integer> wave(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The chart task is run by hand and the looper after it, so each tick's posted UI work
            // applies without waiting on the screen's timer.
            new FrameRefreshTask(activity).run();
            runLooperFor(0);
        }
        // the newest point comes first in the series
        XYSeries series = ReflectionHelpers.getField(activity, "chartSeries");
        List<Integer> points = new ArrayList<Integer>();
        // Read from the last index down, so the list is oldest first.
        for (int k = series.getItemCount() - 1; k >= 0; k--) {
            points.add((int) series.getY(k));
        }
        return points;
    }

    @Test
    public void aBeatSeenWhileBrightDrawsTheBeatShapeAndTheWaveScrolls() {
        openMeasuringScreen();
        // 25 ticks with no frames draw the flat line. wave(0) ticks nothing and just rereads it,
        // and its newest point is the baseline 10.
        int before = wave(25).size();
        assertEquals(Integer.valueOf(10), wave(0).get(before - 1));

        activity.findViewById(R.id.bt_on_off).performClick();
        // Four bright frames then one dip: a single beat.
        for (int luma : new int[] { RED_230, RED_230, RED_230, RED_230, RED_220 }) {
            frame(luma);
        }
        List<Integer> points = wave(25);
        // The 20 points after the flat part rise to 14, fall to 6 and return toward 10, the drawn
        // beat.
        assertEquals(Arrays.asList(9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 7, 8, 9, 10, 11, 10),
                points.subList(before, before + 20));

        XYSeries series = ReflectionHelpers.getField(activity, "chartSeries");
        // 300 more ticks fill the series to 301 points. Another tick keeps 301, with the newest
        // now at X 300 and the previous newest moved to index 1.
        wave(300);
        assertEquals(301, series.getItemCount());
        double newest = series.getY(0);
        wave(1);
        assertEquals(301, series.getItemCount());
        assertEquals(300, series.getX(0), 0);
        assertEquals(299, series.getX(1), 0);
        assertEquals(newest, series.getY(1), 0);
    }

    @Test
    public void helpOpensAndOkClosesIt() throws Exception {
        openMeasuringScreen();
        activity.findViewById(R.id.help).performClick();
        // The click only queues the intent; the test opens it as the host would.
        HelpActivity help = (HelpActivity) open(nextStarted());
        help.findViewById(R.id.ok).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void ratePromptComesAfterTwoDaysAndRatingIsStored() {
        // Install one day back: no prompt yet.
        preferences.putLong("first_install_time", now() - DAY);
        openMeasuringScreen();
        assertNull(ShadowDialog.getLatestDialog());

        // A second screen with install three days back is past the two days, so the prompt shows.
        preferences.putLong("first_install_time", now() - 3 * DAY);
        openMeasuringScreen();
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, preferences.getInt("show_five_star_count"));

        dialog.findViewById(R.id.rate).performClick();
        assertTrue(preferences.getBoolean("rate_five_star"));
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.apptool.heartrate.monitor", store.getDataString());
        assertFalse(dialog.isShowing());
    }
}
