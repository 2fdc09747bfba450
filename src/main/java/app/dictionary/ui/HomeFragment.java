/*
 * Builds the main search screen. It first stores a key string in the "MyPrefs" preferences, and
 * WordListAdapter later reads that key to decrypt meanings. All words are loaded by
 * SearchWordsTask in the background. Each edit of the search box starts a thread that runs
 * DBHelper.searchWords and posts its cursor to resultHandler on the main thread. Whichever of the
 * two reaches the main thread first creates the adapter, and later search results only swap its
 * cursor. The screen also places a banner, measured after layout, and shows the shared
 * interstitial once after 60 seconds.
 */
package app.dictionary.ui;

import a.b.k.x;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.dictionary.db.DictionaryDatabase;

import b.c.b.a.a.d;

import com.fennolor.englishdictionary.R;
import com.fennolor.englishdictionary.db.DBHelper;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class HomeFragment extends Fragment {

    public EditText searchBox;
    public ListView wordList;
    public WordListAdapter adapter;
    /**
     * Assigned on the AsyncTask's worker thread in doInBackground, then read on the main thread in
     * onPostExecute.
     */
    public Cursor wordCursor;
    /**
     * Opened once during onCreateView.
     */
    public DictionaryDatabase helper;
    /**
     * The same "MyPrefs" file that WordListAdapter reads under "KEY" to decrypt each meaning.
     */
    public SharedPreferences prefs;
    public AdView bannerAd;
    public FrameLayout adContainer;
    public View rootView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater
                .inflate(R.layout.home_fragment, container, false);
        TextView keySourceView = (TextView) rootView.findViewById(R.id.ShineGujaratiDict123456);
        // getResourceName returns the "package:type/entry" form, which is split on "/" below.
        String resourceName = keySourceView.getResources().getResourceName(keySourceView.getId());
        searchBox = (EditText) rootView.findViewById(R.id.et_Home_Search_Box);
        wordList = (ListView) rootView
                .findViewById(R.id.lv_Home_Display_Word);
        wordList.requestFocus();
        // The stored key is the entry name of the resource id, followed by "@"
        StringTokenizer stringTokenizer = new StringTokenizer(resourceName, "/");
        // Skips the "package:type" part, so the next token is the entry name; "com.example:id/abc"
        // would store "abc@".
        stringTokenizer.nextToken();
        prefs = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("KEY", stringTokenizer.nextToken() + "@");
        // commit writes the change before returning, so an adapter made afterwards reads the new
        // KEY in bindView.
        editor.commit();

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every text change starts its own query thread, which hands its own cursor on.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The box text is trimmed, so spaces alone reach searchWords as an empty
                        // string.
                        Cursor searchCursor = DBHelper.getInstance()
                                .searchWords(searchBox.getText().toString().trim());
                        // Cursor swaps must happen on the main thread, so the worker sends its cursor
                        // to resultHandler.
                        resultHandler.obtainMessage(0, searchCursor).sendToTarget();
                    }
                }).start();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        helper = new DictionaryDatabase(getActivity());
        helper.open();
        // adapter is made by this task, or by resultHandler when a search comes back first.
        new SearchWordsTask().execute();
        // Asks the window to keep the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        x.a(getActivity(), new b.c.b.a.a.t.c() {
            @Override
            public void a(b.c.b.a.a.t.b_2 status) {
            }
        });
        ArrayList<String> testDevices = new ArrayList<String>();
        x.a(new b.c.b.a.a.l(-1, -1, null, testDevices, null));
        adContainer = (FrameLayout) rootView.findViewById(R.id.adView);
        // Runs after the container is attached, so its width is usually known when getAdSize is
        // called.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                bannerAd = new AdView(getActivity());
                bannerAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));

                adContainer.removeAllViews();
                adContainer.addView(bannerAd);
                b.c.b.a.a.e adSize = getAdSize();

                bannerAd.setAdSize(adSize);
                d adRequest = new d.a_2().a();

                bannerAd.a(adRequest);
            }
        });
        // Replaces the shared static interstitial, which the delayed call below will try to show.
        InterstitialAds.initInterstitial(getActivity());
        Handler handler = new Handler();
        // One-shot: 60000 ms after the view is built, on this thread's looper.
        handler.postDelayed( new Runnable() {

            @Override
            public void run() {
                InterstitialAds.showInterstitial();
            }
        }, 60000);
        return rootView;

    }

    /**
     * Loads every word off the main thread and reports whether a cursor came back.
     */
    public class SearchWordsTask extends
            AsyncTask<Void, Void, Boolean> {

        @Override
        public Boolean doInBackground(Void... params) {
            wordCursor = DBHelper.getInstance().getAllWords();
            if (wordCursor == null) {

                // A null cursor gives false, and onPostExecute then does nothing.
                return false;
            } else {
                return true;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Only the first arrival builds the adapter; here that first arrival is the full word
            // list.
            if (result && adapter == null) {
                adapter = new WordListAdapter(getActivity(), wordCursor);
                wordList.setAdapter(adapter);
            } else if (result) {
                // A search that came back first keeps its matches in the list.
                wordCursor.close();
            }
        }
    }

    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the fragment, and every message is handled there.
     */
    public final Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A search result that arrives before SearchWordsTask finishes builds the adapter
            // itself, directly from its own cursor.
            if (adapter == null) {
                adapter = new WordListAdapter(getActivity(), (Cursor) msg.obj);
                wordList.setAdapter(adapter);
            }
            // changeCursor closes the cursor it replaces. When the adapter was just built from
            // this same cursor, nothing is replaced or closed. Results are applied in arrival
            // order, so the list shows the query whose message came last.
            adapter.changeCursor((Cursor) msg.obj);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onPause() {
        super.onPause();

        System.out.println("dict pause");
    }

    @Override
    public void onStart() {
        super.onStart();

        System.out.println("dict start");
    }

    /**
     * Turns the container's pixel width into density-independent units for the size object.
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
        // For example, 720 px at density 2.0 gives 360, and 1440 px at 3.5 gives 411 after
        // truncation.
        int adWidth = (int) (adWidthPixels / density);
        return b.c.b.a.a.e.a(getActivity(), adWidth);
    }
}
