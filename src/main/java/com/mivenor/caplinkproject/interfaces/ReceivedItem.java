/*
 * Callback carrying an int position and one RecivedOuterPackage item.
 */
package com.mivenor.caplinkproject.interfaces;

import com.mivenor.caplinkproject.models.RecivedOuterPackage;

public interface ReceivedItem {

    public void receivedItem(int pos,RecivedOuterPackage item);
}
