package b.c.b.a.e.a;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network is reached.
 * An ad request made ready for the ad service.
 */
public class ab2 {

    public static ab2 a(Context context, ae2 request) {
        return new ab2();
    }
}
