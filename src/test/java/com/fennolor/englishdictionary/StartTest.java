/*
 * Follows a cold start from the launcher intent. The splash screen hands over to MainActivity
 * after its delay, and Home then lists all 100 shipped words with Gujarati meanings, with apple
 * first.
 */
package com.fennolor.englishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeWithEveryWordAndItsMeaning() {
        // Starts from a fresh database, so the count and the first row are those of the shipped
        // file.
        TestSupport.freshDatabase();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fennolor.englishdictionary");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // The splash waits on the main looper; one simulated second lets its delayed start fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestSupport.waitUntil(() -> main.home.adapter != null);
        assertEquals("Home", main.tv_title.getText().toString());
        // All 100 shipped words, none filtered out.
        assertEquals(100, main.home.adapter.getCount());
        for (int i = 0; i < 100; i++) {
            View row = main.home.adapter.getView(i, null, main.home.wordList);
            String meaning = ((TextView) row.findViewById(R.id.tv_custom_list_mean)).getText().toString();
            // Meanings must be one or more Gujarati-block characters, so an empty or encrypted
            // meaning fails.
            assertTrue(meaning, meaning.matches("[\\u0A80-\\u0AFF]+"));
        }
        View first = main.home.adapter.getView(0, null, main.home.wordList);
        assertEquals("apple", ((TextView) first.findViewById(R.id.tv_custom_list_word)).getText().toString());
        assertEquals("સફરજન", ((TextView) first.findViewById(R.id.tv_custom_list_mean)).getText().toString());
    }
}
