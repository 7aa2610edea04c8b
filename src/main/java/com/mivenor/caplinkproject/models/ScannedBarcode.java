/*
 * Maps one scanned barcode to a row of the OrmLite table barcodeTable, which DBHelper creates and
 * reaches through getModelDao. It also maps the barcode to JSON keys through Gson SerializedName
 * annotations. The barcode text is the primary key, and each row holds a file name, a file path, a
 * status and a level as strings.
 */
package com.mivenor.caplinkproject.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * OrmLite relies on the implicit no-argument constructor to build instances when reading rows.
 */
@DatabaseTable(tableName = ScannedBarcode.TABLE__NAME)
public class ScannedBarcode {


    public static final String TABLE__NAME="barcodeTable";
    public static final String TABLE__BARCODE="scanned_barcode";
    public static final String TABLE_FILE_NAME="filename";
    public static final String TABLE_FILE_PATH="filePath";
    public static final String TABLE_BARCODE_STATUS="barcodestatus";
    public static final String TABLE_BARCODE_LEVEL="barcodelevel";

    /**
     * id=true makes the barcode text the key, so each barcode is stored once: create fails on a
     * repeat, while createOrUpdate replaces the existing row.
     */
    @SerializedName("scanned_barcode")
    @DatabaseField(columnName = ScannedBarcode.TABLE__BARCODE, id = true)
    private String scanned_barcode;
    @SerializedName("filename")
    @DatabaseField(columnName = ScannedBarcode.TABLE_FILE_NAME)
    private String filename;

    @SerializedName("filePath")
    @DatabaseField(columnName = ScannedBarcode.TABLE_FILE_PATH)
    private String filePath;

    /**
     * The JSON keys are camelCase while the column constants are lowercase, so status and level go
     * by different names in JSON and in the table, for example barcodeStatus against
     * barcodestatus.
     */
    @SerializedName("barcodeStatus")
    @DatabaseField(columnName = ScannedBarcode.TABLE_BARCODE_STATUS)
    private String barcodeStatus;

    @SerializedName("barcodeLevel")
    @DatabaseField(columnName = ScannedBarcode.TABLE_BARCODE_LEVEL)
    private String barcodeLevel;


    /**
     * Static getters return column names for building queries, not field values.
     */
    public static String getTable_name() {
        return TABLE__NAME;
    }

    public static String getTable_barcode() {
        return TABLE__BARCODE;
    }

    public static String getTableFileName() {
        return TABLE_FILE_NAME;
    }

    public static String getTableFilePath() {
        return TABLE_FILE_PATH;
    }

    public static String getTableBarcodeStatus() {
        return TABLE_BARCODE_STATUS;
    }

    public static String getTableBarcodeLevel() {
        return TABLE_BARCODE_LEVEL;
    }

    public String getScanned_barcode() {
        return scanned_barcode;
    }

    public void setScanned_barcode(String scanned_barcode) {
        this.scanned_barcode = scanned_barcode;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getBarcodeStatus() {
        return barcodeStatus;
    }

    public void setBarcodeStatus(String barcodeStatus) {
        this.barcodeStatus = barcodeStatus;
    }

    public String getBarcodeLevel() {
        return barcodeLevel;
    }

    public void setBarcodeLevel(String barcodeLevel) {
        this.barcodeLevel = barcodeLevel;
    }
}
