/*
 * Gives every test a fresh API server and stops it afterwards, plus helpers that script the app's
 * screens end to end. Replies are delivered on the main looper, so the helpers drain it before
 * reading views. Robolectric records the activities the app starts but does not launch them.
 * next() takes the recorded Intent and opens it through open(), so a test must first trigger a
 * screen and then call next() for exactly that screen.
 */
package com.mivenor.caplinkproject;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import stubs.api.ApiServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in REST API runs in-process on the port of the app's
 * api_base_url setting, and helpers drive the screens the way the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * logIn() types these into the login form. Login only finishes if the server accepts them.
     */
    protected static final String USER = "demo";
    protected static final String PASSWORD = "demo123";

    protected Application app;
    protected ApiServer server;

    @Before
    public void startServer() {
        app = RuntimeEnvironment.getApplication();
        // The port comes from the same api_base_url resource that ApiClient reads, so the app's
        // requests reach this server without any change to the app.
        server = ApiServer.start(Uri.parse(app.getString(R.string.api_base_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), or fails. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        // Fifteen seconds of wall time. Each pass drains the looper, checks the condition, then
        // sleeps 20 ms so background threads can progress.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition, such as a view not found yet, ends the wait at once
            // instead of being retried.
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Starts an activity as the app does and runs it to resumed. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // setup() has already run create, start and resume. This drain runs work those steps
        // posted to the looper.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Logs the known user in through the login screen and opens home as the app does, once home has
     * saved the user's location numbers.
     */
    protected MainActivity logIn() {
        final LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.emailloginText)).setText(USER);
        ((EditText) login.findViewById(R.id.passwordloginText)).setText(PASSWORD);
        login.findViewById(R.id.btnSubmit).performClick();
        // The login screen finishing is the sign that the server answered and home was started.
        waitFor("login", () -> login.isFinishing());
        MainActivity home = next(MainActivity.class);
        // Home is treated as ready only once Location_Numbers holds a non-empty value. Returning
        // earlier would let the caller act before home has stored it.
        waitFor("the programs", () -> !Utilities.loadPref(home, "Location_Numbers", "").isEmpty());
        return home;
    }

    /** Logs in, opens a dashboard list from its home tile and taps the shipment's row. */
    protected ShipmentDetailsActivity openDetails(int tile, final String number) {
        logIn().findViewById(tile).performClick();
        final RecyclerView rows = next(DashboardActivity.class).findViewById(R.id.shipmentdetails_recycleview);
        // The row is looked up again after the wait rather than kept, since the list's children
        // can change between passes.
        waitFor("the shipment row", () -> row(rows, number) != null);
        row(rows, number).performClick();
        final ShipmentDetailsActivity details = next(ShipmentDetailsActivity.class);
        // The details screen counts as loaded once its shipment_txt shows the requested number.
        waitFor("the details", () -> number.equals(((TextView) details.findViewById(R.id.shipment_txt)).getText().toString()));
        return details;
    }

    /**
     * Scans only the attached children, so a shipment scrolled out of view returns null just like
     * one that is missing.
     */
    private static TextView row(RecyclerView list, String number) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shipment = list.getChildAt(i).findViewById(R.id.shipment_txt);
            if (number.equals(shipment.getText().toString())) {
                return shipment;
            }
        }
        return null;
    }

    /** The next activity the app started, opened the way it asked for it. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Comparing class names makes a wrong screen fail with both names, instead of failing
        // later in open().
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + type.getName());
        }
        return open(type, intent);
    }
}
