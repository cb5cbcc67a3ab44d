/*
 * Reads the ad settings from one private preferences file and turns them into answers for the ad
 * managers. When a key is absent, switches default to false, counts to 0 and unit ids to "ABC".
 * Every call reopens the file by name instead of caching it, so a value written elsewhere is seen
 * on the next read. The only write is recordImpression, which spends the local allowance that
 * getTestMode reports; getInterstitialMode draws from a generator shared by all instances.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

import prefs.PrefKeys;

/**
 * Answers the ad managers' questions from the settings SplashActivity stored (see PrefKeys).
 */
public class AdConfig {
    /**
     * Static, so every instance and the config.AdConfig subclass draw from one sequence; the tests
     * replace this field through reflection to fix the draws.
     */
    private static Random random = new Random();

    /**
     * Protected so the screens' subclass can read keys that the public getters do not cover.
     */
    protected SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);
    }

    protected boolean flag(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /** An empty entry stores 0. */
    protected int count(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    private String text(Context context, String key) {
        // A missing unit id comes back as "ABC", the same value the ad loaders reset to before
        // choosing a unit.
        return prefs(context).getString(key, "ABC");
    }

    public boolean isEnabled(Context context) {
        return flag(context, PrefKeys.ADS_ENABLED);
    }

    public boolean hasAppId(Context context) {
        return flag(context, PrefKeys.HAS_APP_ID);
    }

    public boolean isRemoteEnabled(Context context) {
        return flag(context, PrefKeys.REMOTE_ENABLED);
    }

    public boolean isBannerEnabled(Context context) {
        return flag(context, PrefKeys.BANNER_ENABLED);
    }

    public boolean isLocalBannerOn(Context context) {
        return flag(context, PrefKeys.LOCAL_BANNER_ON);
    }

    public boolean isRemoteBannerOn(Context context) {
        return flag(context, PrefKeys.REMOTE_BANNER_ON);
    }

    public boolean isAltBannerEnabled(Context context) {
        return flag(context, PrefKeys.ALT_BANNER_ENABLED);
    }

    public boolean isAltLocalBannerOn(Context context) {
        return flag(context, PrefKeys.ALT_LOCAL_BANNER_ON);
    }

    public boolean isAltRemoteBannerOn(Context context) {
        return flag(context, PrefKeys.ALT_REMOTE_BANNER_ON);
    }

    public boolean isInterstitialEnabled(Context context) {
        return flag(context, PrefKeys.INTERSTITIAL_ENABLED);
    }

    public boolean hasInterstitialConfig(Context context) {
        return flag(context, PrefKeys.HAS_INTERSTITIAL_CONFIG);
    }

    public boolean isLocalInterstitialOn(Context context) {
        return flag(context, PrefKeys.LOCAL_INTERSTITIAL_ON);
    }

    public boolean isRemoteInterstitialOn(Context context) {
        return flag(context, PrefKeys.REMOTE_INTERSTITIAL_ON);
    }

    public boolean isNativeAdEnabled(Context context) {
        return flag(context, PrefKeys.NATIVE_AD_ENABLED);
    }

    public boolean isLocalNativeOn(Context context) {
        return flag(context, PrefKeys.LOCAL_NATIVE_ON);
    }

    public boolean isRemoteNativeOn(Context context) {
        return flag(context, PrefKeys.REMOTE_NATIVE_ON);
    }

    public String getLocalBannerUnitId(Context context) {
        return text(context, PrefKeys.LOCAL_BANNER_UNIT_ID);
    }

    public String getLocalInterstitialUnitId(Context context) {
        return text(context, PrefKeys.LOCAL_INTERSTITIAL_UNIT_ID);
    }

    public String getLocalNativeUnitId(Context context) {
        return text(context, PrefKeys.LOCAL_NATIVE_UNIT_ID);
    }

    public String getRemoteBannerUnitId(Context context) {
        return text(context, PrefKeys.REMOTE_BANNER_UNIT_ID);
    }

    public String getRemoteInterstitialUnitId(Context context) {
        return text(context, PrefKeys.REMOTE_INTERSTITIAL_UNIT_ID);
    }

    public String getRemoteNativeUnitId(Context context) {
        return text(context, PrefKeys.REMOTE_NATIVE_UNIT_ID);
    }

    /** Local impressions left: nonzero picks the local units. */
    public int getTestMode(Context context) {
        return count(context, PrefKeys.LOCAL_IMPRESSIONS_LEFT);
    }

    /** Spends one local impression; at 0 the remote units take over. */
    public void recordImpression(Context context) {
        // Example: 2 left becomes 1, then 0. At 0 the check below skips the write, so the count
        // never goes negative. apply() updates the in-memory value at once, so the next
        // getTestMode already sees the new count.
        int left = getTestMode(context);
        if (left > 0) {
            prefs(context).edit().putInt(PrefKeys.LOCAL_IMPRESSIONS_LEFT, left - 1).apply();
        }
    }

    /** A random draw in 0..bound-1. */
    public int getInterstitialMode(int bound) {
        // bound must be positive, since Random.nextInt throws otherwise; with bound 3 the result
        // is 0, 1 or 2.
        return random.nextInt(bound);
    }
}
