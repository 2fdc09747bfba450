/*
 * Shows a splash layout for one second, then opens the main screen and finishes itself so that
 * back never returns here.
 */
package com.fennolor.englishdictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.fennolor.englishdictionary.db.DBHelper;

public class SplashScreen extends Activity {

    public Handler handler = new Handler();
    public final Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            SplashScreen.this.startActivity(new Intent(SplashScreen.this, MainActivity.class));
            SplashScreen.this.finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash_screen);
        // Requests the shared helper instance up front and does not use the returned value.
        DBHelper.getInstance();
        // The runnable is kept in a field so that onDestroy can remove this same instance.
        handler.postDelayed(launchRunnable, 1000);

    }

    @Override
    public void onDestroy() {
        // Leaving the splash before the delay ends starts no main screen.
        handler.removeCallbacks(launchRunnable);
        super.onDestroy();
    }
}
