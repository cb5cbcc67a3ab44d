/*
 * Shows the splash screen while it posts the package name to a remote endpoint and turns the
 * '%'-separated reply into ad settings in shared preferences. onCreate prepares the preferences
 * editor, dialog, ad helpers, handler and launch runnable, then calls fetchConfig. A fully parsed
 * reply ends in postLaunch, which schedules the runnable 4 seconds later to open Launcher_Activity
 * and finish. A parse error, a failed request or no network shows a MessageDialog instead of
 * launching, and the offline dialog can re-run fetchConfig. isNetworkAvailable keeps its last
 * result in static fields shared by all callers.
 */
package easy.free.education.freeapp.costaccounting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import app.ads.InterstitialAdManager;
import app.ads.InterstitialLoader;
import dialog.MessageDialog;
import prefs.PrefKeys;

public class SplashActivity extends AppCompatActivity {
    /**
     * Opens Launcher_Activity, schedules the app-level interstitial and finishes this screen; it
     * is created in onCreate before fetchConfig can post it.
     */
    Runnable launchRunnable;
    /**
     * Preferences file PrefKeys.PREFS_NAME. It is read back after the reply is saved, to decide
     * which interstitial to show or preload.
     */
    public SharedPreferences prefs;
    /**
     * Single editor for prefs. Every value parsed from the reply is staged here and written in one
     * go before the ad calls.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * One dialog reused for the offline, failed-request and parse-error messages; title, text,
     * buttons and callback are set again before each show.
     */
    MessageDialog messageDialog;
    /**
     * Shows the splash interstitial when the saved SPLASH_INTERSTITIAL setting allows it.
     */
    InterstitialAdManager interstitialAds;
    /**
     * Preloads an interstitial when ADS_ENABLED is saved as true.
     */
    InterstitialLoader interstitialLoader;
    /**
     * Created in onCreate on the main thread, so launchRunnable runs there; onBackPressed removes
     * pending posts from it.
     */
    Handler handler;
    /**
     * Static and shared by every caller of isNetworkAvailable; it is reassigned on each call.
     */
    static ConnectivityManager connectivityManager;
    /**
     * Holds the last computed connectivity answer, and is returned as-is when the check throws.
     */
    static boolean connected;

    /**
     * Runs launchRunnable 4000 ms after the reply is handled, so the splash stays visible four
     * more seconds; onBackPressed can cancel it before then.
     */
    private void postLaunch(){
        handler.postDelayed(launchRunnable,4000);

    }
 /**
  * Checks connectivity, then posts the package name as form field PName. Only a reply that parses
  * fully and whose ad calls return normally reaches postLaunch. Every other path ends in a dialog,
  * so no path opens Launcher_Activity without a parsed reply.
  */
 private void fetchConfig() {
        if (isNetworkAvailable(getApplicationContext())) {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
         params.put("PName", getPackageName());
          // The host comes from the string resource app_main_frame with a fixed script path
          // appended; the scheme is added in the post call.
          String url = (getResources().getString(R.string.app_main_frame)+"/Alex/Robin_PC/CostAcc_Robin_PC.php");

            // The handler below receives either onSuccess or onFailure for this request.
            client.post("https://" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        // Decoded with the platform default charset.
                        String response = new String(responseBody);
                        // Entries are separated by '%', empty ones kept (limit -1); each value follows
                        // the first ':' of its entry
                        String[] response_split = response.split("%", -1);
                        // The reply needs at least 39 entries, indices 0 to 38. With fewer, the
                        // first missing index throws ArrayIndexOutOfBoundsException, the catch
                        // below shows the error dialog, and the values staged so far stay unsaved
                        // in the editor. Extra entries are ignored.
                        if (response_split[0].length() > 0) {
                            // Worked example: entry "ads:true" gives "true" after the first ':'
                            // and saves true; " TRUE " trims to "TRUE", also true since
                            // parseBoolean ignores case; any other text, such as "1" or "yes",
                            // saves false.
                            prefsEditor.putBoolean(PrefKeys.ADS_ENABLED, Boolean.parseBoolean(response_split[0].substring(response_split[0].indexOf(':') + 1).trim()));
                        }else{
                            // An empty entry, as between the two signs of "%%", saves false rather
                            // than keeping the previous value.
                            prefsEditor.putBoolean(PrefKeys.ADS_ENABLED, false);
                        }
                        if (response_split[1].length() > 0) {
                            // With no ':' in the entry, indexOf gives -1, so substring(0) keeps
                            // the whole text; a bare "true" therefore also works.
                            prefsEditor.putBoolean(PrefKeys.HAS_APP_ID, Boolean.parseBoolean(response_split[1].substring(response_split[1].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.HAS_APP_ID, false);
                        }
                        if (response_split[2].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.REMOTE_ENABLED, Boolean.parseBoolean(response_split[2].substring(response_split[2].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.REMOTE_ENABLED, false);
                        }
                        if (response_split[3].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.SPLASH_INTERSTITIAL, Boolean.parseBoolean(response_split[3].substring(response_split[3].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.SPLASH_INTERSTITIAL, false);
                        }
                        if (response_split[4].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.BANNER_ENABLED, Boolean.parseBoolean(response_split[4].substring(response_split[4].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.BANNER_ENABLED, false);
                        }
                        if (response_split[5].length() > 0) {
                            // Boolean entries 0 to 17 each map to a fixed key in this order, so
                            // the server's entry order decides which setting each value lands in.
                            prefsEditor.putBoolean(PrefKeys.LOCAL_BANNER_ON, Boolean.parseBoolean(response_split[5].substring(response_split[5].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.LOCAL_BANNER_ON, false);
                        }
                        if (response_split[6].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.REMOTE_BANNER_ON, Boolean.parseBoolean(response_split[6].substring(response_split[6].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.REMOTE_BANNER_ON, false);
                        }
                        if (response_split[7].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.ALT_BANNER_ENABLED, Boolean.parseBoolean(response_split[7].substring(response_split[7].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.ALT_BANNER_ENABLED, false);
                        }
                        if (response_split[8].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.ALT_LOCAL_BANNER_ON, Boolean.parseBoolean(response_split[8].substring(response_split[8].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.ALT_LOCAL_BANNER_ON, false);
                        }
                        if (response_split[9].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.ALT_REMOTE_BANNER_ON, Boolean.parseBoolean(response_split[9].substring(response_split[9].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.ALT_REMOTE_BANNER_ON, false);
                        }
                        if (response_split[10].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.INTERSTITIAL_ENABLED, Boolean.parseBoolean(response_split[10].substring(response_split[10].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.INTERSTITIAL_ENABLED, false);
                        }
                        if (response_split[11].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.HAS_INTERSTITIAL_CONFIG, Boolean.parseBoolean(response_split[11].substring(response_split[11].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.HAS_INTERSTITIAL_CONFIG, false);
                        }
                        if (response_split[12].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.LOCAL_INTERSTITIAL_ON, Boolean.parseBoolean(response_split[12].substring(response_split[12].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.LOCAL_INTERSTITIAL_ON, false);
                        }
                        if (response_split[13].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.REMOTE_INTERSTITIAL_ON, Boolean.parseBoolean(response_split[13].substring(response_split[13].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.REMOTE_INTERSTITIAL_ON, false);
                        }
                        if (response_split[14].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.NATIVE_AD_ENABLED, Boolean.parseBoolean(response_split[14].substring(response_split[14].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.NATIVE_AD_ENABLED, false);
                        }
                        if (response_split[15].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.LOCAL_NATIVE_ON, Boolean.parseBoolean(response_split[15].substring(response_split[15].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.LOCAL_NATIVE_ON, false);
                        }
                        if (response_split[16].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.REMOTE_NATIVE_ON, Boolean.parseBoolean(response_split[16].substring(response_split[16].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.REMOTE_NATIVE_ON, false);
                        }
                        if (response_split[17].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.LIST_SECOND_DRAW_OFF, Boolean.parseBoolean(response_split[17].substring(response_split[17].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.LIST_SECOND_DRAW_OFF, false);
                        }
                        if (response_split[18].length() > 0) {
                            // Entries 18 to 26 go to FLAG_n keys numbered like their entry index,
                            // under the same boolean rules.
                            prefsEditor.putBoolean(PrefKeys.FLAG_18, Boolean.parseBoolean(response_split[18].substring(response_split[18].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.FLAG_18, false);
                        }
                        if (response_split[19].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.FLAG_19, Boolean.parseBoolean(response_split[19].substring(response_split[19].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.FLAG_19, false);
                        }
                        if (response_split[20].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.FLAG_20, Boolean.parseBoolean(response_split[20].substring(response_split[20].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.FLAG_20, false);
                        }
                        if (response_split[21].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.FLAG_21,Boolean.parseBoolean(response_split[21].substring(response_split[21].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.FLAG_21, false);
                        }
                        if (response_split[22].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.FLAG_22, Boolean.parseBoolean(response_split[22].substring(response_split[22].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.FLAG_22, false);
                        }
                        if (response_split[23].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.FLAG_23, Boolean.parseBoolean(response_split[23].substring(response_split[23].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.FLAG_23, false);
                        }
                        if (response_split[24].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.FLAG_24, Boolean.parseBoolean(response_split[24].substring(response_split[24].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.FLAG_24, false);
                        }
                        if (response_split[25].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.FLAG_25, Boolean.parseBoolean(response_split[25].substring(response_split[25].indexOf(':') + 1).trim()));
                        } else {
                            prefsEditor.putBoolean(PrefKeys.FLAG_25, false);
                        }
                        if (response_split[26].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.FLAG_26, Boolean.parseBoolean(response_split[26].substring(response_split[26].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.FLAG_26, false);
                        }
                        if (response_split[27].length() > 0) {
                            // Entries 27 to 30 hold the local unit ids. The value is stored
                            // untrimmed, so "id: X " saves " X " with its spaces.
                            prefsEditor.putString(PrefKeys.LOCAL_APP_OPEN_UNIT_ID, response_split[27].substring(response_split[27].indexOf(':') + 1));
                        } else {
                            // An empty entry falls back to the bundled string resource instead of
                            // storing an empty id.
                            prefsEditor.putString(PrefKeys.LOCAL_APP_OPEN_UNIT_ID, getResources().getString(R.string.ADX_APPOPEN));
                        }
                        if (response_split[28].length() > 0) {
                            prefsEditor.putString(PrefKeys.LOCAL_BANNER_UNIT_ID, response_split[28].substring(response_split[28].indexOf(':') + 1));
                        } else {
                            prefsEditor.putString(PrefKeys.LOCAL_BANNER_UNIT_ID, getResources().getString(R.string.ADX_BANNER));
                        }
                        if (response_split[29].length() > 0) {
                            prefsEditor.putString(PrefKeys.LOCAL_INTERSTITIAL_UNIT_ID, response_split[29].substring(response_split[29].indexOf(':') + 1));
                        } else {
                            prefsEditor.putString(PrefKeys.LOCAL_INTERSTITIAL_UNIT_ID, getResources().getString(R.string.ADX_INTERSTITIAL));
                        }
                        if (response_split[30].length() > 0) {
                            prefsEditor.putString(PrefKeys.LOCAL_NATIVE_UNIT_ID, response_split[30].substring(response_split[30].indexOf(':') + 1));
                        } else {
                            prefsEditor.putString(PrefKeys.LOCAL_NATIVE_UNIT_ID, getResources().getString(R.string.ADX_NATIVE));
                        }
                        if (response_split[31].length() > 0) {
                            // Entries 31 to 34 fill the remote unit ids the same way, falling back
                            // to the ADMOB_* resources.
                            prefsEditor.putString(PrefKeys.REMOTE_APP_OPEN_UNIT_ID, response_split[31].substring(response_split[31].indexOf(':') + 1));
                        } else {
                            prefsEditor.putString(PrefKeys.REMOTE_APP_OPEN_UNIT_ID, getResources().getString(R.string.ADMOB_APPOPEN));
                        }
                        if (response_split[32].length() > 0) {
                            prefsEditor.putString(PrefKeys.REMOTE_BANNER_UNIT_ID, response_split[32].substring(response_split[32].indexOf(':') + 1));
                        } else {
                            prefsEditor.putString(PrefKeys.REMOTE_BANNER_UNIT_ID, getResources().getString(R.string.ADMOB_BANNER));
                        }
                        if (response_split[33].length() > 0) {
                            prefsEditor.putString(PrefKeys.REMOTE_INTERSTITIAL_UNIT_ID, response_split[33].substring(response_split[33].indexOf(':') + 1));
                        } else {
                            prefsEditor.putString(PrefKeys.REMOTE_INTERSTITIAL_UNIT_ID, getResources().getString(R.string.ADMOB_INTERSTITIAL));
                        }
                        if (response_split[34].length() > 0) {
                            prefsEditor.putString(PrefKeys.REMOTE_NATIVE_UNIT_ID, response_split[34].substring(response_split[34].indexOf(':') + 1));
                        } else {
                            prefsEditor.putString(PrefKeys.REMOTE_NATIVE_UNIT_ID, getResources().getString(R.string.ADMOB_NATIVE));
                        }
                        if (response_split[35].length() > 0) {
                            // Entries 35 and 37 are booleans again, placed between the integer
                            // entries 36 and 38.
                            prefsEditor.putBoolean(PrefKeys.FLAG_35, Boolean.parseBoolean(response_split[35].substring(response_split[35].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.FLAG_35, false);
                        }
                        if (response_split[36].length() > 0) {
                            // Integers are parsed untrimmed: "n:5" stores 5, while "n: 5" or any
                            // non-number throws NumberFormatException. The catch turns that into
                            // the error dialog, and nothing from this reply is saved.
                            prefsEditor.putInt(PrefKeys.LOCAL_IMPRESSIONS_LEFT, Integer.parseInt(response_split[36].substring(response_split[36].indexOf(':') + 1)));
                        } else {
                            // With entry "x:7", both the left count and the limit become 7; with
                            // an empty entry they differ, 0 here and 50 below.
                            prefsEditor.putInt(PrefKeys.LOCAL_IMPRESSIONS_LEFT, 0);
                        }
                        // Entry 36 is read a second time for LOCAL_IMPRESSIONS_LIMIT. An empty entry leaves the
                        // limit at 50.
                        if (response_split[36].length() > 0) {
                            prefsEditor.putInt(PrefKeys.LOCAL_IMPRESSIONS_LIMIT, Integer.parseInt(response_split[36].substring(response_split[36].indexOf(':') + 1)));
                        } else {
                            prefsEditor.putInt(PrefKeys.LOCAL_IMPRESSIONS_LIMIT, 50);
                        }
                        if (response_split[37].length() > 0) {
                            prefsEditor.putBoolean(PrefKeys.FLAG_37, Boolean.parseBoolean(response_split[37].substring(response_split[37].indexOf(':') + 1).trim()));
                        }else{
                            prefsEditor.putBoolean(PrefKeys.FLAG_37, false);
                        }
                        if (response_split[38].length() > 0) {
                            // Entry 38 follows the same integer rule; "clicks:3" stores 3 both as
                            // START_CLICKS_LEFT and as START_CLICKS_LIMIT.
                            prefsEditor.putInt(PrefKeys.START_CLICKS_LEFT, Integer.parseInt(response_split[38].substring(response_split[38].indexOf(':') + 1)));
                        } else {
                            prefsEditor.putInt(PrefKeys.START_CLICKS_LEFT, 0);
                        }
                        // Entry 38 also fills START_CLICKS_LIMIT. An empty entry leaves the limit at 2.
                        if (response_split[38].length() > 0) {
                            prefsEditor.putInt(PrefKeys.START_CLICKS_LIMIT, Integer.parseInt(response_split[38].substring(response_split[38].indexOf(':') + 1)));
                        } else {
                            prefsEditor.putInt(PrefKeys.START_CLICKS_LIMIT, 2);
                        }
                        // Saved before the ad calls below, which read these settings back.
                        prefsEditor.apply();
                        prefsEditor.commit();
                        // The interstitial is shown only when SPLASH_INTERSTITIAL is set and the refreshed ad
                        // unit id is not "ABC".
                        if (prefs.getBoolean(PrefKeys.SPLASH_INTERSTITIAL, false)){
                            interstitialAds.refreshConfig(getApplicationContext());
                            if(!interstitialAds.getAdUnitId().equals("ABC")){
                                // The enable flag passed to showAd comes from the manager itself,
                                // not from the ADS_ENABLED value read just above.
                                interstitialAds.showAd(SplashActivity.this, getApplicationContext(),
                                        interstitialAds.isAdsEnabled());
                            }
                        }
                        // The interstitial preload follows the same rule, using ADS_ENABLED and the static
                        // InterstitialLoader.adUnitId.
                        if (prefs.getBoolean(PrefKeys.ADS_ENABLED, false)) {
                                    interstitialLoader.refreshAdUnitId(getApplicationContext());
                                    if(!InterstitialLoader.adUnitId.equals("ABC")){
                                        // The load starts here, while the splash stays up for the
                                        // delay posted next.
                                        interstitialLoader.loadAd(getApplicationContext());
                                    }
                        }
                        // Reached only when every entry parsed and the ad calls returned normally.
                        // An exception from showAd or loadAd also lands in the catch and blocks
                        // the launch.
                        postLaunch();
                    } catch (Exception e) {
                        // Any exception from parsing, saving or the ad calls ends here. The launch
                        // is not posted, so this dialog is the only way forward.
                        Log.e("Splash Activity", "Error: " + e.getMessage());
                        messageDialog.setTitle("Sorry!! Something Went Wrong")
                                .setMessage("Cost Accounting Fail to Load/Crash. Please Restart or Reinstall App and try Again or You may contact Developer for further Help By Email, Subject Error Code: ID:SP-HTTP-DATA-501")
                                .setNeutralText("Support").setPositiveText("Exit")
                                .setCallback(new MessageDialog.Callback() {
                                                 @Override
                                                 public void onPositive() {
                                                     messageDialog.dismiss();
                                                     // finishAffinity closes this activity and every
                                                     // activity below it in the same task, so Exit leaves
                                                     // the app.
                                                     finishAffinity();
                                                 }
                                                 @Override
                                                 public void onNeutral() {
                                                     // Support opens this package's store listing with
                                                     // ACTION_VIEW. If the inner fallback also throws, or
                                                     // anything else fails, the outer catch dismisses the
                                                     // dialog and exits.
                                                     try{
                                                         Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                                                         Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                         try {
                                                             startActivity(intent);
                                                         } catch (ActivityNotFoundException e) {
                                                             startActivity(new Intent(Intent.ACTION_VIEW,
                                                                     Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                                                         }}catch (Exception e){
                                                         messageDialog.dismiss();
                                                         finishAffinity(); }
                                                 }
                                             }
                                ).show();
                    }
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Reached on connection errors and error statuses. Its only button dismisses
                    // the dialog and ends the task through finishAffinity, so the user must reopen
                    // the app to fetch again.
                    messageDialog.setTitle("Sorry!! Something Went Wrong")
                            .setMessage("The Application Cost Accounting Require Active Internet connection(Cellular Data/Wi-Fi) to Provide Service, Please make sure your device connected to internet and restart App")
                            .setPositiveText("Retry")
                            .setCallback(new MessageDialog.Callback() {
                                             @Override
                                             public void onPositive() {
                                                 messageDialog.dismiss();
                                                 finishAffinity();
                                             }
                                             @Override
                                             public void onNeutral() {
                                             }
                                         }
                            ).show();
                }
            });
        }   else {
            // Offline path: no request is made. Retry re-runs fetchConfig only if the network is
            // up at that moment; otherwise the press neither dismisses nor retries.
            messageDialog.setTitle("Attention! No Active Internet Connection")
                    .setMessage("The Application Cost Accounting Require Active Internet connection(Cellular Data/Wi-Fi) to Provide Service, Please make sure your device connected to internet than Retry")
                    .setNeutralText("Exit").setPositiveText("Retry")
                    .setCallback(new MessageDialog.Callback() {
                                     @Override
                                     public void onPositive() {
                                         if (isNetworkAvailable(getApplicationContext())) {
                                             messageDialog.dismiss();
                                             fetchConfig();
                                         }
                                     }
                                     @Override
                                     public void onNeutral() {
                                         // Exit ends the task without launching.
                                         messageDialog.dismiss();
                                         finishAffinity();
                                     }
                                 }
                    ).show();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. getActiveNetworkInfo gives null when nothing is active, which counts as offline.
     * The answer is also stored in the static field connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager
                    .getActiveNetworkInfo();
            connected = activeNetwork != null
                    && activeNetwork.isAvailable()
                    && activeNetwork.isConnected();
            return connected;
        } catch (Exception e) {
            // On an exception, the stored result is returned below: false if no check has
            // completed yet, otherwise whatever the previous call found.
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        return connected;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try{
            // handler is null only if onCreate did not reach its creation; any error while
            // removing the callback is ignored.
            if(handler != null){
                handler.removeCallbacks(launchRunnable);
            }
        }catch (Exception e){
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // MODE_PRIVATE limits the file to this app. The editor is created once and reused by every
        // fetchConfig call, including retries.
        prefs = getSharedPreferences(PrefKeys.PREFS_NAME, MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // The dialog and ad helpers are built before fetchConfig, whose callbacks use them.
        messageDialog = new MessageDialog(SplashActivity.this);
        interstitialAds = new InterstitialAdManager(getApplicationContext());
        interstitialLoader = new InterstitialLoader();
        // The no-argument Handler binds to the current thread's Looper, the main thread here, so
        // the delayed launch runs on the UI thread.
        handler = new Handler();
        launchRunnable = new Runnable() {
            public void run() {
                // The next screen is started before finish, so it is already on its way when the
                // splash is removed from the back stack.
                Intent homeIntent = new Intent(SplashActivity.this, Launcher_Activity.class);
                startActivity(homeIntent);
                try {
                    // Any exception from scheduling the app-level interstitial is swallowed, so
                    // the splash still finishes.
                    interstitialAds.scheduleShow(getApplicationContext());
                }catch (Exception e){
                }
                finish();
            }
        };
        // Called after every field is set, since its dialogs and callbacks use them.
        fetchConfig();


    }
}
