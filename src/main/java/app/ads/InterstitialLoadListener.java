/*
 * Receives the result of one interstitial load for an InterstitialAdManager. On success it stores
 * the ad on the manager and attaches a FullScreenListener, which reads this listener's owner,
 * context and showOnLoad. On failure it clears both the ad and the flag, so a later show task
 * finds nothing to display.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialLoadListener extends InterstitialAdLoadCallback {
    final InterstitialAdManager owner;

    final Context context;
    final boolean showOnLoad;

    InterstitialLoadListener(InterstitialAdManager manager, boolean showOnLoad, Context context) {

        super();
        owner = manager;
        this.showOnLoad = showOnLoad;
        this.context = context;
    }

    @Override
    public void onAdLoaded(InterstitialAd interAd) {
        owner.interstitialAd = interAd;
        owner.interstitialAd.setFullScreenContentCallback(new FullScreenListener(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.setAdsEnabled(false);
        owner.interstitialAd = null;
    }
}
