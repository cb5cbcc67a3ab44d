/*
 * Handles full-screen events of a loaded interstitial and reaches the InterstitialAdManager
 * through the load listener that created it. Showing or dismissing the ad clears the manager's
 * adsEnabled flag. An impression is recorded on show only when the load was requested with
 * showOnLoad true.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class FullScreenListener extends FullScreenContentCallback {
    final InterstitialLoadListener loadListener;

    FullScreenListener(InterstitialLoadListener loadListener) {
        super();
        this.loadListener = loadListener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.loadListener.owner.setAdsEnabled(false);
        super.onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.loadListener.owner.setAdsEnabled(false);
        if (this.loadListener.showOnLoad) {
            this.loadListener.owner.helper.recordImpression(this.loadListener.context);
        }
        super.onAdShowedFullScreenContent();
    }
}
