/*
 * Finds the single MAIN/LAUNCHER activity through the package manager and opens it with the same
 * intent a launcher would send. It then waits for that activity to finish and expects
 * LoginActivity to be started next. collectTexts walks the visible view tree depth-first and
 * appends each TextView's text, or its hint when the text is empty. The result is printed and must
 * contain the remember-me string.
 */
package com.mivenor.caplinkproject;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the activity the manifest names MAIN/LAUNCHER is opened under Robolectric and run
 * until the app settles; the screen it reaches is printed (the README's start command).
 */
public class StartApp extends AppTest {

    @Test
    public void launcherOpensTheLoginScreen() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // Exactly one launcher entry is required; with none or several, the test could not tell
        // which activity to open.
        assertEquals(1, launchers.size());
        // The class is loaded by the name the manifest declares, and asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        // setClassName makes the intent explicit, so it reaches that class rather than being
        // resolved again.
        final Activity splash = open(type, main.setClassName(app, type.getName()));
        waitFor("the splash screen to move on", () -> splash.isFinishing());
        Activity screen = next(LoginActivity.class);

        StringBuilder texts = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + texts);
        // The collected texts serve as the failure message, so a failed run shows what the screen
        // held; the expected text comes from resources rather than a literal.
        assertTrue(texts.toString(), texts.toString().contains(screen.getString(R.string.remember_me)));
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field counts through its hint; when neither text nor hint is present,
            // nothing is appended.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.append("\n  ").append(shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
