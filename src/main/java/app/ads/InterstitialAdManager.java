/*
 * Tracks an interstitial unit id, an enabled flag and the last loaded InterstitialAd, and drives
 * loading and display. refreshConfig picks the unit id. showAd stores a ShowAdTask and starts a
 * load whose listener fills interstitialAd. scheduleShow posts the stored task to the main thread,
 * where it shows the ad if one has loaded by then.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.config.AdConfig;

public class InterstitialAdManager {
    public String adUnitId = "ABC";
    public boolean adsEnabled = false;
    AdConfig helper = new AdConfig();
    public Handler handler;
    public InterstitialAd interstitialAd = null;
    public Runnable showRunnable;

    public InterstitialAdManager(Context context) {
    }

    /**
     * When the config is present and the local and remote switches are both on, the mode value
     * chooses between remote and local. Otherwise a local switch that is on wins over the remote
     * one. For example, with the config missing and the local switch on, the result is the flag
     * true with the local unit id.
     */
    public void refreshConfig(Context context) {
        if (helper.isEnabled(context) && helper.isInterstitialEnabled(context)) {
            if (!helper.hasInterstitialConfig(context) || !helper.isLocalInterstitialOn(context) || !helper.isRemoteInterstitialOn(context)) {
                if (helper.isLocalInterstitialOn(context)) {
                    setAdsEnabled(true);
                    setAdUnitId(helper.getLocalInterstitialUnitId(context));
                    return;
                } else if (helper.isRemoteInterstitialOn(context)) {
                    setAdsEnabled(false);
                    setAdUnitId(helper.getRemoteInterstitialUnitId(context));
                    return;
                }
            } else if (helper.getInterstitialMode(2) != 0) {
                setAdsEnabled(false);
                setAdUnitId(helper.getRemoteInterstitialUnitId(context));
                return;
            } else {
                setAdsEnabled(true);
                setAdUnitId(helper.getLocalInterstitialUnitId(context));
                return;
            }
        }
        setAdsEnabled(false);
        setAdUnitId("ABC");
    }

    public void scheduleShow(Context context) {
        try {
            this.handler = new Handler(Looper.getMainLooper());
            // Posts whatever task showAd last stored; the one-millisecond delay only defers it to
            // a later turn of the main loop.
            this.handler.postDelayed(this.showRunnable, 1);
        } catch (Exception e) {
        }
    }

    public void loadAd(Context context, boolean doShow) {
        try {
            // Uses the unit id left by the last refreshConfig call; the unit id is not refreshed
            // here.
            InterstitialAd.load(context, getAdUnitId(), new AdRequest.Builder().build(), new InterstitialLoadListener(this, doShow, context));
        } catch (Exception e) {
        }
    }

    public void showAd(Activity activity, Context context, boolean doShow) {
        try {
            this.showRunnable = new ShowAdTask(this, activity);
            loadAd(context, doShow);
        } catch (Exception e) {
        }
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
