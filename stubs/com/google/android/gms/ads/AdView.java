/*
 * A plain View, unlike the SDK's AdView, a ViewGroup that holds the loaded ad as its child.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import b.c.b.a.a.d;
import b.c.b.a.a.e;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network is reached.
 * A banner view: with no ad network, it loads and shows nothing.
 */
public class AdView extends View {

    public String adUnitId;
    public e adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e adSize) {
        this.adSize = adSize;
    }

    /** Takes the room of its ad size, as a banner does, though no ad fills it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize == null ? 0 : (int) (adSize.width * density);
        int height = adSize == null ? 0 : (int) (adSize.height * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** Loads a banner: there is no ad network here, so none arrives. */
    public void a(d request) {
        Log.i("Ads", "No ad network: banner " + adUnitId + " not loaded.");
    }
}
