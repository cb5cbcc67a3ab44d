package prefs;

/**
 * Names of the preferences file and of the keys SplashActivity stores the config reply under, one
 * key per reply entry, in reply order. The comment of each key says what the entry means.
 */
public class PrefKeys {
    public static final String PREFS_NAME = "ad_settings";

    /** 0: ads on at all; off stops every ad and the splash preload. */
    public static final String FLAG_0 = "flag_0";
    /** 1: an app id is set, so the local units may be used. */
    public static final String FLAG_1 = "flag_1";
    /** 2: remote units on. */
    public static final String FLAG_2 = "flag_2";
    /** 3: interstitial on the splash screen. */
    public static final String FLAG_3 = "flag_3";
    /** 4: banner (list screen) on. */
    public static final String FLAG_4 = "flag_4";
    /** 5: local banner unit on. */
    public static final String FLAG_5 = "flag_5";
    /** 6: remote banner unit on. */
    public static final String FLAG_6 = "flag_6";
    /** 7: alternate banner (page screen) on. */
    public static final String FLAG_7 = "flag_7";
    /** 8: local unit on for the alternate banner. */
    public static final String FLAG_8 = "flag_8";
    /** 9: remote unit on for the alternate banner. */
    public static final String FLAG_9 = "flag_9";
    /** 10: interstitials on (and preloaded when the Start button shows none). */
    public static final String FLAG_10 = "flag_10";
    /** 11: both interstitial units configured, so the splash splits between them at random. */
    public static final String FLAG_11 = "flag_11";
    /** 12: local interstitial unit on. */
    public static final String FLAG_12 = "flag_12";
    /** 13: remote interstitial unit on. */
    public static final String FLAG_13 = "flag_13";
    /** 14: native ad on the launcher. */
    public static final String FLAG_14 = "flag_14";
    /** 15: local native unit on. */
    public static final String FLAG_15 = "flag_15";
    /** 16: remote native unit on. */
    public static final String FLAG_16 = "flag_16";
    /** 17: list taps skip the second random draw, so one draw in three shows an interstitial. */
    public static final String FLAG_17 = "flag_17";
    /** 18 to 26: stored, not read by this app. */
    public static final String FLAG_18 = "flag_18";
    public static final String FLAG_19 = "flag_19";
    public static final String FLAG_20 = "flag_20";
    public static final String FLAG_21 = "flag_21";
    public static final String FLAG_22 = "flag_22";
    public static final String FLAG_23 = "flag_23";
    public static final String FLAG_24 = "flag_24";
    public static final String FLAG_25 = "flag_25";
    public static final String FLAG_26 = "flag_26";
    /** 27: local app-open unit id (stored, not read). */
    public static final String TEXT_27 = "text_27";
    /** 28: local banner unit id. */
    public static final String TEXT_28 = "text_28";
    /** 29: local interstitial unit id. */
    public static final String TEXT_29 = "text_29";
    /** 30: local native unit id. */
    public static final String TEXT_30 = "text_30";
    /** 31: remote app-open unit id (stored, not read). */
    public static final String TEXT_31 = "text_31";
    /** 32: remote banner unit id. */
    public static final String TEXT_32 = "text_32";
    /** 33: remote interstitial unit id. */
    public static final String TEXT_33 = "text_33";
    /** 34: remote native unit id. */
    public static final String TEXT_34 = "text_34";
    /** 35: stored, not read by this app. */
    public static final String FLAG_35 = "flag_35";
    /** 36: impressions left on the local units; while nonzero they are chosen over the remote ones. */
    public static final String COUNT_36 = "count_36";
    /** 36: the configured number of local impressions (stored, not read). */
    public static final String LIMIT_36 = "limit_36";
    /** 37: stored, not read by this app. */
    public static final String FLAG_37 = "flag_37";
    /** 38: Start clicks left before the next interstitial; at 0 one is shown. */
    public static final String COUNT_38 = "count_38";
    /** 38: the clicks between two Start interstitials, that COUNT_38 starts again from. */
    public static final String LIMIT_38 = "limit_38";
}
