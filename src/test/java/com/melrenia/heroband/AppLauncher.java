/*
 * A command-line entry that runs one JUnit test under Robolectric. main stores its arguments in a
 * system property, and the test builds an intent from them and binds BleService for the screens
 * that need it. It then drives the activity through start-up and prints the text of every shown
 * TextView. The exit code is 0 only when the test passed.
 */
package com.melrenia.heroband;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrenia.heroband.service.BleService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts one activity of the app under Robolectric and prints the texts of its visible views.
 * Arguments: [activity class, default the manifest's launcher] [key=value string extras...]
 */
public class AppLauncher {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // JUnitCore passes no arguments to tests, so they travel joined by newlines; an argument
        // containing a newline would split in two.
        System.setProperty("launcher.args", String.join("\n", args));
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        @SuppressWarnings("unchecked")
        public void start() throws ClassNotFoundException {
            // With no arguments the joined text is empty and splits to one empty element; the
            // isEmpty check below then keeps the launcher intent.
            String[] args = System.getProperty("launcher.args").split("\n");
            android.content.Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            int first = 0;
            // A first argument without '=' names the activity; a leading '.' is prefixed with the
            // package name, as in .sport.LocusActivity.
            if (args.length > 0 && !args[0].isEmpty() && !args[0].contains("=")) {
                String name = args[0].startsWith(".") ? context.getPackageName() + args[0] : args[0];
                intent = new Intent().setComponent(new ComponentName(context, name));
                first = 1;
            }
            for (int i = first; i < args.length; i++) {
                // The limit of 2 keeps any further '=' in the value; arguments with no '=' are
                // skipped, and all extras are strings.
                String[] pair = args[i].split("=", 2);
                if (pair.length == 2) {
                    intent.putExtra(pair[0], pair[1]);
                }
            }
            // Android hands a bound service's binder to the screens that bind it; Robolectric is told it here.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(context, BleService.class), Robolectric.setupService(BleService.class).onBind(null));
            // setup runs create, start, post-create, resume and visible, so the screen has gone
            // through its full start-up before printing.
            Activity activity = Robolectric.buildActivity(
                    (Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            System.out.println("== " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
        }

        private static void print(View view) {
            // A hidden view ends its whole branch, because the method returns before visiting its
            // children.
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
