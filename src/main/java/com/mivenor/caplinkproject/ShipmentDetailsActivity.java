/*
 * Loads one shipment's details from the server, shows booked, received and discrepancy figures,
 * lets the user add, edit and delete received outer-pack entries, and posts the result as XML. The
 * details answer fills the screen, copies server barcodes into a local ORMLite table and copies
 * server entries into the shared Utilities.shipmentEntries list; the scanner screens and the entry
 * dialogs then change that table and that list. Submit rebuilds barcodelist from the table, builds
 * save_xmlString and posts it, then posts an image event when Utilities.listOfImages is non-empty.
 * Static Utilities lists and flags carry state between this screen and the others.
 */
package com.mivenor.caplinkproject;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;
import com.mivenor.caplinkproject.adapters.ShipmentEntryAdapter;
import com.mivenor.caplinkproject.customs.WrapContentLinearLayoutManager;
import com.mivenor.caplinkproject.helper.DBHelper;
import com.mivenor.caplinkproject.interfaces.ReceivedItem;
import com.mivenor.caplinkproject.models.BarcodeList;
import com.mivenor.caplinkproject.models.Bookedpacklineslist;
import com.mivenor.caplinkproject.models.RecivedOuterPackage;
import com.mivenor.caplinkproject.models.ScannedBarcode;
import com.mivenor.caplinkproject.models.ShipmentDetails;
import com.mivenor.caplinkproject.networkCalls.ApiClient;
import com.mivenor.caplinkproject.networkCalls.ApiInterface;

import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the ReceivedItem callback of every ShipmentEntryAdapter it creates, so an adapter
 * can call receivedItem with a row position and its package. It is also the click listener for the
 * buttons wired in findViews.
 */
public class ShipmentDetailsActivity extends AppCompatActivity implements View.OnClickListener, ReceivedItem {
    private ImageView back_image;
    Button Scan_btn,btnSubmit;
    Button damaged_Scan_btn;
    private Button addnew_btn;
    Button override_btn;
    RecyclerView shipmententry_recycleview;

    TextView total_scaned_txt, total_damaged_scan_txt;
    /**
     * Sum of the booked pack quantities, shown as the booked outer-pack figure. It is static, so
     * it is shared by every instance of this screen; each details answer sums it again from 0.
     */
    public static int booked_packed_Value = 0;
    LinearLayout shipmentlist_header;
    Button record_shmpt_dmagedSubmit;
    TextView shipper_name, consigee_name;
    TextView shipment_txt;
    public int booked_packed_Value_count = 0;
    /**
     * Booked volume in cubic meters. The details answer sums it over the booked pack lines after
     * converting each line's unit. It starts at 0.00 and is only ever added to.
     */
    private Double booked_cubit_Value = 0.00;
    /**
     * Booked inner-pack count as text. It comes from the TotalNoOfPacks key of the booked
     * inner-pack JSON, else from the plain inner-pack field, else "0". On submit it is passed with
     * booked_inner_type to Utilities.getTotalNoofPacks.
     */
    private String booked_inner_Value = "0";
    TextView cubik_met_booked, inner_pack_booked;
    /**
     * Received volume in cubic meters, added up from the received outer packages of the details
     * answer, each converted by the factor of its own volume unit.
     */
    private Double received_cubic_met = 0.00;
    private Double outer_pack = 0.00;
    private Double cubic_met = 0.00;
    /**
     * Received inner-pack count, parsed as an int from the inner-pack field of the details answer;
     * 0 shows as "0".
     */
    private int inner_Pack = 0;
    TextView booked_outer_pack, received_outer_pack;
    private TextView program_txt;
    private ApiInterface apiService;
    private ProgressDialog shipments_Dialog;
    private Call<ShipmentDetails> getShipment_call;
    /**
     * Last XML document built by prepare_Shipment_XML; the submit button posts it only when it is
     * not empty. Because it is static, it keeps its value after this screen closes.
     */
    public static String save_xmlString = "";
    private Call<JsonObject> shipment_Call;
    private Dialog add_new_dialog;
    private Dialog Update_diolog;
    private ProgressDialog image_dialog;
    ImageButton cancel_image;
    private Button add_Shipment;
    private Button upadte_Shipment, delete_Shipment;
    private EditText outer_pack_qnty;
    TextView optype_qnty;
    private EditText length_txt, weight_txt, height_txt;
    private TextView uom_txt;
    private EditText stack_txt;
    private String image_string = "";
    TextView inner_select_type;
    /**
     * Barcodes handed to the scanner screens as an extra. The details answer fills it, copies it
     * into the local table and then empties it. The submit button refills it from that table, so
     * the XML note reflects the table contents and not the server list.
     */
    private List<BarcodeList> barcodelist = new ArrayList<>();
    Intent i;
    /**
     * Booked pack lines of the details answer; their quantities give the booked outer-pack figure
     * and their volumes give booked_cubit_Value.
     */
    private List<Bookedpacklineslist> bookedpacklineslists = new ArrayList<>();
    private Double descripanse_outer = 0.00;
    private Double descripanse_cubic = 0.00;
    private Double descripanse_inner = 0.00;
    TextView discre_outer_pack, discre_met_booked,
            discre_pack_booked;
    TextView received_met_booked, received_inner_booked;
    /**
     * Received outer packages of the details answer. It is set only when the shipment has a
     * warehouse receipt and the list is non-empty, and its volumes give received_cubic_met.
     */
    private List<RecivedOuterPackage> recivedOuterPackages = new ArrayList<>();
    private Double Outer_volume_conv= 0.00;
    private int Outer_Quanity = 0;
    private String selectedLang;
    /**
     * Raw booked inner-pack JSON text from the server. When it is null or empty, submit adds the
     * fragment from Utilities.getTotalNoofPacks to the note collection; otherwise TotalNoOfPacks
     * keeps its earlier value.
     */
    String booked_inner_pack = "";
    private String TotalNoOfPacks = "";
    /**
     * XML text placed after the totals. pickupdate comes from the estimated pickup when no actual
     * pickup is set, and Received_date is filled only when the shipment has no warehouse receipt
     * yet.
     */
    String pickupdate = "";
    String Received_date = "";

    private String lenghDescriptin = "", lenghUnit = "";
    private Double Toatal_Weight = 0.00;

    private String PacksPackageType = "", PacksPackageType_Desp = "";
    /**
     * Today's date as MM/dd/yyyy, set once in onCreate. It feeds the received-processing fragment
     * and serves as the image event's time.
     */
    private String currentdDate = "";
    private String imageDocument = "";
    /**
     * BarcodeDao and modelDao are both filled from helper.getModelDao(). BarcodeDao is used for
     * the writes and for the copy made on submit, and modelDao for counting damaged rows.
     */
    Dao<ScannedBarcode, Integer> BarcodeDao = null;
    private DBHelper helper;
    private String username;
    private int total_number_packs = 0;
    /**
     * Weight in kilograms from the details answer. It is read only when the shipment has a
     * warehouse receipt, and it is passed to Utilities.getOuterPackxml.
     */
    private Double Kg = 0.00;
    private String barcodeNote = "";
    public String outerpacks = "", TotalVolume = "", TotalWeight = "";
    private EditText enter_qnty_edit;
    private Call<JsonObject> imageUploading_Call;
    private String shipment_number;
    Dao<ScannedBarcode, Integer> modelDao = null;
    /**
     * Number of rows in the local barcode table whose status equals Damaged, ignoring case. The
     * details answer counts it again, and so does each onResume.
     */
    public int Damaged_count = 0;
    /**
     * Booked inner-pack type as text. It holds the inner_pack_type key of the booked JSON, or a
     * "NAME (CODE)" label mapped from the inner-pack type code, or that code itself when it is not
     * one of the eight known codes.
     */
    private String booked_inner_type = "";
    private String sending_Shipment_number = "";
    private ProgressDialog dialog;


    /**
     * Order matters here. Flags are reset before anything reads them, and prefs, the DBHelper and
     * the date are set up before the request. Views are bound before Call_ShipmentDetails because
     * its answer writes to them. deleteOlderData runs after the request is enqueued but before its
     * answer, since Retrofit delivers the answer later on the main thread, so the server entries
     * that the answer adds are not cleared.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_details);
        // Each visit starts as a normal scan without override. Add New stays disabled, and submit
        // does not require entries until the override button is pressed.
        Utilities.isGoodBarcode = false;
        Utilities.overrideClicked = false;
        selectedLang = Utilities.loadPref(ShipmentDetailsActivity.this, "selectedLanguage", "");
        username = Utilities.loadPref(ShipmentDetailsActivity.this, "UserName", "");
        helper = new DBHelper(ShipmentDetailsActivity.this);
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        currentdDate = df.format(c);

        // The Retrofit client comes from ApiClient. Every request in this class reads the access
        // token from preferences and passes it with the call.
        apiService = ApiClient.getClient(ShipmentDetailsActivity.this).create(ApiInterface.class);
        // The shipment number from the launching intent is used only for the first request. The
        // details answer replaces it with the server's shipment value, and a successful submit
        // replaces it with the returned key.
        i = getIntent();
        if (i != null) {
            shipment_number = i.getStringExtra("shipmentNumber");
        }
        findViews();
        Call_ShipmentDetails();
        deleteOlderData();
    }

    /**
     * Empties the shared image and entry lists left by an earlier shipment, so the entries shown
     * and submitted belong to this one. A null list is skipped.
     */
    private void deleteOlderData() {
        if (Utilities.listOfImages != null) {
            Utilities.listOfImages.clear();
        }

        if (Utilities.shipmentEntries != null) {
            Utilities.shipmentEntries.clear();
        }
    }

    /**
     * Binds the views and makes this class their click listener. Add New starts disabled, and only
     * the override button enables it.
     */
    private void findViews() {
        back_image = (ImageView) findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        Scan_btn = (Button) findViewById(R.id.Scan_btn);
        Scan_btn.setOnClickListener(this);
        damaged_Scan_btn = (Button) findViewById(R.id.damaged_Scan_btn);
        damaged_Scan_btn.setOnClickListener(this);

        shipmententry_recycleview = (RecyclerView) findViewById(R.id.shipmententry_recycleview);
        addnew_btn = (Button) findViewById(R.id.addnew_btn);
        addnew_btn.setOnClickListener(this);
        addnew_btn.setEnabled(false);
        shipmentlist_header = (LinearLayout) findViewById(R.id.shipmentlist_header);
        record_shmpt_dmagedSubmit = (Button) findViewById(R.id.record_shmpt_dmagedSubmit);
        record_shmpt_dmagedSubmit.setOnClickListener(this);

        total_scaned_txt = (TextView) findViewById(R.id.total_scaned_txt);
        total_damaged_scan_txt = (TextView) findViewById(R.id.total_damaged_scan_txt);
        inner_select_type = (TextView) findViewById(R.id.inner_select_type);
        inner_select_type.setOnClickListener(this);
        shipment_txt = (TextView) findViewById(R.id.shipment_txt);
        shipper_name = (TextView) findViewById(R.id.shipper_name);
        consigee_name = (TextView) findViewById(R.id.consigee_name);
        program_txt = (TextView) findViewById(R.id.program_txt);
        booked_outer_pack = (TextView) findViewById(R.id.booked_outer_pack);
        cubik_met_booked = (TextView) findViewById(R.id.cubik_met_booked);
        inner_pack_booked = (TextView) findViewById(R.id.inner_pack_booked);
        received_outer_pack = (TextView) findViewById(R.id.received_outer_pack);
        received_met_booked = (TextView) findViewById(R.id.received_met_booked);
        received_inner_booked = (TextView) findViewById(R.id.received_inner_booked);
        discre_outer_pack = (TextView) findViewById(R.id.discre_outer_pack);
        discre_met_booked = (TextView) findViewById(R.id.discre_met_booked);
        discre_pack_booked = (TextView) findViewById(R.id.discre_pack_booked);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        override_btn = (Button) findViewById(R.id.override_btn);
        override_btn.setOnClickListener(this);
        enter_qnty_edit = (EditText) findViewById(R.id.enter_qnty_edit);
    }

    /**
     * Dispatches by view id. The scan case and the damaged-submit case differ only in the flag
     * they set. The submit case reads the local barcode table back into barcodelist before it
     * builds and posts the XML.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Leaving this way ends the screen, deletes the local database file that holds the
            // scanned barcodes, and empties the shared entry and image lists, so the next shipment
            // starts with none.
            case R.id.back_image:
                finish();
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
                deleteDatabase("CapLink.db");
                if (Utilities.shipmentEntries != null) {
                    Utilities.shipmentEntries.clear();
                }
                if (Utilities.listOfImages != null) {
                    Utilities.listOfImages.clear();
                }
                break;
            case R.id.Scan_btn:
                // The flag is set to true here and to false in the damaged-submit case. Apart from
                // that, both cases start the same scanner screen with the same extra.
                Utilities.isGoodBarcode = true;
                // The scanner screen depends on the device name. One named device model uses
                // EMDKScannerActivity and every other device uses ScannerActivity. The comparison
                // ignores case.
                if (Utilities.getDeviceName().equalsIgnoreCase("Zebra Technologies TC8000")) {
                    Intent bar = new Intent(ShipmentDetailsActivity.this, EMDKScannerActivity.class);
                    // The cast needs the runtime list to implement Serializable, as ArrayList
                    // does. The scanner receives the current barcodelist, which is empty once the
                    // details answer has imported it.
                    bar.putExtra("ShipmentList", (Serializable) barcodelist);
                    startActivity(bar);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_from_right);
                } else {
                    Intent bar = new Intent(ShipmentDetailsActivity.this, ScannerActivity.class);
                    bar.putExtra("ShipmentList", (Serializable) barcodelist);
                    startActivity(bar);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_from_right);
                }
                break;

            case R.id.damaged_Scan_btn:
                // Opens the barcode details screen with the same barcode list extra. This case
                // changes no flag.
                Intent barcodev = new Intent(ShipmentDetailsActivity.this, BarcodeDetailsActivity.class);
                barcodev.putExtra("ShipmentList", (Serializable) barcodelist);
                startActivity(barcodev);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_from_right);
                break;
            case R.id.addnew_btn:
                add_NewShipment();
                break;

            case R.id.override_btn:
                // Sets the shared override flag, which makes submit require at least one entry. It
                // also enables Add New and gives it a gray background.
                Utilities.overrideClicked = true;
                addnew_btn.setEnabled(true);
                addnew_btn.setBackgroundResource(R.drawable.gray_btn);
                break;
            case R.id.record_shmpt_dmagedSubmit:
                Utilities.isGoodBarcode = false;
                if (Utilities.getDeviceName().equalsIgnoreCase("Zebra Technologies TC8000")) {
                    Intent bar = new Intent(ShipmentDetailsActivity.this, EMDKScannerActivity.class);
                    bar.putExtra("ShipmentList", (Serializable) barcodelist);
                    startActivity(bar);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_from_right);
                } else {
                    Intent bar = new Intent(ShipmentDetailsActivity.this, ScannerActivity.class);
                    bar.putExtra("ShipmentList", (Serializable) barcodelist);
                    startActivity(bar);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_from_right);
                }
                break;
            case R.id.inner_select_type:
                innerpack_Popup();
                break;

            case R.id.btnSubmit:
                // submit data
                if (Utilities.overrideClicked) {
                    // With override on, submit needs at least one entry in the shared list; with
                    // none, the toast is shown and nothing is sent. Without override, the else
                    // branch below does the same work with no entry check.
                    if (Utilities.shipmentEntries != null && Utilities.shipmentEntries.size() > 0) {
                        barcodelist.clear();
                        try {
                            BarcodeDao = helper.getModelDao();
                            // Copies each row of the local barcode table, with its code, status
                            // and damage level, into the emptied barcodelist. A SQLException is
                            // only printed, and the XML is then built from whatever rows were
                            // copied.
                            for (int i = 0; i < BarcodeDao.queryForAll().size(); i++) {
                                BarcodeList barcode = new BarcodeList();
                                barcode.setCode(BarcodeDao.queryForAll().get(i).getScanned_barcode());
                                barcode.setStatus(BarcodeDao.queryForAll().get(i).getBarcodeStatus());
                                barcode.setDamageLevel(BarcodeDao.queryForAll().get(i).getBarcodeLevel());
                                barcodelist.add(barcode);
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // The XML is rebuilt on each press from the current entries, the barcodes
                        // and the selected inner-pack label, and savedata_TOC then posts it.
                        prepare_Shipment_XML();
                        if (!save_xmlString.equalsIgnoreCase("")) {
                            savedata_TOC(save_xmlString);
                        }
                    } else {
                        Utilities.customToast(ShipmentDetailsActivity.this, getResources().getString(R.string.received_outer_pcak_error_msg));
                    }
                } else {
                    barcodelist.clear();
                    try {
                        BarcodeDao = helper.getModelDao();
                        for (int i = 0; i < BarcodeDao.queryForAll().size(); i++) {
                            BarcodeList barcode = new BarcodeList();
                            barcode.setCode(BarcodeDao.queryForAll().get(i).getScanned_barcode());
                            barcode.setStatus(BarcodeDao.queryForAll().get(i).getBarcodeStatus());
                            barcode.setDamageLevel(BarcodeDao.queryForAll().get(i).getBarcodeLevel());
                            barcodelist.add(barcode);
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    prepare_Shipment_XML();
                    if (!save_xmlString.equalsIgnoreCase("")) {
                        savedata_TOC(save_xmlString);
                    }
                }
                break;
        }
    }

    /**
     * Requests the shipment details for shipment_number under a progress dialog that cannot be
     * cancelled. The answer sets the header texts and preferences, imports barcodes into the local
     * table, shows and collects received entries, sums the booked and received figures and derives
     * the discrepancies. On a network failure it shows a connection message for timeouts and the
     * exception message otherwise.
     */
    private void Call_ShipmentDetails() {

        shipments_Dialog = new ProgressDialog(ShipmentDetailsActivity.this);
        shipments_Dialog.setMessage("Loading...");
        shipments_Dialog.setCanceledOnTouchOutside(false);
        shipments_Dialog.setCancelable(false);
        if (shipments_Dialog != null) {
            if (!shipments_Dialog.isShowing()) {
                shipments_Dialog.show();
            }
        }
        String token = Utilities.loadPref(ShipmentDetailsActivity.this, "access_token", "");

        getShipment_call = apiService.getShipmentDetails(token, String.valueOf(shipment_number));
        getShipment_call.enqueue(new Callback<ShipmentDetails>() {
            @Override
            public void onResponse(Call<ShipmentDetails> call, Response<ShipmentDetails> response) {
                // The dialog is dismissed before any check, so it closes on every answer. An
                // unsuccessful answer or an empty body fills nothing and shows no message.
                if (shipments_Dialog.isShowing()) {
                    shipments_Dialog.dismiss();
                }
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Every parse of the answer sits in one try that catches only
                        // NumberFormatException. When a number fails to parse, the exception is
                        // printed and every field set after that point keeps its previous value.
                        try {
                            // The server's shipment value replaces the one from the intent and
                            // becomes the key written into the submitted XML. It and the names
                            // below are also saved to preferences.
                            if (response.body().getShipment() != null) {
                                shipment_txt.setText(response.body().getShipment());
                                shipment_number = response.body().getShipment();
                                Utilities.savePref(ShipmentDetailsActivity.this, "Shipment", response.body().getShipment());

                            }
                            if (response.body().getShipper_name() != null) {
                                shipper_name.setText(response.body().getShipper_name());
                                Utilities.savePref(ShipmentDetailsActivity.this, "Shipper_name", response.body().getShipper_name());
                            }
                            if (response.body().getConsignee_name() != null) {
                                consigee_name.setText(response.body().getConsignee_name());
                                Utilities.savePref(ShipmentDetailsActivity.this, "Consignee_name", response.body().getConsignee_name());
                            }
                            if (response.body().getProgram() != null) {
                                program_txt.setText(response.body().getProgram());
                                Utilities.savePref(ShipmentDetailsActivity.this, "Program", response.body().getProgram());
                            }

                            if (response.body().getBooked_inner_packs() != null) {
                                booked_inner_pack = response.body().getBooked_inner_packs();
                            }

                            if (response.body().getBookedpacklineslist() != null) {
                                bookedpacklineslists = response.body().getBookedpacklineslist();

                            }
                            // Server barcodes are written into the local table with ORMLite's
                            // createOrUpdate, which updates a row whose id matches the object's id
                            // and creates one otherwise. Then the damaged rows are counted and
                            // barcodelist is emptied, which leaves the table as the only copy
                            // until submit.
                            if (response.body().getBarcodeLists() != null) {
                                barcodelist = response.body().getBarcodeLists();
                                if (barcodelist.size() > 0)  // Entered barcode List
                                {

                                    try {
                                        BarcodeDao = helper.getModelDao();
                                        for (int i = 0; i < barcodelist.size(); i++) {
                                            ScannedBarcode scannedBarcode = new ScannedBarcode();
                                            scannedBarcode.setBarcodeLevel(barcodelist.get(i).getDamageLevel());
                                            scannedBarcode.setBarcodeStatus(barcodelist.get(i).getStatus());
                                            scannedBarcode.setScanned_barcode(barcodelist.get(i).getCode());
                                            BarcodeDao.createOrUpdate(scannedBarcode);
                                        }
                                        try {
                                            // The count is rebuilt from 0 over the whole table and
                                            // the comparison ignores case. For example, rows with
                                            // the statuses "damaged", "Damaged" and any other
                                            // value give 2.
                                            Damaged_count = 0;
                                            modelDao = helper.getModelDao();
                                            for (int i = 0; i < modelDao.queryForAll().size(); i++) {
                                                if (modelDao.queryForAll().get(i).getBarcodeStatus().equalsIgnoreCase("Damaged")) {
                                                    Damaged_count = Damaged_count + 1;
                                                }
                                            }
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                        if (Damaged_count > 0) {
                                            total_damaged_scan_txt.setText(String.valueOf(Damaged_count));
                                        } else {
                                            total_damaged_scan_txt.setText("0");
                                        }
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    barcodelist.clear();

                                }

                            }

                            // Entries are shown and added to the shared list only when the
                            // shipment has a warehouse receipt and at least one received package.
                            // The volume loop below runs over recivedOuterPackages, which stays
                            // empty unless that branch assigned it, so without a receipt
                            // received_cubic_met stays 0.00.
                            if (response.body().getRecivedOuterPackages() != null) {
                                if (response.body().getRcvd_at_warehouse() != null)  // rcvd_at_warehouse
                                {
                                    if (response.body().getRecivedOuterPackages().size() > 0) {

                                        recivedOuterPackages = response.body().getRecivedOuterPackages();
                                        Utilities.shipmentEntries.addAll(response.body().getRecivedOuterPackages());
                                        ShipmentEntryAdapter shipment_adapter = new ShipmentEntryAdapter(ShipmentDetailsActivity.this, response.body().getRecivedOuterPackages());
                                        shipment_adapter.setCallBack(ShipmentDetailsActivity.this);
                                        shipmententry_recycleview.setLayoutManager(new WrapContentLinearLayoutManager(ShipmentDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                                        shipmententry_recycleview.setNestedScrollingEnabled(false);
                                        shipmententry_recycleview.setAdapter(shipment_adapter);
                                    }

                                }
                                // Each package that has a volume adds it in cubic meters by the
                                // factor of its unit. M3 adds the value as is, 10 CF adds 10 ×
                                // 0.0283168 = 0.283168, and 2000000 CC adds 2.0. A unit outside
                                // the four codes adds nothing.
                                for (int i = 0; i < recivedOuterPackages.size(); i++) {

                                    if (recivedOuterPackages.get(i).getVolume() != null) {
                                        if (recivedOuterPackages.get(i).getVolume_unit().equalsIgnoreCase("M3")) {
                                            received_cubic_met = received_cubic_met + Double.parseDouble(recivedOuterPackages.get(i).getVolume());
                                        } else if (recivedOuterPackages.get(i).getVolume_unit().equalsIgnoreCase("CF")) {
                                            received_cubic_met = received_cubic_met + Double.parseDouble(recivedOuterPackages.get(i).getVolume()) * 0.0283168;
                                        } else if (recivedOuterPackages.get(i).getVolume_unit().equalsIgnoreCase("CC")) {
                                            received_cubic_met = received_cubic_met + Double.parseDouble(recivedOuterPackages.get(i).getVolume()) * 0.000001;
                                        } else if (recivedOuterPackages.get(i).getVolume_unit().equalsIgnoreCase("CI")) {
                                            received_cubic_met = received_cubic_met + Double.parseDouble(recivedOuterPackages.get(i).getVolume()) * 0.0000163870640692640;
                                        }

                                    }
                                }
                            }

                            booked_packed_Value = 0;
                            if (bookedpacklineslists != null) {
                                if (bookedpacklineslists.size() > 0) {
                                    for (int i = 0; i < bookedpacklineslists.size(); i++) {
                                        // Quantities that are missing or empty are skipped. Every
                                        // other quantity must parse as an int.
                                        if (bookedpacklineslists.get(i).getPackQuantity() != null && !bookedpacklineslists.get(i).getPackQuantity().equalsIgnoreCase("")) {
                                            booked_packed_Value = booked_packed_Value + Integer.parseInt(bookedpacklineslists.get(i).getPackQuantity());
                                        }
                                    }
                                    // Booked lines use the same four unit factors. For example,
                                    // lines of 1.5 M3 and 100 CF give 1.5 + 2.83168 = 4.33168
                                    // cubic meters.
                                    for (int i = 0; i < bookedpacklineslists.size(); i++) {
                                        if (bookedpacklineslists.get(i).getVolume() != null) {
                                            if (bookedpacklineslists.get(i).getVolumeUnit().equalsIgnoreCase("M3")) {
                                                booked_cubit_Value = booked_cubit_Value + Double.parseDouble(bookedpacklineslists.get(i).getVolume());
                                            } else if (bookedpacklineslists.get(i).getVolumeUnit().equalsIgnoreCase("CF")) {
                                                booked_cubit_Value = booked_cubit_Value + Double.parseDouble(bookedpacklineslists.get(i).getVolume()) * 0.0283168;
                                            } else if (bookedpacklineslists.get(i).getVolumeUnit().equalsIgnoreCase("CC")) {
                                                booked_cubit_Value = booked_cubit_Value + Double.parseDouble(bookedpacklineslists.get(i).getVolume()) * 0.000001;
                                            } else if (bookedpacklineslists.get(i).getVolumeUnit().equalsIgnoreCase("CI")) {
                                                booked_cubit_Value = booked_cubit_Value + Double.parseDouble(bookedpacklineslists.get(i).getVolume()) * 0.0000163870640692640;
                                            }


                                        }

                                    }
                                }
                            }

                            // The estimated pickup is used only when no actual pickup is present.
                            // When both are missing, pickupdate keeps its initial value.
                            if (response.body().getAct_pickup() == null) {
                                if (response.body().getEst_pickup() != null)
                                    pickupdate = Utilities.getConvertedDate(response.body().getEst_pickup());
                            }
                            // A warehouse receipt means the received outer-pack count and the
                            // weight come from the server. Without one, the received count shows 0
                            // and the received-processing fragment for today is prepared for the
                            // XML.
                            if (response.body().getRcvd_at_warehouse() != null) {
                                if (response.body().getOuter_packs() != null)
                                    received_outer_pack.setText(String.valueOf(response.body().getOuter_packs()));
                                if (response.body().getKg() != null)
                                    Kg = Double.parseDouble(response.body().getKg());
                            } else {
                                received_outer_pack.setText(String.valueOf(0));
                                Received_date = Utilities.getReceivedProcessing(currentdDate);
                            }

                            if (response.body().getTotalNoOfPacks() != null) {
                                total_number_packs = Integer.parseInt(response.body().getTotalNoOfPacks());
                            }
                            // A booked total of 0 or less shows "0", and a positive total is
                            // formatted by Utilities.getFormatedDecimalNumber.
                            if (booked_packed_Value > 0) {
                                booked_outer_pack.setText(Utilities.getFormatedDecimalNumber(booked_packed_Value));
                            } else {
                                booked_outer_pack.setText("0");
                            }
                            if (booked_cubit_Value != null) {
                                cubik_met_booked.setText(Utilities.getFormatedDecimalNumber(booked_cubit_Value));
                            }

                            // The booked inner-pack JSON takes priority over the plain inner-pack
                            // field. A JSONException, such as a missing key, is ignored, and any
                            // value not yet read keeps its earlier content.
                            if (response.body().getBooked_inner_packs() != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().getBooked_inner_packs());
                                    // Inner pack Quantity
                                    booked_inner_Value = jsonObject.getString("TotalNoOfPacks");
                                    booked_inner_type = jsonObject.getString("inner_pack_type");
                                } catch (JSONException e) {
                                }
                            } else if (response.body().getInner_packs() != null) {
                                booked_inner_Value = response.body().getInner_packs();
                            } else {
                                booked_inner_Value = String.valueOf(0);
                            }
                            // The received inner-pack count is read from the plain field whether
                            // or not booked JSON exists, and it must parse as an int.
                            if (response.body().getInner_packs() != null)
                                inner_Pack = Integer.parseInt(response.body().getInner_packs());
                            if (booked_inner_Value != null) {
                                inner_pack_booked.setText(booked_inner_Value);
                            } else {
                                inner_pack_booked.setText(String.valueOf(0));
                            }
                            if (response.body().getM3() != null) {

                                cubic_met = Double.parseDouble(Utilities.getFormatedDecimalNumber(Double.parseDouble(response.body().getM3())));
                            }
                            if (received_cubic_met != null) {

                                received_met_booked.setText(String.valueOf(Double.parseDouble(Utilities.getFormatedDecimalNumber(received_cubic_met))));
                            }
                            if (inner_Pack == 0) {

                                received_inner_booked.setText(String.valueOf(0));
                            } else {
                                received_inner_booked.setText(String.valueOf(inner_Pack));
                            }

                            // Discrepancies are received minus booked, read back from the texts
                            // just set. For example, received 3 and booked 5 outer packs give -2.
                            // A text that does not parse as a number ends in the
                            // NumberFormatException catch and leaves the discrepancy views unset.
                            descripanse_outer = Double.parseDouble(received_outer_pack.getText().toString()) - Double.parseDouble(booked_outer_pack.getText().toString());

                            if (!received_met_booked.getText().toString().equalsIgnoreCase("") && !cubik_met_booked.getText().toString().equalsIgnoreCase("")) {
                                descripanse_cubic = Double.parseDouble(received_met_booked.getText().toString()) - Double.parseDouble(cubik_met_booked.getText().toString());
                            }
                            if (!received_inner_booked.getText().toString().equalsIgnoreCase("") && !inner_pack_booked.getText().toString().equalsIgnoreCase("")) {
                                descripanse_inner = Double.parseDouble(received_inner_booked.getText().toString()) - Double.parseDouble(inner_pack_booked.getText().toString());
                            }

                            if (descripanse_outer != null) {
                                discre_outer_pack.setText(Utilities.getFormatedDecimalNumber(descripanse_outer));
                            }
                            if (descripanse_cubic != null) {
                                discre_met_booked.setText(Utilities.getFormatedDecimalNumber(descripanse_cubic));
                            }
                            if (descripanse_inner != null) {
                                discre_pack_booked.setText(Utilities.getFormatedDecimalNumber(descripanse_inner));
                            }
                            // The quantity box starts with the received inner-pack count when the
                            // server sends one.
                            if (response.body().getInner_packs() != null) {
                                enter_qnty_edit.setText(response.body().getInner_packs());
                            }
                            // Known inner-pack codes are turned into the same "NAME (CODE)" labels
                            // that the picker offers, because prepare_Shipment_XML maps the label
                            // text back to a code. An unknown code is kept raw in
                            // booked_inner_type and the label text is left unchanged.
                            if (response.body().getInner_pack_type() != null) {
                                if (response.body().getInner_pack_type().equalsIgnoreCase("CTN")) {
                                    booked_inner_type = "CARTON (CTN)";
                                    inner_select_type.setText("CARTON (CTN)");
                                } else if (response.body().getInner_pack_type().equalsIgnoreCase("CRT")) {
                                    booked_inner_type = "CRATE (CRT)";
                                    inner_select_type.setText("CRATE (CRT)");
                                } else if (response.body().getInner_pack_type().equalsIgnoreCase("DRM")) {
                                    booked_inner_type = "DRUM (DRM)";
                                    inner_select_type.setText("DRUM (DRM)");
                                } else if (response.body().getInner_pack_type().equalsIgnoreCase("PKG")) {
                                    booked_inner_type = "PACKAGE (PKG)";
                                    inner_select_type.setText("PACKAGE (PKG)");
                                } else if (response.body().getInner_pack_type().equalsIgnoreCase("RLL")) {
                                    booked_inner_type = "ROLL (RLL)";
                                    inner_select_type.setText("ROLL (RLL)");
                                } else if (response.body().getInner_pack_type().equalsIgnoreCase("COI")) {
                                    booked_inner_type = "COIL (COI)";
                                    inner_select_type.setText("COIL (COI)");
                                } else if (response.body().getInner_pack_type().equalsIgnoreCase("BOX")) {
                                    booked_inner_type = "BOX (BOX)";
                                    inner_select_type.setText("BOX (BOX)");
                                } else if (response.body().getInner_pack_type().equalsIgnoreCase("PLT")) {
                                    booked_inner_type = "PALLET (PLT)";
                                    inner_select_type.setText("PALLET (PLT)");
                                } else {
                                    booked_inner_type = response.body().getInner_pack_type();
                                }
                            }

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ShipmentDetails> call, Throwable t) {
                if (shipments_Dialog.isShowing()) {
                    shipments_Dialog.dismiss();
                }
                if (t instanceof SocketTimeoutException) {
                    Utilities.showToast(ShipmentDetailsActivity.this, getResources().getString(R.string.internet_conn));
                } else {
                    Utilities.showToast(ShipmentDetailsActivity.this, t.getMessage());
                }
            }
        });
    }

    /**
     * Builds save_xmlString from the current state of the screen. Entries count toward outer
     * packs, volume and weight only when Utilities.ADDNEW_OUTERPACKS is set, which the add and
     * update dialogs do; without it those fragments stay empty. The barcode note always goes into
     * the note collection, and a pack-count note is added when the booked inner-pack JSON is
     * missing.
     */
    private void prepare_Shipment_XML() {
        // totals and their XML fragments are rebuilt from the current entries on every submit
        Outer_Quanity = 0;
        Toatal_Weight = 0.00;
        outerpacks = "";
        TotalVolume = "";
        TotalWeight = "";
        // The selected label is mapped to its code and description. A label outside the eight
        // listed, such as an empty one, leaves the previous values in place.
        if (inner_select_type.getText().toString() != null) {

            if (inner_select_type.getText().toString().equalsIgnoreCase("CARTON (CTN)")) {
                PacksPackageType = "CTN";
                PacksPackageType_Desp = "CARTON";
            } else if (inner_select_type.getText().toString().equalsIgnoreCase("CRATE (CRT)")) {
                PacksPackageType = "CRT";
                PacksPackageType_Desp = "CRATE";
            } else if (inner_select_type.getText().toString().equalsIgnoreCase("DRUM (DRM)")) {
                PacksPackageType = "DRM";
                PacksPackageType_Desp = "DRUM";
            } else if (inner_select_type.getText().toString().equalsIgnoreCase("PACKAGE (PKG)")) {
                PacksPackageType = "PKG";
                PacksPackageType_Desp = "PACKAGE";
            } else if (inner_select_type.getText().toString().equalsIgnoreCase("ROLL (RLL)")) {
                PacksPackageType = "RLL";
                PacksPackageType_Desp = "ROLL";
            } else if (inner_select_type.getText().toString().equalsIgnoreCase("COIL (COI)")) {
                PacksPackageType = "COI";
                PacksPackageType_Desp = "COIL";
            } else if (inner_select_type.getText().toString().equalsIgnoreCase("BOX (BOX)")) {
                PacksPackageType = "BOX";
                PacksPackageType_Desp = "BOX";
            } else if (inner_select_type.getText().toString().equalsIgnoreCase("PALLET (PLT)")) {
                PacksPackageType = "PLT";
                PacksPackageType_Desp = "PALLET";
            }

        }

        // For example, entries of 2 and 3 outer packs give Outer_Quanity 5. Each count must parse
        // as an int.
        if (Utilities.ADDNEW_OUTERPACKS) {

            for (int i = 0; i < Utilities.shipmentEntries.size(); i++) {
                Outer_Quanity = Outer_Quanity + Integer.parseInt(Utilities.shipmentEntries.get(i).getOuter_packs());
            }
        }
        if (booked_inner_pack == null || booked_inner_pack.equalsIgnoreCase("")) {
            TotalNoOfPacks = Utilities.getTotalNoofPacks(booked_inner_Value, booked_inner_type);
        }
        // One slot per entry holds packs × height × width × length in cubic length units. An entry
        // missing any of these keeps 0.0 and adds no volume. For example, 2 packs of 40 × 50 × 100
        // give 400000.
        double[] entry_volume = new double[Utilities.shipmentEntries.size()];
        if (Utilities.ADDNEW_OUTERPACKS) {
            for (int i = 0; i < Utilities.shipmentEntries.size(); i++) {
                if (Utilities.shipmentEntries.get(i).getOuter_packs() != null)
                    if (Utilities.shipmentEntries.get(i).getHeight() != null)
                        if (Utilities.shipmentEntries.get(i).getWidth() != null) {
                            if (Utilities.shipmentEntries.get(i).getLength() != null) {

                                entry_volume[i] = Double.parseDouble(Utilities.shipmentEntries.get(i).getOuter_packs())
                                        * Double.parseDouble(Utilities.shipmentEntries.get(i).getHeight())
                                        * Double.parseDouble(Utilities.shipmentEntries.get(i).getWidth())
                                        * Double.parseDouble(Utilities.shipmentEntries.get(i).getLength());
                            }
                        }


            }
        }
        if (Utilities.ADDNEW_OUTERPACKS) {
            for (int i = 0; i < Utilities.shipmentEntries.size(); i++) {
                // Weights are summed as entered. Entries created or edited on this screen carry
                // weight "0", so only entries from the server add weight; server weights of 12.5
                // and 7.5 give 20.0.
                if (Utilities.shipmentEntries.get(i).getWeight() != null)
                    Toatal_Weight = Toatal_Weight + Double.parseDouble(Utilities.shipmentEntries.get(i).getWeight());
            }
        }

        if (Utilities.ADDNEW_OUTERPACKS) {
            // Each entry's volume is converted by the factor of its own unit, and the results
            // are summed. In CM, 400000 × 0.000001 = 0.4.
            Outer_volume_conv = 0.00;
            // An entry with a null unit is skipped, and a code other than CM, IN, MM and M adds
            // nothing. For example, 2000000000 in MM × 0.000000001 adds 2.0, and in M the volume
            // is added unchanged.
            for (int i = 0; i < Utilities.shipmentEntries.size(); i++) {
                if (Utilities.shipmentEntries.get(i).getLength_unit() != null) {
                    if (Utilities.shipmentEntries.get(i).getLength_unit().equalsIgnoreCase("CM")) {
                        Outer_volume_conv = Outer_volume_conv + entry_volume[i] * 0.000001;
                        lenghDescriptin = "Centimeters";
                        lenghUnit = "CM";
                    } else if (Utilities.shipmentEntries.get(i).getLength_unit().equalsIgnoreCase("IN")) {
                        lenghDescriptin = "Inches";
                        Outer_volume_conv = Outer_volume_conv + entry_volume[i] * 0.0000163870640692641;
                        lenghUnit = "IN";
                    }
                    if (Utilities.shipmentEntries.get(i).getLength_unit().equalsIgnoreCase("MM")) {
                        lenghDescriptin = "Millimeters";
                        Outer_volume_conv = Outer_volume_conv + entry_volume[i] * 0.000000001;
                        lenghUnit = "MM";
                    }
                    if (Utilities.shipmentEntries.get(i).getLength_unit().equalsIgnoreCase("M")) {
                        lenghDescriptin = "Meters";
                        lenghUnit = "M";
                        Outer_volume_conv = Outer_volume_conv + entry_volume[i];
                    }
                }
            }
        }

        // Total_Vol is the summed volume rounded by Utilities.getFormatedDecimalNumber and parsed
        // back. It stays 0.0 when ADDNEW_OUTERPACKS is off, so the volume fragment is left out.
        double Total_Vol = 0.0;
        if (Utilities.ADDNEW_OUTERPACKS) {

            if (Outer_volume_conv != null) {
                if (selectedLang.equals("de")) {
                    Total_Vol = Double.parseDouble(Utilities.getFormatedDecimalNumber(Outer_volume_conv));

                } else {
                    Total_Vol = Double.parseDouble(Utilities.getFormatedDecimalNumber(Outer_volume_conv));
                }

            }
        }
        // The barcode note is built only from a non-empty list. With no barcodes, barcodeNote
        // keeps its previous value, which is empty on a new screen.
        if (barcodelist != null) {
            if (barcodelist.size() > 0) {
                barcodeNote = Utilities.BarcodeNote(barcodelist);
            }
        }

        // Each fragment is set only when its total is positive. Otherwise it stays empty and the
        // element is left out of the XML.
        if (Outer_Quanity > 0)
            outerpacks = "<OuterPacks>" + Outer_Quanity + "</OuterPacks>" + "\n"
                    + "<OuterPacksPackageType>" + "\n"
                    + "<Code>" + "PKG" + "</Code>" + "\n"
                    + "</OuterPacksPackageType>";

        if (Total_Vol > 0)
            TotalVolume = "<TotalVolume>" + Total_Vol + "</TotalVolume>" + "\n"
                    + "<TotalVolumeUnit>" + "\n"
                    + "<Code>" + "M3" + "</Code>" + "\n"
                    + "</TotalVolumeUnit>";

        if (Toatal_Weight > 0)
            TotalWeight = "<TotalWeight>" + Toatal_Weight + "</TotalWeight>" + "\n"
                    + "<TotalWeightUnit>" + "\n"
                    + "<Code>" + "KG" + "</Code>" + "\n"
                    + "</TotalWeightUnit>";


        // The document holds a data context with the user name and the shipment key, then the
        // outer-pack, volume and weight fragments, the pickup and received fragments, and the
        // outer-pack details from Utilities.getOuterPackxml. It ends with a note collection
        // holding the barcode note and the pack-count note. All values are joined in as plain
        // text.
        save_xmlString = "<UniversalShipment>" + "\n"
                + "<Shipment>" + "\n"
                + "<DataContext>" + "\n"
                + "<CaplinkUser>" + username + "</CaplinkUser>" + "\n"
                + "<DataTargetCollection>" + "\n"
                + "<DataTarget>" + "\n"
                + "<Type>" + "ForwardingShipment" + "</Type>" + "\n"
                + "<Key>" + shipment_number + "</Key>" + "\n"
                + "</DataTarget>" + "\n"
                + "</DataTargetCollection>" + "\n"
                + "<Company>" + "\n"
                + "<Code>" + "IND" + "</Code>" + "\n"
                + "</Company>" + "\n"
                + "<DataProvider>" + "CAPLINKSCAN" + "</DataProvider>" + "\n"
                + "<EnterpriseID>" + "TOC" + "</EnterpriseID>" + "\n"
                + "<ServerID>" + "IND" + "</ServerID>" + "\n"
                + "</DataContext>" + "\n" + outerpacks + "\n" + TotalVolume + TotalWeight + Utilities.getPickProcessing(pickupdate) + Received_date + Utilities.getOuterPackxml(selectedLang, Utilities.shipmentEntries, Kg) +

                "<NoteCollection>" + barcodeNote + TotalNoOfPacks + "</NoteCollection>" + "\n"

                + "</Shipment>" + "\n"
                + "</UniversalShipment>";

    }

    /**
     * Offers the eight inner-pack labels and writes the picked one into inner_select_type. The
     * labels must match those compared in prepare_Shipment_XML and those set by the details
     * answer, or submit finds no code for them.
     */
    private void innerpack_Popup() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(ShipmentDetailsActivity.this);
        TextView title = new TextView(this);
        title.setText(R.string.inner_pack_type);
        title.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        title.setPadding(10, 20, 10, 20);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setTextSize(22);
        builderSingle.setCustomTitle(title);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ShipmentDetailsActivity.this, R.layout.simple_textview);
        arrayAdapter.clear();
        arrayAdapter.add("CARTON (CTN)");
        arrayAdapter.add("CRATE (CRT)");
        arrayAdapter.add("DRUM (DRM)");
        arrayAdapter.add("PACKAGE (PKG)");
        arrayAdapter.add("PALLET (PLT)");
        arrayAdapter.add("ROLL (RLL)");
        arrayAdapter.add("COIL (COI)");
        arrayAdapter.add("BOX (BOX)");
        builderSingle.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                inner_select_type.setText(strName);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builderSingle.create();
        ListView listView = dialog.getListView();
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(new ColorDrawable(Color.parseColor("#E04B2D"))); // set color
        listView.setDividerHeight(1);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Shows the add-entry dialog at 95% of the screen width. Its views are stored in fields shared
     * with the edit dialog, so the pickers and the buttons act on whichever dialog was opened
     * last.
     */
    private void add_NewShipment() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupView = layoutInflater.inflate(R.layout.addnew_shipment_lyt, null);
        add_new_dialog = new Dialog(ShipmentDetailsActivity.this);
        add_new_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        add_new_dialog.setContentView(popupView);
        add_new_dialog.setCancelable(true);
        add_new_dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(add_new_dialog.getWindow().getAttributes());
        lp.width = (int) (Utilities.screenWidth * 0.95);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        add_new_dialog.getWindow().setAttributes(lp);

        cancel_image = (ImageButton) popupView.findViewById(R.id.cancel_image);
        add_Shipment = (Button) popupView.findViewById(R.id.add_Shipment);

        outer_pack_qnty = (EditText) popupView.findViewById(R.id.outer_pack_qnty);
        optype_qnty = (TextView) popupView.findViewById(R.id.optype_qnty);
        length_txt = (EditText) popupView.findViewById(R.id.length_txt);
        weight_txt = (EditText) popupView.findViewById(R.id.weight_txt);
        height_txt = (EditText) popupView.findViewById(R.id.height_txt);
        uom_txt = (TextView) popupView.findViewById(R.id.uom_txt);
        stack_txt = (EditText) popupView.findViewById(R.id.stack_txt);
        optype_qnty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                optype_Popup();

            }
        });
        uom_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Units_Popup();
            }
        });
        add_Shipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before validation, so even a rejected entry turns on the entry
                // totals for the next submit.
                Utilities.hideKeyboard(add_Shipment);
                Utilities.ADDNEW_OUTERPACKS = true;
                // All seven fields must be non-empty. The values are joined with "/" in this
                // order: count, pack code, length, weight box, height, unit code, stack;
                // addDatato_ShipmentList stores the fourth slot as width. The code is cut from a
                // label, so "CARTON (CTN)" gives CTN. A "/" typed into a field would shift every
                // later slot.
                if (!outer_pack_qnty.getText().toString().equalsIgnoreCase("")
                        && !optype_qnty.getText().toString().equalsIgnoreCase("")
                        && !length_txt.getText().toString().equalsIgnoreCase("")
                        && !weight_txt.getText().toString().equalsIgnoreCase("")
                        && !height_txt.getText().toString().equalsIgnoreCase("")
                        && !uom_txt.getText().toString().equalsIgnoreCase("")
                        && !stack_txt.getText().toString().equalsIgnoreCase("")) {
                    addDatato_ShipmentList(outer_pack_qnty.getText().toString()
                            + "/"
                            +
                            optype_qnty.getText().toString().split("\\(")[1].split("\\)")[0]

                            + "/" + length_txt.getText().toString()
                            + "/" + weight_txt.getText().toString()
                            + "/" + height_txt.getText().toString()
                            +
                            "/" +
                            uom_txt.getText().toString().split("\\(")[1].split("\\)")[0]

                            + "/" + stack_txt.getText().toString());
                } else {
                    Utilities.customToast(ShipmentDetailsActivity.this, getResources().getString(R.string.error_entry));
                }
            }
        });

        cancel_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.hideKeyboard(cancel_image);
                add_new_dialog.dismiss();

            }
        });
        add_new_dialog.show();

    }

    /**
     * Shows the same pack labels as innerpack_Popup, but the pick goes into optype_qnty of the
     * entry dialog that was opened last.
     */
    private void optype_Popup() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(ShipmentDetailsActivity.this);
        TextView title = new TextView(this);
        title.setText(R.string.op_type_enter);
        title.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        title.setPadding(10, 20, 10, 20);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setTextSize(22);
        builderSingle.setCustomTitle(title);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ShipmentDetailsActivity.this, R.layout.simple_textview);
        arrayAdapter.clear();
        arrayAdapter.add("CARTON (CTN)");
        arrayAdapter.add("CRATE (CRT)");
        arrayAdapter.add("DRUM (DRM)");
        arrayAdapter.add("PACKAGE (PKG)");
        arrayAdapter.add("PALLET (PLT)");
        arrayAdapter.add("ROLL (RLL)");
        arrayAdapter.add("COIL (COI)");
        arrayAdapter.add("BOX (BOX)");
        builderSingle.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                optype_qnty.setText(strName);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builderSingle.create();
        ListView listView = dialog.getListView();
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(new ColorDrawable(Color.parseColor("#E04B2D"))); // set color
        listView.setDividerHeight(1);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Offers four length units as "Name (CODE)" labels. The code in parentheses becomes the
     * entry's length unit and selects the volume factor in prepare_Shipment_XML.
     */
    private void Units_Popup() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(ShipmentDetailsActivity.this);
        TextView title = new TextView(this);
        title.setText(R.string.uom);
        title.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        title.setPadding(10, 20, 10, 20);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setTextSize(22);
        builderSingle.setCustomTitle(title);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ShipmentDetailsActivity.this, R.layout.simple_textview);
        arrayAdapter.clear();
        arrayAdapter.add("Centimeters (CM)");
        arrayAdapter.add("Inches (IN)");
        arrayAdapter.add("Millimeters (MM)");
        arrayAdapter.add("Meters (M)");

        builderSingle.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);

                uom_txt.setText(strName);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builderSingle.create();
        ListView listView = dialog.getListView();
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(new ColorDrawable(Color.parseColor("#E04B2D"))); // set color
        listView.setDividerHeight(1);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Splits the slash-joined entry into its seven slots, stores the weight as "0" and appends the
     * entry to the shared list. It then rebinds the list with a new adapter so the new row shows,
     * and closes the add dialog.
     */
    private void addDatato_ShipmentList(String shipment) {

        RecivedOuterPackage mModel = new RecivedOuterPackage();
        mModel.setOuter_packs(shipment.split("/")[0]);
        mModel.setOuter_pack_type(shipment.split("/")[1]);
        mModel.setLength(shipment.split("/")[2]);
        mModel.setWidth(shipment.split("/")[3]);
        mModel.setHeight(shipment.split("/")[4]);
        mModel.setLength_unit(shipment.split("/")[5]);
        mModel.setStack_factor(shipment.split("/")[6]);
        mModel.setWeight("0");
        Utilities.shipmentEntries.add(mModel);
        if (Utilities.shipmentEntries.size() > 0) {
            ShipmentEntryAdapter shipment_adapter = new ShipmentEntryAdapter(ShipmentDetailsActivity.this, Utilities.shipmentEntries);
            shipment_adapter.setCallBack(this);
            shipmententry_recycleview.setLayoutManager(new WrapContentLinearLayoutManager(ShipmentDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
            shipmententry_recycleview.setNestedScrollingEnabled(false);
            shipmententry_recycleview.setAdapter(shipment_adapter);
        }
        add_new_dialog.dismiss();
    }

    /**
     * Runs on first display and each time the user returns from a scanner or barcode screen, so
     * the damaged count follows the rows the local table holds at that moment. A row with a null
     * status throws a NullPointerException, which is caught, and the count reached before that row
     * is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            Damaged_count = 0;
            modelDao = helper.getModelDao();
            for (int i = 0; i < modelDao.queryForAll().size(); i++) {
                if (modelDao.queryForAll().get(i).getBarcodeStatus().equalsIgnoreCase("Damaged")) {
                    Damaged_count = Damaged_count + 1;
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        total_damaged_scan_txt.setText(String.valueOf(Damaged_count));

    }

    /**
     * Posts the shipment XML with the access token. When the answer's status reads "true", the
     * returned key replaces shipment_number; with images pending, an image event for that key is
     * built and posted. With no images, the shared lists and the local database are cleared, the
     * add flag is reset and the main screen opens. Any other status text is shown as a toast.
     */
    private void savedata_TOC(String query) {
        dialog = new ProgressDialog(ShipmentDetailsActivity.this);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        String token = Utilities.loadPref(ShipmentDetailsActivity.this, "access_token", "");
        shipment_Call = apiService.PostShipment(token, query);
        shipment_Call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().get("status").getAsString() != null) {
                            if (response.body().get("status").getAsString().equalsIgnoreCase("true")) {

                                shipment_number = response.body().get("key").getAsString();
                                // Images are uploaded only after the shipment is saved, because
                                // the image event carries the key returned in this answer.
                                if (Utilities.listOfImages.size() > 0) {
                                    if (shipment_number != null) {
                                        prepare_docQuery(shipment_number);
                                        if (!image_string.equalsIgnoreCase("")) {
                                            upload_image(image_string);
                                        }
                                    }
                                } else {
                                    if (Utilities.scanlist != null)
                                        Utilities.scanlist.clear();
                                    if (Utilities.shipmentEntries != null)
                                        Utilities.shipmentEntries.clear();
                                    // Deleting the local database file and resetting
                                    // ADDNEW_OUTERPACKS means the next shipment starts without old
                                    // barcodes and without entry totals.
                                    deleteDatabase("CapLink.db");
                                    Utilities.ADDNEW_OUTERPACKS = false;
                                    Utilities.customToast(ShipmentDetailsActivity.this, getResources().getString(R.string.saved_successful));
                                    gobackscreen();
                                }
                            } else {
                                Utilities.showToast(ShipmentDetailsActivity.this, response.body().get("status").getAsString());
                            }
                        }
                    } else {
                        Utilities.showToast(ShipmentDetailsActivity.this, getResources().getString(R.string.try_later));
                    }
                } else {
                    Utilities.showToast(ShipmentDetailsActivity.this, getResources().getString(R.string.try_later));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (t instanceof SocketTimeoutException) {
                    Utilities.showToast(ShipmentDetailsActivity.this, getResources().getString(R.string.internet_conn));
                } else {
                    Utilities.showToast(ShipmentDetailsActivity.this, t.getMessage());
                }

            }
        });
    }

    /**
     * Builds the event document that attaches the pending images to the saved shipment key. It
     * uses today's MM/dd/yyyy date as the event time and takes the image notes from
     * Utilities.ImageNote.
     */
    private void prepare_docQuery(String shipment_number) {
        image_string = "<UniversalEvent>" + "\n"
                + "<Event>" + "\n"
                + "<DataContext>" + "\n"
                + "<DataTargetCollection>" + "\n"
                + "<DataTarget>" + "\n"
                + "<Type>" + "ForwardingShipment" + "</Type>" + "\n"
                + "<Key>" + shipment_number + "</Key>" + "\n"
                + "</DataTarget>" + "\n"
                + "</DataTargetCollection>" + "\n"
                + "<Company>" + "\n"
                + "<Code>" + "IND" + "</Code>" + "\n"
                + "</Company>" + "\n"
                + "<EnterpriseID>" + "TOC" + "</EnterpriseID>" + "\n"
                + "<ServerID>" + "IND" + "</ServerID>" + "\n"
                + "</DataContext>" + "\n"
                + "<EventTime>" + currentdDate + "</EventTime>" + "\n"
                + "<EventType>" + "DDI" + "</EventType>" + "\n"
                + "<EventReference>" + "PAL" + "</EventReference>" + "\n"
                + "<IsEstimate>" + "false" + "</IsEstimate>" + "\n"
                + Utilities.ImageNote(Utilities.listOfImages)
                + "</Event>" + "\n"
                + "</UniversalEvent>";
    }

    /**
     * Posts the image event through the same PostShipment endpoint. Any answer with a body shows a
     * toast and returns to the main screen, whether it succeeded or not. The image list and the
     * local database are cleared after that call, because gobackscreen only starts the new screen
     * and finishes this one; it does not stop the method.
     */
    private void upload_image(String query) {
        image_dialog = new ProgressDialog(ShipmentDetailsActivity.this);
        image_dialog.setMessage("Please Wait...");
        image_dialog.setCancelable(false);
        if (!image_dialog.isShowing()) {
            image_dialog.show();
        }
        String token = Utilities.loadPref(ShipmentDetailsActivity.this, "access_token", "");
        imageUploading_Call = apiService.PostShipment(token, query);
        imageUploading_Call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (image_dialog.isShowing()) {
                    image_dialog.dismiss();
                }
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().get("status").getAsString().equalsIgnoreCase("true")) {

                            Utilities.showToast(ShipmentDetailsActivity.this, getResources().getString(R.string.image_saved));
                            gobackscreen();
                        } else {
                            Utilities.showToast(ShipmentDetailsActivity.this, getResources().getString(R.string.try_later));
                            gobackscreen();
                        }
                        if (Utilities.listOfImages != null)
                            Utilities.listOfImages.clear();
                        deleteDatabase("CapLink.db");
                    }
                } else {
                    Utilities.showToast(ShipmentDetailsActivity.this, getResources().getString(R.string.try_later));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (image_dialog.isShowing()) {
                    image_dialog.dismiss();
                }
                if (t instanceof SocketTimeoutException) {
                    Utilities.showToast(ShipmentDetailsActivity.this, getResources().getString(R.string.internet_conn));
                } else {
                    Utilities.showToast(ShipmentDetailsActivity.this, t.getMessage());
                }

            }
        });

    }

    /**
     * Clears the shared lists and the local database file as the back arrow does. It also
     * dismisses any open entry dialog, so no dialog window stays attached to the finished screen.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        if (Utilities.scanlist != null)
            Utilities.scanlist.clear();
        if (Utilities.shipmentEntries != null)
            Utilities.shipmentEntries.clear();
        if (Utilities.listOfImages != null)
            Utilities.listOfImages.clear();
        deleteDatabase("CapLink.db");
        if (Update_diolog != null)
            Update_diolog.dismiss();
        if (add_new_dialog != null)
            add_new_dialog.dismiss();
    }

    /**
     * Called with an entry's list position so the entry can be edited. The dialog is prefilled
     * from the entry, and the weight box shows the entry's width, the slot where the stored
     * entries keep it. Update writes a new entry at the same position, and delete removes it after
     * confirmation.
     */
    public void receivedItem(final int position, final RecivedOuterPackage recivedOuterPackage) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupView = layoutInflater.inflate(R.layout.update_shipment_lyt, null);
        Update_diolog = new Dialog(ShipmentDetailsActivity.this);
        Update_diolog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Update_diolog.setContentView(popupView);
        Update_diolog.setCancelable(true);
        Update_diolog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Update_diolog.getWindow().getAttributes());
        lp.width = (int) (Utilities.screenWidth * 0.95);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        Update_diolog.getWindow().setAttributes(lp);

        cancel_image = (ImageButton) popupView.findViewById(R.id.cancel_image);
        upadte_Shipment = (Button) popupView.findViewById(R.id.upadte_Shipment);
        delete_Shipment = (Button) popupView.findViewById(R.id.delete_Shipment);
        outer_pack_qnty = (EditText) popupView.findViewById(R.id.outer_pack_qnty);
        optype_qnty = (TextView) popupView.findViewById(R.id.optype_qnty);
        length_txt = (EditText) popupView.findViewById(R.id.length_txt);
        weight_txt = (EditText) popupView.findViewById(R.id.weight_txt);
        height_txt = (EditText) popupView.findViewById(R.id.height_txt);
        uom_txt = (TextView) popupView.findViewById(R.id.uom_txt);
        stack_txt = (EditText) popupView.findViewById(R.id.stack_txt);

        if (recivedOuterPackage.getOuter_packs() != null) {
            outer_pack_qnty.setText(recivedOuterPackage.getOuter_packs());
        }
        if (recivedOuterPackage.getOuter_pack_type() != null) {
            optype_qnty.setText(recivedOuterPackage.getOuter_pack_type());
        }
        if (recivedOuterPackage.getLength() != null) {
            length_txt.setText(recivedOuterPackage.getLength());
        }
        if (recivedOuterPackage.getWidth() != null) {
            weight_txt.setText(recivedOuterPackage.getWidth());
        }
        if (recivedOuterPackage.getHeight() != null) {
            height_txt.setText(recivedOuterPackage.getHeight());
        }
        if (recivedOuterPackage.getLength_unit() != null) {
            uom_txt.setText(recivedOuterPackage.getLength_unit());
        }
        if (recivedOuterPackage.getStack_factor() != null) {
            stack_txt.setText(recivedOuterPackage.getStack_factor());
        }
        optype_qnty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                optype_Popup();

            }
        });
        uom_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Units_Popup();

            }
        });
        // As in the add dialog, the flag is set before validation and all seven fields must be
        // non-empty.
        upadte_Shipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.hideKeyboard(upadte_Shipment);
                Utilities.ADDNEW_OUTERPACKS = true;
                if (!outer_pack_qnty.getText().toString().equalsIgnoreCase("")
                        && !optype_qnty.getText().toString().equalsIgnoreCase("")
                        && !length_txt.getText().toString().equalsIgnoreCase("")
                        && !weight_txt.getText().toString().equalsIgnoreCase("")
                        && !height_txt.getText().toString().equalsIgnoreCase("")
                        && !uom_txt.getText().toString().equalsIgnoreCase("")
                        && !stack_txt.getText().toString().equalsIgnoreCase("")) {
                    String optype_qnt_unit;
                    // a picked entry reads "NAME (CODE)"; otherwise keep the stored code
                    if (optype_qnty.getText().toString().contains("(")) {

                        optype_qnt_unit = optype_qnty.getText().toString().split("\\(")[1].split("\\)")[0];
                    } else {
                        optype_qnt_unit = recivedOuterPackage.getOuter_pack_type();
                    }
                    String uom_txt_unit;
                    // The unit follows the same rule: a picked "Name (CODE)" label yields its
                    // code, while the prefilled code is kept as it is.
                    if (uom_txt.getText().toString().contains("(")) {
                        uom_txt_unit = uom_txt.getText().toString().split("\\(")[1].split("\\)")[0];
                    } else {
                        uom_txt_unit = recivedOuterPackage.getLength_unit();
                    }

                    Update_ShipmentList(position, outer_pack_qnty.getText().toString()
                            + "/"
                            +
                            optype_qnt_unit
                            + "/" + length_txt.getText().toString()
                            + "/" + weight_txt.getText().toString()
                            + "/" + height_txt.getText().toString()
                            +
                            "/" +
                            uom_txt_unit

                            + "/" + stack_txt.getText().toString());
                } else {
                    Utilities.customToast(ShipmentDetailsActivity.this, getResources().getString(R.string.error_entry));
                }
            }
        });

        cancel_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.hideKeyboard(cancel_image);
                Update_diolog.dismiss();
            }
        });
        // Deleting asks for confirmation in an alert that cannot be cancelled, and only OK removes
        // the entry at this row's position.
        delete_Shipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alert_Dialog = new AlertDialog.Builder(ShipmentDetailsActivity.this);
                alert_Dialog.setCancelable(false);
                alert_Dialog.setTitle("Alert");
                alert_Dialog.setMessage(getResources().getString(R.string.delete_alert));
                alert_Dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Delete_ShipmentList(position);
                    }
                });
                alert_Dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alert_Dialog.show();
            }
        });
        Update_diolog.show();
    }

    /**
     * Replaces the entry at the given position with one built from the slash-joined text, then
     * rebinds the list with a new adapter and closes the edit dialog. The weight becomes "0" even
     * when the server entry had one, so that entry stops adding to the total weight.
     */
    private void Update_ShipmentList(int posiion, String shipment) {
        RecivedOuterPackage mModel = new RecivedOuterPackage();
        mModel.setOuter_packs(shipment.split("/")[0]);
        mModel.setOuter_pack_type(shipment.split("/")[1]);
        mModel.setLength(shipment.split("/")[2]);
        mModel.setWidth(shipment.split("/")[3]);
        mModel.setHeight(shipment.split("/")[4]);
        mModel.setLength_unit(shipment.split("/")[5]);
        mModel.setStack_factor(shipment.split("/")[6]);
        mModel.setWeight("0");
        Utilities.shipmentEntries.set(posiion, mModel);  // updated data
        if (Utilities.shipmentEntries.size() > 0) {
            ShipmentEntryAdapter shipment_adapter = new ShipmentEntryAdapter(ShipmentDetailsActivity.this, Utilities.shipmentEntries);
            shipment_adapter.setCallBack(this);
            shipmententry_recycleview.setLayoutManager(new WrapContentLinearLayoutManager(ShipmentDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
            shipmententry_recycleview.setNestedScrollingEnabled(false);
            shipmententry_recycleview.setAdapter(shipment_adapter);
            shipment_adapter.notifyDataSetChanged();
        }
        Update_diolog.dismiss();
    }

    /**
     * Removes the entry at the position that was passed to receivedItem, and the position must
     * still be valid in the shared list. The list is rebound with a new adapter, so the later rows
     * get new positions.
     */
    private void Delete_ShipmentList(int position) {
        Utilities.shipmentEntries.remove(position);
        ShipmentEntryAdapter shipment_adapter = new ShipmentEntryAdapter(ShipmentDetailsActivity.this, Utilities.shipmentEntries);
        shipment_adapter.setCallBack(this);
        shipmententry_recycleview.setLayoutManager(new WrapContentLinearLayoutManager(ShipmentDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
        shipmententry_recycleview.setNestedScrollingEnabled(false);
        shipmententry_recycleview.setAdapter(shipment_adapter);
        shipment_adapter.notifyDataSetChanged();
        Update_diolog.dismiss();
    }

    /**
     * setFlags replaces the flag set by addFlags, so the intent carries NEW_TASK and CLEAR_TASK.
     * The current task is cleared, MainActivity becomes its root, and then this screen finishes.
     */
    private void gobackscreen() {
        Intent returnTOLogin = new Intent(getApplicationContext(), MainActivity.class);
        returnTOLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        returnTOLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(returnTOLogin);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_down);
    }
}
