package b.c.b.a.a;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network is reached.
 * An ad size: the full width given in dp, the banner height for it.
 */
public class e {

    public final int width;
    public final int height;

    public e(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An adaptive banner size for a width in dp. */
    public static e a(Context context, int width) {
        return new e(width, width <= 400 ? 50 : 90);
    }
}
