/*
 * Robolectric tests of MainActivity's shell: the drawer and the screen each item shows, the Rate
 * and More links, the double-back exit, the drawer's arc shape, and the ad set-up on each screen.
 * Screens are chosen through TestSupport.chooseDrawerItem and read back as the fragment in
 * frame_container. The ad tests read the ad classes' fields directly.
 */
package com.fennolor.englishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Outline;
import android.graphics.Region;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import app.dictionary.ui.FavoritesFragment;
import app.dictionary.ui.HistoryFragment;
import app.dictionary.ui.HomeFragment;
import app.dictionary.ui.InterstitialAds;
import app.dictionary.ui.QuizFragment;
import app.ui.outline.ArcOutlineProvider;

import b.c.b.a.a.c;
import b.c.b.a.a.d;
import b.c.b.a.a.h;

import com.fennolor.englishdictionary.misc.ArcNavigationView;
import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * These three arrays must stay in the same order: index i of SCREENS, TITLES and FRAGMENTS
     * describes one drawer item.
     */
    private static final int[] SCREENS = {R.id.home, R.id.quiz, R.id.fav, R.id.history};
    private static final String[] TITLES = {"Home", "Practice", "Favourite", "History"};
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, QuizFragment.class,
            FavoritesFragment.class, HistoryFragment.class};

    private static Fragment shown(MainActivity main) {
        return main.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void drawerItemsShowTheirScreenAndCloseTheDrawer() {
        MainActivity main = TestSupport.startMain();
        for (int i = 0; i < SCREENS.length; i++) {
            // Opened without animation, so each pass starts from a fully open drawer.
            main.drawerLayout.openDrawer(Gravity.START, false);
            TestSupport.chooseDrawerItem(main, SCREENS[i]);
            // The drawer slides shut as it is drawn, frame by frame.
            for (int frame = 0; frame < 60; frame++) {
                idleFor(16);
                // computeScroll moves the slide forward one step; 60 frames of 16 ms cover just
                // under a second of closing.
                main.drawerLayout.computeScroll();
            }
            assertSame(FRAGMENTS[i], shown(main).getClass());
            assertEquals(TITLES[i], main.tv_title.getText().toString());
            assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        }
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebPageAndMoreTheDeveloperPage() {
        MainActivity main = TestSupport.startMain();
        // More starts its page directly, with no check for a handler.
        TestSupport.chooseDrawerItem(main, R.id.more);
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
                shadowOf(main).getNextStartedActivity().getDataString());

        // With this set, startActivity throws when nothing can handle an intent. That is what lets
        // Rate's fallback be reached.
        shadowOf(main.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.fennolor.englishdictionary"));
        // Only a browser is registered, so the store intent fails and Rate falls back to the web
        // page.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, handler("browser"));
        TestSupport.chooseDrawerItem(main, R.id.rate);
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());

        Intent store = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.fennolor.englishdictionary"));
        // Once a store handler also exists, Rate's first choice succeeds.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(store, handler("store"));
        TestSupport.chooseDrawerItem(main, R.id.rate);
        assertEquals(store.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    private static ResolveInfo handler(String packageName) {
        // A handler entry named after the given package, just enough for the package manager to
        // resolve an intent to it.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = TestSupport.startMain();
        // The first press only shows a toast and records the time it happened.
        main.onBackPressed();
        assertEquals("Tap back again to exit.", ShadowToast.getTextOfLatestToast());
        // Moving the stored time back 2001 ms puts the next press just outside the two-second
        // window. It then counts as a new first press: a second toast and no exit.
        main.lastBackPressTime -= 2001;
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // This press comes right after the previous one, so the process is killed; the shadow only
        // records the kill.
        main.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawerOutlineIsItsArcPath() {
        // Region.setPath needs real path geometry, which the NATIVE graphics mode gives this test.
        MainActivity main = TestSupport.startMain();
        ArcNavigationView drawer = main.findViewById(R.id.nav_view);
        int width = drawer.getWidth(), height = drawer.getHeight();
        int arc = (int) drawer.arcWidth;
        Region shape = new Region();
        shape.setPath(drawer.arcPath, new Region(0, 0, width, height));
        // At mid-height the curve reaches width - arc/2, so a point 2 px inside that lies in the
        // shape. For example, with a 300 px width and arc 32, x = 282 is tested against an edge at
        // 284.
        assertTrue(shape.contains(width - arc / 2 - 2, height / 2));
        // Near the top the edge is back at width - arc, so the same x falls outside the shape.
        assertFalse(shape.contains(width - arc / 2 - 2, 2));
        assertTrue(shape.contains(2, 2));

        assertTrue(drawer.getOutlineProvider() instanceof ArcOutlineProvider);
        Outline outline = new Outline();
        // Asks the provider directly, as the view system does, and expects a non-empty outline
        // from the arc path.
        drawer.getOutlineProvider().getOutline(drawer, outline);
        assertFalse(outline.isEmpty());
    }

    @Test
    public void eachScreenShowsOneBannerAndSetsUpTheInterstitial() {
        MainActivity main = TestSupport.startMain();
        for (int screen : new int[] {R.id.quiz, R.id.fav, R.id.history, R.id.home}) {
            // Keeps the previous interstitial so the test can see each screen replace it with a
            // new object.
            h before = InterstitialAds.interstitialAd;
            TestSupport.chooseDrawerItem(main, screen);
            assertNotSame(before, InterstitialAds.interstitialAd);
            FrameLayout container = shown(main).getView().findViewById(R.id.adView);
            // Exactly one banner per screen, so the screen's view must add it once into an empty
            // container.
            assertEquals(1, container.getChildCount());
            assertEquals(main.getString(R.string.banner_ad_unit_id), ((AdView) container.getChildAt(0)).adUnitId);
            assertEquals(main.getString(R.string.interstitialAdId), InterstitialAds.interstitialAd.a_5.f);
        }
    }

    @Test
    public void interstitialTakesOneAdUnitIdAndAFailedLoadIsLogged() {
        MainActivity main = TestSupport.startMain();
        h interstitial = new h(main);
        interstitial.a("first");
        // The test expects a second a() call on the same h to throw, even with the same argument.
        assertThrows(IllegalStateException.class, () -> interstitial.a("first"));

        // The lambda given to c throws RemoteException. The test expects the load to log it under
        // the Ads tag, with the exception attached, and not let it escape.
        new c(main, request -> {
            throw new RemoteException("offline");
        }).a(new d.a_2().a());
        assertTrue(ShadowLog.getLogsForTag("Ads").stream()
                .anyMatch(log -> log.msg.equals("Failed to load ad.") && log.throwable instanceof RemoteException));
    }
}
