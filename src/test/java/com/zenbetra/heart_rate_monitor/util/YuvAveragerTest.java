/*
 * Checks the red average of a tiny NV21 frame and that a null frame gives 0.
 */
package com.zenbetra.heart_rate_monitor.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class YuvAveragerTest {

    @Test
    public void averagesTheRedOfAnNv21Frame() {
        // 4x2: the left half dim and grey (red 97), the right half bright and red (red 255)
        byte[] frame = { 100, 100, (byte) 200, (byte) 200, 100, 100, (byte) 200, (byte) 200,
                (byte) 128, (byte) 128, (byte) 200, (byte) 128 };
        // Four pixels at 97 and four at 255: (388 + 1020) / 8 = 176.
        assertEquals(176, YuvAverager.averageRedChannel(frame, 4, 2));
        assertEquals(0, YuvAverager.averageRedChannel(null, 4, 2));
    }
}
