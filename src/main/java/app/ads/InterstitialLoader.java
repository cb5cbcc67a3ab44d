/*
 * Loads interstitials into static fields, so the ad, the ready flag, the unit id and the test-mode
 * flag are shared by every instance. loadAd requests an ad for the current static unit id, and the
 * callback stores the result and notifies the optional listener. On failure the callback refreshes
 * the unit id from AdConfig and tries again with the new id.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.callbacks.AdLoadListener;
import app.config.AdConfig;

public class InterstitialLoader {
    public static InterstitialAd interstitialAd;
    public static boolean adReady = false;
    public static String adUnitId = "ABC";
    public static boolean testMode = false;
    public AdLoadListener listener;
    Context context;
    AdRequest request;

    public InterstitialLoader() {
    }

    public void loadAd(Context context) {
        // Kept so that the failure callback can refresh and retry using the context of the most
        // recent load.
        this.context = context;
        try {
            this.request = new AdRequest.Builder().build();
            InterstitialAd.load(context, adUnitId, this.request, createLoadCallback());
        } catch (Exception exception) {
        }
    }

    public InterstitialAdLoadCallback createLoadCallback() {
        return new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interAd) {
                interstitialAd = interAd;
                adReady = true;
                if (listener != null) {
                    listener.onLoaded(interstitialAd);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdConfig helper = new AdConfig();
                interstitialAd = null;
                adReady = false;
                if (listener != null) {
                    listener.onLoadFailed(loadAdError);
                }
                if (helper.isEnabled(context)) {
                    refreshAdUnitId(context);
                    // Each failure that leaves a unit id other than "ABC" starts another load, so
                    // retries go on until a load succeeds or the id falls back to "ABC".
                    if (!adUnitId.equals("ABC")) {
                        loadAd(context);
                    }
                }
            }
        };
    }

    /**
     * For example, enabled, an app id present, test mode 0 and remote enabled give the remote unit
     * id with testMode false. A nonzero test mode gives the local id with testMode true. No app id
     * but remote enabled gives the remote id.
     */
    public void refreshAdUnitId(Context context) {
        AdConfig helper = new AdConfig();
        if (helper.isEnabled(context) && helper.hasAppId(context)) {
            testMode = helper.getTestMode(context) != 0;
            if (!testMode) {
                if (helper.isEnabled(context) && helper.isRemoteEnabled(context)) {
                    testMode = false;
                    adUnitId = helper.getRemoteInterstitialUnitId(context);
                    return;
                }
                adUnitId = "ABC";
            } else {
                adUnitId = helper.getLocalInterstitialUnitId(context);
            }
        } else if (helper.isEnabled(context) && helper.isRemoteEnabled(context)) {
            testMode = false;
            adUnitId = helper.getRemoteInterstitialUnitId(context);
        } else {
            testMode = false;
            adUnitId = "ABC";
        }
    }
}
