/*
 * Loads shipment summary rows for the dashboard from a SQL database on a background thread, while
 * a non-cancellable progress dialog blocks the screen. The caller passes a complete SQL query and
 * must set delegate before execute. onPostExecute then gives the rows to delegate.shipmentList or,
 * on failure, shows errorString as a toast. Connection settings come from static fields of
 * Utilities.
 */
package com.mivenor.caplinkproject.asyncTasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.mivenor.caplinkproject.Utilities;
import com.mivenor.caplinkproject.interfaces.DashboardResponse;
import com.mivenor.caplinkproject.models.Shipments;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class DashboardAsyncTask extends AsyncTask<Void, Void, List<Shipments>> {


    Connection con;
    Context mContect;
    private ProgressDialog dialog;
    private String errorString;
    String query;

    public DashboardResponse delegate = null;

    /**
     * Rows are appended here. A task instance runs only once, so the list starts empty for each
     * run.
     */
    public List<Shipments> resultList = null;

    public DashboardAsyncTask(Context activity,
                              String query) {
        this.mContect = activity;
        this.query = query;
        resultList = new ArrayList<>();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created on the UI thread before doInBackground starts, and onPostExecute
        // dismisses it whatever the outcome.
        dialog = new ProgressDialog(mContect);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    @Override
    protected List<Shipments> doInBackground(Void... voids) {


        try {
            con = Utilities.connectionclass(Utilities.userName, Utilities.password, Utilities.database, Utilities.server);
            if (con == null) {
                errorString = "Check Your Internet Access!";
            } else try (Connection c = con; Statement stmt = con.createStatement(); ResultSet rs = stmt.executeQuery(query)) {
                // The connection, statement and result set are closed when the rows are read or
                // the query fails.
                while (rs.next()) {
                    Shipments order = new Shipments();
                    // Each column label must appear in the query's select list. A missing label
                    // makes getString throw SQLException, which is caught below.
                    order.setShipment(rs.getString("shipment"));
                    order.setProgram_desc(rs.getString("program_desc"));
                    order.setOuter_packs(rs.getString("outer_packs"));
                    order.setShipper_name(rs.getString("shipper_name"));
                    order.setEta_to_warehouse(rs.getString("eta_to_warehouse"));
                    resultList.add(order);
                }

            }
        } catch (SQLException es) {
            errorString = es.getMessage();
            es.printStackTrace();
        }

        // A failed connection or query gives no list, so the error is shown instead of rows.
        return errorString == null ? resultList : null;
    }



    @Override
    protected void onPostExecute(List<Shipments> result) {
        super.onPostExecute(result);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        if(result!=null)
        {
            // A query that matches no rows delivers an empty list rather than the error toast.
            // delegate is called without a null check.
            delegate.shipmentList(result);

        } else {
            Utilities.showToast(mContect, errorString);
        }

    }


}
