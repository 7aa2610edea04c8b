/*
 * Callback that delivers a list of BarcodeList objects to its implementer.
 */
package com.mivenor.caplinkproject.interfaces;

import com.mivenor.caplinkproject.models.BarcodeList;

import java.util.List;

public interface BarcodeListResponse {

    public void barcodeListResponse(List<BarcodeList> barcodeLists);
}
