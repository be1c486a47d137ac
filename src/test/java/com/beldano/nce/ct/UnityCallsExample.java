/*
 * Acts as a script runner, not a check: it asserts nothing and fails only when a line names no
 * matching method or a call throws.
 */
package com.beldano.nce.ct;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start example; it plays the Unity engine. It launches the app under Robolectric, then makes
 * the Unity calls read from a text file on the activity by name, as AndroidJavaObject.Call does:
 * one call a line, the method name and then its string arguments, tab-separated. The file is
 * examples/unity-calls.txt, or the one given with -Dcalls=FILE. It prints each call, its return
 * value, the toasts and the log (UnitySendMessage and the SDK's commands).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityCallsExample {

    @Test
    public void run() throws Exception {
        // The application, and with it appInit, is created before this method runs, so those log
        // lines are already stored and are printed first; from the next line on, Log output
        // streams straight to stdout.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the toast count as a baseline, so only toasts from the scripted calls are printed.
        int toasts = ShadowToast.shownToastCount();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/unity-calls.txt")))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            // String.split drops trailing empty fields, so a line that ends in a tab passes one
            // argument fewer.
            String[] parts = line.split("\t");
            Object[] args = Arrays.copyOfRange(parts, 1, parts.length);
            Class<?>[] types = new Class<?>[args.length];
            Arrays.fill(types, String.class);
            // getMethod finds only a public method whose parameters are all Strings and whose
            // count matches; anything else throws NoSuchMethodException and ends the run.
            Method method = MainActivity.class.getMethod(parts[0], types);
            System.out.println("> " + parts[0] + Arrays.toString(args));
            Object result = method.invoke(activity, args);
            if (method.getReturnType() != void.class) {
                System.out.println("< " + result);
            }
            // When one call shows several toasts, only the newest is printed.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        System.out.println(activity.isFinishing() ? "activity finishing" : "activity running");
    }
}
