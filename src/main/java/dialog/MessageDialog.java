/*
 * Builds and shows a blocking alert from values set through chained setters, and routes its button
 * presses to one Callback. Each show replaces any dialog this object showed before, and dismiss
 * closes whichever is current; before the first show, dismiss does nothing.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with up to two buttons, each shown only when its text was set. A press only calls
 * the callback, which dismisses the dialog when it is done with it.
 */
public class MessageDialog {
    public interface Callback {
        void onPositive();

        void onNeutral();
    }

    private final Context context;
    private String title, message, positiveText, neutralText;
    private Callback callback;
    private AlertDialog dialog;

    public MessageDialog(Context context) {
        this.context = context;
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public MessageDialog setNeutralText(String neutralText) {
        this.neutralText = neutralText;
        return this;
    }

    public MessageDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        // Closes the dialog from an earlier show, so repeated calls never stack two alerts.
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title).setMessage(message).setCancelable(false);
        if (positiveText != null) builder.setPositiveButton(positiveText, null);
        if (neutralText != null) builder.setNeutralButton(neutralText, null);
        dialog = builder.show();
        // Listeners are attached only after builder.show() because getButton returns null until
        // the dialog exists. Replacing the button's own listener is also what stops a press from
        // closing the dialog by itself.
        if (positiveText != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> callback.onPositive());
        }
        if (neutralText != null) {
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> callback.onNeutral());
        }
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
