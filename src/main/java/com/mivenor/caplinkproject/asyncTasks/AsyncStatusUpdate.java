/*
 * Handles a scanner status change off the UI thread. When the reported state is IDLE it asks the
 * scanner to read again, and the state is then passed to the delegate on the UI thread.
 */
package com.mivenor.caplinkproject.asyncTasks;

import android.content.Context;
import android.os.AsyncTask;

import com.mivenor.caplinkproject.interfaces.ScannerStatus;
import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerException;
import com.symbol.emdk.barcode.StatusData;

public class AsyncStatusUpdate extends AsyncTask<StatusData, Void, StatusData.ScannerStates> {
    public ScannerStatus delegate = null;
    Scanner scanner;
    Context mContext;


    public AsyncStatusUpdate(Context mContext, Scanner myscanner) {
        this.mContext = mContext;
        this.scanner = myscanner;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected StatusData.ScannerStates doInBackground(StatusData... params) {

        // Get status
        StatusData statusData = params[0];
        // Only the first StatusData is used, so execute needs at least one argument.
        StatusData.ScannerStates scannerState = statusData.getState();

        switch (scannerState) {
            case IDLE:
                try {
                    // Starting a new read on IDLE keeps the scanner ready for the next barcode. A
                    // ScannerException is printed and the state is still returned.
                    scanner.read();

                } catch (ScannerException e) {
                    e.printStackTrace();
                }
                break;
            case SCANNING:
                break;
            case WAITING:
                break;
        }
        return scannerState;

    }

    @Override
    protected void onPostExecute(StatusData.ScannerStates scannerState) {

        if (scannerState != null) {
            // Return status
            if (delegate != null) {
                delegate.ScannerStatusString(scannerState);

            }
        }
    }


    @Override
    protected void onProgressUpdate(Void... values) {

    }


}
