/*
 * Serializable holder for one scanned code with its status and damage-level text, so a list of
 * them can travel in an Intent extra, as the scanner test does under the "ShipmentList" key.
 */
package com.mivenor.caplinkproject.models;

import java.io.Serializable;

public class BarcodeList implements Serializable {

    private String code;
    private String status;
    private String damageLevel;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDamageLevel() {
        return damageLevel;
    }

    public void setDamageLevel(String damageLevel) {
        this.damageLevel = damageLevel;
    }
}
