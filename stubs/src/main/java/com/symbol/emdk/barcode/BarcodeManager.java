/*
 * Stand-in for the Zebra EMDK barcode SDK (a device API that cannot be had here); only the types
 * and members EMDKScannerActivity, AsyncStatusUpdate and ScannerStatus use.
 */
package com.symbol.emdk.barcode;

import java.util.ArrayList;
import java.util.List;

public class BarcodeManager {

    public enum DeviceIdentifier {
        DEFAULT
    }

    private final List<Scanner> scanners = new ArrayList<>();

    /** Made by EMDKManager.getInstance(FEATURE_TYPE.BARCODE). */
    public BarcodeManager() {
    }

    /**
     * Every call makes a new Scanner, and the identifier is never looked at.
     */
    public Scanner getDevice(DeviceIdentifier deviceIdentifier) {
        Scanner scanner = new Scanner();
        scanners.add(scanner);
        return scanner;
    }

    /** Called by EMDKManager.release(): releases the scanners it gave out. */
    public void release() {
        for (Scanner scanner : scanners) {
            scanner.release();
        }
        scanners.clear();
    }
}
