/*
 * Stand-in for the Zebra EMDK barcode SDK (a device API that cannot be had here); only the types
 * and members EMDKScannerActivity, AsyncStatusUpdate and ScannerStatus use.
 */
package com.symbol.emdk.barcode;

import java.util.ArrayList;

public class ScanDataCollection {

    public class ScanData {
        private final String data;

        ScanData(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }
    }

    private final ArrayList<ScanData> scanData = new ArrayList<>();

    ScanDataCollection(String data) {
        scanData.add(new ScanData(data));
    }

    /**
     * Always SUCCESS here, whereas on the device a failed scan reports another result.
     */
    public ScannerResults getResult() {
        return ScannerResults.SUCCESS;
    }

    public ArrayList<ScanData> getScanData() {
        return scanData;
    }
}
