/*
 * Chooses a banner ad unit from AdConfig's alternate-banner settings and shows a standard-size
 * banner inside a caller's FrameLayout. loadBanner first runs updateConfig, which sets the
 * adsEnabled flag and adUnitId. It then replaces any earlier AdView with a new one for that unit
 * id. The listener on the view moves the banner into the container when it loads, hides the
 * container on failure, and records impressions only while adsEnabled is true.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.config.AdConfig;

public class AltBannerAdManager {
    private AdView adView;
    Context context;
    AdConfig helper;
    /**
     * updateConfig sets both fields on every path; until its first call the flag is false and the
     * unit id is "ABC".
     */
    public boolean adsEnabled = false;
    public String adUnitId = "ABC";


    public AltBannerAdManager(Context context, Activity activity) {
        this.context = context;
        helper = new AdConfig();
    }

    /**
     * The checks run in this order: the global and alternate-banner switches, then the app id with
     * the local switch, then test mode, then the remote switches. For example, an app id present,
     * the local switch on, test mode 0 and remote on give the flag true with the remote unit id.
     * Any path that reaches the end resets to false and "ABC".
     */
    public void updateConfig() {
        if (helper.isEnabled(getContext()) && helper.isAltBannerEnabled(getContext())) {
            if (!helper.hasAppId(getContext()) || !helper.isAltLocalBannerOn(getContext())) {
                // Without an app id, or with the local switch off, a remote unit id is still set
                // but the flag stays false, so no impressions are recorded for it.
                if (helper.isRemoteEnabled(getContext()) && helper.isAltRemoteBannerOn(getContext())) {
                    setAdsEnabled(false);
                    setAdUnitId(helper.getRemoteBannerUnitId(getContext()));
                    return;
                }
            } else if (helper.getTestMode(context) != 0) {
                setAdsEnabled(true);
                setAdUnitId(helper.getLocalBannerUnitId(getContext()));
                return;
            } else if (helper.isRemoteEnabled(getContext()) && helper.isAltRemoteBannerOn(getContext())) {
                setAdsEnabled(true);
                setAdUnitId(helper.getRemoteBannerUnitId(getContext()));
                return;
            }
        }
        setAdsEnabled(false);
        setAdUnitId("ABC");
    }

    public void loadBanner(Activity activity, FrameLayout frameLayout) {
        updateConfig();
        try {
            // The old view is detached from the container before it is destroyed, so the container
            // never keeps a destroyed view.
            if (adView != null) {
                frameLayout.removeView(adView);
                adView.destroy();
            }
            adView = new AdView(activity);
            adView.setAdUnitId(getAdUnitId());
            adView.setAdSize(AdSize.BANNER);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    frameLayout.setVisibility(View.GONE);
                    super.onAdFailedToLoad(loadAdError);
                }

                @Override
                public void onAdImpression() {
                    if (isAdsEnabled()) {
                        helper.recordImpression(getContext());
                    }
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                    frameLayout.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } catch (Exception exception) {
        }
    }

    public Context getContext() {
        return this.context;
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    public boolean isAdsEnabled() {
        return this.adsEnabled;
    }

    public void setAdsEnabled(boolean enabled) {
        this.adsEnabled = enabled;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
