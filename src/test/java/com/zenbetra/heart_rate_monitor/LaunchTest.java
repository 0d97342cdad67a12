/*
 * Checks that Robolectric's start of the manifest's application logs install then Openapp. A
 * second onCreate on the same stored state adds only another Openapp, so install is tracked once
 * and opens every time.
 */
package com.zenbetra.heart_rate_monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class LaunchTest extends AppTest {

    @Test
    public void launchTracksOpenAndInstallOnce() {
        assertTrue(app instanceof HeartRateApplication);
        List<String> first = events();
        assertEquals("{category=Statistics, action=install}", first.get(0));
        assertEquals("{category=InApp, action=Openapp}", first.get(1));

        // a second launch of the installed app
        app.onCreate();
        List<String> both = events();
        assertEquals(3, both.size());
        assertEquals(2, Collections.frequency(both, "{category=InApp, action=Openapp}"));
        assertEquals(1, Collections.frequency(both, "{category=Statistics, action=install}"));
    }
}
