/*
 * Stand-in for the Zebra EMDK barcode SDK (a device API that cannot be had here); only the types
 * and members EMDKScannerActivity, AsyncStatusUpdate and ScannerStatus use.
 */
package com.symbol.emdk.barcode;

public enum ScannerResults {
    /**
     * Only SUCCESS exists here, whereas the SDK also has failure results.
     */
    SUCCESS
}
