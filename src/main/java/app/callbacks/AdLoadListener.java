package app.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Told by InterstitialLoader how a load ended.
 */
public interface AdLoadListener {
    void onLoaded(InterstitialAd interstitialAd);

    void onLoadFailed(LoadAdError loadAdError);
}
