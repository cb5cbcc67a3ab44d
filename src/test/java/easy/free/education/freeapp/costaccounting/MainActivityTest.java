/*
 * Robolectric tests of the lesson list screen. They cover where its titles and pages come from
 * when online, after a failed request and when offline. They also cover how a tap opens a page,
 * either directly or after an interstitial, and what the back action does.
 */
package easy.free.education.freeapp.costaccounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import app.ads.InterstitialLoader;
import prefs.PrefKeys;

public class MainActivityTest extends ScreenTest {
    static final List<String> BUNDLED = Arrays.asList("Introduction to Cost Accounting", "Elements of Cost",
            "Cost Sheet", "Marginal Costing");

    /**
     * Waits until the adapter holds the expected rows and the progress dialog is gone. It then
     * measures and lays out the list at 480 by 1600, so the rows exist as child views that row can
     * click.
     */
    private MainActivity startWithList(int rows) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.adapter.getItemCount() == rows && !main.progressDialog.isShowing());
        main.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        main.recyclerView.layout(0, 0, 480, 1600);
        return main;
    }

    private static TextView row(MainActivity main, int position) {
        return main.recyclerView.getChildAt(position).findViewById(R.id.img1);
    }

    @Test
    public void listOnlineWithHttpsOrBundledWhenRequestFailsOrOffline() throws Exception {
        // A served menu yields three online rows with https page addresses. A failed menu request
        // and an offline start both fall back to the four bundled lessons; offline, the page
        // addresses point into the app's assets.
        serve(null);
        serveMenus(true);
        MainActivity online = startWithList(3);
        assertEquals("Budgetary Control", row(online, 1).getText().toString());
        assertEquals(Arrays.asList("https://app-content.example/education/cost/lessons/standard_costing.html",
                "https://app-content.example/education/cost/lessons/budgetary_control.html",
                "https://app-content.example/education/cost/lessons/activity_based_costing.html"), online.urls);

        serveMenus(false);
        MainActivity failed = startWithList(4);
        assertEquals(BUNDLED, failed.titles);
        assertEquals("Cost Sheet", row(failed, 2).getText().toString());

        setOnline(false);
        MainActivity offline = startWithList(4);
        assertEquals(BUNDLED, offline.titles);
        assertEquals("file:///android_asset/lessons/elements_of_cost.html", offline.urls.get(1));
    }

    @Test
    public void tapOpensPageDirectlyOrAfterInterstitialAndBackOpensLauncher() throws Exception {
        // Every random draw returns 0, so the random choice made on each tap is the same
        // throughout the test.
        ReflectionHelpers.setStaticField(app.config.AdConfig.class, "random", new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        });
        store(PrefKeys.ADS_ENABLED, true);
        setOnline(false);
        MainActivity main = startWithList(4);
        // No ad is loaded yet, so the tap opens the page at once, passing the title as header and
        // the page address as file_path.
        row(main, 1).performClick();
        Intent page = nextStarted();
        assertEquals(Webview_Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("Elements of Cost", page.getStringExtra("header"));
        assertEquals("file:///android_asset/lessons/elements_of_cost.html", page.getStringExtra("file_path"));

        // With an ad ready, the tap first shows the loading dialog and starts nothing; the page
        // opens only after the ad is done.
        InterstitialLoader.adUnitId = "ca-app-pub-2000000000000002/2000000007";
        new InterstitialLoader().loadAd(app);
        waitFor(() -> InterstitialLoader.adReady);
        row(main, 3).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
        waitForStart();
        assertEquals("Marginal Costing", nextStarted().getStringExtra("header"));

        // An ad that fails to show still opens the tapped page and clears the ready flag.
        readyAdThatFailsToShow();
        row(main, 0).performClick();
        waitForStart();
        assertFalse(InterstitialLoader.adReady);
        assertEquals("Introduction to Cost Accounting", nextStarted().getStringExtra("header"));

        // Back finishes the list and starts the launcher.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        next(Launcher_Activity.class);
    }
}
