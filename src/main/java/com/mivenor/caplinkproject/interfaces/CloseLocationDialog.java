/*
 * Callback that hands one Programslist object to its implementer.
 */
package com.mivenor.caplinkproject.interfaces;

import com.mivenor.caplinkproject.models.Programslist;

public interface CloseLocationDialog {

    public void closeLocationDialog(Programslist programslists);
}
