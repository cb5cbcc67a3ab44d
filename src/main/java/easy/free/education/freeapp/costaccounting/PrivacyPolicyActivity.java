/*
 * Shows the bundled Privacypolicy.html asset in a WebView with JavaScript enabled, covering the
 * load with a progress dialog that the WebViewClient closes in onPageFinished. Load errors appear
 * as a short toast with the error description. The header back button and system back both finish
 * the activity.
 */
package easy.free.education.freeapp.costaccounting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import network.NetworkChecker;

public class PrivacyPolicyActivity extends Activity {
    WebView webView;
    ImageView backButton;
    ProgressDialog loadingDialog;

    @Override
    public void onBackPressed() {
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        loadingDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        loadingDialog.setMessage("Please wait...");
        // Both settings let the user dismiss the dialog before the page finishes loading.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);

        backButton = findViewById(R.id.fback);

        webView = findViewById(R.id.webView1);

        backButton.setOnClickListener(new BackClickListener());
        webView.getSettings().setJavaScriptEnabled(true);

        // Captured as a final local so the anonymous WebViewClient can use this activity as the
        // toast context.
        final Activity activity = this;

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                loadingDialog.dismiss();
                super.onPageFinished(view, url);

            }

            // The older overload reports only an error code, description and failing URL, and the
            // description becomes the toast text.
            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }
        });

        // Both branches load the same bundled asset. Offline only adds a long toast.
        if (NetworkChecker.getInstance(getApplicationContext()).isConnected(getApplicationContext())) {
            loadingDialog.show();
            try {
                webView.loadUrl("file:///android_asset/Privacypolicy.html");
            } catch (Exception e) {

                // If loadUrl throws, the dialog is closed here, since onPageFinished would not
                // close it.
                loadingDialog.dismiss();
            }


        } else {

            loadingDialog.show();
            try {
                webView.loadUrl("file:///android_asset/Privacypolicy.html");
            } catch (Exception e) {

                loadingDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Routes the header back button through onBackPressed, so both exits finish the activity in
     * the same way.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }
}
