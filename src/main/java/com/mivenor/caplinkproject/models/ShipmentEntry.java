/*
 * Maps a row of pack quantity, pack type, dimensions, weight and unit of measure, keyed by Id,
 * both to the ORMLite table ShipmentEntryTable and to a JSON object, using the same string as
 * column name and JSON key. The public constants feed the @DatabaseField annotations, which need
 * compile-time constants, and the static getters expose the same names for building queries. All
 * values, including dimensions and weight, are stored as text.
 */
package com.mivenor.caplinkproject.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * No constructor is declared, so ORMLite and Gson build instances through the implicit no-argument
 * one.
 */
@DatabaseTable(tableName = ShipmentEntry.TABLE_NAME)
public class ShipmentEntry {


    /**
     * Name of the table in the database.
     */

    public static final String TABLE_NAME = "ShipmentEntryTable";
    /**
     * Renaming any of these constants renames the database column, so an existing table would no
     * longer match without a schema change.
     */
    public static final String TABLE_Id = "Id";
    public static final String TABLE_OUTERPACK_QNTY= "OuterPack_Qnty";
    public static final String TABLE_OPTYPE="Op_type";
    public static final String TABLE_LENGHT="Length";
    public static final String TABLE_WEIGHT="Weight";
    public static final String TABLE_HEIGHT="Height";
    public static final String TABLE_UOM="UOM";


    public static String getTABLE_Id() {
        return TABLE_Id;
    }

    /**
     * With id = true and no generated id, Id is the primary key and must be set by the caller
     * before the row is created. A second row with the same Id collides with the first.
     */
    @SerializedName("Id")
    @DatabaseField(id = true, columnName = TABLE_Id)
    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getTableOuterpackQnty() {
        return TABLE_OUTERPACK_QNTY;
    }

    public static String getTableOptype() {
        return TABLE_OPTYPE;
    }

    public static String getTableLenght() {
        return TABLE_LENGHT;
    }

    public static String getTableWeight() {
        return TABLE_WEIGHT;
    }

    public static String getTableHeight() {
        return TABLE_HEIGHT;
    }

    public static String getTableUom() {
        return TABLE_UOM;
    }

    @SerializedName("OuterPack_Qnty")
    @DatabaseField(columnName = TABLE_OUTERPACK_QNTY)
    private String OuterPack_Qnty;

    @SerializedName("Op_type")
    @DatabaseField(columnName = TABLE_OPTYPE)
    private String Op_type;

    @SerializedName("Length")
    @DatabaseField(columnName = TABLE_LENGHT)
    private String Length;

    @SerializedName("Weight")
    @DatabaseField(columnName = TABLE_WEIGHT)
    private String Weight;

    @SerializedName("Height")
    @DatabaseField(columnName = TABLE_HEIGHT)
    private String Height;

    public String getOuterPack_Qnty() {
        return OuterPack_Qnty;
    }

    public void setOuterPack_Qnty(String outerPack_Qnty) {
        OuterPack_Qnty = outerPack_Qnty;
    }

    public String getOp_type() {
        return Op_type;
    }

    public void setOp_type(String op_type) {
        Op_type = op_type;
    }

    public String getLength() {
        return Length;
    }

    public void setLength(String length) {
        Length = length;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public String getUOM() {
        return UOM;
    }

    public void setUOM(String UOM) {
        this.UOM = UOM;
    }

    /**
     * Declared last but mapped like the others, since ORMLite and Gson read annotated fields
     * regardless of their position in the class.
     */
    @SerializedName("UOM")
    @DatabaseField(columnName = TABLE_UOM)
    private String UOM;



}
