/*
 * Callback that delivers a list of DocTypeDetails objects to its implementer.
 */
package com.mivenor.caplinkproject.interfaces;

import com.mivenor.caplinkproject.models.DocTypeDetails;

import java.util.List;

public interface DocTypeResponse {

    public void docTypeResponse(List<DocTypeDetails> docTypeDetails);
}
