package prefs;

/**
 * Names of the preferences file and of the keys SplashActivity stores the config reply under, one
 * key per reply entry, in reply order. The comment of each key says what the entry means.
 */
public class PrefKeys {
    public static final String PREFS_NAME = "ad_settings";

    /** 0: ads on at all (isEnabled, isAdEnabled); off stops every ad and the splash preload. */
    public static final String ADS_ENABLED = "flag_0";
    /** 1: an app id is set, so the local units may be used (hasAppId). */
    public static final String HAS_APP_ID = "flag_1";
    /** 2: remote units on (isRemoteEnabled). */
    public static final String REMOTE_ENABLED = "flag_2";
    /** 3: interstitial on the splash screen (read by SplashActivity). */
    public static final String SPLASH_INTERSTITIAL = "flag_3";
    /** 4: banner (list screen) on (isBannerEnabled). */
    public static final String BANNER_ENABLED = "flag_4";
    /** 5: local banner unit on (isLocalBannerOn). */
    public static final String LOCAL_BANNER_ON = "flag_5";
    /** 6: remote banner unit on (isRemoteBannerOn). */
    public static final String REMOTE_BANNER_ON = "flag_6";
    /** 7: alternate banner (page screen) on (isAltBannerEnabled). */
    public static final String ALT_BANNER_ENABLED = "flag_7";
    /** 8: local unit on for the alternate banner (isAltLocalBannerOn). */
    public static final String ALT_LOCAL_BANNER_ON = "flag_8";
    /** 9: remote unit on for the alternate banner (isAltRemoteBannerOn). */
    public static final String ALT_REMOTE_BANNER_ON = "flag_9";
    /** 10: interstitials on (isInterstitialEnabled, shouldLoadInterstitial). */
    public static final String INTERSTITIAL_ENABLED = "flag_10";
    /** 11: both interstitial units set up, so the splash picks one at random (hasInterstitialConfig). */
    public static final String HAS_INTERSTITIAL_CONFIG = "flag_11";
    /** 12: local interstitial unit on (isLocalInterstitialOn). */
    public static final String LOCAL_INTERSTITIAL_ON = "flag_12";
    /** 13: remote interstitial unit on (isRemoteInterstitialOn). */
    public static final String REMOTE_INTERSTITIAL_ON = "flag_13";
    /** 14: native ad on the launcher (isNativeAdEnabled). */
    public static final String NATIVE_AD_ENABLED = "flag_14";
    /** 15: local native unit on (isLocalNativeOn). */
    public static final String LOCAL_NATIVE_ON = "flag_15";
    /** 16: remote native unit on (isRemoteNativeOn). */
    public static final String REMOTE_NATIVE_ON = "flag_16";
    /** 17: list taps skip the second random draw, so one in three shows an interstitial (isDisabled). */
    public static final String LIST_SECOND_DRAW_OFF = "flag_17";
    /** 18: stored, not read by this app. */
    public static final String FLAG_18 = "flag_18";
    /** 19: stored, not read by this app. */
    public static final String FLAG_19 = "flag_19";
    /** 20: stored, not read by this app. */
    public static final String FLAG_20 = "flag_20";
    /** 21: stored, not read by this app. */
    public static final String FLAG_21 = "flag_21";
    /** 22: stored, not read by this app. */
    public static final String FLAG_22 = "flag_22";
    /** 23: stored, not read by this app. */
    public static final String FLAG_23 = "flag_23";
    /** 24: stored, not read by this app. */
    public static final String FLAG_24 = "flag_24";
    /** 25: stored, not read by this app. */
    public static final String FLAG_25 = "flag_25";
    /** 26: stored, not read by this app. */
    public static final String FLAG_26 = "flag_26";
    /** 27: local app-open unit id (stored, not read). */
    public static final String LOCAL_APP_OPEN_UNIT_ID = "text_27";
    /** 28: local banner unit id (getLocalBannerUnitId). */
    public static final String LOCAL_BANNER_UNIT_ID = "text_28";
    /** 29: local interstitial unit id (getLocalInterstitialUnitId). */
    public static final String LOCAL_INTERSTITIAL_UNIT_ID = "text_29";
    /** 30: local native unit id (getLocalNativeUnitId). */
    public static final String LOCAL_NATIVE_UNIT_ID = "text_30";
    /** 31: remote app-open unit id (stored, not read). */
    public static final String REMOTE_APP_OPEN_UNIT_ID = "text_31";
    /** 32: remote banner unit id (getRemoteBannerUnitId). */
    public static final String REMOTE_BANNER_UNIT_ID = "text_32";
    /** 33: remote interstitial unit id (getRemoteInterstitialUnitId). */
    public static final String REMOTE_INTERSTITIAL_UNIT_ID = "text_33";
    /** 34: remote native unit id (getRemoteNativeUnitId). */
    public static final String REMOTE_NATIVE_UNIT_ID = "text_34";
    /** 35: stored, not read by this app. */
    public static final String FLAG_35 = "flag_35";
    /** 36: impressions left on the local units (getTestMode, spent by recordImpression). */
    public static final String LOCAL_IMPRESSIONS_LEFT = "count_36";
    /** 36: the configured number of local impressions (stored, not read). */
    public static final String LOCAL_IMPRESSIONS_LIMIT = "limit_36";
    /** 37: stored, not read by this app. */
    public static final String FLAG_37 = "flag_37";
    /** 38: Start clicks left before the next interstitial, at 0 one is shown (getAdShowCount). */
    public static final String START_CLICKS_LEFT = "count_38";
    /** 38: the clicks between two Start interstitials, that START_CLICKS_LEFT starts again from. */
    public static final String START_CLICKS_LIMIT = "limit_38";
}
