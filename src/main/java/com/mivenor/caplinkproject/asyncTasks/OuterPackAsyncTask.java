/*
 * Reads outer package rows on a background thread through a SQL query supplied by the caller. Each
 * row becomes an OuterPacktDetail holding its counts, type, weight, dimensions, volume, container,
 * commodity and sack factor. onPreExecute shows a blocking progress dialog, and onPostExecute
 * closes it and passes the list to delegate.outerPackDetails or toasts errorString. Connection
 * details come from the static fields of Utilities, and delegate must be set before execute.
 */
package com.mivenor.caplinkproject.asyncTasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.mivenor.caplinkproject.Utilities;
import com.mivenor.caplinkproject.interfaces.OuterpackResponse;
import com.mivenor.caplinkproject.models.OuterPacktDetail;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class OuterPackAsyncTask extends AsyncTask<Void, Void, List<OuterPacktDetail>> {


    Connection con;
    Context mContect;
    private ProgressDialog dialog;
    private String errorString;
    String query;

    public OuterpackResponse delegate = null;

    /**
     * Filled by doInBackground and returned as the result. Because the field is public, a caller
     * can also read it after the task finishes.
     */
    public List<OuterPacktDetail> resultList = null;

    public OuterPackAsyncTask(Context activity,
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
    protected List<OuterPacktDetail> doInBackground(Void... voids) {


        try {
            con = Utilities.connectionclass(Utilities.userName, Utilities.password, Utilities.database, Utilities.server);
            if (con == null) {
                errorString = "Check Your Internet Access!";
            } else try (Connection c = con; Statement stmt = con.createStatement(); ResultSet rs = stmt.executeQuery(query)) {
                // The connection, statement and result set are closed when the rows are read or
                // the query fails.
                while (rs.next()) {
                    OuterPacktDetail order = new OuterPacktDetail();
                    // Every value, including numeric measures, is stored as the text getString
                    // returns. A SQL NULL column gives a null field.
                    order.setOuter_packs(rs.getString("outer_packs"));
                    order.setOuter_pack_type(rs.getString("outer_pack_type"));
                    order.setWeight(rs.getString("weight"));
                    order.setWeight_unit(rs.getString("weight_unit"));
                    order.setLength(rs.getString("length"));
                    order.setWidth(rs.getString("width"));
                    order.setHeight(rs.getString("height"));
                    order.setLength_unit(rs.getString("length_unit"));
                  order.setVolume(rs.getString("volume"));
                  order.setVolume_unit(rs.getString("volume_unit"));
                   order.setContainer(rs.getString("container"));
                  order.setCommodity(rs.getString("commodity"));
                  // The query must select a column labelled sack_factor. Any label the result set
                  // lacks raises SQLException, which is caught below and reported instead of the
                  // rows.
                  order.setSack_factor(rs.getString("sack_factor"));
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
    protected void onPostExecute(List<OuterPacktDetail> result) {
        super.onPostExecute(result);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // An empty result set still reaches the delegate, as an empty list.
        if(result!=null)
        {
            delegate.outerPackDetails(result);

        } else {
            Utilities.showToast(mContect, errorString);
        }

    }


}
