// Stand-in for the Google Mobile Ads SDK's native ad loader (see StandIn): it loads a blank
// native ad or fails.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * This stub ignores the request. Unlike the real SDK, which reports an impression only when
     * the native ad is shown, it reports one right after loading.
     */
    public void loadAd(AdRequest request) {
        StandIn.deliver(builder.adUnitId, () -> {
            builder.nativeListener.onNativeAdLoaded(new NativeAd());
            builder.adListener.onAdLoaded();
            builder.adListener.onAdImpression();
        }, builder.adListener::onAdFailedToLoad);
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
