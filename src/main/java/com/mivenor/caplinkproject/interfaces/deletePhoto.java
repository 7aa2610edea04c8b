/*
 * Callback whose one method takes only an int position.
 */
package com.mivenor.caplinkproject.interfaces;

public interface deletePhoto {

    public void deletePhoto(int pos);
}
