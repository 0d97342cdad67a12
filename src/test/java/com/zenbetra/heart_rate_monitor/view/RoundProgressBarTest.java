/*
 * Draws the measuring screen's progress ring into a bitmap at progress 50 and probes single
 * pixels.
 */
package com.zenbetra.heart_rate_monitor.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.apptool.heartrate.monitor.R;
import com.zenbetra.heart_rate_monitor.AppTest;
import com.zenbetra.heart_rate_monitor.activity.CameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundProgressBarTest extends AppTest {

    @Test
    public void drawsTheRingAndProgressThatTheLayoutSets() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        RoundProgressBar ring = (RoundProgressBar) activity.findViewById(R.id.seekbar);
        // the layout: 140dp, ring 12dp wide in @color/ring, progress in @color/red, max 100
        ring.setProgress(150);
        assertEquals(100, ring.getProgress());
        ring.setProgress(50);

        Bitmap bitmap = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        int half = ring.getWidth() / 2;
        assertEquals(140, ring.getWidth());
        // With width 140 and a 12 px stroke the ring's centre line is at radius 64, so y 6 is
        // mid-stroke at the top. Half progress sweeps the right half from the top, so just right
        // of centre is red. The left side shows the ring colour, and a point 40 below the centre
        // stays transparent.
        assertEquals(app.getColor(R.color.red), bitmap.getPixel(half + 10, 6));
        assertEquals(app.getColor(R.color.ring), bitmap.getPixel(6, half));
        assertEquals(0, bitmap.getPixel(half, half + 40));
    }
}
