package b.c.b.a.e.a;

import android.content.Context;
import android.util.Log;

import b.c.b.a.a.b_2;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network is reached.
 * The interstitial ad: with no ad network, a load never completes, so it is never loaded and
 * never shown.
 */
public class ee2 {

    public String f;
    public b_2 listener;
    public sa2 clickListener;

    public ee2(Context context) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void a(sa2 clickListener) {
        this.clickListener = clickListener;
    }

    /** Loads an ad: there is no ad network here, so none arrives. */
    public void a(ae2 request) {
        Log.i("Ads", "No ad network: interstitial " + f + " not loaded.");
    }

    /** Whether an ad is loaded: never, with no ad network. */
    public boolean b() {
        return false;
    }

    /** Shows the ad: there is none. */
    public void c() {
        Log.w("Ads", "The interstitial wasn't loaded yet.");
    }
}
