/*
 * Holds a shipment summary of number, program description, outer pack count, shipper name and
 * warehouse ETA, all as Strings. Unlike ShipmentList it is not Serializable. Without
 * @SerializedName annotations, any Gson mapping uses the field names as the JSON keys.
 */
package com.mivenor.caplinkproject.models;

public class Shipments {

    private String shipment;
    private String program_desc;
    private String outer_packs;
    private String shipper_name;
    private String eta_to_warehouse;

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

    public String getOuter_packs() {
        return outer_packs;
    }

    public void setOuter_packs(String outer_packs) {
        this.outer_packs = outer_packs;
    }

    public String getShipper_name() {
        return shipper_name;
    }

    public void setShipper_name(String shipper_name) {
        this.shipper_name = shipper_name;
    }

    public String getEta_to_warehouse() {
        return eta_to_warehouse;
    }

    public void setEta_to_warehouse(String eta_to_warehouse) {
        this.eta_to_warehouse = eta_to_warehouse;
    }
}
