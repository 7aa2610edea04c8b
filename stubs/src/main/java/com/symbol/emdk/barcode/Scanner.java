/*
 * Stand-in for the Zebra EMDK barcode SDK (a device API that cannot be had here); only the types
 * and members EMDKScannerActivity, AsyncStatusUpdate and ScannerStatus use.
 * The one way in, as the hardware has: the static decode(String) hands a decoded barcode to the
 * data listeners of every scanner not yet released, as a successful ScanDataCollection, then
 * reports IDLE to the status listeners as the device does after each decode.
 */
package com.symbol.emdk.barcode;

import java.util.ArrayList;
import java.util.List;

public class Scanner {

    public interface DataListener {
        void onData(ScanDataCollection scanDataCollection);
    }

    public interface StatusListener {
        void onStatus(StatusData statusData);
    }

    public enum TriggerType {
        HARD
    }

    private static final List<Scanner> openScanners = new ArrayList<>();

    public TriggerType triggerType;

    private final List<DataListener> dataListeners = new ArrayList<>();
    private final List<StatusListener> statusListeners = new ArrayList<>();
    private ScannerConfig config = new ScannerConfig();
    private boolean readPending;

    Scanner() {
        openScanners.add(this);
    }

    public void addDataListener(DataListener listener) {
        dataListeners.add(listener);
    }

    public void addStatusListener(StatusListener listener) {
        statusListeners.add(listener);
    }

    /**
     * Empty here, whereas on the device enable claims the scanner hardware and can fail with
     * ScannerException.
     */
    public void enable() throws ScannerException {
    }

    /**
     * Only sets the flag here. On the device, read arms the scanner; here, data arrives only
     * through decode, whether or not a read is pending.
     */
    public void read() throws ScannerException {
        readPending = true;
    }

    public boolean isReadPending() {
        return readPending;
    }

    public void cancelRead() throws ScannerException {
        readPending = false;
    }

    public ScannerConfig getConfig() throws ScannerException {
        return config;
    }

    public void setConfig(ScannerConfig config) throws ScannerException {
        this.config = config;
    }

    public void release() {
        dataListeners.clear();
        statusListeners.clear();
        readPending = false;
        openScanners.remove(this);
    }

    /** The way in: a barcode decoded by the device. */
    public static void decode(String barcode) {
        for (Scanner scanner : new ArrayList<>(openScanners)) {
            scanner.readPending = false;
            ScanDataCollection scanDataCollection = new ScanDataCollection(barcode);
            for (DataListener listener : new ArrayList<>(scanner.dataListeners)) {
                listener.onData(scanDataCollection);
            }
            StatusData statusData = new StatusData(StatusData.ScannerStates.IDLE);
            for (StatusListener listener : new ArrayList<>(scanner.statusListeners)) {
                listener.onStatus(statusData);
            }
        }
    }
}
