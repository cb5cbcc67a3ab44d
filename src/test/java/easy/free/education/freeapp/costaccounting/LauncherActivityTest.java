/*
 * Robolectric tests of the launcher screen. After consent its ads are initialised, and the native
 * ad either fills its frame or the frame is hidden. The Start button opens the list with or
 * without an interstitial, and the rate, privacy and back actions start the expected screens.
 * Settings are stored before each launch because the screen reads them on start, and the
 * adsInitialized flag is read from the activity by reflection.
 */
package easy.free.education.freeapp.costaccounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.InterstitialLoader;
import prefs.PrefKeys;

public class LauncherActivityTest extends ScreenTest {
    static final String LOCAL_NATIVE = "ca-app-pub-2000000000000002/2000000004";

    private Launcher_Activity start() {
        return Robolectric.buildActivity(Launcher_Activity.class).setup().get();
    }

    private static boolean adsInitialized(Launcher_Activity launcher) {
        return ReflectionHelpers.<AtomicBoolean>getField(launcher, "adsInitialized").get();
    }

    @Test
    public void consentThenAdsInitialisedAndNativeAdShownOrItsFrameHidden() throws Exception {
        // Native ads are on with the local unit and two local impressions, so the native ad loads
        // with counting on and its impression leaves 1. The ads_back view stays hidden while the
        // native frame is in use.
        store(PrefKeys.ADS_ENABLED, true, PrefKeys.HAS_APP_ID, true, PrefKeys.NATIVE_AD_ENABLED, true, PrefKeys.LOCAL_NATIVE_ON, true,
                PrefKeys.LOCAL_IMPRESSIONS_LEFT, 2, PrefKeys.LOCAL_NATIVE_UNIT_ID, LOCAL_NATIVE);
        Launcher_Activity launcher = start();
        FrameLayout frame = launcher.findViewById(R.id.Native_Adview_CNC);
        assertEquals(View.GONE, launcher.findViewById(R.id.ads_back).getVisibility());

        waitFor(() -> adsInitialized(launcher) && frame.getChildCount() == 1);
        assertTrue(frame.getChildAt(0) instanceof NativeAdView);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(1, prefs().getInt(PrefKeys.LOCAL_IMPRESSIONS_LEFT, 0));

        // With native ads off, a fresh launcher hides the native frame and shows ads_back instead.
        store(PrefKeys.NATIVE_AD_ENABLED, false);
        Launcher_Activity plain = start();
        assertEquals(View.GONE, plain.findViewById(R.id.Native_Adview_CNC).getVisibility());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.ads_back).getVisibility());
    }

    @Test
    public void startOpensListDirectlyOrAfterInterstitial() throws Exception {
        // With nothing stored, ads are off, so Start opens the list at once.
        Launcher_Activity launcher = start();
        launcher.findViewById(R.id.gallery).performClick();
        next(MainActivity.class);

        // A ready interstitial turns the click into a wait: the loading dialog shows and no screen
        // starts. Once the ad finishes, the dialog is gone, the ad is used up and the list opens.
        store(PrefKeys.ADS_ENABLED, true);
        InterstitialLoader.adUnitId = "ca-app-pub-2000000000000002/2000000007";
        new InterstitialLoader().loadAd(app);
        waitFor(() -> InterstitialLoader.adReady);
        launcher.findViewById(R.id.gallery).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNull(nextStarted());

        waitForStart();
        assertFalse(loading.isShowing());
        assertFalse(InterstitialLoader.adReady);
        next(MainActivity.class);

        // A count of 0 makes this click due for an interstitial. An ad that fails to show must
        // still clear the ready flag and open the list.
        store(PrefKeys.START_CLICKS_LEFT, 0);
        readyAdThatFailsToShow();
        launcher.findViewById(R.id.gallery).performClick();
        waitForStart();
        assertFalse(InterstitialLoader.adReady);
        next(MainActivity.class);
    }

    @Test
    public void rateOpensStoreOrWebPagePrivacyOpensPolicyAndBackCloses() throws Exception {
        Launcher_Activity launcher = start();
        // Without activity checks, the store intent starts as is. Once activities are checked and
        // only a browser resolves the web address, the click falls back to the web page.
        launcher.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=" + PACKAGE, nextStarted().getDataString());

        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(app).checkActivities(true);
        launcher.findViewById(R.id.rate).performClick();
        assertEquals(web, nextStarted().getData());

        launcher.findViewById(R.id.privacy).performClick();
        next(PrivacyPolicyActivity.class);
        launcher.onBackPressed();
        assertTrue(launcher.isFinishing());
    }
}
