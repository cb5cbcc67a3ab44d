/*
 * Shows the manager's current interstitial on the task's activity when one has loaded; if none has
 * loaded, or an exception is thrown, nothing is shown.
 */
package app.ads;

class ShowOnUiRunnable implements Runnable {
    final ShowAdTask task;

    ShowOnUiRunnable(ShowAdTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        try {
            InterstitialAdManager manager = this.task.owner;
            if (manager.interstitialAd != null) {
                manager.interstitialAd.show(this.task.activity);
            }
        } catch (Exception exception) {
        }
    }
}
