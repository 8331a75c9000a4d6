/*
 * Drives app start under Robolectric, either from a plain main method or from tests. main runs the
 * Host test class through JUnit and exits with 0 on success and 1 otherwise. Host prints the
 * description of the screen that startApp reaches. startLauncher resolves the launcher activity
 * through the package manager. startApp waits, runs the main looper and follows the next started
 * intent. describe walks the view tree into a text report that StartTest matches against.
 */
package com.alrivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the README says, with Robolectric as the host: resolves the launcher
 * activity from the manifest, starts it, lets the splash time pass, follows the activity it
 * starts and prints the screen reached.
 */
public class Launch {

    public static void main(String[] args) {
        // Host goes through JUnit because the Robolectric runner has to create the Android
        // environment before startApp can use it.
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void start() throws Exception {
            System.out.println(describe(startApp()));
        }
    }

    /** The launcher activity as Android resolves it, started. */
    public static Activity startLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Takes the first match and throws IndexOutOfBoundsException if the manifest declares no
        // launcher activity.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        return start(new Intent(main).setClassName(app, launcher.activityInfo.name));
    }

    /** Starts the launcher, waits out the splash and starts the activity it asks for. */
    public static Activity startApp() throws Exception {
        Activity splash = startLauncher();
        // The sleep lets the splash time pass, and idle() then runs the tasks due on the main
        // looper. If no activity was started, getNextStartedActivity returns null and start
        // throws.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        return start(shadowOf(splash).getNextStartedActivity());
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; its class is loaded and must be an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through creation to resumed and visible, so its views exist
        // for describe.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity's class, toolbar title and logo, Up button and the texts of visible views. */
    public static String describe(Activity activity) {
        // The report reads "Screen: …", "Title: …", "Logo: shown/hidden", an optional "Up button:
        // yes/no", then "Texts:" with one indented line per text. StartTest depends on this order.
        StringBuilder out = new StringBuilder("Screen: ").append(activity.getClass().getName());
        TextView title = activity.findViewById(R.id.ab_title);
        View logo = activity.findViewById(R.id.ab_logo);
        out.append("\nTitle: ").append(title == null ? "" : title.getText());
        out.append("\nLogo: ").append(logo != null && logo.getVisibility() == View.VISIBLE ? "shown" : "hidden");
        // The Up line appears only for an AppCompat activity that has a support action bar.
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            out.append("\nUp button: ").append((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0 ? "yes" : "no");
        }
        out.append("\nTexts:");
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree. The walk is depth-first, so texts
        // appear in layout order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
