/*
 * Robolectric tests that drive the ad managers only through stored preferences. They assert which
 * unit each manager picks, what appears in the frame and how the local impression allowance
 * changes. ScreenTest helpers store and read settings and wait for asynchronous ad callbacks. The
 * interstitial tests also depend on static state in InterstitialLoader and on the static random
 * field of app.config.AdConfig, which one test replaces.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.callbacks.AdLoadListener;
import easy.free.education.freeapp.costaccounting.ScreenTest;
import prefs.PrefKeys;

public class AdManagersTest extends ScreenTest {
    static final String LOCAL_BANNER = "ca-app-pub-2000000000000002/2000000002";
    static final String REMOTE_BANNER = "ca-app-pub-2000000000000002/2000000006";
    static final String LOCAL_INTERSTITIAL = "ca-app-pub-2000000000000002/2000000003";
    static final String REMOTE_INTERSTITIAL = "ca-app-pub-2000000000000002/2000000007";

    @Test
    public void bannersPickUnitShowAdHideOnFailureAndRecordOnlyWhenEnabled() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // All switches are on and one local impression is left, so the first banner takes the
        // local unit and its impression spends the whole allowance, from 1 to 0.
        store(PrefKeys.ADS_ENABLED, true, PrefKeys.HAS_APP_ID, true, PrefKeys.REMOTE_ENABLED, true, PrefKeys.BANNER_ENABLED, true,
                PrefKeys.LOCAL_BANNER_ON, true, PrefKeys.REMOTE_BANNER_ON, true, PrefKeys.LOCAL_IMPRESSIONS_LEFT, 1,
                PrefKeys.LOCAL_BANNER_UNIT_ID, LOCAL_BANNER, PrefKeys.REMOTE_BANNER_UNIT_ID, REMOTE_BANNER);
        BannerAdManager banner = new BannerAdManager(app, activity);
        FrameLayout frame = new FrameLayout(activity);
        banner.loadBanner(activity, frame);
        assertEquals(LOCAL_BANNER, banner.getAdUnitId());
        waitFor(() -> frame.getChildCount() == 1);
        assertTrue(frame.getChildAt(0) instanceof AdView);
        assertEquals(0, prefs().getInt(PrefKeys.LOCAL_IMPRESSIONS_LEFT, -1));

        // Without an app id, the banner falls back to the remote unit with counting off, so the
        // allowance of 5 must stay untouched after the ad shows.
        store(PrefKeys.HAS_APP_ID, false, PrefKeys.LOCAL_IMPRESSIONS_LEFT, 5);
        banner.loadBanner(activity, frame);
        assertEquals(REMOTE_BANNER, banner.getAdUnitId());
        assertFalse(banner.isAdsEnabled());
        waitFor(() -> frame.getChildCount() == 1);
        assertEquals(5, prefs().getInt(PrefKeys.LOCAL_IMPRESSIONS_LEFT, -1));

        // The alternate banner with its local unit on spends one impression, from 5 to 4; the wait
        // checks the count together with the frame.
        store(PrefKeys.HAS_APP_ID, true, PrefKeys.ALT_BANNER_ENABLED, true, PrefKeys.ALT_LOCAL_BANNER_ON, true);
        AltBannerAdManager alt = new AltBannerAdManager(app, activity);
        FrameLayout altFrame = new FrameLayout(activity);
        alt.loadBanner(activity, altFrame);
        assertEquals(LOCAL_BANNER, alt.getAdUnitId());
        waitFor(() -> altFrame.getChildCount() == 1 && prefs().getInt(PrefKeys.LOCAL_IMPRESSIONS_LEFT, -1) == 4);

        // With ads off, both managers get "ABC", whose load fails and hides the frames. After ads
        // are turned back on, the reload is expected to make both frames visible again.
        store(PrefKeys.ADS_ENABLED, false);
        banner.loadBanner(activity, frame);
        alt.loadBanner(activity, altFrame);
        assertEquals("ABC", banner.getAdUnitId());
        waitFor(() -> frame.getVisibility() == View.GONE && altFrame.getVisibility() == View.GONE);

        store(PrefKeys.ADS_ENABLED, true);
        banner.loadBanner(activity, frame);
        alt.loadBanner(activity, altFrame);
        waitFor(() -> frame.getVisibility() == View.VISIBLE && altFrame.getVisibility() == View.VISIBLE);
    }

    @Test
    public void interstitialLoaderRetriesFailedLoadWithFreshUnitAndStopsAtAbc() throws Exception {
        List<Object> told = new ArrayList<>();
        InterstitialLoader loader = new InterstitialLoader();
        loader.listener = new AdLoadListener() {
            @Override
            public void onLoaded(InterstitialAd interstitialAd) {
                told.add(interstitialAd);
            }

            @Override
            public void onLoadFailed(LoadAdError loadAdError) {
                told.add(loadAdError);
            }
        };
        store(PrefKeys.ADS_ENABLED, true, PrefKeys.REMOTE_ENABLED, true, PrefKeys.REMOTE_INTERSTITIAL_UNIT_ID, REMOTE_INTERSTITIAL);
        // A stale unit fails first. The loader must report the failure, take a fresh unit from the
        // settings (the remote one, since remote is on) and retry, so the listener sees a
        // LoadAdError and then an InterstitialAd.
        InterstitialLoader.adUnitId = "retired-unit";
        loader.loadAd(app);
        waitFor(() -> InterstitialLoader.adReady);
        assertEquals(REMOTE_INTERSTITIAL, InterstitialLoader.adUnitId);
        assertTrue(told.get(0) instanceof LoadAdError);
        assertTrue(told.get(1) instanceof InterstitialAd);

        // With remote off, the fresh unit is "ABC", and its load fails too, giving a third
        // callback. Idling a further second checks that no retry follows: the ad stays null and
        // not ready.
        store(PrefKeys.REMOTE_ENABLED, false);
        InterstitialLoader.adUnitId = "retired-unit";
        loader.loadAd(app);
        waitFor(() -> told.size() == 3);
        idleFor(1000);
        assertEquals("ABC", InterstitialLoader.adUnitId);
        assertNull(InterstitialLoader.interstitialAd);
        assertFalse(InterstitialLoader.adReady);
        assertEquals(3, told.size());
    }

    @Test
    public void interstitialManagerPicksUnitByItsRules() {
        InterstitialAdManager manager = new InterstitialAdManager(app);
        store(PrefKeys.ADS_ENABLED, true, PrefKeys.INTERSTITIAL_ENABLED, true, PrefKeys.HAS_INTERSTITIAL_CONFIG, true, PrefKeys.LOCAL_INTERSTITIAL_ON, true,
                PrefKeys.REMOTE_INTERSTITIAL_ON, true, PrefKeys.LOCAL_INTERSTITIAL_UNIT_ID, LOCAL_INTERSTITIAL, PrefKeys.REMOTE_INTERSTITIAL_UNIT_ID, REMOTE_INTERSTITIAL);
        // The stub returns 0 on the first draw and 1 on the second for any bound above 1. Two
        // refreshes with the same settings therefore cover both sides of the random choice: first
        // the local unit with counting on, then the remote unit with counting off.
        ReflectionHelpers.setStaticField(app.config.AdConfig.class, "random", new Random(0) {
            int draw;

            @Override
            public int nextInt(int bound) {
                return draw++ % bound;
            }
        });
        manager.refreshConfig(app);
        assertEquals(LOCAL_INTERSTITIAL, manager.getAdUnitId());
        assertTrue(manager.isAdsEnabled());
        manager.refreshConfig(app);
        assertEquals(REMOTE_INTERSTITIAL, manager.getAdUnitId());
        assertFalse(manager.isAdsEnabled());

        // With the local unit off, the remote one is used; with both off, the result is "ABC".
        // Without HAS_INTERSTITIAL_CONFIG and with both units on, the local unit is picked, and
        // turning interstitials off yields "ABC".
        store(PrefKeys.LOCAL_INTERSTITIAL_ON, false);
        manager.refreshConfig(app);
        assertEquals(REMOTE_INTERSTITIAL, manager.getAdUnitId());
        store(PrefKeys.REMOTE_INTERSTITIAL_ON, false);
        manager.refreshConfig(app);
        assertEquals("ABC", manager.getAdUnitId());
        store(PrefKeys.HAS_INTERSTITIAL_CONFIG, false, PrefKeys.LOCAL_INTERSTITIAL_ON, true, PrefKeys.REMOTE_INTERSTITIAL_ON, true);
        manager.refreshConfig(app);
        assertEquals(LOCAL_INTERSTITIAL, manager.getAdUnitId());
        store(PrefKeys.INTERSTITIAL_ENABLED, false);
        manager.refreshConfig(app);
        assertEquals("ABC", manager.getAdUnitId());
    }
}
