/*
 * Callback that delivers a list of OuterPacktDetail rows to its implementer.
 */
package com.mivenor.caplinkproject.interfaces;

import com.mivenor.caplinkproject.models.OuterPacktDetail;

import java.util.List;

public interface OuterpackResponse {

    public void outerPackDetails(List<OuterPacktDetail> outerPacktDetails);
}
