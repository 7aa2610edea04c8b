/*
 * Static helpers shared by the app's screens: string and boolean preferences kept in separate
 * SharedPreferences files, a network check, toasts and keyboard hiding, a jTDS SQL Server
 * connection, and builders that turn entered shipment data (outer packs, barcodes, photos, inner
 * pack counts, pickup and received dates) into XML fragments, some of which carry JSON as note
 * text. The builders write their intermediate text into static scratch fields, and the lists
 * shipmentEntries, scanlist and listOfImages are static so that several screens can fill and read
 * the same data; removePhoto keeps scanlist and listOfImages in step. getOuterPackxml produces
 * output only when ADDNEW_OUTERPACKS has been set before the call. Dates are converted between
 * server and display patterns through shared SimpleDateFormat instances.
 */
package com.mivenor.caplinkproject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.util.Strings;
import com.mivenor.caplinkproject.models.BarcodeList;
import com.mivenor.caplinkproject.models.RecivedOuterPackage;
import com.mivenor.caplinkproject.models.ScannedBarcode;
import com.mivenor.caplinkproject.models.UplaodDoc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common Utility class
 * Used to save preference and other common operations
 */

public class Utilities {
    /**
     * Key names for preference entries; the stored values are found by these exact strings, so
     * renaming a key leaves previously saved values unreachable.
     */
    public static final String PREF_USERNAME = "prefsusername";
    public static final String PREF_PASSWORD = "prefspasswrd";
    public static int screenWidth, screenHeight;
    public static boolean changelocation;
    public static boolean overrideClicked;
    public static boolean sortedAscending;
    public static boolean isGoodBarcode;
    public static boolean isLoged_In;
    /**
     * Static and shared between screens; getOuterPackxml takes its own list parameter of the same
     * name, so it reads whatever list the caller passes, not necessarily this one.
     */
    public static List<RecivedOuterPackage> shipmentEntries = new ArrayList<>();
    public static String previousResult = "";
    public static boolean ADDNEW_OUTERPACKS;
    public static boolean BOOKED;
    /**
     * Static, non-final connection values; connectionclass takes all four values as parameters, so
     * these matter only where a caller passes them in.
     */
    public static String userName = "dbuser_example";
    public static String password = "PASSWORD_PLACEHOLDER";
    public static String database = "example_db";
    public static String server = "db.example";
    /**
     * Pending scan entries shared across screens; removePhoto takes a deleted photo's entry out of
     * this list.
     */
    public static List<ScannedBarcode> scanlist = new ArrayList<>();
    /**
     * Server timestamp pattern down to minutes, read by getConvertedDate; parsing and formatting
     * use the device's default time zone and locale.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_SERVER = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm");
    /**
     * SIMPLE_DATE_FORMAT and SIMPLE_DATE_FORMAT1 hold the same display pattern; getConvertedDate
     * uses the first and gettimerDate the second.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat(
            "MM/dd/yyyy");
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_SERVER1 = new SimpleDateFormat(
            "yyyy-MM-dd");
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT1 = new SimpleDateFormat(
            "MM/dd/yyyy");
    private static final DecimalFormat twoDForm = new DecimalFormat("0.00");
    /**
     * Photos waiting to be sent; ImageNote turns such a list into attached-document XML, and
     * removePhoto drops entries by file name.
     */
    public static List<UplaodDoc> listOfImages = new ArrayList<>();
    /**
     * Scratch text for the builders below. getOuterPackxml and ImageNote reset their fields at the
     * start of each call, but BarcodeNote does not reset barcodeXMl, so for a null or empty list
     * it returns what its last non-empty call built, or "" before any such call.
     */
    private static String barcodeXMl = "";
    private static String lenghDescriptin = "";
    private static String packLineXmlString = "";
    private static String packedLineCollection = "";
    private static String documentXMl = "";
    private static String documentCollection = "";
    public static String outerpacks = "";
    private static String code = "";
    private static String value = "";
    public static String TotalVolume = "";
    public static String TotalWeight = "";
    /**
     * Holds the result of getShipmentNumber; it is reset to "" at the start of every call.
     */
    private static String sending_Shipment_number ;
    /**
     * Unlike the rest, these are instance fields, which the static methods cannot see;
     * getReceivedProcessing declares a local and getPickProcessing takes a parameter of the same
     * name instead.
     */
    public String receivedNotedate = "";
    String pickupdate = "";
    public int Damaged_count = 0;

    /**
     *  To save the String values in preference.
     */

    public static void savePref(Context context, String key, String value) {
        // String values live in the "Pref-Values" file, apart from the boolean values in
        // "Login_Preferences"; commit writes synchronously and its success flag is ignored.
        SharedPreferences sharedPref = context.getSharedPreferences("Pref-Values", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     *  To get saved  String preference value based on key. If no value return default value as return
     */

    public static String loadPref(Context context, String key, String defaultValue) {
        // Reads only "Pref-Values", so a key saved through savebooleanPref is not found here and
        // the default is returned.
        SharedPreferences sharedPref = context.getSharedPreferences("Pref-Values", Context.MODE_PRIVATE);
        return sharedPref.getString(key, defaultValue);
    }

    /**
     * Check the network connection is available or not.
     */

    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A failover network counts as unavailable. getActiveNetworkInfo is asked again for each
        // check, so the checks can see different snapshots if the network changes in between.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isFailover())
            return false;

        // True only when an active network exists, is available and is connected; with no active
        // network the result is false.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * To save the boolean preference value
     */

    public static void savebooleanPref(Context context, String key, boolean value) {
        SharedPreferences sharedPref = context.getSharedPreferences("Login_Preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, value);
        // apply queues an asynchronous write and commit then writes synchronously, so the value is
        // on disk once this method returns.
        editor.apply();
        editor.commit();
    }

    /**
     * To get saved boolean preference value
     */

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        SharedPreferences sharedPref = context.getSharedPreferences("Login_Preferences", Context.MODE_PRIVATE);
        return sharedPref.getBoolean(key, defaultValue);
    }

    /**
     * To clear all preferences.
     */

    public static void clearPreferences(Context context) {
        // Clears only "MobileApp_Preferences"; values written by savePref ("Pref-Values") and
        // savebooleanPref ("Login_Preferences") are not touched.
        SharedPreferences sharedPref = context.getSharedPreferences("MobileApp_Preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.clear();
        editor.apply();
        editor.commit();

    }

    /**
     * To Display Message on view
     *
     * @param mContext Current Activity context
     * @param mesg     Show Toast
     */
    public static void showToast(Context mContext, String mesg) {
        Toast.makeText(mContext, mesg, Toast.LENGTH_SHORT).show();
    }

    /**
     * To hide Keyboard
     *
     * @param v View to detect Selected object
     */
    public static void hideKeyboard(View v) {
        InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With HIDE_NOT_ALWAYS the keyboard stays up if it was shown with SHOW_FORCED.
        inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Builds the device name from the build manufacturer and model.
     *
     * @return returns device name
     */

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive. With maker M and model "M 5" the name is built from the
        // model alone, so the maker does not appear twice; with model "5" the maker is put in
        // front, giving "M 5".
        if (model.startsWith(manufacturer)) {
            return Strings.capitalize(model);
        } else {
            return Strings.capitalize(manufacturer) + " " + model;
        }
    }

    /**
     *
     * @param user user name for Database
     * @param password password for Database
     * @param database database for Databse
     * @param server server for Database
     * @return return Database connection and parameters
     */

    @SuppressLint("NewApi")
    public static java.sql.Connection connectionclass(String user, String password, String database, String server) {
        // Permits everything, including network access, on the calling thread, so the blocking
        // connection below works even on the main thread; the policy stays in force for that
        // thread after this method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Connection connection = null;
        String ConnectionURL = null;

        try {
            // Loads the jTDS driver class so DriverManager can resolve "jdbc:jtds:" URLs.
            Class.forName("net.sourceforge.jtds.jdbc.Driver");

            ConnectionURL = "jdbc:jtds:sqlserver://" + server + "/" + database + ";user=" + user + ";password=" + password + ";";

            connection = DriverManager.getConnection(ConnectionURL);
        } catch (SQLException se) {
            Log.e("error here 1 : ", se.getMessage());
        } catch (ClassNotFoundException e) {
            Log.e("error here 2 : ", e.getMessage());
        } catch (Exception e) {
            Log.e("error here 3 : ", e.getMessage());
        }
        // After any failure the exception is only logged, so the result is null and callers must
        // check it before use.
        return connection;
    }

    /**
     *
     * @param selectedLang Selected language en and de
     * @param shipmentEntries pass the list of values in outerpacks entered
     * @param kg weight written to the first packing line
     * @return return the packing line collection xml
     */

    public static String getOuterPackxml(String selectedLang, List<RecivedOuterPackage> shipmentEntries, Double kg) {
        // Scratch fields are reset, so the result is "" when the list is null or empty or when
        // ADDNEW_OUTERPACKS is false.
        packedLineCollection = "";
        lenghDescriptin = "";
        packLineXmlString = "";
        double volume = 0;
        double Toatal_outer_pack = 0;
        if (shipmentEntries != null && shipmentEntries.size() > 0) {
            StringBuilder packedlineXmlString = new StringBuilder();
            if (Utilities.ADDNEW_OUTERPACKS) {

                for (int i = 0; i < shipmentEntries.size(); i++) {
                    // Per-entry values are reset, so an entry without dimensions or without a
                    // known unit gets volume 0 and an empty unit description, not the previous
                    // entry's values.
                    volume = 0;
                    Toatal_outer_pack = 0;
                    lenghDescriptin = "";
                    if (shipmentEntries.get(i).getOuter_packs() != null && shipmentEntries.get(i).getHeight() != null
                            && shipmentEntries.get(i).getWidth() != null && shipmentEntries.get(i).getLength() != null) {
                        // Volume is the pack count times height, width and length in the entry's
                        // own unit; an entry without them, or with another unit, gets 0. For
                        // example, 2 packs of 50 × 40 × 30 give 120000.
                        volume = Double.valueOf(shipmentEntries.get(i).getOuter_packs()) * Double.valueOf(shipmentEntries.get(i).getHeight()) * Double.valueOf(shipmentEntries.get(i).getWidth()) * Double.valueOf(shipmentEntries.get(i).getLength());
                    }
                    // Converts the cubic volume to cubic meters by unit, matched
                    // case-insensitively: CM 1e-6, IN about 1.6387e-5 (one cubic inch), MM 1e-9, M
                    // unchanged. The existing example of 120000 in CM becomes 0.12 m³. Any other
                    // unit leaves 0.
                    if (shipmentEntries.get(i).getLength_unit() != null) {
                        if (shipmentEntries.get(i).getLength_unit().equalsIgnoreCase("CM")) {
                            lenghDescriptin = "Centimeters";
                            Toatal_outer_pack = volume * 0.000001;
                        }

                        if (shipmentEntries.get(i).getLength_unit().equalsIgnoreCase("IN")) {
                            lenghDescriptin = "Inches";
                            Toatal_outer_pack = volume * 0.0000163870640692641;
                        }

                        if (shipmentEntries.get(i).getLength_unit().equalsIgnoreCase("MM")) {
                            lenghDescriptin = "Millimeters";
                            Toatal_outer_pack = volume * 0.000000001;
                        }

                        if (shipmentEntries.get(i).getLength_unit().equalsIgnoreCase("M")) {
                            lenghDescriptin = "Meters";
                            Toatal_outer_pack = volume;
                        }
                    }

                    double Total_Vol = 0;
                    // Both branches round through getFormatedDecimalNumber, which uses US
                    // formatting, so the result parses back as a double: at most three decimals
                    // with half-even rounding, for example 0.12345 becomes 0.123. Zero volume
                    // stays 0.
                    if (Toatal_outer_pack > 0) {
                        if (selectedLang.equals("de")) {
                            Total_Vol = Double.parseDouble(Utilities.getFormatedDecimalNumber(Toatal_outer_pack));
                        } else {
                            Total_Vol = Double.parseDouble(Utilities.getFormatedDecimalNumber(Toatal_outer_pack));
                        }
                    }

                    double weight=0.0;
                    // The whole shipment weight goes on the first packing line and every later
                    // line carries 0, so the weight is counted once across the collection.
                    if ( i== 0) {
                        weight =kg;
                    } else {
                        weight=0;
                    }

                    // Values are put in as they come; a null getter result appears as the text
                    // "null", and no XML escaping is applied.
                    packLineXmlString = "<PackingLine>\n" +
                            "<Commodity>\n" +
                            "<Code>GEN</Code>\n" +
                            "</Commodity>\n" +
                            "<Height>" + shipmentEntries.get(i).getHeight() + "</Height>\n" +
                            "<Length>" + shipmentEntries.get(i).getLength() + "</Length>\n" +
                            "<LengthUnit>\n" +
                            "<Code>" + shipmentEntries.get(i).getLength_unit() + "</Code>\n" +
                            "<Description>" + lenghDescriptin + "</Description>\n" +
                            "</LengthUnit>\n" +
                            "<PackQty>" + shipmentEntries.get(i).getOuter_packs() + "</PackQty>\n" +
                            "<PackType>\n" +
                            "<Code>" + shipmentEntries.get(i).getOuter_pack_type() + "</Code>\n" +
                            "</PackType>\n" +
                            "<Volume>" + Total_Vol + "</Volume>\n" +
                            "<VolumeUnit>\n" +
                            "<Code>M3</Code>\n" +
                            "<Description>Cubic Meters</Description>\n" +
                            "</VolumeUnit>" +
                            "<Weight>"+weight+"</Weight>\n" +
                            "<WeightUnit>\n" +
                            "<Code>KG</Code>\n" +
                            "<Description>Kilograms</Description>\n" +
                            "</WeightUnit>\n" +
                            "<Width>" + shipmentEntries.get(i).getWidth() + "</Width>\n" +
                            "<CustomizedFieldCollection>\n" +
                            "<CustomizedField>\n" +
                            "<Key>Stack Factor</Key>\n" +
                            "<DataType>Decimal</DataType>\n" +
                            "<Value>" + shipmentEntries.get(i).getStack_factor() + "</Value>\n" +
                            "</CustomizedField>\n" +
                            "</CustomizedFieldCollection>\n" +
                            "</PackingLine>";
                    packedlineXmlString.append(packLineXmlString);
                }
                // Wraps all lines in one collection marked Content="Complete"; this happens only
                // inside the ADDNEW_OUTERPACKS branch.
                packedLineCollection = "<PackingLineCollection Content=\"Complete\">" + packedlineXmlString + "\t\t</PackingLineCollection>";
            }
        }
        return packedLineCollection;
    }

    /**
     *
     * @param scanlist pass the List object which entered as barcode scan list
     * @return return the scanned barcode scan list
     */

    public static String BarcodeNote(List<BarcodeList> scanlist) {
        // The barcode JSON goes inside NoteText as plain text, in a note with context AAA and
        // visibility INT.
        if (scanlist != null && scanlist.size() > 0) {
            barcodeXMl = "<Note>\n" +
                    "<Description>Barcodes</Description>\n" +
                    "<IsCustomDescription>false</IsCustomDescription>\n" +
                    "<NoteText>"+ getBarcodeCollection(scanlist)+"</NoteText>\n" +
                    "<NoteContext>\n" +
                    "<Code>AAA</Code>\n" +
                    "</NoteContext>\n" +
                    "<Visibility>\n" +
                    "<Code>INT</Code>\n" +
                    "</Visibility>\n" +
                    "</Note>";
        }
        return barcodeXMl;
    }

    /**
     *
     * @param scanlist pass the barcode scan list to return the barcode collection string
     * @return return the collection of barcode list
     */
    public static String getBarcodeCollection(List<BarcodeList> scanlist) {
        // Builds {"BarcodeCollection":{"Barcode":[{"Code":…,"Status":…,"Damage Level":…}]}}.
        // Entries with a null or empty code or status are skipped and "Damage Level" is added only
        // when present; if every entry is skipped the array is empty, and a null or empty list
        // gives "{}".
        JSONObject BarcodeCollection = new JSONObject();
        JSONObject Barcode = new JSONObject();
        if (scanlist != null && scanlist.size() > 0) {
            try {
                JSONArray Barcode_arr = new JSONArray();
                for (int i = 0; i < scanlist.size(); i++) {
                    if (scanlist.get(i).getCode() != null
                            && !scanlist.get(i).getCode().isEmpty() && scanlist.get(i).getStatus() != null
                            && !scanlist.get(i).getStatus().isEmpty()) {
                        JSONObject Barcode_obj = new JSONObject();
                        Barcode_obj.put("Code", scanlist.get(i).getCode());
                        Barcode_obj.put("Status", scanlist.get(i).getStatus());
                        if(scanlist.get(i).getDamageLevel()!= null){
                            Barcode_obj.put("Damage Level", scanlist.get(i).getDamageLevel());
                        }
                        Barcode_arr.put(Barcode_obj);
                    }
                }

                        Barcode.put("Barcode", Barcode_arr);
                        BarcodeCollection.put("BarcodeCollection", Barcode);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return BarcodeCollection.toString();
    }

    /**
     *
     * @param list pass the List of images that entered in the imageupload page
     * @return rturn the uloaded list if images
     */

    public static String ImageNote(List<UplaodDoc> list) {
        // Each entry becomes an AttachedDocument of type PHO with file name and image data
        // inserted as given, published.
        StringBuilder documentXmlString = new StringBuilder();
        documentCollection = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                documentXMl = "<AttachedDocument><FileName>" + list.get(i).getFilename() + "</FileName>\n" +
                        "<ImageData>" + list.get(i).getDoc() + "</ImageData>\n" +
                        "<Type>\n" +
                        "<Code>PHO</Code>\n" +
                        "<Description>PHOTO</Description>\n" +
                        "</Type>\n" +
                        "<IsPublished>true</IsPublished></AttachedDocument>";
                documentXmlString.append(documentXMl);
                // The collection is rewrapped after every entry, so after the loop it holds all
                // documents. A null or empty list returns "".
                documentCollection = "<AttachedDocumentCollection>" + documentXmlString + "</AttachedDocumentCollection>";
            }
        }
        return documentCollection;
    }

    /**
     * Takes a deleted photo's entry out of the pending scanlist and its image, found by file name,
     * out of listOfImages, so it is neither saved nor uploaded.
     */
    public static void removePhoto(ScannedBarcode photo) {
        // Removes the first element equal to photo, as the list's equals defines it.
        scanlist.remove(photo);
        // Walks backward so removing an element does not skip the next one; every image with a
        // matching file name is removed.
        for (int i = listOfImages.size() - 1; i >= 0; i--) {
            if (listOfImages.get(i).getFilename().equals(photo.getFilename())) {
                listOfImages.remove(i);
            }
        }
    }

    /**
     *
     * @param number pass the double value get correctminumber and 3 digitss precission after dcimal
     * @return returns the formated decimal numbers
     */

    public static String getFormatedDecimalNumber(double number) {
        // US symbols with pattern ###.###: no grouping, '.' as separator, at most three decimals
        // with half-even rounding, trailing zeros dropped; 2.5 gives "2.5" and 1.0 gives "1".
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        DecimalFormat formatter = (DecimalFormat) nf;
        formatter.applyPattern("###.###");
        String formateddate = formatter.format(number);
        return formateddate;
    }

    /**
     * Same pattern with German symbols, so ',' is the decimal separator: 2.5 gives "2,5". The
     * output does not parse back with Double.parseDouble.
     */
    public static String getFormatedLanguageDecimalNumber(double number) {
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.GERMAN);
        DecimalFormat formatter = (DecimalFormat) nf;
        formatter.applyPattern("###.###");
        String formateddate = formatter.format(number);
        return formateddate;
    }

    /**
     *
     * @param noofpacks pass the number of inner packs
     * @param inner_select_type pass the selected inner pack type
     * @return return the package name with code and description.
     */
    public static String getTotalnoPacks(String noofpacks, String inner_select_type) {
        // Builds {"TotalNoOfPacks":n,"TotalNoOfPacksPackageType":{"Code":…,"Description":…}}; if
        // either argument is null the result is "{}". The static code and value fields are reset
        // on each call.
        JSONObject TotalNoOfPacks = new JSONObject();
        code = "";
        value ="";
        if (inner_select_type != null) {
            if (noofpacks != null) {
                try {
                    TotalNoOfPacks.put("TotalNoOfPacks", noofpacks);
                    // The code is the text inside the first parentheses and the description is the
                    // first word: "Carton Box (CTN)" gives code "CTN" and description "Carton".
                    // Without "(" the whole text is the code and the description is empty.
                    if(inner_select_type.contains("(")){
                        code = inner_select_type.split("\\(")[1].split("\\)")[0];
                        value= inner_select_type.split(" ")[0];
                    }
                    else {
                        code=inner_select_type;
                        value="";
                    }

                        JSONObject Barcode_obj = new JSONObject();
                        Barcode_obj.put("Code", code);
                        Barcode_obj.put("Description", value);
                        TotalNoOfPacks.put("TotalNoOfPacksPackageType",Barcode_obj);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return TotalNoOfPacks.toString();
    }

    /**
     *
     * @param noofpacks number of inner Packs
     * @param inner_select_type Selected Inner Pack type
     * @return returns the Inner pack collection with inner pack name and no of inner packs
     */
    public static String getTotalNoofPacks(String noofpacks, String inner_select_type) {
        // Wraps the inner-pack JSON from getTotalnoPacks in a note described as BookedInnerPacks,
        // with the same context and visibility codes as the barcode note.
        String TotalNoofPacksnote = "<Note>\n" +
                "<Description>BookedInnerPacks</Description>\n" +
                "<IsCustomDescription>false</IsCustomDescription>\n" +
                "<NoteText>"+ getTotalnoPacks(noofpacks,inner_select_type)+ "</NoteText>\n" +
                "<NoteContext>\n" +
                "<Code>AAA</Code>\n" +
                "</NoteContext>\n" +
                "<Visibility>\n" +
                "<Code>INT</Code>\n" +
                "</Visibility>\n" +
                "</Note>\n";
        return TotalNoofPacksnote;
    }

    /**
     *
     * @param pickupdate pass the pickup date as string
     * @return return the pickup date wrapped in local processing xml, or the input when it is null or empty
     */
    public static String getPickProcessing(String pickupdate) {
        // Null input returns null and empty input returns "", so callers that concatenate the
        // result get "null" text in the null case.
        if (pickupdate != null && !pickupdate.equalsIgnoreCase("")) {
            return "<LocalProcessing>\n" +
                    "<PickupCartageCompleted>" + pickupdate + "</PickupCartageCompleted>\n" +
                    "</LocalProcessing>\n";
        }
        return pickupdate;
    }
    /**
     *
     * @param currentdate pass the received date as string
     * @return returns the received date with date type in string
     */
    public static String getReceivedProcessing(String currentdate) {
        // This local shadows the instance field of the same name; null or empty input returns "".
        String receivedNotedate = "";
        if (currentdate != null && !currentdate.equalsIgnoreCase("")) {
           return  receivedNotedate="<DateCollection>\n" +
                    "<Date>\n" +
                    "<Type>Received</Type>\n" +
                    "<IsEstimate>false</IsEstimate>\n" +
                    "<Value>" + currentdate + "</Value>\n" +
                    "</Date>\n" +
                    "</DateCollection>";
        }
        return receivedNotedate;
    }

    /**
     * To get the installed app version name from the package manager.
     */
    public static String getCurrentVersion(Context mContext) {
        // Returns "" when the package is not found; versionName itself can also be null.
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pInfo = null;
        String version = "";
        try {
            pInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Turns a server timestamp in yyyy-MM-dd'T'HH:mm form into MM/dd/yyyy, dropping the time.
     * parse reads from the start of the string and ignores text after the minutes, such as
     * seconds; text that does not parse is returned unchanged.
     */
    public static String getConvertedDate(String date){
        try {
            // Parse and format both use the device's default zone, so the calendar day is kept as
            // written.
            return SIMPLE_DATE_FORMAT.format(SIMPLE_DATE_FORMAT_SERVER.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
    /**
     * Turns yyyy-MM-dd into MM/dd/yyyy; text that does not parse is returned unchanged.
     */
    public static String gettimerDate(String date){
        try {
            // The picked day is parsed and formatted in the same (device) zone, so it shows unchanged.
            return SIMPLE_DATE_FORMAT1.format(SIMPLE_DATE_FORMAT_SERVER1.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
    /**
     * Show toast message as custom view.
     */
    public static void customToast(Context context, String ToastMessage) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout's root layout parameters are not applied; the
        // toast shows this view centered for a short time.
        View child = inflater.inflate(R.layout.custom_toasr_view, null);
        TextView txt = (TextView) child.findViewById(R.id.toast_txt);
        txt.setBackgroundResource(R.drawable.round_toast_bg);
        txt.setText(ToastMessage);
        Toast t = new Toast(context);
        t.setDuration(Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.setView(child);
        t.show();
    }

    /**
     * Builds a nine-character "S" number by zero-padding: "12345" gives "S00012345" and an
     * eight-digit number gets only the "S". A nine-character input is returned unchanged, and any
     * length outside 4 to 9 returns "".
     */
    public static String getShipmentNumber(String shipment_number){
        sending_Shipment_number="";
        switch (shipment_number.length()) {
            case 4:
                sending_Shipment_number= "S0000" +shipment_number;
                break;
            case 5:
                sending_Shipment_number= "S000"+shipment_number;
                break;
            case 6:
                sending_Shipment_number= "S00"+shipment_number;
                break;
            case 7:
                sending_Shipment_number= "S0"+shipment_number;
                break;
            case 8:
                sending_Shipment_number= "S"+shipment_number;
                break;
            case 9:
                sending_Shipment_number= shipment_number;
                break;
        }
        return sending_Shipment_number;
    }




}
