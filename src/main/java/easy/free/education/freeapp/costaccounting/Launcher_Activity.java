/*
 * Launcher screen that first asks for ad consent through the User Messaging Platform and starts
 * the Mobile Ads SDK once consent allows it. Based on AdConfig, it either loads a native ad into
 * its container or shows a fallback image. The start button opens MainActivity. When ads are
 * enabled and the show count is 0, it first shows a loaded interstitial, after a 1 s delay behind
 * a loading dialog, and navigates only from the ad callbacks. The rate button opens the store
 * listing.
 */
package easy.free.education.freeapp.costaccounting;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.InterstitialLoader;
import app.ads.NativeAdLoader;
import config.AdConfig;
import dialog.AdLoadingDialog;
import prefs.PrefKeys;

public class Launcher_Activity extends AppCompatActivity {

    Context appContext;

    InterstitialLoader adsHelper;
    AdLoadingDialog loadingDialog;
    AdConfig settingsHelper;
    NativeAdLoader nativeAdLoader;

    Handler handler = new Handler();
    FrameLayout nativeAdView;

    AppCompatImageView startButton;
    boolean shouldShowAd = false;
    AppCompatImageView adsBackImage,privacyButton;

    /**
     * getAndSet makes initialization run only once, even when both requestConsent and the consent
     * form callback reach it.
     */
    private final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    private void initializeAds() {
        if (adsInitialized.getAndSet(true)) return;
        MobileAds.initialize(Launcher_Activity.this);
    }

    private void openPrivacyPolicy(View v) {
        Intent intent = new Intent(Launcher_Activity.this, PrivacyPolicyActivity.class);
        startActivity(intent);
    }

    private ConsentInformation consentInformation;

    /**
     * Runs after the consent form is shown or skipped. An error is only logged, and ads still
     * start if the consent state permits.
     */
    private void onConsentFormResult(FormError formError) {
        if (formError != null) {
            Log.w("Consent", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }

        if (consentInformation.canRequestAds()) {
            // consent allows requesting ads
            initializeAds();
        }
    }

    private void loadConsentForm() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                this,
                this::onConsentFormResult);
    }

    private static void logConsentError(FormError formError) {
        Log.w("Consent", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
    }

    /**
     * A successful update leads to loadConsentForm and a failure is logged. canRequestAds is also
     * checked right away, without waiting for either callback, so ads can start early.
     */
    public void requestConsent() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                this::loadConsentForm,
                Launcher_Activity::logConsentError);

        if (consentInformation.canRequestAds()) {
            initializeAds();
        }
    }
    public void bindViews() {
        startButton = findViewById(R.id.gallery);
        privacyButton = findViewById(R.id.privacy);
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes every activity in this task below this one, so pressing back
        // leaves the app instead of returning to an earlier screen.
        finishAffinity();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A pending interstitial show must not run once this screen is gone.
        handler.removeCallbacksAndMessages(null);
        // loadingDialog is created in onCreate, so this relies on onCreate having completed.
        loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        bindViews();
        requestConsent();
        appContext = getApplicationContext();
        getApplicationContext().getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);

        settingsHelper = new AdConfig();
        loadingDialog = new AdLoadingDialog(this);
        nativeAdView = findViewById(R.id.Native_Adview_CNC);
        adsBackImage = findViewById(R.id.ads_back);
        // Only one of the two views stays visible: the native ad container when native ads are
        // enabled, otherwise the fallback image.
        if (settingsHelper.isNativeAdEnabled(getApplicationContext())) {
            nativeAdLoader = new NativeAdLoader(getApplicationContext(), Launcher_Activity.this);
            nativeAdLoader.load(Launcher_Activity.this, nativeAdView);
            adsBackImage.setVisibility(View.GONE);
        } else {
            nativeAdView.setVisibility(View.GONE);
        }

        adsHelper = new InterstitialLoader();
        settingsHelper.loadAdConfig(getApplicationContext());
        startButton.setOnClickListener(new MainStartListener());
        privacyButton.setOnClickListener(this::openPrivacyPolicy);
        findViewById(R.id.rate).setOnClickListener(new RateClickListener());

    }

    @Override
    protected void onPostResume() {
        // Each resume installs fresh listener instances, replacing the ones set in onCreate.
        startButton.setOnClickListener(new MainStartListener());
        findViewById(R.id.rate).setOnClickListener(new RateClickListener());
        super.onPostResume();
    }

    class RateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Tries the store app's market: scheme first. If no app handles it,
            // ActivityNotFoundException switches to the web URL.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appContext.getPackageName()));
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + appContext.getPackageName())));
            }
        }
    }

    class MainStartListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The interstitial path is taken only when ads are enabled and the stored show count
            // equals 0.
            shouldShowAd = settingsHelper.isAdEnabled(getApplicationContext())
                    && settingsHelper.getAdShowCount(getApplicationContext()) == 0;

            try {
                if (shouldShowAd) {
                    // With an ad ready, the click returns here without navigating; MainActivity is
                    // opened later from the ad callbacks or from the fallback in the delayed
                    // runnable.
                    if (InterstitialLoader.interstitialAd != null && InterstitialLoader.adReady) {
                        loadingDialog.show();
                        new InterstitialTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        return;
                    }

                    // No ready ad: a load for a later click may start, skipped when adUnitId
                    // equals "ABC", and the user moves on at once.
                    if (settingsHelper.shouldLoadInterstitial(getApplicationContext())) {
                        adsHelper.refreshAdUnitId(getApplicationContext());
                        if (!InterstitialLoader.adUnitId.equals("ABC")) {
                            adsHelper.loadAd(getApplicationContext());
                        }
                    }
                    startActivity(new Intent(Launcher_Activity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(Launcher_Activity.this, MainActivity.class));
                }
            } catch (Exception e) {
                startActivity(new Intent(Launcher_Activity.this, MainActivity.class));
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    class InterstitialTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The background thread only queues work on handler, which was created with this
            // activity, so the show runs on that handler's thread 1000 ms later. onDestroy clears
            // the queue, which cancels a pending show.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (InterstitialLoader.interstitialAd != null) {
                        // The content callback is attached right after show, within the same
                        // runnable, so the dismissal and failure handlers below are in place for
                        // this ad.
                        InterstitialLoader.interstitialAd.show(Launcher_Activity.this);
                        if (loadingDialog != null) loadingDialog.dismiss();

                        InterstitialLoader.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // After dismissal the ready flag is cleared and a new ad is loaded
                                // before navigating, so a later click can use it.
                                shouldShowAd = false;
                                InterstitialLoader.adReady = false;
                                adsHelper.refreshAdUnitId(getApplicationContext());
                                adsHelper.loadAd(getApplicationContext());
                                startActivity(new Intent(Launcher_Activity.this, MainActivity.class));
                                super.onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show still navigates but starts no new load.
                                InterstitialLoader.adReady = false;
                                startActivity(new Intent(Launcher_Activity.this, MainActivity.class));
                                super.onAdFailedToShowFullScreenContent(adError);
                            }

                            @Override
                            public void onAdImpression() {
                                // An impression is recorded only while InterstitialLoader.testMode
                                // is true.
                                if (InterstitialLoader.testMode) {
                                    settingsHelper.recordImpression(appContext);
                                }
                                super.onAdImpression();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                            }
                        });
                    } else {
                        // The ad was cleared between the click and the delay, so the dialog is
                        // closed and the user moves on without an ad.
                        if (loadingDialog != null) loadingDialog.dismiss();
                        startActivity(new Intent(Launcher_Activity.this, MainActivity.class));
                    }
                }
            }, 1000);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

}
