/*
 * Drives the app's screens through Robolectric and checks what they show and what they leave in
 * the shared preferences. It covers the language chosen from login's flag menu and from the
 * drawer's flags, the drawer's name, version and three-day strip, the location picker, and logging
 * out two ways. Each test starts from the base class helpers (open, logIn, next, waitFor), then
 * acts through the private finders below. These search the view tree for a text and tap the
 * nearest clickable ancestor or a popup row. Each tap is followed by idling the main looper, so
 * posted work has run before the assertions.
 */
package com.mivenor.caplinkproject;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen: language switch (also from the login screen's flag menu), the
 * drawer's user name, date strip, version and programs, change location, and logout from the
 * drawer and from the dashboard's "more" menu.
 */
public class HomeTest extends AppTest {

    @Test
    public void flagMenuAndDrawerFlagsSwitchLanguage() {
        final LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.img_menu).performClick();
        clickPopupItem(login, login.getString(R.string.lang_german));
        // Picking German goes through the splash screen. The test waits for the splash to finish,
        // then checks the next login screen for the German label and the stored language code.
        final Activity splash = next(SplashActivity.class);
        waitFor("the splash to reopen login", () -> splash.isFinishing());
        assertNotNull(findText(decor(next(LoginActivity.class)), "Angemeldet bleiben"));
        assertEquals("de", Utilities.loadPref(app, "selectedLanguage", ""));

        MainActivity home = logIn();
        // On home the flag layouts switch the language, and each switch yields a new home
        // activity. The English flag comes first, so the later switch to German is a real change.
        home.findViewById(R.id.united_layout).performClick();
        home = next(MainActivity.class);
        assertNotNull(findText(decor(home), "Change Location"));
        home.findViewById(R.id.german_layout).performClick();
        home = next(MainActivity.class);
        assertNotNull(findText(decor(home), "Standort ändern"));
        assertEquals("de", Utilities.loadPref(app, "selectedLanguage", ""));
    }

    @Test
    public void homeShowsUserDatesVersionAndFetchesPrograms() {
        MainActivity home = logIn();
        // After login both program numbers are saved, each after a comma, so the stored string
        // starts with one.
        assertEquals(",FRA01,HAM02", Utilities.loadPref(app, "Location_Numbers", ""));
        assertEquals(USER, text(home, R.id.driver_name));
        assertEquals("Version : 1.0", text(home, R.id.app_version));
        // The strip holds yesterday, today and tomorrow, each as a day view and a month view
        // joined by a space. On the first of a month the first pair shows the previous month's
        // last day, because Calendar.add rolls the month back.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -1);
        int[][] strip = {{R.id.day_text1, R.id.month_text1}, {R.id.day_text2, R.id.month_text2}, {R.id.day_text3, R.id.month_text3}};
        for (int[] ids : strip) {
            assertEquals(new SimpleDateFormat("dd MMMM").format(day.getTime()), text(home, ids[0]) + " " + text(home, ids[1]));
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    @Test
    public void changeLocationShowsAndSavesThePickedProgram() {
        MainActivity home = logIn();
        clickText(home.findViewById(R.id.nav_view), home.getString(R.string.change_location));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Idles so the picker's list is bound before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(picker.getWindow().getDecorView(), "Frankfurt Air Hub"));
        clickText(picker.getWindow().getDecorView(), "Hamburg Sea Port");
        // Picking a program closes the dialog, shows the program on home and replaces both
        // location prefs, so only HAM02 is left of the two numbers.
        assertFalse(picker.isShowing());
        assertEquals("Hamburg Sea Port", text(home, R.id.location_text));
        assertEquals("Hamburg Sea Port", Utilities.loadPref(app, "Location_Details", ""));
        assertEquals("HAM02", Utilities.loadPref(app, "Location_Numbers", ""));
    }

    @Test
    public void logoutFromDrawerAndFromDashboardMenuReturnsToLogin() {
        MainActivity home = logIn();
        clickText(home.findViewById(R.id.nav_view), home.getString(R.string.logout));
        next(LoginActivity.class);
        // The defaults true and "x" differ from the expected values. These checks pass only if
        // logout stored false and an empty token, not if it left the keys absent.
        assertFalse(Utilities.getBooleanPref(app, "HasLogged_In", true));
        assertEquals("", Utilities.loadPref(app, "access_token", "x"));

        home = logIn();
        home.findViewById(R.id.dashboard_layout).performClick();
        DashboardActivity dashboard = next(DashboardActivity.class);
        dashboard.findViewById(R.id.more).performClick();
        clickPopupItem(dashboard, dashboard.getString(R.string.logout));
        // From the dashboard, the popup's logout also finishes that screen before login opens.
        assertTrue(dashboard.isFinishing());
        next(LoginActivity.class);
        assertFalse(Utilities.getBooleanPref(app, "HasLogged_In", true));
        assertEquals("", Utilities.loadPref(app, "access_token", "x"));
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view showing the given text, as a person would: the nearest one listening for clicks. */
    private static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no " + text, view);
        // Climbs from the matched text to the first ancestor with a click listener, such as a row
        // around a label.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs what the click posted, such as a dialog or a new screen, before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the shown popup menu whose title is the given text. */
    private static void clickPopupItem(Activity activity, String title) {
        // Idles first so the popup window has been added to the window manager.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        // The popup is a window of its own, so every window the activity's window manager holds is
        // searched, taking the first list in each.
        for (View root : windows.getViews()) {
            ListView list = findList(root);
            if (list == null) {
                continue;
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                if (findText(list.getChildAt(i), title) != null) {
                    // Child indexes count only laid-out rows, so the adapter position is the first
                    // visible position plus the index. For example, the third child with first
                    // visible 0 is position 2.
                    int position = list.getFirstVisiblePosition() + i;
                    list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                    return;
                }
            }
        }
        // Reached only when no window lists the title.
        throw new AssertionError("no popup item " + title);
    }

    /**
     * Depth-first search that returns the first ListView it meets, the view itself included, or
     * null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares the CharSequence as shown, so styled text also matches. The
        // search is depth-first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
