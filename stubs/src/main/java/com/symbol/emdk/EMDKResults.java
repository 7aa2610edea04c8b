/*
 * Stand-in for the Zebra EMDK barcode SDK (a device API that cannot be had here); only the types
 * and members EMDKScannerActivity, AsyncStatusUpdate and ScannerStatus use.
 */
package com.symbol.emdk;

public class EMDKResults {

    public enum STATUS_CODE {
        /**
         * Only SUCCESS exists here, whereas the SDK also reports failure codes.
         */
        SUCCESS
    }

    public STATUS_CODE statusCode;

    EMDKResults(STATUS_CODE statusCode) {
        this.statusCode = statusCode;
    }
}
