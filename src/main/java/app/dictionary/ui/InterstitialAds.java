/*
 * Keeps one shared object in static fields. initInterstitial builds a new one from a context and a
 * string resource, calls a on it with a fresh request, and registers a callback. showInterstitial
 * calls c on its a_5 member only when b returns true.
 */
package app.dictionary.ui;

import android.content.Context;

import b.c.b.a.a.d;
import b.c.b.a.a.h;

import com.fennolor.englishdictionary.R;

public class InterstitialAds {

    public static h interstitialAd;
    public static d adRequest;

    /**
     * Needs initInterstitial to have run first, because interstitialAd starts out null.
     */
    public static void showInterstitial() {

        if (interstitialAd.a_5.b())
            interstitialAd.a_5.c();
    }

    public static void initInterstitial(Context context) {

        interstitialAd = new h(context);
        interstitialAd.a(context.getString(R.string.interstitialAdId));
        adRequest = new d.a_2().a();
        interstitialAd.a(adRequest);
        // The callback builds a new request each time and passes that request's a field to a_5.a.
        interstitialAd.a(new b.c.b.a.a.b_2() {
            @Override
            public void a() {
                d adRequestHolder = new d.a_2().a();
                interstitialAd.a_5.a(adRequestHolder.a);
            }

        });
    }
}
