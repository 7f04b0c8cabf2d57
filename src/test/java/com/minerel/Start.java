/*
 * Launches one activity by simple class name under Robolectric by running Host through JUnit, then
 * prints every TextView in its window, depth first, with its class and text. main hands the name
 * to Host through a system property set before runClasses, since JUnitCore creates Host itself; it
 * prints any failure traces and exits 0 only on success.
 */
package com.minerel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the activity named on the command line (MainActivity or MainWearActivity)
 * under Robolectric, the app's host here, and prints the texts that its window shows.
 * Run it as the README says.
 */
public class Start {

    public static void main(String[] args) {
        // With no argument this throws ArrayIndexOutOfBoundsException.
        System.setProperty("start.activity", args[0]);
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
            Class<? extends Activity> type = Class.forName(
                    "com.minerel." + System.getProperty("start.activity")).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            // Runs queued main-thread work, such as fragment transactions, before the tree is
            // printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(type.getSimpleName() + " shows:");
            print(activity.getWindow().getDecorView());
        }

        private static void print(View view) {
            // Subclasses such as Button print too, under their own class name.
            if (view instanceof TextView) {
                System.out.println("  " + view.getClass().getSimpleName() + ": "
                        + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
