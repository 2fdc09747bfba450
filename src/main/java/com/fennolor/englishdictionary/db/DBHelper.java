/*
 * Shares one DictionaryDatabase across the app: it is built on the first call with the application
 * context and returned unchanged on every later call.
 */
package com.fennolor.englishdictionary.db;

import android.content.Context;

import app.dictionary.db.DictionaryDatabase;

import com.fennolor.englishdictionary.DictionaryApplication;

/**
 * The app-wide DictionaryDatabase: made and opened on the first call to getInstance().
 */
public class DBHelper extends DictionaryDatabase {

    public static DBHelper instance;

    public DBHelper(Context ctx) {
        super(ctx);
    }

    public static DBHelper getInstance() {
        if (instance == null) {
            // Depends on DictionaryApplication.onCreate having set the context; later calls skip
            // this block and reuse the opened object.
            instance = new DBHelper(DictionaryApplication.context);
            instance.open();
        }
        return instance;
    }
}
