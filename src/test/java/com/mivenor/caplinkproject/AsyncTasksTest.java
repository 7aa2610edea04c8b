/*
 * Points the static database server setting at an unreachable address, runs the four SQL tasks on
 * a plain Activity, and checks that each ends in the connection-error toast without calling its
 * delegate. The saved value is put back in finally, because Utilities.server is static and would
 * otherwise leak into later tests.
 */
package com.mivenor.caplinkproject;

import android.app.Activity;

import com.mivenor.caplinkproject.asyncTasks.DashboardAsyncTask;
import com.mivenor.caplinkproject.asyncTasks.DocTypeAsyncTask;
import com.mivenor.caplinkproject.asyncTasks.OuterPackAsyncTask;
import com.mivenor.caplinkproject.asyncTasks.ShipmentAsyncTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The SQL tasks (asyncTasks/*) read their rows over jTDS from the database that Utilities names. */
public class AsyncTasksTest extends AppTest {

    @Test
    public void withoutAConnectionEachTaskShowsTheErrorAndHandsOnNoList() {
        String server = Utilities.server;
        // Nothing listens on this machine's port 1, so no connection is made.
        Utilities.server = "127.0.0.1:1";
        try {
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            final List<Object> handedOn = new ArrayList<>();
            DashboardAsyncTask dashboard = new DashboardAsyncTask(screen, "SELECT 1");
            // All four delegates append to one shared list, so any task that handed on a result
            // would be counted.
            dashboard.delegate = handedOn::add;
            DocTypeAsyncTask docTypes = new DocTypeAsyncTask(screen, "SELECT 1");
            docTypes.delegate = handedOn::add;
            OuterPackAsyncTask outerPacks = new OuterPackAsyncTask(screen, "SELECT 1");
            outerPacks.delegate = handedOn::add;
            ShipmentAsyncTask shipments = new ShipmentAsyncTask(screen, "SELECT 1");
            shipments.delegate = handedOn::add;
            dashboard.execute();
            docTypes.execute();
            outerPacks.execute();
            shipments.execute();
            // Each task is counted once, either by its toast or by its delegate call, so a total
            // of 4 means all four have finished.
            waitFor("the four tasks", () -> ShadowToast.shownToastCount() + handedOn.size() == 4);
            assertEquals(0, handedOn.size());
            // Only the latest toast's text can be read here. The zero delegate calls above are
            // what show that all four took the error path.
            assertEquals("Check Your Internet Access!", ShadowToast.getTextOfLatestToast());
        } finally {
            Utilities.server = server;
        }
    }
}
