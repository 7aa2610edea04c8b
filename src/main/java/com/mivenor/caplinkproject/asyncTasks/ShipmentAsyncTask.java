/*
 * Loads full shipment details on a background thread with a SQL query supplied by the caller, and
 * maps each row to a ShipmentDeatail. Each object covers the shipper, pickup, consignee and
 * delivery addresses, the week and date milestones, weight and volume, inner packs and barcodes. A
 * non-cancellable progress dialog is shown in onPreExecute and removed in onPostExecute, which
 * passes the list to delegate.shipmentDetails or shows the error as a toast. The connection comes
 * from static credentials in Utilities and is opened for each run. delegate must be set before
 * execute because it is called without a null check.
 */
package com.mivenor.caplinkproject.asyncTasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.mivenor.caplinkproject.Utilities;
import com.mivenor.caplinkproject.interfaces.ShipmentDetailsResponse;
import com.mivenor.caplinkproject.models.ShipmentDeatail;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ShipmentAsyncTask extends AsyncTask<Void, Void, List<ShipmentDeatail>> {


    Connection con;
    /**
     * Used both to build the progress dialog and to show the error toast, so it must be a context
     * that can host a dialog, such as an activity.
     */
    Context mContect;
    private ProgressDialog dialog;
    private String errorString;
    String query;

    public ShipmentDetailsResponse delegate = null;

    /**
     * Starts empty in the constructor and collects one object per row. A task instance executes
     * only once, so rows never pile up across runs.
     */
    public List<ShipmentDeatail> resultList = null;

    public ShipmentAsyncTask(Context activity,
                              String query) {
        this.mContect = activity;
        this.query = query;
        resultList = new ArrayList<>();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new ProgressDialog(mContect);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    @Override
    protected List<ShipmentDeatail> doInBackground(Void... voids) {


        try {
            con = Utilities.connectionclass(Utilities.userName, Utilities.password, Utilities.database, Utilities.server);
            if (con == null) {
                // With no connection, no query is run and this fixed message is what the toast
                // shows.
                errorString = "Check Your Internet Access!";
            } else try (Connection c = con; Statement stmt = con.createStatement(); ResultSet rs = stmt.executeQuery(query)) {
                // The connection, statement and result set are closed when the rows are read or
                // the query fails.
                while (rs.next()) {
                    ShipmentDeatail order = new ShipmentDeatail();
                    // All 42 columns are read by label, so the query's select list must contain
                    // each of them, in any order. A missing label throws SQLException and the
                    // whole batch is dropped. Values are kept as strings, and a SQL NULL becomes a
                    // null field.
                    order.setShipment(rs.getString("shipment"));
                    order.setProgram(rs.getString("program"));
                    order.setStatus(rs.getString("status"));
                    order.setShipper(rs.getString("shipper"));
                    order.setShipper_name(rs.getString("shipper_name"));
                    order.setShipper_address1(rs.getString("shipper_address1"));
                    order.setShipper_address2(rs.getString("shipper_address2"));
                    order.setShipper_city(rs.getString("shipper_city"));
                    order.setShipper_state(rs.getString("shipper_state"));
                    order.setShipper_postcode(rs.getString("shipper_postcode"));
                    order.setShipper_country(rs.getString("shipper_country"));
                    order.setPickup_from_shortcode(rs.getString("pickup_from_shortcode"));
                    order.setPickup_from_name(rs.getString("pickup_from_name"));
                    order.setPickup_from_address1(rs.getString("pickup_from_address1"));
                    order.setPickup_from_address2(rs.getString("pickup_from_address2"));
                    order.setPickup_from_city(rs.getString("pickup_from_city"));
                    order.setPickup_from_state(rs.getString("pickup_from_state"));
                    order.setPickup_from_postcode(rs.getString("pickup_from_postcode"));
                    order.setPickup_from_country(rs.getString("pickup_from_country"));
                    order.setConsignee(rs.getString("consignee"));
                    order.setConsignee_name(rs.getString("consignee_name"));
                    order.setDeliver_to_address1(rs.getString("deliver_to_address1"));
                    order.setDeliver_to_address2(rs.getString("deliver_to_address2"));
                    order.setDeliver_to_city(rs.getString("deliver_to_city"));
                    order.setDeliver_to_state(rs.getString("deliver_to_state"));
                    order.setDeliver_to_postcode(rs.getString("deliver_to_postcode"));
                    order.setDeliver_to_country(rs.getString("deliver_to_country"));
                    order.setDeliver_to_shortcode(rs.getString("deliver_to_shortcode"));
                    order.setDeliver_to_name(rs.getString("deliver_to_name"));
                    order.setCut_week(rs.getString("cut_week"));
                    order.setEst_pickup(rs.getString("est_pickup"));
                    order.setAct_pickup(rs.getString("act_pickup"));
                    order.setWarehouse_cut(rs.getString("warehouse_cut"));
                    order.setEta_to_warehouse(rs.getString("eta_to_warehouse"));
                    order.setRcvd_at_warehouse(rs.getString("rcvd_at_warehouse"));
                    order.setEst_delivery(rs.getString("est_delivery"));
                    // kg and m3 are read as text, so any arithmetic on them has to parse them
                    // first.
                    order.setKg(rs.getString("kg"));
                    order.setM3(rs.getString("m3"));
                    order.setInner_packs(rs.getString("inner_packs"));
                    order.setInner_pack_type(rs.getString("inner_pack_type"));
                    order.setBooked_pack_lines(rs.getString("booked_pack_lines"));
                    order.setBarcodes(rs.getString("barcodes"));
                    resultList.add(order);
                }

            }
        } catch (SQLException es) {
            // Rows already added to resultList stay there, but the null return below means the
            // caller never receives them.
            errorString = es.getMessage();
            es.printStackTrace();
        }

        // A failed connection or query gives no list, so the error is shown instead of rows.
        return errorString == null ? resultList : null;
    }



    @Override
    protected void onPostExecute(List<ShipmentDeatail> result) {
        super.onPostExecute(result);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        if(result!=null)
        {
            // One call delivers the whole list. An empty result set is passed on as an empty list,
            // not as an error.
            delegate.shipmentDetails(result);

        } else {
            Utilities.showToast(mContect, errorString);
        }

    }


}
