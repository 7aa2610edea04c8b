/*
 * Callback carrying an int index and a ScannedBarcode item.
 */
package com.mivenor.caplinkproject.interfaces;

import com.mivenor.caplinkproject.models.ScannedBarcode;

public interface DeleteBarCodeList {
    public void deletebarcode(int i, ScannedBarcode item);
}
