/*
 * Checks two counting rules. The interstitial unit stays local while local impressions remain,
 * then moves to remote and then to "ABC". The Start button's click countdown spaces out its
 * interstitials.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.InterstitialLoader;
import easy.free.education.freeapp.costaccounting.ScreenTest;
import prefs.PrefKeys;

public class AdConfigTest extends ScreenTest {
    static final String LOCAL = "ca-app-pub-2000000000000002/2000000003";
    static final String REMOTE = "ca-app-pub-2000000000000002/2000000007";

    @Test
    public void localUnitUntilImpressionsAreSpentThenRemoteThenAbc() {
        // With two local impressions, refreshes stay on the local unit with testMode set until
        // recordImpression has spent both. The third call, at 0, leaves the count at 0 instead of
        // going negative.
        store(PrefKeys.ADS_ENABLED, true, PrefKeys.HAS_APP_ID, true, PrefKeys.REMOTE_ENABLED, true, PrefKeys.LOCAL_IMPRESSIONS_LEFT, 2,
                PrefKeys.LOCAL_INTERSTITIAL_UNIT_ID, LOCAL, PrefKeys.REMOTE_INTERSTITIAL_UNIT_ID, REMOTE);
        InterstitialLoader loader = new InterstitialLoader();
        AdConfig config = new AdConfig();
        loader.refreshAdUnitId(app);
        assertEquals(LOCAL, InterstitialLoader.adUnitId);
        assertTrue(InterstitialLoader.testMode);

        config.recordImpression(app);
        loader.refreshAdUnitId(app);
        assertEquals(LOCAL, InterstitialLoader.adUnitId);
        config.recordImpression(app);
        config.recordImpression(app);
        assertEquals(0, prefs().getInt(PrefKeys.LOCAL_IMPRESSIONS_LEFT, -1));
        loader.refreshAdUnitId(app);
        assertEquals(REMOTE, InterstitialLoader.adUnitId);
        assertFalse(InterstitialLoader.testMode);

        // With remote off and no impressions left, no unit qualifies, giving "ABC". Without an app
        // id and with remote back on, the remote unit is chosen.
        store(PrefKeys.REMOTE_ENABLED, false);
        loader.refreshAdUnitId(app);
        assertEquals("ABC", InterstitialLoader.adUnitId);
        store(PrefKeys.HAS_APP_ID, false, PrefKeys.REMOTE_ENABLED, true);
        loader.refreshAdUnitId(app);
        assertEquals(REMOTE, InterstitialLoader.adUnitId);
    }

    @Test
    public void startButtonShowsInterstitialEveryLimitPlusOneClicks() {
        config.AdConfig screens = new config.AdConfig();
        // Left 0 and limit 2: each call returns the stored count and stores the next one, giving
        // 0, 2, 1, 0, 2. An interstitial (a 0) therefore comes every third click, which is the
        // limit plus one.
        store(PrefKeys.START_CLICKS_LEFT, 0, PrefKeys.START_CLICKS_LIMIT, 2);
        List<Integer> counts = new ArrayList<>();
        for (int click = 0; click < 5; click++) counts.add(screens.getAdShowCount(app));
        assertEquals(Arrays.asList(0, 2, 1, 0, 2), counts);

        // With limit 1 the returned count alternates 1, 0, 1, so every second click is due for an
        // interstitial.
        store(PrefKeys.START_CLICKS_LEFT, 1, PrefKeys.START_CLICKS_LIMIT, 1);
        assertEquals(1, screens.getAdShowCount(app));
        assertEquals(0, screens.getAdShowCount(app));
        assertEquals(1, screens.getAdShowCount(app));
    }
}
