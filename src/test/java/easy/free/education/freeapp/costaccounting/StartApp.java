package easy.free.education.freeapp.costaccounting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.util.TreeMap;

import standin.StandInServer;

/**
 * The start (see README): runs the app from the activity the manifest marks MAIN/LAUNCHER, with the
 * stand-in server up, starting each activity the app asks for as Android would, and prints what
 * each screen shows. On the launcher it presses Start, on the list the first lesson.
 */
public class StartApp extends ScreenTest {
    @Test
    public void run() throws Exception {
        StandInServer.start(443, "target/stub.jks", Path.of("stubs"));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        while (intent != null) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            Intent started = runFor(screen);
            System.out.println("\n== " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) print(dialog.getWindow().getDecorView());
            if (screen instanceof SplashActivity) System.out.println("  settings: " + new TreeMap<>(prefs().getAll()));
            View forward = screen.findViewById(R.id.gallery) != null ? screen.findViewById(R.id.gallery) : screen.findViewById(R.id.img1);
            if (started == null && forward != null) {
                System.out.println("  -> click " + screen.getResources().getResourceEntryName(forward.getId()));
                forward.performClick();
                started = runFor(screen);
            }
            intent = started;
        }
    }

    /** Runs the screen until it starts one of the app's activities, 3 s of real time at most. */
    private Intent runFor(Activity screen) throws InterruptedException {
        for (int step = 0; step < 60; step++) {
            Thread.sleep(50);
            idleFor(100);
            Intent next;
            while ((next = nextStarted()) != null) {
                if (next.getComponent() != null && PACKAGE.equals(next.getComponent().getPackageName())) return next;
            }
        }
        return null;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("  [" + view.getContentDescription() + "]");
        } else if (view instanceof WebView) {
            System.out.println("  page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
