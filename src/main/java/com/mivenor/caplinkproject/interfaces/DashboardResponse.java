/*
 * Callback that hands a list of Shipments to its implementer.
 */
package com.mivenor.caplinkproject.interfaces;

import com.mivenor.caplinkproject.models.Shipments;

import java.util.List;

public interface DashboardResponse {
    public void shipmentList(List<Shipments> shipments);
}
