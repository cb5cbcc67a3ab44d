/*
 * Hands out one lazily created checker; getInstance is synchronized, so concurrent first calls
 * still share one instance. Both queries delegate to the splash screen's static connectivity
 * check, using the context passed to that query.
 */
package network;

import android.content.Context;

import easy.free.education.freeapp.costaccounting.SplashActivity;

/**
 * One shared checker for the screens; the check itself is SplashActivity.isNetworkAvailable.
 */
public class NetworkChecker {
    private static NetworkChecker instance;

    public static synchronized NetworkChecker getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkChecker();
        }
        return instance;
    }

    public boolean isConnected(Context context) {
        return SplashActivity.isNetworkAvailable(context);
    }

    public boolean isOnline(Context context) {
        return isConnected(context);
    }
}
