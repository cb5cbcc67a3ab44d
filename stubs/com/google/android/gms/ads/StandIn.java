// Stand-in for the Google Mobile Ads SDK, which no registry serves: no ad is fetched. A unit id in
// the ad unit form loads a blank ad, any other (such as "ABC") fails; results come later on the
// main looper, never inside the call.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    private StandIn() {
    }

    /** Posts result to the main looper; a unit id in the ad unit form loads, others fail. */
    public static void deliver(String adUnitId, Runnable loaded, java.util.function.Consumer<LoadAdError> failed) {
        boolean valid = adUnitId != null && adUnitId.matches("ca-app-pub-\\d{16}/\\d{10}");
        post(valid ? loaded : () -> failed.accept(new LoadAdError(1, "Invalid ad unit id: " + adUnitId)));
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
