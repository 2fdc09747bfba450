/*
 * Stores the application object in a static field when the process starts, before any activity is
 * created.
 */
package com.fennolor.englishdictionary;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for DBHelper.getInstance(), which takes none.
 */
public class DictionaryApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // The field is null until this line, so DBHelper.getInstance() must not run earlier.
        context = this;
    }
}
