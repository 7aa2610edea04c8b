/*
 * Carries one row of a shipment list as returned by getShipmentList and
 * getFilterDashboardShipments, with every value held as a String. It has no @SerializedName
 * annotations, so Gson matches JSON keys to the field names exactly, and renaming a field changes
 * the key it reads.
 */
package com.mivenor.caplinkproject.models;

import java.io.Serializable;

public class ShipmentList implements Serializable {

    private String shipment;
    private String arrived;
    private String shipper_name;
    private String pickup_date;
    private String program_code;
    private String wh_cutoff;

    public String getShipment() {
        return shipment;
    }

    public void setShipment(String shipment) {
        this.shipment = shipment;
    }

    public String getProgram_desc() {
        return program_desc;
    }

    public void setProgram_desc(String program_desc) {
        this.program_desc = program_desc;
    }

    public String getShipper_name() {
        return shipper_name;
    }

    public void setShipper_name(String shipper_name) {
        this.shipper_name = shipper_name;
    }

    public String getPickup_date() {
        return pickup_date;
    }

    public void setPickup_date(String pickup_date) {
        this.pickup_date = pickup_date;
    }

    public String getProgram_code() {
        return program_code;
    }

    public void setProgram_code(String program_code) {
        this.program_code = program_code;
    }

    public String getWh_cutoff() {
        return wh_cutoff;
    }

    public void setWh_cutoff(String wh_cutoff) {
        this.wh_cutoff = wh_cutoff;
    }

    /**
     * Declared after the accessors but read by Gson like the fields above, so it is filled from
     * the program_desc key.
     */
    private String program_desc;

    public String getArrived() {
        return arrived;
    }

    public void setArrived(String arrived) {
        this.arrived = arrived;
    }
}
