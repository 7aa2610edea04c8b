/*
 * Holds one shipment record as forty-two string fields with getters and setters and no other
 * logic. It stores whatever it is given, including null. It implements Serializable, so a whole
 * record can be written and read back with Java serialization.
 */
package com.mivenor.caplinkproject.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the id is computed from the class shape, and changing fields
 * or methods makes earlier serialized copies fail with InvalidClassException.
 */
public class ShipmentDeatail implements Serializable{
    /**
     * Every field starts as null and stays null until its setter is called, so callers need null
     * checks before display or comparison.
     */
    private String shipment;
    private String status;
    private String program;
    private String shipper;
    private String shipper_name;
    /**
     * Each address part is kept in its own field; nothing joins or checks them, so building a full
     * address is left to the caller.
     */
    private String shipper_address1;
    private String shipper_address2;
    private String shipper_city;
    private String shipper_state;
    private String shipper_postcode;
    private String shipper_country;
    /**
     * The pickup fields are independent of the shipper fields; nothing copies one into the other
     * when either is empty.
     */
    private String pickup_from_shortcode;
    private String pickup_from_name;
    private String pickup_from_address1;
    private String pickup_from_address2;
    private String pickup_from_city;
    private String pickup_from_state;
    private String pickup_from_postcode;
    private String pickup_from_country;
    /**
     * consignee and consignee_name are stored apart from the deliver_to fields, which carry their
     * own name and shortcode.
     */
    private String consignee;
    private String consignee_name;
    private String deliver_to_address1;
    private String deliver_to_address2;
    private String deliver_to_city;
    private String deliver_to_state;
    private String deliver_to_postcode;
    private String deliver_to_country;
    private String deliver_to_shortcode;
    private String deliver_to_name;
    /**
     * These values are plain strings, so any date format comes from whatever set them, and
     * comparing them compares text, not time.
     */
    private String cut_week;
    private String est_pickup;
    private String act_pickup;
    private String warehouse_cut;
    private String eta_to_warehouse;
    private String rcvd_at_warehouse;
    private String est_delivery;
    /**
     * kg and m3 are text, not numbers, so summing or comparing them needs parsing and a plan for
     * null or malformed values.
     */
    private String kg;
    private String m3;
    /**
     * inner_packs is text as well, so compared as strings "12" sorts before "9", because '1' is
     * less than '9'.
     */
    private String inner_packs;
    private String inner_pack_type;
    /**
     * booked_pack_lines is a single string, not a list of pack-line objects.
     */
    private String booked_pack_lines;
    /**
     * barcodes is likewise one string; nothing in this class splits it into separate codes.
     */
    private String barcodes;

    /**
     * Accessors read and write fields directly, with no trimming or validation, so an empty string
     * and null stay distinct.
     */
    public String getShipment() {
        return shipment;
    }

    public void setShipment(String shipment) {
        this.shipment = shipment;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Any text is accepted as a status; no fixed set of values is enforced here.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getShipper() {
        return shipper;
    }

    public void setShipper(String shipper) {
        this.shipper = shipper;
    }

    public String getShipper_name() {
        return shipper_name;
    }

    public void setShipper_name(String shipper_name) {
        this.shipper_name = shipper_name;
    }

    public String getShipper_address1() {
        return shipper_address1;
    }

    public void setShipper_address1(String shipper_address1) {
        this.shipper_address1 = shipper_address1;
    }

    public String getShipper_address2() {
        return shipper_address2;
    }

    public void setShipper_address2(String shipper_address2) {
        this.shipper_address2 = shipper_address2;
    }

    public String getShipper_city() {
        return shipper_city;
    }

    public void setShipper_city(String shipper_city) {
        this.shipper_city = shipper_city;
    }

    public String getShipper_state() {
        return shipper_state;
    }

    public void setShipper_state(String shipper_state) {
        this.shipper_state = shipper_state;
    }

    public String getShipper_postcode() {
        return shipper_postcode;
    }

    public void setShipper_postcode(String shipper_postcode) {
        this.shipper_postcode = shipper_postcode;
    }

    public String getShipper_country() {
        return shipper_country;
    }

    public void setShipper_country(String shipper_country) {
        this.shipper_country = shipper_country;
    }

    public String getPickup_from_shortcode() {
        return pickup_from_shortcode;
    }

    public void setPickup_from_shortcode(String pickup_from_shortcode) {
        this.pickup_from_shortcode = pickup_from_shortcode;
    }

    public String getPickup_from_name() {
        return pickup_from_name;
    }

    public void setPickup_from_name(String pickup_from_name) {
        this.pickup_from_name = pickup_from_name;
    }

    public String getPickup_from_address1() {
        return pickup_from_address1;
    }

    public void setPickup_from_address1(String pickup_from_address1) {
        this.pickup_from_address1 = pickup_from_address1;
    }

    public String getPickup_from_address2() {
        return pickup_from_address2;
    }

    public void setPickup_from_address2(String pickup_from_address2) {
        this.pickup_from_address2 = pickup_from_address2;
    }

    public String getPickup_from_city() {
        return pickup_from_city;
    }

    public void setPickup_from_city(String pickup_from_city) {
        this.pickup_from_city = pickup_from_city;
    }

    public String getPickup_from_state() {
        return pickup_from_state;
    }

    public void setPickup_from_state(String pickup_from_state) {
        this.pickup_from_state = pickup_from_state;
    }

    public String getPickup_from_postcode() {
        return pickup_from_postcode;
    }

    public void setPickup_from_postcode(String pickup_from_postcode) {
        this.pickup_from_postcode = pickup_from_postcode;
    }

    public String getPickup_from_country() {
        return pickup_from_country;
    }

    public void setPickup_from_country(String pickup_from_country) {
        this.pickup_from_country = pickup_from_country;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public String getDeliver_to_address1() {
        return deliver_to_address1;
    }

    public void setDeliver_to_address1(String deliver_to_address1) {
        this.deliver_to_address1 = deliver_to_address1;
    }

    public String getDeliver_to_address2() {
        return deliver_to_address2;
    }

    public void setDeliver_to_address2(String deliver_to_address2) {
        this.deliver_to_address2 = deliver_to_address2;
    }

    public String getDeliver_to_city() {
        return deliver_to_city;
    }

    public void setDeliver_to_city(String deliver_to_city) {
        this.deliver_to_city = deliver_to_city;
    }

    public String getDeliver_to_state() {
        return deliver_to_state;
    }

    public void setDeliver_to_state(String deliver_to_state) {
        this.deliver_to_state = deliver_to_state;
    }

    public String getDeliver_to_postcode() {
        return deliver_to_postcode;
    }

    public void setDeliver_to_postcode(String deliver_to_postcode) {
        this.deliver_to_postcode = deliver_to_postcode;
    }

    public String getDeliver_to_country() {
        return deliver_to_country;
    }

    public void setDeliver_to_country(String deliver_to_country) {
        this.deliver_to_country = deliver_to_country;
    }

    public String getDeliver_to_shortcode() {
        return deliver_to_shortcode;
    }

    public void setDeliver_to_shortcode(String deliver_to_shortcode) {
        this.deliver_to_shortcode = deliver_to_shortcode;
    }

    public String getDeliver_to_name() {
        return deliver_to_name;
    }

    public void setDeliver_to_name(String deliver_to_name) {
        this.deliver_to_name = deliver_to_name;
    }

    /**
     * Returns the week text as set; no calendar parsing happens here.
     */
    public String getCut_week() {
        return cut_week;
    }

    public void setCut_week(String cut_week) {
        this.cut_week = cut_week;
    }

    public String getEst_pickup() {
        return est_pickup;
    }

    public void setEst_pickup(String est_pickup) {
        this.est_pickup = est_pickup;
    }

    public String getAct_pickup() {
        return act_pickup;
    }

    public void setAct_pickup(String act_pickup) {
        this.act_pickup = act_pickup;
    }

    public String getWarehouse_cut() {
        return warehouse_cut;
    }

    public void setWarehouse_cut(String warehouse_cut) {
        this.warehouse_cut = warehouse_cut;
    }

    public String getEta_to_warehouse() {
        return eta_to_warehouse;
    }

    public void setEta_to_warehouse(String eta_to_warehouse) {
        this.eta_to_warehouse = eta_to_warehouse;
    }

    /**
     * A null here only means the setter was never called or was passed null; this class cannot
     * tell which.
     */
    public String getRcvd_at_warehouse() {
        return rcvd_at_warehouse;
    }

    public void setRcvd_at_warehouse(String rcvd_at_warehouse) {
        this.rcvd_at_warehouse = rcvd_at_warehouse;
    }

    public String getEst_delivery() {
        return est_delivery;
    }

    public void setEst_delivery(String est_delivery) {
        this.est_delivery = est_delivery;
    }

    /**
     * Returns the stored text unchanged, so "12.5" stays a string; Double.parseDouble throws on
     * null or empty input.
     */
    public String getKg() {
        return kg;
    }

    public void setKg(String kg) {
        this.kg = kg;
    }

    /**
     * Like getKg, returns the text as stored, for the caller to parse if a number is needed.
     */
    public String getM3() {
        return m3;
    }

    public void setM3(String m3) {
        this.m3 = m3;
    }

    public String getInner_packs() {
        return inner_packs;
    }

    public void setInner_packs(String inner_packs) {
        this.inner_packs = inner_packs;
    }

    public String getInner_pack_type() {
        return inner_pack_type;
    }

    public void setInner_pack_type(String inner_pack_type) {
        this.inner_pack_type = inner_pack_type;
    }

    /**
     * Returns the raw string as it was set, not parsed pack lines.
     */
    public String getBooked_pack_lines() {
        return booked_pack_lines;
    }

    public void setBooked_pack_lines(String booked_pack_lines) {
        this.booked_pack_lines = booked_pack_lines;
    }

    public String getBarcodes() {
        return barcodes;
    }

    /**
     * Replaces the whole barcodes string; nothing appends to an earlier value.
     */
    public void setBarcodes(String barcodes) {
        this.barcodes = barcodes;
    }
}
