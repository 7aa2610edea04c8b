/*
 * Maps one outer pack to a row of the OrmLite table named by TABLE_NAME, which DBHelper creates
 * and drops and reaches through getShipmentEntryDao. The public constants name each column. The
 * annotations use these constants, and static getters return them, so query code can refer to
 * columns without literal strings. Every field is a String, so sizes, weights and units are stored
 * as text.
 */
package com.mivenor.caplinkproject.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * OrmLite needs a no-argument constructor to build objects when reading rows; the implicit default
 * constructor provides it, so adding any other constructor means one must be declared explicitly.
 */
@DatabaseTable(tableName = OuterPacktDetail.TABLE_NAME)
public class OuterPacktDetail {

    /**
     * Changing a constant changes the schema OrmLite expects, and existing databases are only
     * rebuilt when DBHelper's DATABASE_VERSION is raised.
     */
    public static final String TABLE_NAME="ShipmentEntryTable";
    public static final String TABLE_Id="outer_packs";
    /**
     * Constant names do not always match the field they annotate: TABLE_OUTERPACK_QNTY is the
     * column for outer_pack_type.
     */
    public static final String TABLE_OUTERPACK_QNTY="outer_pack_type";
    public static final String TABLE_WEIGHT="weight";
    public static final String WEIGHT_UNIT="weight_unit";
    public static final String TABLE_HEIGHT="height";
    public static final String TABLE_LENGHT="length";
    public static final String WIDTH="width";
   public static final String LENGH_UNIT="length_unit";
   public static final String VOLUME="volume";
   public static final String VOLUME_UNIT="volume_unit";
   public static final String CONTAINER="container";
   public static final String COMMODITY="commodity";
   public static final String SACK_FACTOR="sack_factor";
    /**
     * id=true makes outer_packs the primary key, so the DAO's create throws SQLException on a
     * duplicate value, while createOrUpdate overwrites the existing row.
     */
    @DatabaseField(columnName = TABLE_Id,id=true)
    private String outer_packs;
    /**
     * The remaining columns carry no constraints, so null is stored as NULL and empty strings are
     * kept as they are.
     */
    @DatabaseField(columnName = TABLE_OUTERPACK_QNTY)
    private String outer_pack_type;
    @DatabaseField(columnName = TABLE_WEIGHT)
    private String weight;
    @DatabaseField(columnName = WEIGHT_UNIT)
    private String weight_unit;
    @DatabaseField(columnName = TABLE_LENGHT)
    private String length;
    @DatabaseField(columnName = WIDTH)
    private String width;
    @DatabaseField(columnName = TABLE_HEIGHT)
    private String height;
    @DatabaseField(columnName = LENGH_UNIT)
    private String length_unit;
    @DatabaseField(columnName = VOLUME)
    private String volume;
    @DatabaseField(columnName = VOLUME_UNIT)
    private String volume_unit;
    @DatabaseField(columnName = CONTAINER)
    private String container;
    @DatabaseField(columnName = COMMODITY)
    private String commodity;
    @DatabaseField(columnName = SACK_FACTOR)
    private String sack_factor;

    /**
     * The static getters return column-name constants, not stored data; the instance getters
     * further down return field values.
     */
    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getTABLE_Id() {
        return TABLE_Id;
    }

    public static String getTableOuterpackQnty() {
        return TABLE_OUTERPACK_QNTY;
    }

    /**
     * Returns the column name "weight_unit", not a unit; the stored unit comes from the instance
     * method getWeight_unit.
     */
    public static String getWeightUnit() {
        return WEIGHT_UNIT;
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

    public static String getWIDTH() {
        return WIDTH;
    }

    public static String getLenghUnit() {
        return LENGH_UNIT;
    }

    public static String getVOLUME() {
        return VOLUME;
    }

    /**
     * Returns the column name, not a unit; the stored value comes from getVolume_unit.
     */
    public static String getVolumeUnit() {
        return VOLUME_UNIT;
    }

    public static String getCONTAINER() {
        return CONTAINER;
    }
    public static String getCOMMODITY() {
        return COMMODITY;
    }

    public static String getSackFactor() {
        return SACK_FACTOR;
    }


    /**
     * This is the primary key: after changing it on a loaded object, update targets the row with
     * the new key, while the DAO's updateId rewrites the key of the existing row.
     */
    public String getOuter_packs() {
        return outer_packs;
    }

    public void setOuter_packs(String outer_packs) {
        this.outer_packs = outer_packs;
    }

    public String getOuter_pack_type() {
        return outer_pack_type;
    }

    public void setOuter_pack_type(String outer_pack_type) {
        this.outer_pack_type = outer_pack_type;
    }

    /**
     * Returns the text as stored; callers convert it to a number and must handle null or
     * non-numeric values.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight_unit() {
        return weight_unit;
    }

    public void setWeight_unit(String weight_unit) {
        this.weight_unit = weight_unit;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLength_unit() {
        return length_unit;
    }

    public void setLength_unit(String length_unit) {
        this.length_unit = length_unit;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVolume_unit() {
        return volume_unit;
    }

    public void setVolume_unit(String volume_unit) {
        this.volume_unit = volume_unit;
    }

    public String getContainer() {
        return container;
    }

    public void setContainer(String container) {
        this.container = container;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getSack_factor() {
        return sack_factor;
    }

    public void setSack_factor(String sack_factor) {
        this.sack_factor = sack_factor;
    }
}
