package com.mivenor.caplinkproject;

import android.app.Activity;

import org.junit.Test;

/**
 * Job 1: the splash screen waits on its own thread, then opens login, or home when the saved
 * login flag says a user is logged in.
 */
public class SplashTest extends AppTest {

    @Test
    public void splashOpensLoginWhenLoggedOutAndHomeWhenLoggedIn() {
        final Activity splash = open(SplashActivity.class, null);
        waitFor("the splash to open login", () -> splash.isFinishing());
        next(LoginActivity.class);

        Utilities.savebooleanPref(app, "HasLogged_In", true);
        final Activity again = open(SplashActivity.class, null);
        waitFor("the splash to open home", () -> again.isFinishing());
        next(MainActivity.class);
    }
}
