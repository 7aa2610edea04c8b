/*
 * Fetches document type rows (edoc_type, name, extension, date_added) on a background thread with
 * a SQL query supplied by the caller, and delivers them as DocTypeDetails objects. A progress
 * dialog shown in onPreExecute covers the wait. onPostExecute closes it and passes the list to
 * delegate.docTypeResponse or toasts the error text. delegate has to be assigned before execute is
 * called.
 */
package com.mivenor.caplinkproject.asyncTasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.mivenor.caplinkproject.Utilities;
import com.mivenor.caplinkproject.interfaces.DocTypeResponse;
import com.mivenor.caplinkproject.models.DocTypeDetails;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class DocTypeAsyncTask extends AsyncTask<Void, Void, List<DocTypeDetails>> {


    Connection con;
    Context mContect;
    private ProgressDialog dialog;
    /**
     * Set only on failure, either to a fixed message when no connection is returned or to the
     * SQLException message. A non-null value is what turns the result into null.
     */
    private String errorString;
    String query;

    public DocTypeResponse delegate = null;

    public List<DocTypeDetails> resultList = null;

    public DocTypeAsyncTask (Context activity,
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
    protected List<DocTypeDetails> doInBackground(Void... voids) {


        try {
            // A null connection is treated as having no network access and is reported with a
            // fixed message, and no query is run.
            con = Utilities.connectionclass(Utilities.userName, Utilities.password, Utilities.database, Utilities.server);
            if (con == null) {
                errorString = "Check Your Internet Access!";
            } else try (Connection c = con; Statement stmt = con.createStatement(); ResultSet rs = stmt.executeQuery(query)) {
                // The connection, statement and result set are closed when the rows are read or
                // the query fails.
                while (rs.next()) {
                    DocTypeDetails order = new DocTypeDetails();
                    order.setEdoc_type(rs.getString("edoc_type"));
                    order.setName(rs.getString("name"));
                    order.setExtension(rs.getString("extension"));
                    // date_added is read as text like every other column, so any formatting comes
                    // from the database.
                    order.setDate_added(rs.getString("date_added"));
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
    protected void onPostExecute(List<DocTypeDetails> result) {
        super.onPostExecute(result);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        if(result!=null)
        {
            delegate.docTypeResponse(result);

        } else {
            Utilities.showToast(mContect, errorString);
        }

    }


}
