/*
 * Shows the stored history words in a list through WordListAdapter2 and puts a banner ad under it.
 * The banner is built in a runnable posted to its container, so its width can be measured first.
 * The view also sets up the shared interstitial and shows it once, 60 seconds later. The logic
 * matches the favorites screen, but the rows come from DBHelper.getHistory.
 */
package app.dictionary.ui;

import a.b.k.x;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import b.c.b.a.a.d;

import com.fennolor.englishdictionary.R;
import com.fennolor.englishdictionary.db.DBHelper;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class HistoryFragment extends Fragment {

    /**
     * Handed to the adapter right after it is opened and moved to the first row.
     */
    public Cursor historyCursor;
    public WordListAdapter2 adapter;
    public ListView historyList;
    public AdView bannerAd;
    public FrameLayout adContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_history_fragment,
                container, false);
        historyList = (ListView) view.findViewById(R.id.lv_history);
        historyCursor = DBHelper.getInstance().getHistory();
        // Puts the cursor on its first row before the adapter receives it.
        historyCursor.moveToFirst();
        adapter = new WordListAdapter2(getActivity(), historyCursor);
        historyList.setAdapter(adapter);
        x.a(getActivity(), new b.c.b.a.a.t.c() {
            @Override
            public void a(b.c.b.a.a.t.b_2 status) {
            }
        });
        ArrayList<String> testDevices = new ArrayList<String>();
        x.a(new b.c.b.a.a.l(-1, -1, null, testDevices, null));
        adContainer = (FrameLayout) view.findViewById(R.id.adView);
        // Posting delays banner creation until the container is attached, so getAdSize can measure
        // it.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                bannerAd = new AdView(getActivity());
                bannerAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));

                // Any earlier child is dropped, so each run leaves a single banner in the
                // container.
                adContainer.removeAllViews();
                adContainer.addView(bannerAd);
                b.c.b.a.a.e adSize = getAdSize();

                bannerAd.setAdSize(adSize);
                d adRequest = new d.a_2().a();

                bannerAd.a(adRequest);
            }
        });
        // Overwrites the static interstitial in InterstitialAds, so the call at the 60 s mark uses
        // whichever screen initialized it last.
        InterstitialAds.initInterstitial(getActivity());
        Handler handler = new Handler();
        // Fires once, 60000 ms after onCreateView, on the thread whose looper built the handler.
        handler.postDelayed( new Runnable() {

            @Override
            public void run() {
                InterstitialAds.showInterstitial();
            }
        }, 60000);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        System.out.println("history pause");
    }

    @Override
    public void onStart() {
        super.onStart();

        System.out.println("history start");
    }

    /**
     * Width in pixels divided by screen density, with the fractional part cut off by the int cast.
     */
    private b.c.b.a.a.e getAdSize() {
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // Falls back to the screen width while the container has no width yet
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // At density 3.0 a 1080 px container gives exactly 360, and 1000 px gives 333.
        int adWidth = (int) (adWidthPixels / density);
        return b.c.b.a.a.e.a(getActivity(), adWidth);
    }
}
