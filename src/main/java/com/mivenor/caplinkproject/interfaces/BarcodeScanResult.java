/*
 * Callback passing an int position together with barcode data as text.
 */
package com.mivenor.caplinkproject.interfaces;

public interface BarcodeScanResult {

    public void barcodeResult(int position, String barcodeData);
}
