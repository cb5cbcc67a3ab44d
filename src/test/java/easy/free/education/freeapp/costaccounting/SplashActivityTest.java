/*
 * Checks the splash screen's path. It fetches this app's config reply from the server that serve()
 * starts, stores the entries as preferences and opens Launcher_Activity 4 s later, or shows a
 * dialog when the fetch fails. Each test serves a reply before start(), because the fetch begins
 * as the activity is set up. Tests wait for START_CLICKS_LIMIT to be stored before checking any
 * stored setting.
 */
package easy.free.education.freeapp.costaccounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

import app.ads.InterstitialLoader;
import prefs.PrefKeys;

public class SplashActivityTest extends ScreenTest {

    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Builds a reply from the server's settings file, one entry per line, after overwriting
     * entries given as index and text pairs. For example, reply("11", "HAS_INTERSTITIAL_CONFIG:
     * false") replaces the twelfth line and keeps the rest.
     */
    private static String reply(String... replaced) throws Exception {
        String[] entries = settings();
        for (int i = 0; i < replaced.length; i += 2) entries[Integer.parseInt(replaced[i])] = replaced[i + 1];
        return String.join("\n", entries);
    }

    @Test
    public void goodReplyStoresSettingsAndOpensLauncherAfterFourSeconds() throws Exception {
        // Entries 1, 32, 36 and 38 are emptied; the stored values checked below are what the app
        // derives from this reply.
        serve(reply("1", "", "32", "", "36", "", "38", ""));
        SplashActivity splash = start();
        // The request goes over the network in real time, so the test polls rather than idling a
        // fixed time.
        waitFor(() -> prefs().contains(PrefKeys.START_CLICKS_LIMIT));

        assertTrue(prefs().getBoolean(PrefKeys.ADS_ENABLED, false));
        assertFalse(prefs().getBoolean(PrefKeys.HAS_APP_ID, true));
        assertEquals("ca-app-pub-2000000000000002/2000000002", prefs().getString(PrefKeys.LOCAL_BANNER_UNIT_ID, null));
        assertEquals(app.getString(R.string.ADMOB_BANNER), prefs().getString(PrefKeys.REMOTE_BANNER_UNIT_ID, null));
        assertEquals(0, prefs().getInt(PrefKeys.LOCAL_IMPRESSIONS_LEFT, -1));
        assertEquals(50, prefs().getInt(PrefKeys.LOCAL_IMPRESSIONS_LIMIT, 0));
        assertEquals(0, prefs().getInt(PrefKeys.START_CLICKS_LEFT, -1));
        assertEquals(2, prefs().getInt(PrefKeys.START_CLICKS_LIMIT, 0));

        // Nothing may start at 3900 ms, and the launcher must start once the clock reaches 4000
        // ms.
        idleFor(3900);
        assertNull(nextStarted());
        idleFor(100);
        next(Launcher_Activity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineDialogRetriesOnceOnlineAndExits() throws Exception {
        serve(reply());
        setOnline(false);
        SplashActivity splash = start();
        AlertDialog dialog = dialog();
        assertEquals("Attention! No Active Internet Connection", shadowOf(dialog).getTitle());

        // Retrying while still offline keeps the dialog up and stores nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(1000);
        assertTrue(dialog.isShowing());
        assertFalse(prefs().contains(PrefKeys.ADS_ENABLED));

        setOnline(true);
        // Once online, the same button dismisses the dialog and the fetch goes ahead.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> prefs().contains(PrefKeys.START_CLICKS_LIMIT));

        setOnline(false);
        SplashActivity second = start();
        // The neutral button finishes only the splash that owns the dialog; the first splash stays
        // open.
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(second.isFinishing());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void failedRequestShowsDialogWhoseButtonClosesTheApp() throws Exception {
        // With no settings file the server answers with an HTTP error.
        serve(null);
        SplashActivity splash = start();
        waitFor(() -> dialog() != null && dialog().isShowing());
        AlertDialog dialog = dialog();
        assertEquals("Sorry!! Something Went Wrong", shadowOf(dialog).getTitle());
        // The error dialog hides its neutral button, so its positive button is the only way out,
        // and it closes the screen.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unreadableReplyShowsErrorAndSupportOpensStorePage() throws Exception {
        // A reply cut to its first 30 entries cannot be read. After 5 s the launcher has still not
        // started, so the error dialog stops the timed start.
        serve(String.join("\n", java.util.Arrays.copyOf(settings(), 30)));
        SplashActivity splash = start();
        waitFor(() -> dialog() != null && dialog().isShowing());
        idleFor(5000);
        assertNull(nextStarted());

        // The neutral button opens the app's store page with ACTION_VIEW and keeps both the dialog
        // and the splash open.
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + PACKAGE, store.getDataString());
        assertTrue(dialog().isShowing());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void backWithinFourSecondsCancelsTheLauncher() throws Exception {
        serve(reply());
        SplashActivity splash = start();
        waitFor(() -> prefs().contains(PrefKeys.START_CLICKS_LIMIT));
        idleFor(1000);
        // Back, pressed 1 s after the settings are stored, cancels the pending start, and 5 s
        // later nothing has started.
        splash.onBackPressed();
        idleFor(5000);
        assertNull(nextStarted());
    }

    @Test
    public void interstitialPerEntryThreeAndPreloadPerEntryZero() throws Exception {
        // Entry 11 off: the local interstitial unit is taken, and its shown impression spends one
        // of the three local impressions.
        serve(reply("11", "HAS_INTERSTITIAL_CONFIG: false"));
        SplashActivity splash = start();
        waitFor(() -> splash.interstitialAds.interstitialAd != null && InterstitialLoader.adReady);
        assertEquals("ca-app-pub-2000000000000002/2000000003", splash.interstitialAds.getAdUnitId());
        // The interstitial is loaded but not yet shown, so all three local impressions remain.
        assertEquals(3, prefs().getInt(PrefKeys.LOCAL_IMPRESSIONS_LEFT, 0));

        idleFor(4000);
        // The ad is shown at the 4 s mark, but its callbacks are posted, so the extra 10 ms runs
        // them and the count drops from 3 to 2.
        idleFor(10);
        assertEquals(2, prefs().getInt(PrefKeys.LOCAL_IMPRESSIONS_LEFT, 0));
        assertNotNull(InterstitialLoader.interstitialAd);

        serve(reply("0", "ADS_ENABLED: false", "3", "SPLASH_INTERSTITIAL: false"));
        // Clears the ready flag left by the first half, so the check below can only pass if
        // nothing loads again.
        InterstitialLoader.adReady = false;
        SplashActivity off = start();
        // Waits until the new reply, with ads off, has been stored, so the old ADS_ENABLED value
        // cannot satisfy the check.
        waitFor(() -> prefs().contains(PrefKeys.START_CLICKS_LIMIT) && !prefs().getBoolean(PrefKeys.ADS_ENABLED, true));
        idleFor(4010);
        assertNull(off.interstitialAds.interstitialAd);
        assertFalse(InterstitialLoader.adReady);
    }
}
