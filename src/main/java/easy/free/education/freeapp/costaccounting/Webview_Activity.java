/*
 * Shows a page in a WebView whose address and heading come from the launching intent's extras
 * file_path and header, alongside an alternate banner ad. onCreate sets up the banner and ad
 * config, enables JavaScript, zoom and wide viewport, shows a progress dialog and loads the page.
 * ProgressWebViewClient keeps every followed link inside the WebView and shows the dialog again
 * until the page finishes. Back finishes the screen when online and opens MainActivity when
 * offline.
 */
package easy.free.education.freeapp.costaccounting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.AltBannerAdManager;
import config.AdConfig;
import network.NetworkChecker;

public class Webview_Activity extends Activity {

	WebView webView;
	TextView titleView;
	ProgressDialog loadingDialog;
	AltBannerAdManager bannerAd;
	FrameLayout bannerContainer;
	AdConfig adHelper;

	@SuppressLint("WrongConstant")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		bannerContainer = findViewById(R.id.Admob_Banner);
		adHelper = new AdConfig();
		bannerAd = new AltBannerAdManager(getApplicationContext(),this);
		bannerAd.loadBanner(this,bannerContainer);
		adHelper.loadConfig(getApplicationContext());

		webView = findViewById(R.id.webview);
		titleView = findViewById(R.id.heading_text);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		// Scale 0 lets the WebView choose its default scale; with overview mode and wide viewport,
		// the page is fitted to the screen width.
		webView.setInitialScale(0);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.setScrollbarFadingEnabled(false);

		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("Please wait Loading...");
		loadingDialog.show();

		webView.setWebViewClient(new ProgressWebViewClient());
		// The intent must carry extras: with none, getExtras() returns null and onCreate throws
		// here.
		webView.loadUrl(getIntent().getExtras().getString("file_path"));

		titleView.setText(getIntent().getExtras().getString("header"));


	}

	private class ProgressWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps every link inside this WebView instead
			// of handing it to another app.
			view.loadUrl(url);
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}

			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			System.out.println("on finish");
			// Dismissed on each finished page; the next intercepted link shows it again.
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only Back leaves this screen. Online, it finishes; offline, it opens MainActivity.
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		if (NetworkChecker.getInstance(this.getApplicationContext()).isOnline(
				getApplicationContext())) {
			finish();
		} else {
			Intent mIntent = new Intent(getApplicationContext(),
					MainActivity.class);
			startActivity(mIntent);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Dismissed before teardown so the dialog is not left attached to a destroyed window.
		loadingDialog.dismiss();
		super.onDestroy();
	}

}
