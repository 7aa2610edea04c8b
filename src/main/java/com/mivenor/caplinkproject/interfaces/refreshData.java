/*
 * Callback that passes one barcode string to its callsetData method.
 */
package com.mivenor.caplinkproject.interfaces;

public interface refreshData {

    public void callsetData(String barcodedata);
}
