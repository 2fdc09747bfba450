/*
 * Helpers that put each test in a known state and let Robolectric's paused main looper catch up
 * with work the app does on other threads. startMain combines them: it deletes the database copy,
 * builds MainActivity, then polls until Home's adapter exists.
 */
package com.fennolor.englishdictionary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What the app's tests share: a fresh dictionary and waiting for the app's background work. */
public class TestSupport {

    /** Removes the copied-out database, so the next DictionaryDatabase copies the shipped one. */
    public static void freshDatabase() {
        // The app's private databases folder in Robolectric's file system. listFiles gives null
        // while the folder does not exist, as before the first start.
        File[] files = new File("/data/data/com.fennolor.englishdictionary/databases").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Runs the main looper until the condition holds, while the app's worker threads go on. */
    public static void waitUntil(BooleanSupplier condition) {
        // Tries up to 500 times at 10 ms each, about five seconds of real time. Sleeping lets
        // background threads move on; idling then runs what they post back.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last check after the loop, so a timeout fails with a message.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Chooses a drawer item as a tap on it does, and lets the screen it asks for show. */
    public static void chooseDrawerItem(MainActivity activity, int id) {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // Runs the item's selection handling without touching the drawer's views; idle then runs
        // the screen change it queues.
        drawer.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity on a fresh database, with Home's word list loaded. */
    public static MainActivity startMain() {
        freshDatabase();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> activity.home.adapter != null);
        return activity;
    }
}
