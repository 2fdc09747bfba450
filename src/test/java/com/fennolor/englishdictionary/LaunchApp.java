/*
 * Runs one full start of the app without a device. It finds the launcher activity from the
 * manifest, lets the splash screen's delay pass, and follows the intent the splash starts into
 * MainActivity. After waiting for Home's word list, it prints a short summary and renders the
 * window to a PNG. NATIVE graphics mode is what makes the drawing produce real pixels.
 */
package com.fennolor.englishdictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way a launcher does, with Robolectric as its host: the README's start
 * command runs it. It is not a test and the plain test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws IOException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fennolor.englishdictionary");
        // The launcher class is looked up by name from the launch intent, so the run starts
        // whichever activity the manifest marks as launcher. The cast is unchecked, hence the
        // suppression.
        Activity splash = Robolectric.buildActivity(
                        (Class<? extends Activity>) forName(launch.getComponent().getClassName()), launch)
                .setup().get();
        // One second of simulated main-looper time lets the splash's delayed start fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestSupport.waitUntil(() -> main.home.adapter != null);
        // A further 100 ms lets posted layout and list work finish before anything is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("Showing: " + main.getClass().getSimpleName() + ", title "
                + main.tv_title.getText() + ", " + main.home.wordList.getCount() + " words listed");

        View window = main.getWindow().getDecorView();
        // The bitmap takes the size of the laid-out decor view; a width or height of 0 would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // A relative path, so the file goes under target in the working directory, which must
        // already exist or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    private static Class<?> forName(String name) {
        try {
            // Wraps the checked exception so the lookup can be used inside the buildActivity
            // expression.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
