/*
 * Holds the detail record of one shipment as returned by ApiInterface.getShipmentDetails, with
 * Gson filling each field from the JSON key named in its @SerializedName annotation. Every scalar
 * value is kept as a String, including weights, volumes and pack counts, so any arithmetic or
 * comparison is left to callers. Three nested lists carry the received outer packages, the
 * barcodes and the booked pack lines. The class is Serializable, so a whole instance can be
 * written with Java serialization.
 */
package com.mivenor.caplinkproject.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the three lists, so it only succeeds if
 * RecivedOuterPackage, BarcodeList and Bookedpacklineslist are serializable as well. No
 * serialVersionUID is declared, so the default one changes whenever fields are added or removed.
 */
public class ShipmentDetails  implements Serializable{
    /**
     * The annotation, not the Java name, fixes the JSON key, so a field can be renamed freely but
     * the string must match the server exactly. A key absent from the response leaves its field
     * null.
     */
    @SerializedName("act_pickup")
    private String act_pickup;
    @SerializedName("rcvd_at_warehouse")
    private String rcvd_at_warehouse;
    @SerializedName("shipment")
    private String shipment;
    @SerializedName("shipper_name")
    private String shipper_name;
    @SerializedName("consignee_name")
    private String consignee_name;
    @SerializedName("pickup_from_shortcode")
    private String pickup_from_shortcode;
    @SerializedName("deliver_to_shortcode")
    private String deliver_to_shortcode;
    @SerializedName("est_pickup")
    private String est_pickup;
    @SerializedName("booked_inner_packs")
    private String booked_inner_packs;
    @SerializedName("booked_pack_lines")
    private String booked_pack_lines;
    @SerializedName("barcodes")
    private String barcodes;
    /**
     * Kept as text like every other measure here, so a caller that needs a number must parse it
     * and handle a null or malformed value itself.
     */
    @SerializedName("kg")
    private String kg;
    @SerializedName("m3")
    private String m3;
    @SerializedName("inner_packs")
    private String inner_packs;
    @SerializedName("outer_packs")
    private String outer_packs;
    @SerializedName("inner_pack_type")
    private String inner_pack_type;
    /**
     * This key and the next are capitalised, unlike the snake_case keys above, and Gson matches
     * keys case-sensitively, so both must keep this exact spelling.
     */
    @SerializedName("TotalNoOfPacks")
    private String TotalNoOfPacks;
    @SerializedName("TotalNoOfPacksType")
    private String TotalNoOfPacksType;
    /**
     * The JSON key is ReceivedOuterPackage while the Java name is spelled recivedOuterPackages,
     * and only the annotation links them. A missing key yields null rather than an empty list.
     */
    @SerializedName("ReceivedOuterPackage")
    private List<RecivedOuterPackage> recivedOuterPackages;

    @SerializedName("barcodeslist")
    private List<BarcodeList> barcodeLists;
    @SerializedName("bookedpacklineslist")
    private List<Bookedpacklineslist> bookedpacklineslist;

    @SerializedName("program")
    private String program;

    public String getAct_pickup() {
        return act_pickup;
    }

    public void setAct_pickup(String act_pickup) {
        this.act_pickup = act_pickup;
    }

    public String getRcvd_at_warehouse() {
        return rcvd_at_warehouse;
    }

    public void setRcvd_at_warehouse(String rcvd_at_warehouse) {
        this.rcvd_at_warehouse = rcvd_at_warehouse;
    }

    public String getShipment() {
        return shipment;
    }

    public void setShipment(String shipment) {
        this.shipment = shipment;
    }

    public String getShipper_name() {
        return shipper_name;
    }

    public void setShipper_name(String shipper_name) {
        this.shipper_name = shipper_name;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public String getPickup_from_shortcode() {
        return pickup_from_shortcode;
    }

    public void setPickup_from_shortcode(String pickup_from_shortcode) {
        this.pickup_from_shortcode = pickup_from_shortcode;
    }

    public String getDeliver_to_shortcode() {
        return deliver_to_shortcode;
    }

    public void setDeliver_to_shortcode(String deliver_to_shortcode) {
        this.deliver_to_shortcode = deliver_to_shortcode;
    }

    public String getEst_pickup() {
        return est_pickup;
    }

    public void setEst_pickup(String est_pickup) {
        this.est_pickup = est_pickup;
    }

    public String getBooked_inner_packs() {
        return booked_inner_packs;
    }

    public void setBooked_inner_packs(String booked_inner_packs) {
        this.booked_inner_packs = booked_inner_packs;
    }

    public String getBooked_pack_lines() {
        return booked_pack_lines;
    }

    public void setBooked_pack_lines(String booked_pack_lines) {
        this.booked_pack_lines = booked_pack_lines;
    }

    public String getBarcodes() {
        return barcodes;
    }

    public void setBarcodes(String barcodes) {
        this.barcodes = barcodes;
    }

    public String getKg() {
        return kg;
    }

    public void setKg(String kg) {
        this.kg = kg;
    }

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

    public String getOuter_packs() {
        return outer_packs;
    }

    public void setOuter_packs(String outer_packs) {
        this.outer_packs = outer_packs;
    }

    public String getInner_pack_type() {
        return inner_pack_type;
    }

    public void setInner_pack_type(String inner_pack_type) {
        this.inner_pack_type = inner_pack_type;
    }

    public String getTotalNoOfPacks() {
        return TotalNoOfPacks;
    }

    /**
     * The field name starts with a capital letter, so it differs from the parameter and needs no
     * this prefix.
     */
    public void setTotalNoOfPacks(String totalNoOfPacks) {
        TotalNoOfPacks = totalNoOfPacks;
    }

    public String getTotalNoOfPacksType() {
        return TotalNoOfPacksType;
    }

    public void setTotalNoOfPacksType(String totalNoOfPacksType) {
        TotalNoOfPacksType = totalNoOfPacksType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through it
     * changes this object, and callers should check it for null first.
     */
    public List<RecivedOuterPackage> getRecivedOuterPackages() {
        return recivedOuterPackages;
    }

    public void setRecivedOuterPackages(List<RecivedOuterPackage> recivedOuterPackages) {
        this.recivedOuterPackages = recivedOuterPackages;
    }

    public List<BarcodeList> getBarcodeLists() {
        return barcodeLists;
    }

    public void setBarcodeLists(List<BarcodeList> barcodeLists) {
        this.barcodeLists = barcodeLists;
    }

    public List<Bookedpacklineslist> getBookedpacklineslist() {
        return bookedpacklineslist;
    }

    public void setBookedpacklineslist(List<Bookedpacklineslist> bookedpacklineslist) {
        this.bookedpacklineslist = bookedpacklineslist;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }
}
