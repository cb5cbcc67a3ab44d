package dialog;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The modal wait shown while an interstitial is about to appear.
 */
public class AdLoadingDialog {
    private final ProgressDialog dialog;

    public AdLoadingDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading Ad...");
        dialog.setCancelable(false);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
