/*
 * Steps the app as the AppTest helpers do, though it extends nothing, and keeps the last activity
 * opened as the screen. Native graphics mode makes the saved PNG hold real pixels.
 */
package com.zenbetra.heart_rate_monitor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric (no test: it asserts nothing). Robolectric creates the
 * manifest's application; this opens the launcher activity and each activity the app starts,
 * runs the main looper for 4 s, then saves the screen showing to target/screen.png and prints
 * its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = AppTest.open(AppTest.launcherIntent());
        // 40 ticks of 100 ms give the 4 s. After each tick every queued start is opened, so a
        // screen that starts the next one after a delay is followed.
        for (int tick = 0; tick < 40; tick++) {
            AppTest.runLooperFor(100);
            for (Intent started; (started = AppTest.nextStarted()) != null; ) {
                screen = AppTest.open(started);
            }
        }
        View root = screen.getWindow().getDecorView();
        // The decor view has a size because setup() made the activity visible and laid it out;
        // FileOutputStream throws if target does not exist.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + screen.getClass().getSimpleName() + ", saved to target/screen.png:");
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        // Only texts with some part visible on screen print; a hidden view stops the walk into its
        // subtree.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
