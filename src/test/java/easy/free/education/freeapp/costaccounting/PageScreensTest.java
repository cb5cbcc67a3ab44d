/*
 * Checks the lesson page screen, the privacy page screen and the bouncing dots view under
 * Robolectric. The lesson test turns ads on through stored preferences and waits for the banner to
 * load. It then follows an in-page link and compares what the back key does online and offline.
 * The dots test moves the main looper's clock in 300 ms ticks and reads the private activeIndex
 * field by reflection after each tick.
 */
package easy.free.education.freeapp.costaccounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import prefs.PrefKeys;

public class PageScreensTest extends ScreenTest {
    static final String PAGE = "file:///android_asset/lessons/cost_sheet.html";

    /**
     * setup() takes the activity through create, start and resume, so the views and the first page
     * load already exist when this returns.
     */
    private Webview_Activity page() {
        Intent intent = new Intent(app, Webview_Activity.class).putExtra("header", "Cost Sheet").putExtra("file_path", PAGE);
        return Robolectric.buildActivity(Webview_Activity.class, intent).setup().get();
    }

    @Test
    public void pageShowsTitleKeepsLinksInsideHasBannerAndKeyLeaves() throws Exception {
        // Ads and remote settings are on, and the remote banner unit id has the form
        // StandIn.deliver accepts, so the banner loads instead of failing.
        store(PrefKeys.ADS_ENABLED, true, PrefKeys.REMOTE_ENABLED, true, PrefKeys.ALT_BANNER_ENABLED, true, PrefKeys.ALT_REMOTE_BANNER_ON, true,
                PrefKeys.REMOTE_BANNER_UNIT_ID, "ca-app-pub-2000000000000002/2000000006");
        Webview_Activity page = page();
        WebView web = page.findViewById(R.id.webview);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertEquals("Cost Sheet", ((TextView) page.findViewById(R.id.heading_text)).getText().toString());
        FrameLayout banner = page.findViewById(R.id.Admob_Banner);
        // Ad results are posted to the main looper and never delivered inside the call, so the
        // banner child appears only after the looper has run.
        waitFor(() -> banner.getChildCount() == 1);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        String link = "file:///android_asset/lessons/marginal_costing.html";
        // A true result means the client handles the link itself, which is why the same web view's
        // last URL must now be the link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());

        // A key other than back must leave the page open.
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());

        // With no active network, back on a fresh page must not finish it; the app is instead
        // expected to have asked for MainActivity.
        setOnline(false);
        Webview_Activity offline = page();
        offline.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(offline.isFinishing());
        next(MainActivity.class);
    }

    @Test
    public void privacyPageShownOfflineToastAndBackButtonFinishes() {
        PrivacyPolicyActivity online = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals("file:///android_asset/Privacypolicy.html",
                shadowOf((WebView) online.findViewById(R.id.webView1)).getLastLoadedUrl());
        // The privacy page has loaded before setOnline(false), and no toast is expected then.
        assertNull(ShadowToast.getLatestToast());

        setOnline(false);
        PrivacyPolicyActivity offline = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
        offline.findViewById(R.id.fback).performClick();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void activeDotBouncesBetweenEnds() {
        // The view is never attached here, yet its index advances as the clock moves.
        DotsProgressBar dots = new DotsProgressBar(app, null);
        List<Integer> seen = new ArrayList<>();
        // There are twelve samples: the first at time 0 and each later one 300 ms on. The index
        // climbs from 0 to 5, turns at the last dot and falls back to 0, so the eleventh sample is
        // 0 and the twelfth is 1 again.
        for (int tick = 0; tick < 12; tick++) {
            idleFor(tick == 0 ? 0 : 300);
            seen.add(ReflectionHelpers.<Integer>getField(dots, "activeIndex"));
        }
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 4, 3, 2, 1, 0, 1), seen);

        // With a single dot there is nowhere to move, so the index must stay at 0 across two
        // ticks.
        dots.setDotsCount(1);
        idleFor(300);
        assertEquals(0, (int) ReflectionHelpers.<Integer>getField(dots, "activeIndex"));
        idleFor(300);
        assertEquals(0, (int) ReflectionHelpers.<Integer>getField(dots, "activeIndex"));

        dots.setDotsCount(6);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        screen.get().setContentView(dots);
        // Destroying the activity detaches the view; over the next 900 ms, three ticks' worth, the
        // index must not change.
        screen.destroy();
        int last = ReflectionHelpers.<Integer>getField(dots, "activeIndex");
        idleFor(900);
        assertEquals(last, (int) ReflectionHelpers.<Integer>getField(dots, "activeIndex"));
    }
}
