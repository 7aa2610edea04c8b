/*
 * Callback receiving a state value from the EMDK StatusData.ScannerStates enum.
 */
package com.mivenor.caplinkproject.interfaces;

import com.symbol.emdk.barcode.StatusData;

public interface ScannerStatus {

    public void ScannerStatusString(StatusData.ScannerStates status);
}
