package a.b.k;

import android.content.Context;

import b.c.b.a.a.l;
import b.c.b.a.a.t.b_2;
import b.c.b.a.a.t.c;
import b.c.b.a.b.l.d;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network is reached.
 * Initialisation, the request configuration and a not-null check.
 */
public class x {

    public static l requestConfiguration;

    /** Initialises the ads and reports the status to the listener. */
    public static void a(Context context, c listener) {
        // Calls the listener at once, unlike the SDK, which reports when initialisation finishes.
        b(context, "Context cannot be null");
        if (listener != null) {
            listener.a(new b_2());
        }
    }

    public static void a(l configuration) {
        b(configuration, "Null passed to setRequestConfiguration.");
        requestConfiguration = configuration;
    }

    public static <T> T b(T object, String message) {
        return d.a(object, message);
    }
}
