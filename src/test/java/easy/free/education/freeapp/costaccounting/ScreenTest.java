package easy.free.education.freeapp.costaccounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.InterstitialLoader;
import prefs.PrefKeys;
import standin.StandInServer;

/**
 * Drives the app as Android would under Robolectric, against the stand-in server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    public static final String PACKAGE = "easy.free.education.freeapp.costaccounting";
    private static Path stubs;
    protected Application app;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        InterstitialLoader.interstitialAd = null;
        InterstitialLoader.adReady = false;
        InterstitialLoader.adUnitId = "ABC";
        InterstitialLoader.testMode = false;
    }

    /** A ready interstitial that fails to show when its callback is set, as the ad SDK may report. */
    public static void readyAdThatFailsToShow() {
        InterstitialLoader.interstitialAd = new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "not shown"));
            }
        };
        InterstitialLoader.adReady = true;
    }

    /** The stand-in server, on a copy of stubs/ whose config reply is set here; null: an HTTP error. */
    public static void serve(String reply) throws Exception {
        if (stubs == null) {
            stubs = Files.createTempDirectory("stubs");
            Files.createDirectories(stubs.resolve("settings"));
            Files.createDirectories(stubs.resolve("content"));
            Files.copy(Path.of("stubs/content/online_menus.json"), stubs.resolve("content/online_menus.json"));
            StandInServer.start(443, "target/stub.jks", stubs);
        }
        Path settings = stubs.resolve("settings/" + PACKAGE + ".txt");
        if (reply == null) Files.deleteIfExists(settings);
        else Files.writeString(settings, reply + "\n");
    }

    /** The stand-in server's settings for this app, one entry a line. */
    public static String[] settings() throws Exception {
        return Files.readAllLines(Path.of("stubs/settings/" + PACKAGE + ".txt")).toArray(new String[0]);
    }

    /** Serves the online lesson list, or answers it with an HTTP error. */
    public static void serveMenus(boolean served) throws Exception {
        Path menus = stubs.resolve("content/online_menus.json");
        if (served) Files.copy(Path.of("stubs/content/online_menus.json"), menus, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        else Files.deleteIfExists(menus);
    }

    public SharedPreferences prefs() {
        return app.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Stores settings as SplashActivity would: key, value, key, value... */
    public void store(Object... keysAndValues) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) editor.putInt(key, (Integer) value);
            else editor.putString(key, (String) value);
        }
        editor.commit();
    }

    public void setOnline(boolean online) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper, giving the network real time, until done holds (20 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Runs the main looper, delayed posts included, until the app asks to start an activity. */
    public void waitForStart() throws InterruptedException {
        waitFor(() -> {
            idleFor(100);
            return shadowOf(app).peekNextStartedActivity() != null;
        });
    }

    /** Lets the given time pass on the main looper's clock. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the activity the app asked for last, checked to be cls, as Android would. */
    public <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
