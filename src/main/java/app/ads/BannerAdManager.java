/*
 * Picks a banner ad unit from AdConfig's primary banner switches and loads a standard-size banner
 * into a caller-supplied FrameLayout. Each loadBanner call refreshes the config through
 * updateConfig and replaces the previous AdView with a new one for the chosen unit id. The
 * listener puts the loaded view into the container and makes it visible. Impressions are passed to
 * AdConfig only when updateConfig left adsEnabled true.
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

public class BannerAdManager {
    private AdView adView;
    Context context;
    AdConfig helper;
    public boolean adsEnabled = false;
    /**
     * updateConfig overwrites both values on every call; until then the flag is false and the unit
     * id is "ABC".
     */
    public String adUnitId = "ABC";


    public BannerAdManager(Context context, Activity activity) {
        this.context = context;
        helper = new AdConfig();
    }

    /**
     * The global and banner switches gate everything; then the app id with the local switch, test
     * mode and the remote switches decide, in that order. For example, with an app id, the local
     * switch on and a nonzero test mode, the result is the flag true with the local unit id. Paths
     * that fall through end with false and "ABC".
     */
    public void updateConfig() {
        if (helper.isEnabled(getContext()) && helper.isBannerEnabled(getContext())) {
            if (!helper.hasAppId(getContext()) || !helper.isLocalBannerOn(getContext())) {
                // This path uses the remote unit id while keeping the flag false, so its
                // impressions are not recorded.
                if (helper.isRemoteEnabled(getContext()) && helper.isRemoteBannerOn(getContext())) {
                    setAdsEnabled(false);
                    setAdUnitId(helper.getRemoteBannerUnitId(getContext()));
                    return;
                }
            } else if (helper.getTestMode(context) != 0) {
                setAdsEnabled(true);
                setAdUnitId(helper.getLocalBannerUnitId(getContext()));
                return;
            } else if (helper.isRemoteEnabled(getContext()) && helper.isRemoteBannerOn(getContext())) {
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
                    // A failed load hides the whole container, until a later banner loads.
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
                    // Clearing first leaves the container holding only the newest banner, even if
                    // other views were placed in it before.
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
