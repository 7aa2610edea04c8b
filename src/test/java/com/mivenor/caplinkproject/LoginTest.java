/*
 * Tests the login screen against the server through the shared AppTest helpers. It checks a
 * successful login and the values it stores, refusals with their messages, and the remember-me
 * checkbox across later openings of the screen. The submit helper fills both fields and then taps
 * the submit button.
 */
package com.mivenor.caplinkproject;

import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Logging in against the server saves the user and opens home; empty fields and a wrong
 * password are refused with their messages; "remember me" keeps or clears the credentials.
 */
public class LoginTest extends AppTest {

    @Test
    public void knownUserOpensHomeAndIsSaved() {
        logIn();
        // The stored token is the word Bearer, a space, and one or more word characters.
        assertTrue(Utilities.loadPref(app, "access_token", "").matches("Bearer \\w+"));
        assertEquals(USER, Utilities.loadPref(app, "UserName", ""));
        assertEquals("Demo User", Utilities.loadPref(app, "FullName", ""));
        assertEquals("1001", Utilities.loadPref(app, "UserId", ""));
        assertEquals("demo@caplink.example", Utilities.loadPref(app, "Email", ""));
        assertTrue(Utilities.getBooleanPref(app, "HasLogged_In", false));
    }

    @Test
    public void emptyFieldOrWrongPasswordIsRefused() {
        final LoginActivity login = open(LoginActivity.class, null);
        // An empty password is refused with a toast before anything waits on the server, so the
        // message is asserted at once.
        submit(login, USER, "");
        assertEquals(login.getString(R.string.enter_username_password), ShadowToast.getTextOfLatestToast());

        // A wrong password is refused only after the server answers, hence the wait. The screen
        // stays open and no login flag is set.
        submit(login, USER, "wrong");
        String refused = login.getString(R.string.username_pass_err);
        waitFor("the refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!login.isFinishing() && !Utilities.getBooleanPref(app, "HasLogged_In", false));
    }

    @Test
    public void rememberMeFillsTheFieldsNextTimeAndUntickedClearsThem() {
        final LoginActivity first = open(LoginActivity.class, null);
        first.findViewById(R.id.remember_checkk).performClick();
        submit(first, USER, PASSWORD);
        // Waits for the first screen to finish, so the credentials are stored before the screen
        // opens again.
        waitFor("login", () -> first.isFinishing());

        LoginActivity login = open(LoginActivity.class, null);
        assertEquals(USER, ((EditText) login.findViewById(R.id.emailloginText)).getText().toString());
        assertEquals(PASSWORD, ((EditText) login.findViewById(R.id.passwordloginText)).getText().toString());
        CheckBox remember = login.findViewById(R.id.remember_checkk);
        assertTrue(remember.isChecked());
        // Unticking alone, with no submit, is enough for the next screen to open with empty
        // fields.
        remember.performClick();

        login = open(LoginActivity.class, null);
        assertEquals("", ((EditText) login.findViewById(R.id.emailloginText)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.passwordloginText)).getText().toString());
    }

    private static void submit(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.emailloginText)).setText(user);
        ((EditText) login.findViewById(R.id.passwordloginText)).setText(password);
        login.findViewById(R.id.btnSubmit).performClick();
    }
}
