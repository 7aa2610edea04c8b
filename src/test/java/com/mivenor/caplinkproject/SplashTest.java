/*
 * Runs SplashActivity three times under Robolectric using the open, waitFor and next helpers
 * inherited from AppTest. Logged out, it must hand over to LoginActivity. With the saved login
 * flag set, it must hand over to MainActivity. Paused and stopped during its wait, it must start
 * nothing until it is restarted and resumed. The three runs share the application's saved
 * preferences and its queue of started activities, so their order matters.
 */
package com.mivenor.caplinkproject;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash screen waits on its own thread, then opens login, or home when the saved
 * login flag says a user is logged in.
 */
public class SplashTest extends AppTest {

    @Test
    public void splashOpensLoginWhenLoggedOutAndHomeWhenLoggedIn() throws Exception {
        final Activity splash = open(SplashActivity.class, null);
        waitFor("the splash to open login", () -> splash.isFinishing());
        next(LoginActivity.class);

        // The key must be the one the splash reads; once saved, the flag stays set for the rest of
        // this test, which the third run relies on to expect home.
        Utilities.savebooleanPref(app, "HasLogged_In", true);
        final Activity again = open(SplashActivity.class, null);
        waitFor("the splash to open home", () -> again.isFinishing());
        next(MainActivity.class);

        // Left during the wait, the splash opens nothing; back on it, it goes on.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // home's permission request
        }
        // The queue is drained first so that the null check after the sleep sees only what this
        // stopped splash might start.
        final ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.pause().stop();
        // Gives the splash's own waiting thread time to run out while the activity is stopped; the
        // assertion holds only if this sleep outlasts that wait.
        Thread.sleep(1500);
        assertNull(shadowOf(app).getNextStartedActivity());
        left.restart().resume();
        waitFor("the splash to go on", () -> left.get().isFinishing());
        next(MainActivity.class);
    }
}
