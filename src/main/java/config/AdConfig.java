package config;

import android.content.Context;

import prefs.PrefKeys;

/**
 * The screens' view of the stored ad settings; what they share with the ad managers comes from
 * app.config.AdConfig.
 */
public class AdConfig extends app.config.AdConfig {

    /** Opens the settings file, so that the reads that follow find it loaded. */
    public void loadConfig(Context context) {
        prefs(context);
    }

    public void loadAdConfig(Context context) {
        loadConfig(context);
    }

    public void initialize(Context context) {
        loadConfig(context);
    }

    public boolean isAdEnabled(Context context) {
        return isEnabled(context);
    }

    public boolean shouldLoadInterstitial(Context context) {
        return isInterstitialEnabled(context);
    }

    public boolean isDisabled(Context context) {
        return flag(context, PrefKeys.LIST_SECOND_DRAW_OFF);
    }

    public int getFlag(int bound) {
        return getInterstitialMode(bound);
    }

    /**
     * Start clicks left before the next interstitial, counted down on each call; at 0 the count
     * starts again from the stored limit.
     */
    public int getAdShowCount(Context context) {
        int left = count(context, PrefKeys.START_CLICKS_LEFT);
        int next = left > 0 ? left - 1 : prefs(context).getInt(PrefKeys.START_CLICKS_LIMIT, 2);
        prefs(context).edit().putInt(PrefKeys.START_CLICKS_LEFT, next).apply();
        return left;
    }
}
