/*
 * Callback that delivers a list of ShipmentDeatail objects to its implementer.
 */
package com.mivenor.caplinkproject.interfaces;

import com.mivenor.caplinkproject.models.ShipmentDeatail;

import java.util.List;

public interface ShipmentDetailsResponse {

    public void shipmentDetails(List<ShipmentDeatail> shipmentDeatails);
}
