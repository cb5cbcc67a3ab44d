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
        store(PrefKeys.FLAG_0, true, PrefKeys.FLAG_1, true, PrefKeys.FLAG_2, true, PrefKeys.COUNT_36, 2,
                PrefKeys.TEXT_29, LOCAL, PrefKeys.TEXT_33, REMOTE);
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
        assertEquals(0, prefs().getInt(PrefKeys.COUNT_36, -1));
        loader.refreshAdUnitId(app);
        assertEquals(REMOTE, InterstitialLoader.adUnitId);
        assertFalse(InterstitialLoader.testMode);

        store(PrefKeys.FLAG_2, false);
        loader.refreshAdUnitId(app);
        assertEquals("ABC", InterstitialLoader.adUnitId);
        store(PrefKeys.FLAG_1, false, PrefKeys.FLAG_2, true);
        loader.refreshAdUnitId(app);
        assertEquals(REMOTE, InterstitialLoader.adUnitId);
    }

    @Test
    public void startButtonShowsInterstitialEveryLimitPlusOneClicks() {
        config.AdConfig screens = new config.AdConfig();
        store(PrefKeys.COUNT_38, 0, PrefKeys.LIMIT_38, 2);
        List<Integer> counts = new ArrayList<>();
        for (int click = 0; click < 5; click++) counts.add(screens.getAdShowCount(app));
        assertEquals(Arrays.asList(0, 2, 1, 0, 2), counts);

        store(PrefKeys.COUNT_38, 1, PrefKeys.LIMIT_38, 1);
        assertEquals(1, screens.getAdShowCount(app));
        assertEquals(0, screens.getAdShowCount(app));
        assertEquals(1, screens.getAdShowCount(app));
    }
}
