package b.c.b.a.b.l;

import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network is reached.
 * Logging and a not-null check.
 */
public class d {

    public static void c(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static <T> T a(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
