/*
 * The Runnable posted by InterstitialAdManager.scheduleShow; when it runs, it hands the show step
 * to the UI thread of the stored activity.
 */
package app.ads;

import android.app.Activity;

class ShowAdTask implements Runnable {
    final Activity activity;

    final InterstitialAdManager owner;

    ShowAdTask(InterstitialAdManager manager, Activity activity) {
        super();
        this.owner = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new ShowOnUiRunnable(this));
    }
}
