/*
 * Chooses a native ad unit from the stored settings and loads one ad into a caller's frame. load
 * first reruns updateConfig, so each load sees the current settings. The chosen unit and the
 * adsEnabled flag live in fields that the impression callback reads later, where the flag decides
 * whether the impression counts against the local allowance.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.config.AdConfig;

/**
 * Loads a native ad into a frame, picking its unit from AdConfig by the banner managers' rules.
 */
public class NativeAdLoader {
    Context context;
    AdConfig helper;
    public boolean adsEnabled = false;
    public String adUnitId = "ABC";

    public NativeAdLoader(Context context, Activity activity) {
        this.context = context;
        helper = new AdConfig();
    }

    /**
     * Resets both fields first, so a setting turned off since the last call yields "ABC" with
     * counting off. Example: app id set, local native on and 2 local impressions left gives the
     * local unit with counting on. With 0 left and remote on, the result is the remote unit, also
     * with counting on.
     */
    public void updateConfig() {
        adsEnabled = false;
        adUnitId = "ABC";
        if (helper.isEnabled(context) && helper.isNativeAdEnabled(context)) {
            boolean remote = helper.isRemoteEnabled(context) && helper.isRemoteNativeOn(context);
            if (helper.hasAppId(context) && helper.isLocalNativeOn(context)) {
                if (helper.getTestMode(context) != 0) {
                    adsEnabled = true;
                    adUnitId = helper.getLocalNativeUnitId(context);
                } else if (remote) {
                    adsEnabled = true;
                    adUnitId = helper.getRemoteNativeUnitId(context);
                }
            } else if (remote) {
                // Without an app id or local native unit, the remote unit is used, but adsEnabled
                // stays false, so its impressions never spend the local allowance.
                adUnitId = helper.getRemoteNativeUnitId(context);
            }
        }
    }

    public void load(Activity activity, FrameLayout frameLayout) {
        updateConfig();
        NativeAdView adView = new NativeAdView(activity);
        new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(nativeAd -> {
                    adView.setNativeAd(nativeAd);
                    // Clearing first keeps the frame at one child when load runs again on the same
                    // frame.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load hides the whole frame rather than leaving an empty gap.
                        frameLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdImpression() {
                        // The field is read at impression time, so an updateConfig that runs after
                        // load can change whether this ad's impression is counted.
                        if (adsEnabled) {
                            helper.recordImpression(context);
                        }
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
