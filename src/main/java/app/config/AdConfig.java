package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

import prefs.PrefKeys;

/**
 * Answers the ad managers' questions from the settings SplashActivity stored (see PrefKeys).
 */
public class AdConfig {
    private static Random random = new Random();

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
        return prefs(context).getString(key, "ABC");
    }

    public boolean isEnabled(Context context) {
        return flag(context, PrefKeys.FLAG_0);
    }

    public boolean hasAppId(Context context) {
        return flag(context, PrefKeys.FLAG_1);
    }

    public boolean isRemoteEnabled(Context context) {
        return flag(context, PrefKeys.FLAG_2);
    }

    public boolean isBannerEnabled(Context context) {
        return flag(context, PrefKeys.FLAG_4);
    }

    public boolean isLocalBannerOn(Context context) {
        return flag(context, PrefKeys.FLAG_5);
    }

    public boolean isRemoteBannerOn(Context context) {
        return flag(context, PrefKeys.FLAG_6);
    }

    public boolean isAltBannerEnabled(Context context) {
        return flag(context, PrefKeys.FLAG_7);
    }

    public boolean isAltLocalBannerOn(Context context) {
        return flag(context, PrefKeys.FLAG_8);
    }

    public boolean isAltRemoteBannerOn(Context context) {
        return flag(context, PrefKeys.FLAG_9);
    }

    public boolean isInterstitialEnabled(Context context) {
        return flag(context, PrefKeys.FLAG_10);
    }

    public boolean hasInterstitialConfig(Context context) {
        return flag(context, PrefKeys.FLAG_11);
    }

    public boolean isLocalInterstitialOn(Context context) {
        return flag(context, PrefKeys.FLAG_12);
    }

    public boolean isRemoteInterstitialOn(Context context) {
        return flag(context, PrefKeys.FLAG_13);
    }

    public boolean isNativeAdEnabled(Context context) {
        return flag(context, PrefKeys.FLAG_14);
    }

    public boolean isLocalNativeOn(Context context) {
        return flag(context, PrefKeys.FLAG_15);
    }

    public boolean isRemoteNativeOn(Context context) {
        return flag(context, PrefKeys.FLAG_16);
    }

    public String getLocalBannerUnitId(Context context) {
        return text(context, PrefKeys.TEXT_28);
    }

    public String getLocalInterstitialUnitId(Context context) {
        return text(context, PrefKeys.TEXT_29);
    }

    public String getLocalNativeUnitId(Context context) {
        return text(context, PrefKeys.TEXT_30);
    }

    public String getRemoteBannerUnitId(Context context) {
        return text(context, PrefKeys.TEXT_32);
    }

    public String getRemoteInterstitialUnitId(Context context) {
        return text(context, PrefKeys.TEXT_33);
    }

    public String getRemoteNativeUnitId(Context context) {
        return text(context, PrefKeys.TEXT_34);
    }

    /** Local impressions left: nonzero picks the local units. */
    public int getTestMode(Context context) {
        return count(context, PrefKeys.COUNT_36);
    }

    /** Spends one local impression; at 0 the remote units take over. */
    public void recordImpression(Context context) {
        int left = getTestMode(context);
        if (left > 0) {
            prefs(context).edit().putInt(PrefKeys.COUNT_36, left - 1).apply();
        }
    }

    /** A random draw in 0..bound-1. */
    public int getInterstitialMode(int bound) {
        return random.nextInt(bound);
    }
}
