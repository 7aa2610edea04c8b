/*
 * Runs a barcode scanning screen that records shipping label codes as good or as damaged. Damaged
 * codes carry a damage level from 1 to 5 and camera photos. Each decoded text must be 20
 * characters long and start with "00". It is then checked against the shipment list from the
 * intent and the stored ScannedBarcode rows, and appended to the shared static Utilities.scanlist,
 * with the static Utilities.isGoodBarcode flag choosing the mode. The scanner decodes one result
 * at a time and is re-armed two seconds later through a Handler. The save buttons persist scanlist
 * through the ORMLite DAO with createOrUpdate, then clear the list or close the activity.
 */
package com.mivenor.caplinkproject;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.j256.ormlite.dao.Dao;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.mivenor.caplinkproject.adapters.ImageAdapter;
import com.mivenor.caplinkproject.adapters.LevelSelectAdapter;
import com.mivenor.caplinkproject.adapters.ScannerAdapter;
import com.mivenor.caplinkproject.helper.DBHelper;
import com.mivenor.caplinkproject.interfaces.deletePhoto;
import com.mivenor.caplinkproject.interfaces.refreshData;
import com.mivenor.caplinkproject.models.BarcodeList;
import com.mivenor.caplinkproject.models.ScannedBarcode;
import com.mivenor.caplinkproject.models.UplaodDoc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <h1>ScannerActivity</h1>
 * <P>
 * This class is used for Scanning the Barcode
 */

public class ScannerActivity extends AppCompatActivity implements View.OnClickListener, deletePhoto, refreshData {
    /**
     * REQUEST_CAMERA tags the camera intent so onActivityResult can recognise its result.
     */
    private int REQUEST_CAMERA = 1, SELECT_IMAGE = 100;
    Button Scan_btn, bad_Scan_btn, save_btn, camera_btn, save_next_btn, cancel_btn, cancel_scan_btn, approve_btn;
    Button yes_btn, no_btn;
    private CompoundBarcodeView barcodeView;
    private CaptureManager capture;
    RecyclerView scanview_recycler, photo_recycler_view;
    private BeepManager beepManager;
    private boolean isScanned;
    /**
     * damagedBarcode and damagedStatus hold the last damaged scan, and selectedLevel holds the
     * level picked in the dropdown. Together they fill each damaged row and name each photo file.
     * selectedLevel stays null until a level is picked.
     */
    private String damagedBarcode, selectedLevel, damagedStatus, base64_string;
    private DBHelper helper;
    LinearLayout good_scan_layout, bad_scan_layout;
    TextView scan_txt, badscan_txt, total_scanned_text, select_damaged_type;
    private TextView warning;
    private PopupWindow leveltypePopup;
    /**
     * AllFilePaths backs the photo grid. CapturedImage_Path is a staging list that
     * addImageToRecycleView fills with one photo and empties again.
     */
    ArrayList<ScannedBarcode> AllFilePaths = new ArrayList<>();
    ArrayList<ScannedBarcode> CapturedImage_Path = new ArrayList<>();
    private File rootDir, destination = null;
    private String fileName;
    /**
     * PHOTOS counts the photos taken in this activity instance and supplies the number suffix of
     * each photo file name. count holds the scanned total shown in the save warning.
     */
    private int PHOTOS = 0, count;
    /**
     * Set to true before the camera is launched, because onResume runs again when the camera
     * returns; while true, onResume keeps the photo grid, the chosen level and the damaged code
     * instead of resetting them.
     */
    private boolean fromOnActivityResult = false;
    Dao<ScannedBarcode, Integer> BarcodeDao = null;
    /**
     * Shipment codes passed in the intent; containsFromDB also appends the stored database rows to
     * this list.
     */
    List<BarcodeList> scannedcode_list = new ArrayList<>();
    /**
     * Snapshot of every stored row, taken once in onCreate; rows saved later by this activity are
     * not added to it.
     */
    List<ScannedBarcode> scannedcode_db_list;
    private Intent ii;
    Dao<ScannedBarcode, Integer> modelDao = null;
    /**
     * Captured once in onCreate and used to make the dialogs 95% of the screen width.
     */
    private int screen_height, screen_Width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags have to be set before setContentView, so the title bar removal
        // and the full-screen flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        ii = getIntent();
        if (ii != null && ii.getSerializableExtra("ShipmentList") != null) {
            // The shipment list arrives as a serializable extra; without one the list stays empty,
            // as containsFromDB adds the database rows to it.
            scannedcode_list = (List<BarcodeList>) getIntent().getSerializableExtra("ShipmentList");
        }
        // All stored rows are loaded here for the duplicate check and the save count; if the query
        // throws, scannedcode_db_list stays null.
        try {
            helper = new DBHelper(this);
            modelDao = helper.getModelDao();
            scannedcode_db_list = modelDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        helper = new DBHelper(this);
        // findViews also arms the first single decode, so scanning starts as soon as the preview
        // resumes.
        findViews();
        // Photos are written to a TOC folder at the external storage root; mkdirs also creates any
        // missing parents, and its result is not checked.
        rootDir = new File(Environment.getExternalStorageDirectory() + "/TOC");
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        // scanlist is static and outlives this activity, so entries left by an earlier screen are
        // dropped on creation.
        if (Utilities.scanlist != null) {
            Utilities.scanlist.clear();
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screen_Width = dm.widthPixels;
        screen_height = dm.heightPixels;
    }

    @SuppressLint({"ResourceAsColor"})
    private void findViews() {
        // BeepManager gives the audible and vibration feedback on each accepted read.
        beepManager = new BeepManager(this);
        barcodeView = (CompoundBarcodeView) findViewById(R.id.barcode_scanner);
        // decodeSingle delivers one result to the callback and then stops decoding, until
        // callRunnable calls it again.
        barcodeView.decodeSingle(callback);
        barcodeView.setStatusText("");
        scan_txt = (TextView) findViewById(R.id.scan_txt);
        total_scanned_text = (TextView) findViewById(R.id.total_scanned_text);
        scanview_recycler = (RecyclerView) findViewById(R.id.scanview_recycler);
        Scan_btn = (Button) findViewById(R.id.Scan_btn);
        Scan_btn.setOnClickListener(this);
        bad_Scan_btn = (Button) findViewById(R.id.bad_Scan_btn);
        bad_Scan_btn.setOnClickListener(this);
        good_scan_layout = (LinearLayout) findViewById(R.id.good_scan_layout);
        bad_scan_layout = (LinearLayout) findViewById(R.id.bad_scan_layout);
        camera_btn = (Button) findViewById(R.id.camera_btn);
        camera_btn.setOnClickListener(this);
        photo_recycler_view = (RecyclerView) findViewById(R.id.photo_recycler_view);
        save_btn = (Button) findViewById(R.id.save_btn);
        save_btn.setOnClickListener(this);
        select_damaged_type = (TextView) findViewById(R.id.select_damaged_type);
        select_damaged_type.setOnClickListener(this);
        badscan_txt = (TextView) findViewById(R.id.badscan_txt);
        save_next_btn = (Button) findViewById(R.id.save_next_btn);
        save_next_btn.setOnClickListener(this);
        cancel_btn = (Button) findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(this);
        // The starting mode comes from the static flag. Good mode shows the scanned list and the
        // cancel button. Damaged mode shows the damage layout with save-and-next, and swaps the
        // button icons to mark damaged as the active choice.
        if (Utilities.isGoodBarcode) {
            good_scan_layout.setVisibility(View.VISIBLE);
            bad_scan_layout.setVisibility(View.GONE);
            save_next_btn.setVisibility(View.GONE);
            cancel_btn.setVisibility(View.VISIBLE);
            scanview_recycler.setVisibility(View.VISIBLE);
            scan_txt.setVisibility(View.GONE);
            bad_Scan_btn.setBackgroundResource(R.drawable.white_scan_bg);
            bad_Scan_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            good_scan_layout.setVisibility(View.GONE);
            bad_scan_layout.setVisibility(View.VISIBLE);
            bad_Scan_btn.setBackgroundResource(R.drawable.scan_btn);
            bad_Scan_btn.setTextColor(getResources().getColor(R.color.white));
            Scan_btn.setBackgroundResource(R.drawable.white_scan_bg);
            save_next_btn.setVisibility(View.VISIBLE);
            cancel_btn.setVisibility(View.GONE);
            scanview_recycler.setVisibility(View.GONE);
            Scan_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            Drawable myDrawable_scan = getResources().getDrawable(R.drawable.ic_good_red);
            Scan_btn.setCompoundDrawablesWithIntrinsicBounds(myDrawable_scan, null,
                    null, null);
            Drawable myDrawable = getResources().getDrawable(R.drawable.ic_lighting_white);
            bad_Scan_btn.setCompoundDrawablesWithIntrinsicBounds(myDrawable, null,
                    null, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume restarts the camera preview; it is paired with pause in onPause.
        barcodeView.resume();
        isScanned = false;
        // Only a fresh start or a return from elsewhere resets the photo grid, the level label and
        // the damaged code text; a return from the camera keeps them so the new photo joins the
        // existing ones.
        if (!fromOnActivityResult) {
            AllFilePaths.clear();
            ImageAdapter adapter = new ImageAdapter(this, AllFilePaths);
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            photo_recycler_view.setLayoutManager(layoutManager);
            adapter.setCallBack(this);
            photo_recycler_view.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The reset label is what the camera and save checks compare against: the English or
            // German placeholder text counts as no level chosen.
            select_damaged_type.setText(R.string.damaged_level);
            badscan_txt.setText("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    /**
     * The handler is created on the main thread with the activity, so callRunnable and the UI
     * updates it triggers run on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Re-arms single decoding; each path of the callback posts it with a 2000 ms delay, so the
     * next read starts two seconds after a result.
     */
    private Runnable callRunnable = new Runnable() {
        @Override
        public void run() {
            barcodeView.decodeSingle(callback);
        }
    };

    /**
     * Each result takes one of three branches. It is either unknown to both lists, already a
     * stored database row, or a code from the shipment list; each branch then splits on good or
     * damaged mode.
     */
    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if (result.getText() != null) {
                // For example, "00" followed by 18 digits passes this check, while a 19-character
                // text or one starting "01" goes to the toast at the end.
                if ((result.getText().length() == 20) & (result.getText().startsWith("00"))) {
                    // This branch handles codes absent from the shipment list.
                    if (!containsCode(scannedcode_list, result.getText())) {
                        // containsFromDB appends the stored rows into scannedcode_list while it
                        // searches, so later containsCode calls also see those rows.
                        if (!containsFromDB(result.getText())) {
                            beepManager.playBeepSoundAndVibrate();
                            // In good mode a code already in scanlist or in the database snapshot
                            // only triggers the duplicate toast. Otherwise it is added as a Good
                            // row with level "0", shown with the running total, and the list
                            // adapter is rebuilt over the shared list.
                            if (Utilities.isGoodBarcode) {
                                if (checkforDuplicateId(result.getText())) {
                                    if (checkfordbDuplicateId(result.getText())) {
                                        ScannedBarcode mModel = new ScannedBarcode();
                                        mModel.setScanned_barcode(result.getText());
                                        mModel.setBarcodeStatus("Good");
                                        mModel.setBarcodeLevel(String.valueOf(0));
                                        Utilities.scanlist.add(mModel);
                                        scan_txt.setText(result.getText());
                                        total_scanned_text.setText(String.valueOf(Utilities.scanlist.size()));
                                        ScannerAdapter barcode_adapter = new ScannerAdapter(ScannerActivity.this,
                                                Utilities.scanlist);
                                        scanview_recycler.setLayoutManager(new LinearLayoutManager(ScannerActivity.this));
                                        scanview_recycler.setAdapter(barcode_adapter);
                                    } else {
                                        Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.duplicateitem));
                                    }
                                } else {
                                    Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.duplicateitem));
                                }
                                mHandler.postDelayed(callRunnable, 2000);
                            } else {
                                // In damaged mode there is no duplicate check. The code is kept
                                // for photo names and added with the current selectedLevel, which
                                // may still be null; callsetData later replaces scanlist with one
                                // row that carries the chosen level.
                                damagedBarcode = result.getText();
                                damagedStatus = "Damaged";
                                badscan_txt.setVisibility(View.VISIBLE);
                                ScannedBarcode mModel = new ScannedBarcode();
                                mModel.setScanned_barcode(damagedBarcode);
                                mModel.setBarcodeStatus(damagedStatus);
                                mModel.setBarcodeLevel(selectedLevel);
                                Utilities.scanlist.add(mModel);
                                badscan_txt.setText(damagedBarcode);
                                mHandler.postDelayed(callRunnable, 2000);
                            }
                        } else {
                            // This branch handles codes that are stored rows; the re-arm is posted
                            // before the query so scanning resumes even if the query throws.
                            mHandler.postDelayed(callRunnable, 2000);
                            try {
                                BarcodeDao = helper.getModelDao();
                                // Looks up rows whose scanned_barcode equals the text. The first
                                // row must match ignoring case before the good or damaged handling
                                // runs. A code stored before this screen opened is also in
                                // scannedcode_db_list, so in good mode it ends in the duplicate
                                // toast.
                                List<ScannedBarcode> extCode = BarcodeDao.queryBuilder().where().eq("scanned_barcode",
                                        result.getText()).query();
                                if ((extCode.size() > 0) && (extCode.get(0).getScanned_barcode().equalsIgnoreCase(result.getText()))) {
                                    beepManager.playBeepSoundAndVibrate();
                                    if (Utilities.isGoodBarcode) {
                                        if (checkforDuplicateId(result.getText())) {
                                            if (checkfordbDuplicateId(result.getText())) {
                                                ScannedBarcode mModel = new ScannedBarcode();
                                                mModel.setScanned_barcode(result.getText());
                                                mModel.setBarcodeStatus("Good");
                                                mModel.setBarcodeLevel(String.valueOf(0));
                                                Utilities.scanlist.add(mModel);
                                                scan_txt.setText(result.getText());
                                                total_scanned_text.setText(String.valueOf(Utilities.scanlist.size()));
                                                ScannerAdapter barcode_adapter = new ScannerAdapter(ScannerActivity.this,
                                                        Utilities.scanlist);
                                                scanview_recycler.setLayoutManager(new LinearLayoutManager(ScannerActivity.this));
                                                scanview_recycler.setAdapter(barcode_adapter);
                                            } else {
                                                Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.duplicateitem));
                                            }
                                        } else {
                                            Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.duplicateitem));
                                        }
                                        mHandler.postDelayed(callRunnable, 2000);
                                    } else {
                                        damagedBarcode = result.getText();
                                        damagedStatus = "Damaged";
                                        badscan_txt.setVisibility(View.VISIBLE);
                                        ScannedBarcode mModel = new ScannedBarcode();
                                        mModel.setScanned_barcode(damagedBarcode);
                                        mModel.setBarcodeStatus(damagedStatus);
                                        mModel.setBarcodeLevel(selectedLevel);
                                        Utilities.scanlist.add(mModel);
                                        badscan_txt.setText(result.getText());
                                        mHandler.postDelayed(callRunnable, 2000);
                                    }
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // This branch handles codes found in the shipment list. Every entry with
                        // an equal code is updated in place with status, code and level, then
                        // copied into a new ScannedBarcode for scanlist.
                        mHandler.postDelayed(callRunnable, 2000);
                        if ((scannedcode_list != null) && (scannedcode_list.size() > 0)) {
                            for (Iterator<BarcodeList> iterator = scannedcode_list.iterator(); iterator.hasNext(); ) {
                                BarcodeList object = iterator.next();
                                // Entries with a null or empty code are skipped.
                                if ((object.getCode() != null) && !(object.getCode().equalsIgnoreCase(""))) {
                                    if (object.getCode().equals(result.getText())) {
                                        beepManager.playBeepSoundAndVibrate();
                                        if (Utilities.isGoodBarcode) {
                                            if (checkforDuplicateId(result.getText())) {
                                                if (checkfordbDuplicateId(result.getText())) {
                                                    object.setStatus("Good");
                                                    object.setCode(result.getText());
                                                    object.setDamageLevel(String.valueOf(0));
                                                    ScannedBarcode mModel = new ScannedBarcode();
                                                    mModel.setScanned_barcode(object.getCode());
                                                    mModel.setBarcodeStatus(object.getStatus());
                                                    mModel.setBarcodeLevel(object.getDamageLevel());
                                                    Utilities.scanlist.add(mModel);
                                                    scan_txt.setText(object.getCode());
                                                    total_scanned_text.setText(String.valueOf(Utilities.scanlist.size()));
                                                    ScannerAdapter barcode_adapter = new ScannerAdapter(ScannerActivity.this, Utilities.scanlist);
                                                    scanview_recycler.setLayoutManager(new LinearLayoutManager(ScannerActivity.this));
                                                    scanview_recycler.setAdapter(barcode_adapter);
                                                } else {
                                                    Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.duplicateitem));
                                                }
                                            } else {
                                                Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.duplicateitem));
                                            }
                                            mHandler.postDelayed(callRunnable, 2000);
                                        } else {
                                            damagedBarcode = result.getText();
                                            damagedStatus = "Damaged";
                                            badscan_txt.setVisibility(View.VISIBLE);
                                            object.setStatus(damagedStatus);
                                            object.setCode(damagedBarcode);
                                            object.setDamageLevel(selectedLevel);
                                            ScannedBarcode mModel = new ScannedBarcode();
                                            mModel.setScanned_barcode(object.getCode());
                                            mModel.setBarcodeStatus(object.getStatus());
                                            mModel.setBarcodeLevel(object.getDamageLevel());
                                            Utilities.scanlist.add(mModel);
                                            badscan_txt.setText(object.getCode());
                                            mHandler.postDelayed(callRunnable, 2000);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Texts of the wrong length or prefix are rejected here, and decoding is still
                    // re-armed.
                    Utilities.customToast(ScannerActivity.this, "The scanned barcode " + result.getText() + " must be equal to 20 characters & started with 00");
                    mHandler.postDelayed(callRunnable, 2000);
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
            // Candidate points are only printed to standard output.
            System.out.println("Possible Result points = " + resultPoints);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the barcode view first; only events it does not handle reach the
        // default activity handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true when text is not yet in scanlist; the comparison is exact and case-sensitive,
     * and an empty list gives true.
     */
    private boolean checkforDuplicateId(String text) {
        for (int i = 0; i < Utilities.scanlist.size(); i++) {
            if (text.equals(Utilities.scanlist.get(i).getScanned_barcode())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same test against the snapshot loaded in onCreate, so rows stored after that moment are not
     * seen.
     */
    private boolean checkfordbDuplicateId(String text) {
        for (int i = 0; i < scannedcode_db_list.size(); i++) {
            if (text.equals(scannedcode_db_list.get(i).getScanned_barcode())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when any entry has a non-null, non-empty code exactly equal to id; a null or
     * empty list gives false.
     */
    public boolean containsCode(List<BarcodeList> list, String id) {
        if ((list != null) && (list.size() > 0)) {
            for (Iterator<BarcodeList> iterator = list.iterator(); iterator.hasNext(); ) {
                BarcodeList object = iterator.next();
                if ((object.getCode() != null)) {
                    if (!object.getCode().equalsIgnoreCase("")) {
                        if (object.getCode().equals(id)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Loops over the stored rows, re-running queryForAll on each access. Each row becomes a
     * BarcodeList appended to scannedcode_list, and the whole list is then searched for id.
     * Example: with stored rows X and Y and id Y, pass 0 appends X and finds nothing, pass 1
     * appends Y and returns true. An empty table or an SQLException gives false. The appended
     * entries stay in the list after return.
     */
    public boolean containsFromDB(String id) {
        try {
            BarcodeDao = helper.getModelDao();
            for (int i = 0; i < BarcodeDao.queryForAll().size(); i++) {
                BarcodeList barcode = new BarcodeList();
                barcode.setCode(BarcodeDao.queryForAll().get(i).getScanned_barcode());
                barcode.setStatus(BarcodeDao.queryForAll().get(i).getBarcodeStatus());
                barcode.setDamageLevel(BarcodeDao.queryForAll().get(i).getBarcodeLevel());
                scannedcode_list.add(barcode);
                if ((scannedcode_list != null) && (scannedcode_list.size() > 0)) {
                    for (Iterator<BarcodeList> iterator = scannedcode_list.iterator(); iterator.hasNext(); ) {
                        BarcodeList object = iterator.next();
                        if ((object.getCode() != null)) {
                            if (!object.getCode().equalsIgnoreCase("")) {
                                if (object.getCode().equals(id)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View view) {
        // Dispatches every button of the screen; the two mode buttons set the static flag that the
        // callback and the save paths read.
        switch (view.getId()) {
            // Switches to good mode and restyles both buttons; the layouts swap, but the list and
            // cancel visibility set in findViews are not changed here.
            case R.id.Scan_btn:
                Utilities.isGoodBarcode = true;
                good_scan_layout.setVisibility(View.VISIBLE);
                bad_scan_layout.setVisibility(View.GONE);
                Scan_btn.setBackgroundResource(R.drawable.scan_btn);
                Scan_btn.setTextColor(getResources().getColor(R.color.white));
                bad_Scan_btn.setBackgroundResource(R.drawable.white_scan_bg);
                bad_Scan_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                Drawable myDrawable_scan = getResources().getDrawable(R.drawable.ic_good);
                Scan_btn.setCompoundDrawablesWithIntrinsicBounds(myDrawable_scan, null,
                        null, null);
                Drawable myDrawable = getResources().getDrawable(R.drawable.ic_lighting);
                bad_Scan_btn.setCompoundDrawablesWithIntrinsicBounds(myDrawable, null,
                        null, null);
                break;
            // Asks for confirmation before discarding pending scans; with nothing pending it only
            // shows a toast.
            case R.id.cancel_btn:
                if (Utilities.scanlist.size() > 0) {
                    deletepopup();
                } else {
                    Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.data_not_available));
                }
                break;
            // Switches to damaged mode, swapping layouts, colours and icons the other way.
            case R.id.bad_Scan_btn:
                Utilities.isGoodBarcode = false;
                good_scan_layout.setVisibility(View.GONE);
                bad_scan_layout.setVisibility(View.VISIBLE);
                bad_Scan_btn.setBackgroundResource(R.drawable.scan_btn);
                bad_Scan_btn.setTextColor(getResources().getColor(R.color.white));
                Scan_btn.setBackgroundResource(R.drawable.white_scan_bg);
                Scan_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                Drawable myDrawable_scan1 = getResources().getDrawable(R.drawable.ic_good_red);
                Scan_btn.setCompoundDrawablesWithIntrinsicBounds(myDrawable_scan1, null,
                        null, null);
                Drawable myDrawable_bad = getResources().getDrawable(R.drawable.ic_lighting_white);
                bad_Scan_btn.setCompoundDrawablesWithIntrinsicBounds(myDrawable_bad, null,
                        null, null);
                break;
            // A photo needs a scanned damaged code and a chosen level. The flag is set before
            // launching so the onResume that follows the camera keeps the current state.
            case R.id.camera_btn:
                if (!badscan_txt.getText().toString().equalsIgnoreCase("")) {
                    if ((select_damaged_type.getText().toString().equalsIgnoreCase("Damaged Level")
                            || (select_damaged_type.getText().toString().equalsIgnoreCase("Beschädigtes Level")))) {
                        Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.select_damaged_type));
                    } else {
                        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        fromOnActivityResult = true;
                        startActivityForResult(intent, REQUEST_CAMERA);
                    }
                } else {
                    Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.scan_barcode));
                }
                break;
            // In good mode, save-and-next persists and clears the pending scans. In damaged mode
            // it needs a level and a code, persists, then empties the photo grid and resets the
            // inputs for the next damaged label. PHOTOS is not reset, so photo numbering continues
            // across labels.
            case R.id.save_next_btn:
                if (Utilities.isGoodBarcode) {
                    try {
                        BarcodeDao = helper.getModelDao();
                        for (int i = 0; i < Utilities.scanlist.size(); i++) {
                            // createOrUpdate inserts a new row or updates the row with the same
                            // id.
                            BarcodeDao.createOrUpdate(Utilities.scanlist.get(i));
                        }
                        scan_txt.setText("");
                        Utilities.scanlist.clear();
                        Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.data_saved_msg));
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } else {
                    if ((select_damaged_type.getText().toString().equalsIgnoreCase("Damaged Level")
                            || (select_damaged_type.getText().toString().equalsIgnoreCase("Beschädigtes Level")))) {
                        Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.select_damaged_type));
                    } else if (!badscan_txt.getText().toString().equalsIgnoreCase("")) {
                        if (!badscan_txt.getText().toString().equalsIgnoreCase("")) {
                            if (Utilities.scanlist.size() > 0) {
                                try {
                                    BarcodeDao = helper.getModelDao();
                                    for (int i = 0; i < Utilities.scanlist.size(); i++) {
                                        BarcodeDao.createOrUpdate(Utilities.scanlist.get(i));
                                    }
                                    Utilities.scanlist.clear();
                                    Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.data_saved_msg));
                                    ArrayList<ScannedBarcode> empty_imagelist = new ArrayList<>();
                                    ImageAdapter adapter = new ImageAdapter(this, empty_imagelist);
                                    RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                    photo_recycler_view.setLayoutManager(layoutManager);
                                    adapter.setCallBack(this);
                                    photo_recycler_view.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    select_damaged_type.setText(R.string.damaged_level);
                                    badscan_txt.setText("");
                                    AllFilePaths.clear();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.data_not_available));
                            }
                        } else {
                            Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.scan_barcode));
                        }
                    }
                }
                break;
            case R.id.save_btn:
                // Example: 10 stored rows plus 5 pending gives 15. A booked value of 20 from
                // ShipmentDetailsActivity shows the warning first, while a booked value of 15
                // saves straight away.
                count = (scannedcode_db_list.size() + Utilities.scanlist.size());
                if (Utilities.scanlist.size() > 0) {
                    if (ShipmentDetailsActivity.booked_packed_Value > count) {
                        saveWarningpopup();
                    } else {
                        saveMethod();
                    }
                } else {
                    Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.data_not_available));
                }
                break;
            case R.id.select_damaged_type:
                if (leveltypePopup != null) {
                    if (!leveltypePopup.isShowing()) {
                        leveltype_Dropdown();
                    } else {
                        leveltypePopup.dismiss();
                    }
                } else {
                    leveltype_Dropdown();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; approve runs saveMethod, which
     * finishes the activity, and cancel only closes the dialog so scanning can go on.
     */
    private void saveWarningpopup() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.save_warning_popup);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = (int) (screen_Width * 0.95);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        warning = (TextView) dialog.findViewById(R.id.warning);
        // The message shows the scanned total against the booked units, followed by the localized
        // save text.
        warning.setText("You have Scanned " + count + " Out of " + ShipmentDetailsActivity.booked_packed_Value + " " +
                "Booked Units" + " ," + getResources().getString(R.string.save_msg));
        approve_btn = (Button) dialog.findViewById(R.id.approve_btn);
        approve_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveMethod();
            }
        });
        cancel_scan_btn = (Button) dialog.findViewById(R.id.cancel_scan_btn);
        cancel_scan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * In good mode, saveMethod persists the pending rows, clears scanlist and closes the screen.
     * In damaged mode it first needs a code and a level. It then persists the rows and closes
     * without clearing scanlist, and resets fromOnActivityResult.
     */
    private void saveMethod() {
        if (Utilities.isGoodBarcode) {
            if (Utilities.scanlist.size() > 0) {
                try {
                    BarcodeDao = helper.getModelDao();
                    for (int i = 0; i < Utilities.scanlist.size(); i++) {
                        BarcodeDao.createOrUpdate(Utilities.scanlist.get(i));
                    }
                    Utilities.scanlist.clear();
                    finish();
                    Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.data_saved_msg));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.data_not_available));
            }
        } else {
            if (!badscan_txt.getText().toString().equalsIgnoreCase("")) {
                if ((select_damaged_type.getText().toString().equalsIgnoreCase("Damaged Level")
                        || (select_damaged_type.getText().toString().equalsIgnoreCase("Beschädigtes Level")))) {
                    Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.select_damaged_type));
                } else if (Utilities.scanlist.size() > 0) {
                    try {
                        BarcodeDao = helper.getModelDao();
                        for (int i = 0; i < Utilities.scanlist.size(); i++) {
                            BarcodeDao.createOrUpdate(Utilities.scanlist.get(i));
                        }
                        finish();
                        Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.data_saved_msg));
                        fromOnActivityResult = false;
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.data_not_available));
                }
            } else {
                Utilities.customToast(ScannerActivity.this, getResources().getString(R.string.scan_barcode));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful camera result adds a photo; a cancelled capture leaves
        // fromOnActivityResult true, so the next onResume still skips its reset.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                fromOnActivityResult = true;
                addImageToRecycleView(data, requestCode);
            }
        }
    }

    /**
     * Request code 0 reads a picked image through its content uri. Any other code, including
     * REQUEST_CAMERA, takes the small bitmap that ACTION_IMAGE_CAPTURE returns in the "data" extra
     * when no output uri is given.
     */
    private void addImageToRecycleView(Intent data, int requestCode) {
        Bitmap thumbnail;
        if (requestCode == 0) {
            Uri selectedImageUri = data.getData();
            String selectedImagePath = getPath(selectedImageUri, "Photo");
            thumbnail = BitmapFactory.decodeFile(selectedImagePath);
        } else {
            thumbnail = (Bitmap) data.getExtras().get("data");
        }
        // Every image is scaled to exactly 300 by 430 pixels without filtering, whatever its
        // aspect ratio.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(thumbnail, 300, 430, false);
        // Names follow DMG_<code>_<level>_<n>.jpg. The first photo gets 1 and later ones get
        // PHOTOS+1; a third photo at level 3 has PHOTOS 2 and therefore ends in "_3.jpg".
        // DecimalFormat "0" prints the number without grouping.
        if (PHOTOS == 0) {
            destination = new File(rootDir, "DMG_" + damagedBarcode + "_" + selectedLevel + "_1.jpg");
            fileName = "DMG_" + damagedBarcode + "_" + selectedLevel + "_1.jpg";
        } else {
            DecimalFormat formatter = new DecimalFormat("0");
            String name = formatter.format(PHOTOS + 1);
            fileName = "DMG_" + damagedBarcode + "_" + selectedLevel + "_" + name + ".jpg";
            destination = new File(rootDir, fileName);
        }
        // The image is compressed once as JPEG at quality 100, and these same bytes are written to
        // the file and Base64-encoded below.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        byte[] byteArray = bytes.toByteArray();
        try {
            // createNewFile returns false if the name exists, and the stream below then overwrites
            // that file. A photo that cannot be written is not recorded.
            destination.createNewFile();
            try (FileOutputStream outStream = new FileOutputStream(destination)) {
                outStream.write(bytes.toByteArray());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The photo becomes a ScannedBarcode row in scanlist carrying its file path, so the save
        // paths store it alongside the scanned code.
        String filePath = destination.getAbsolutePath();
        ScannedBarcode photo = new ScannedBarcode();
        photo.setBarcodeLevel(selectedLevel);
        photo.setScanned_barcode(damagedBarcode);
        photo.setBarcodeStatus(damagedStatus);
        photo.setFilePath(filePath);
        Utilities.scanlist.add(photo);
        // The stored filename repeats the rule used for the file on disk, so both stay equal.
        if (PHOTOS == 0) {
            photo.setFilename("DMG_" + damagedBarcode + "_" + selectedLevel + "_1.jpg");
        } else {
            DecimalFormat formatter = new DecimalFormat("0");
            String number = formatter.format(PHOTOS + 1);
            photo.setFilename("DMG_" + damagedBarcode + "_" + selectedLevel + "_" + number + ".jpg");
        }
        // Base64.DEFAULT wraps the output in lines; the encoded image and its file name are queued
        // in Utilities.listOfImages.
        base64_string = Base64.encodeToString(byteArray, Base64.DEFAULT);
        UplaodDoc doc = new UplaodDoc();
        doc.setDoc(base64_string);
        doc.setFilename(fileName);
        Utilities.listOfImages.add(doc);
        CapturedImage_Path.add(photo);
        // The staging list holds the single new photo here, so PHOTOS grows by one before the
        // entry moves into AllFilePaths.
        PHOTOS = PHOTOS + CapturedImage_Path.size();
        AllFilePaths.addAll(CapturedImage_Path);
        CapturedImage_Path.clear();
        // The grid gets a new adapter over AllFilePaths, wired to this activity for the delete
        // callback.
        if (AllFilePaths != null) {
            ImageAdapter adapter = new ImageAdapter(this, AllFilePaths);
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            photo_recycler_view.setLayoutManager(layoutManager);
            adapter.setCallBack(this);
            photo_recycler_view.setAdapter(adapter);
        }
    }

    /**
     * <h1> getPath</h1>
     * <p>
     * Resolves the file path behind a content uri, falling back to its document id
     */
    public String getPath(Uri uri, String type) {
        // The first query keeps the text after the last ':' of the first column of the first row,
        // so "image:42" gives "42".
        String document_id = null;
        String path = "";
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor.moveToFirst()) {
            document_id = cursor.getString(0);
            document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        }
        // For "Photo" the DATA column is read straight from the uri; any other type looks the
        // document id up as a video _ID in external media.
        if (type.equalsIgnoreCase("Photo")) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
                cursor.close();
            }
        } else {
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media._ID + " = ? ", new String[]{document_id}, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                path = cursor.getString(columnIndex);
                cursor.close();
            }
        }
        // If no DATA path was found, the document id itself is returned.
        if (path.equalsIgnoreCase("")) {
            path = document_id;
        }
        return path;
    }

    @Override
    public void deletePhoto(int position) {
        // The photo's entry leaves the grid, Utilities.scanlist and Utilities.listOfImages; the
        // file stays on disk.
        Utilities.removePhoto(AllFilePaths.remove(position));
        // The grid is rebuilt over the shortened list so positions passed to later deletes match
        // it again.
        ImageAdapter imageAdapter = new ImageAdapter(ScannerActivity.this, AllFilePaths);
        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        photo_recycler_view.setLayoutManager(layoutManager);
        imageAdapter.setCallBack(this);
        photo_recycler_view.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void leveltype_Dropdown() {
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.location_popup_lyt, null);
        leveltypePopup = new PopupWindow(popupView, select_damaged_type.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        ArrayList<String> levelList = new ArrayList<>();
        levelList.add("1");
        levelList.add("2");
        levelList.add("3");
        levelList.add("4");
        levelList.add("5");
        if (levelList.size() > 0) {
            LevelSelectAdapter adapter = new LevelSelectAdapter(this, levelList);
            adapter.setCallBack(this);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            RecyclerView location_recycleview = (RecyclerView) popupView.findViewById(R.id.location_recycleview);
            location_recycleview.setLayoutManager(layoutManager);
            location_recycleview.setAdapter(adapter);
        }
        leveltypePopup.showAsDropDown(select_damaged_type, 0, 0, Gravity.CENTER);
    }

    @Override
    public void callsetData(String level) {
        if (leveltypePopup.isShowing()) {
            leveltypePopup.dismiss();
        }
        if (level != null) {
            select_damaged_type.setText(level);
            selectedLevel = level;
            if (Utilities.scanlist != null) {
                Utilities.scanlist.clear();
            }
            ScannedBarcode mModel = new ScannedBarcode();
            mModel.setScanned_barcode(damagedBarcode);
            mModel.setBarcodeStatus(damagedStatus);
            mModel.setBarcodeLevel(selectedLevel);
            Utilities.scanlist.add(mModel);
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling already finishes the activity; the custom slide transition then
        // replaces the default animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
    }

    /**
     * Confirms discarding the pending scans: yes clears scanlist and closes the screen without
     * saving, no only dismisses the dialog.
     */
    private void deletepopup() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_scannedlist_popup);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = (int) (screen_Width * 0.95);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        yes_btn = (Button) dialog.findViewById(R.id.yes_btn);
        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scan_txt.setText("");
                if (Utilities.scanlist != null) {
                    Utilities.scanlist.clear();
                }
                dialog.dismiss();
                finish();
            }
        });
        no_btn = (Button) dialog.findViewById(R.id.no_btn);
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
