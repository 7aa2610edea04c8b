/*
 * Collects shipment barcodes from a device scanner through the EMDK library, marks each one Good
 * or Damaged, and writes them through an ORMLite DAO. onCreate loads the expected codes from the
 * "ShipmentList" extra and a snapshot of the stored rows, then asks EMDK for its manager. onOpened
 * configures the scanner, and each decoded string travels from onData through TmpAsyncDataUpdate
 * to append_data on the UI thread. append_data checks the format and duplicates and adds a
 * ScannedBarcode to the static Utilities.scanlist, which every save path writes and clears. In
 * damaged mode a level chosen in the popup and camera photos are attached, and each photo is also
 * queued in base64 in Utilities.listOfImages.
 */
package com.mivenor.caplinkproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.client.android.BeepManager;
import com.j256.ormlite.dao.Dao;
import com.mivenor.caplinkproject.adapters.ImageAdapter;
import com.mivenor.caplinkproject.adapters.LevelSelectAdapter;
import com.mivenor.caplinkproject.adapters.ScannerAdapter;
import com.mivenor.caplinkproject.helper.DBHelper;
import com.mivenor.caplinkproject.interfaces.deletePhoto;
import com.mivenor.caplinkproject.interfaces.refreshData;
import com.mivenor.caplinkproject.models.BarcodeList;
import com.mivenor.caplinkproject.models.ScannedBarcode;
import com.mivenor.caplinkproject.models.UplaodDoc;
import com.symbol.emdk.EMDKManager;
import com.symbol.emdk.barcode.BarcodeManager;
import com.symbol.emdk.barcode.ScanDataCollection;
import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerConfig;
import com.symbol.emdk.barcode.ScannerException;
import com.symbol.emdk.barcode.ScannerResults;
import com.symbol.emdk.barcode.StatusData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own listener for the EMDK lifecycle, scanner data and status, button clicks, and
 * the deletePhoto and refreshData callbacks it hands to its adapters through setCallBack. All
 * these callbacks work on the same fields, so the mode flag, the current damaged code and the
 * selected level have to stay consistent between them.
 */
public class EMDKScannerActivity extends AppCompatActivity implements EMDKManager.EMDKListener, Scanner.DataListener, Scanner.StatusListener, View.OnClickListener, deletePhoto, refreshData {

    LinearLayout good_scan_layout, bad_scan_layout;
    Button yes_btn, no_btn, Scan_btn, bad_Scan_btn, camera_btn, save_btn, cancel_btn, save_next_btn;
    RecyclerView photo_recycler_view, scanview_recycler;
    /**
     * Rebuilt by leveltype_Dropdown each time it opens and null until the level field is first
     * tapped. callsetData dismisses it without a null check, so choosing a level depends on this
     * popup having been shown.
     */
    private PopupWindow leveltypePopup;
    /**
     * The TOC folder on external storage, created in onCreate if it is absent; every photo JPEG is
     * written here.
     */
    private File rootDir;
    TextView select_damaged_type, badscan_txt, total_scanned_text;
    /**
     * Level text chosen in the popup, one of "1" to "5", and null until a choice is made. It goes
     * into photo file names and Damaged records, so a damaged code added before a choice carries a
     * null level.
     */
    private String selectedLevel;
    /**
     * Request code for the camera. addImageToRecycleView treats only code 0 as a picked Uri, so
     * with 1 it reads the bitmap from the result's "data" extra.
     */
    private int REQUEST_CAMERA = 1;
    private TextView scan_txt, warning;
    private String fileName;
    /**
     * Display size in pixels, read in onCreate. Both dialogs take 95% of the width, so a width of
     * 1080 px gives 1026 px.
     */
    private int screen_Width, screen_height;
    private Button approve_btn, cancel_scan_btn;

    /**
     * Set in onOpened and released on close, back or destroy; the null check at each release point
     * keeps a second release from running.
     */
    private EMDKManager emdkManager = null;
    private BarcodeManager barcodeManager = null;
    /**
     * Created once by initializeScanner; later calls only arm another read().
     */
    private Scanner scanner = null;
    private int dataLength = 0;
    private BeepManager beepManager;
    /**
     * Fetched again from helper before each use.
     */
    Dao<ScannedBarcode, Integer> BarcodeDao = null;
    /**
     * Photo records shown in the photo grid. deletePhoto removes them by grid position, and
     * save_next in damaged mode clears the list.
     */
    ArrayList<ScannedBarcode> AllFilePaths = new ArrayList<>();
    /**
     * Staging list that holds the single photo added by addImageToRecycleView until it moves into
     * AllFilePaths.
     */
    ArrayList<ScannedBarcode> CapturedImage_Path = new ArrayList<>();
    /**
     * Running photo count used for the file number suffix, and each photo adds one. The shown code
     * never lowers it, so the numbering continues across damaged codes for the life of the screen.
     */
    private int PHOTOS = 0;
    private File destination;
    /**
     * Code and status of the most recent scan in damaged mode; callsetData and the photo naming
     * read them.
     */
    private String damagedBarcode, damagedStatus;
    private String AttachedDocumentCollection = "";
    /**
     * Codes expected for the shipment, taken from the intent extra. append_data marks matching
     * entries Good or Damaged in place, and containsFromDB appends stored rows to this list.
     */
    private List<BarcodeList> scannedcode_list = new ArrayList<>();
    /**
     * Snapshot of every stored row, taken once in onCreate and not refreshed afterwards. It feeds
     * the save count and checkfordbDuplicateId, and it stays null if that query throws.
     */
    List<ScannedBarcode> scannedcode_db_list;
    private Intent ii;
    /**
     * Stored rows plus session scans, computed when Save is pressed and shown in the warning text.
     */
    private int count;
    Dao<ScannedBarcode, Integer> modelDao = null;
    /**
     * Base64 text of the latest photo's JPEG bytes.
     */
    private String base64_string;
    /**
     * Builds the screen state before the scanner exists. The EMDK manager arrives later through
     * onOpened, and findViews runs before the request, so no scan can reach append_data before the
     * views are bound.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emdk_scanner);

        ii = getIntent();
        // The extra must hold a serializable List<BarcodeList> because the cast is unchecked;
        // without the extra, the empty list stays.
        if (ii != null && ii.getSerializableExtra("ShipmentList") != null) {
            scannedcode_list = (List<BarcodeList>) ii.getSerializableExtra("ShipmentList");
        }

        helper = new DBHelper(EMDKScannerActivity.this);
        try {
            modelDao = helper.getModelDao();
            scannedcode_db_list = modelDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A new helper replaces the one used for the snapshot, and every later DAO call goes
        // through it.
        helper = new DBHelper(EMDKScannerActivity.this);
        findViews();

        // The request is asynchronous: the manager is delivered to onOpened, which sets up the
        // scanner.
        EMDKManager.getEMDKManager(getApplicationContext(), this);

        String rootPath = Environment.getExternalStorageDirectory() + "/TOC";
        rootDir = new File(rootPath);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        // Utilities.scanlist is static and outlives this screen, so it is emptied here to keep
        // codes from an earlier session out of this session's count and save.
        if (Utilities.scanlist != null) {
            Utilities.scanlist.clear();
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screen_Width = dm.widthPixels;
        screen_height = dm.heightPixels;
    }


    /**
     * Binds the views and click listeners, creates the BeepManager used for new scans, and applies
     * the mode kept in the static Utilities.isGoodBarcode, so the screen reopens in whichever mode
     * was last chosen. In Good mode only the damaged button is restyled, and Scan_btn keeps its
     * look from the layout.
     */
    private void findViews() {
        beepManager = new BeepManager(this);
        scan_txt = findViewById(R.id.scan_txt);
        scanview_recycler = findViewById(R.id.scanview_recycler);
        total_scanned_text = findViewById(R.id.total_scanned_text);
        Scan_btn = findViewById(R.id.Scan_btn);
        Scan_btn.setOnClickListener(this);
        bad_Scan_btn = findViewById(R.id.bad_Scan_btn);
        bad_Scan_btn.setOnClickListener(this);
        good_scan_layout = findViewById(R.id.good_scan_layout);
        bad_scan_layout = findViewById(R.id.bad_scan_layout);
        camera_btn = findViewById(R.id.camera_btn);
        camera_btn.setOnClickListener(this);
        photo_recycler_view = findViewById(R.id.photo_recycler_view);
        save_btn = findViewById(R.id.save_btn);
        save_btn.setOnClickListener(this);
        cancel_btn = findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(this);
        select_damaged_type = findViewById(R.id.select_damaged_type);
        select_damaged_type.setOnClickListener(this);
        badscan_txt = findViewById(R.id.badscan_txt);
        save_next_btn = findViewById(R.id.save_next_btn);
        save_next_btn.setOnClickListener(this);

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
            Scan_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

            save_next_btn.setVisibility(View.VISIBLE);
            cancel_btn.setVisibility(View.GONE);
            scanview_recycler.setVisibility(View.GONE);

            Drawable myDrawable_scan = getResources().getDrawable(R.drawable.ic_good_red);
            Scan_btn.setCompoundDrawablesWithIntrinsicBounds(myDrawable_scan, null, null, null);

            Drawable myDrawable = getResources().getDrawable(R.drawable.ic_lighting_white);
            bad_Scan_btn.setCompoundDrawablesWithIntrinsicBounds(myDrawable, null, null, null);
        }

    }

    /**
     * EMDK callback with a ready manager. A ScannerException during setup is printed, and setup
     * stops at that point.
     */
    @Override
    public void onOpened(EMDKManager emdkManager) {
        this.emdkManager = emdkManager;
        try {
            initializeScanner();
        } catch (ScannerException e) {
            e.printStackTrace();
        }
    }

    /**
     * On the first call it gets the default device from the barcode feature, registers this class
     * for data and status, sets the hardware trigger, enables the device and arms a read.
     * setProfile then reconfigures the device. Later calls, when the scanner already exists, only
     * arm another read.
     */
    private void initializeScanner() throws ScannerException {
        if (scanner == null) {
            barcodeManager = (BarcodeManager) emdkManager.getInstance(EMDKManager.FEATURE_TYPE.BARCODE);
            scanner = barcodeManager.getDevice(BarcodeManager.DeviceIdentifier.DEFAULT);
            scanner.addDataListener(this);
            scanner.addStatusListener(this);
            scanner.triggerType = Scanner.TriggerType.HARD;
            scanner.enable();
            scanner.read();
            setProfile();
        } else {
            scanner.read();
        }
    }

    /**
     * Enables every listed decoder and then arms the read again. Any pending read is cancelled
     * first, so the config is written while no read is in progress. Decoding these types does not
     * widen what is kept: append_data still accepts only 20-character codes that begin with "00".
     */
    public void setProfile() {
        try {
            if (scanner.isReadPending()) {
                scanner.cancelRead();
            }
            ScannerConfig config = scanner.getConfig();
            config.decoderParams.code11.enabled = true;
            config.decoderParams.code128.enabled = true;
            config.decoderParams.code39.enabled = true;
            config.decoderParams.upca.enabled = true;
            config.decoderParams.ean8.enabled = true;
            config.decoderParams.ean13.enabled = true;
            config.decoderParams.australianPostal.enabled = true;
            config.decoderParams.aztec.enabled = true;
            config.decoderParams.canadianPostal.enabled = true;
            config.decoderParams.chinese2of5.enabled = true;
            config.decoderParams.codaBar.enabled = true;
            config.decoderParams.code93.enabled = true;
            config.decoderParams.compositeAB.enabled = true;
            config.decoderParams.compositeC.enabled = true;
            config.decoderParams.d2of5.enabled = true;
            config.decoderParams.dataMatrix.enabled = true;
            config.decoderParams.dutchPostal.enabled = true;
            config.decoderParams.gs1Databar.enabled = true;
            config.decoderParams.gs1DatabarLim.enabled = true;
            config.decoderParams.gs1DatabarExp.enabled = true;
            config.decoderParams.hanXin.enabled = true;
            config.decoderParams.i2of5.enabled = true;
            config.decoderParams.japanesePostal.enabled = true;
            config.decoderParams.korean3of5.enabled = true;
            config.decoderParams.mailMark.enabled = true;
            config.decoderParams.matrix2of5.enabled = true;
            config.decoderParams.maxiCode.enabled = true;
            config.decoderParams.microPDF.enabled = true;
            config.decoderParams.microQR.enabled = true;
            config.decoderParams.msi.enabled = true;
            config.decoderParams.pdf417.enabled = true;
            config.decoderParams.qrCode.enabled = true;
            config.decoderParams.signature.enabled = true;

            scanner.setConfig(config);
            scanner.read();
        } catch (ScannerException e) {
            e.printStackTrace();
        }
    }

    /**
     * EMDK has closed the manager from its side. Releasing it and setting it to null keeps the
     * other release points from touching it again.
     */
    @Override
    public void onClosed() {
        if (emdkManager != null) {
            emdkManager.release();
            emdkManager = null;
        }
    }

    /**
     * Only SUCCESS results are used. Views are not touched here: each decoded string gets its own
     * TmpAsyncDataUpdate, whose onPostExecute runs on the UI thread where append_data can update
     * the screen.
     */
    @Override
    public void onData(ScanDataCollection scanDataCollection) {
        if ((scanDataCollection != null) && (scanDataCollection.getResult() == ScannerResults.SUCCESS)) {
            ArrayList<ScanDataCollection.ScanData> dataList = scanDataCollection.getScanData();
            for (ScanDataCollection.ScanData data : dataList) {
                String dataString = data.getData();
                new TmpAsyncDataUpdate().execute(dataString);
            }
        }
    }

    /**
     * Holds the message of a failed read() in onStatus and stays null until a read fails.
     */
    private String statusString = null;

    /**
     * IDLE follows a finished scan, so after a 100 ms pause the read is armed again and the
     * hardware trigger keeps working. The other states only start TmpAsyncStatusUpdate, whose
     * onPostExecute is empty, so they change nothing on screen.
     */
    @Override
    public void onStatus(StatusData statusData) {
        StatusData.ScannerStates state = statusData.getState();
        switch (state) {
            case IDLE:
                // While statusString is null, TmpAsyncDataUpdate drops it in onPostExecute.
                new TmpAsyncDataUpdate().execute(statusString);
                try {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    scanner.read();
                } catch (ScannerException e) {
                    statusString = e.getMessage();
                    new TmpAsyncStatusUpdate().execute(statusString);
                }
                break;
            case WAITING:
                new TmpAsyncStatusUpdate().execute(statusString);
                break;
            case SCANNING:
                new TmpAsyncStatusUpdate().execute(statusString);
                break;
            case DISABLED:
                new TmpAsyncStatusUpdate().execute(statusString);
                break;
            case ERROR:
                new TmpAsyncStatusUpdate().execute(statusString);
                break;
        }
    }

    /**
     * Returns its argument unchanged and does nothing with it afterwards.
     */
    private class TmpAsyncStatusUpdate extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    /**
     * Moves a scanned string onto the UI thread. Null values and anything starting with "Already"
     * are dropped before they reach append_data.
     */
    private class TmpAsyncDataUpdate extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                if (!result.startsWith("Already")) {
                    append_data(result);
                }
            }
        }
    }

    /**
     * Uses an exact, case-sensitive match on the code. Entries with a null or empty code are
     * skipped, and a null or empty list gives false.
     */
    public boolean containsCode(List<BarcodeList> list, String id) {
        if (list != null && list.size() > 0) {
            for (BarcodeList object : list) {
                if (object.getCode() != null && !object.getCode().equalsIgnoreCase("")) {
                    if (object.getCode().equals(id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * For each stored row it builds a BarcodeList, appends it to scannedcode_list and then
     * searches that whole list, returning true at the first match. The appended rows stay, so a
     * stored code found here is later found by containsCode too. Each call appends again, one copy
     * per row visited: with two rows and no match, every call adds two entries. A SQLException
     * gives false.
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

                if (scannedcode_list != null && scannedcode_list.size() > 0) {
                    for (BarcodeList object : scannedcode_list) {
                        if (object.getCode() != null && !object.getCode().equalsIgnoreCase("")) {
                            if (object.getCode().equals(id)) {
                                return true;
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

    /**
     * Dispatches by view id. The two mode buttons set the static Utilities.isGoodBarcode, which
     * append_data, the save paths and findViews read on the next opening.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.Scan_btn:
                Utilities.isGoodBarcode = true;
                good_scan_layout.setVisibility(View.VISIBLE);
                bad_scan_layout.setVisibility(View.GONE);
                Scan_btn.setBackgroundResource(R.drawable.scan_btn);
                Scan_btn.setTextColor(getResources().getColor(R.color.white));
                bad_Scan_btn.setBackgroundResource(R.drawable.white_scan_bg);
                bad_Scan_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                Drawable myDrawable_scan = getResources().getDrawable(R.drawable.ic_good);
                Scan_btn.setCompoundDrawablesWithIntrinsicBounds(myDrawable_scan, null, null, null);
                Drawable myDrawable = getResources().getDrawable(R.drawable.ic_lighting);
                bad_Scan_btn.setCompoundDrawablesWithIntrinsicBounds(myDrawable, null, null, null);
                break;

            case R.id.bad_Scan_btn:
                Utilities.isGoodBarcode = false;
                good_scan_layout.setVisibility(View.GONE);
                bad_scan_layout.setVisibility(View.VISIBLE);
                bad_Scan_btn.setBackgroundResource(R.drawable.scan_btn);
                bad_Scan_btn.setTextColor(getResources().getColor(R.color.white));
                Scan_btn.setBackgroundResource(R.drawable.white_scan_bg);
                Scan_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                Drawable myDrawable_scan1 = getResources().getDrawable(R.drawable.ic_good_red);
                Scan_btn.setCompoundDrawablesWithIntrinsicBounds(myDrawable_scan1, null, null, null);

                Drawable myDrawable_bad = getResources().getDrawable(R.drawable.ic_lighting_white);
                bad_Scan_btn.setCompoundDrawablesWithIntrinsicBounds(myDrawable_bad, null, null, null);
                break;

            // A photo needs a scanned damaged code and a chosen level; if the level field still
            // holds its placeholder, in English or German, it counts as no choice. The result
            // comes back in onActivityResult.
            case R.id.camera_btn:
                if (!badscan_txt.getText().toString().equalsIgnoreCase("")) {
                    if (!select_damaged_type.getText().toString().equalsIgnoreCase("Damaged Level") && !select_damaged_type.getText().toString().equalsIgnoreCase("Beschädigtes Level")) {

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        fromOnActivityResult = true;
                        startActivityForResult(intent, REQUEST_CAMERA);
                    } else {
                        Utilities.customToast(this, getResources().getString(R.string.select_damaged_type));
                    }
                } else {
                    Utilities.customToast(this, getResources().getString(R.string.scan_barcode));
                }
                break;

            case R.id.cancel_btn:
                deletepopup();
                break;

            case R.id.save_btn:

                // count adds the onCreate snapshot to the session. For example, with 10 booked, 4
                // stored and 3 scanned, count is 7, which is below 10, so the warning opens first;
                // at 10 or more, saveMethod runs at once. An empty session only shows a toast.
                count = scannedcode_db_list.size() + Utilities.scanlist.size();
                if (Utilities.scanlist.size() > 0) {
                    if (ShipmentDetailsActivity.booked_packed_Value > (count)) {
                        saveWarningpopup();
                    } else {
                        saveMethod();
                    }
                } else {
                    Utilities.customToast(this, getResources().getString(R.string.data_not_available));
                }
                break;
            // Saves without leaving the screen. Good mode writes the session and clears it.
            // Damaged mode applies the same checks as saveMethod, writes, and resets the photo
            // grid, level text, code text and AllFilePaths, but leaves Utilities.scanlist as it
            // is. createOrUpdate updates a row whose id already exists and inserts the record
            // otherwise.
            case R.id.save_next_btn:
                if (Utilities.isGoodBarcode) {
                    try {
                        BarcodeDao = helper.getModelDao();
                        for (int i = 0; i < Utilities.scanlist.size(); i++) {
                            BarcodeDao.createOrUpdate(Utilities.scanlist.get(i));
                        }
                        Utilities.scanlist.clear();
                        Utilities.customToast(this, getResources().getString(R.string.data_saved_msg));
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!select_damaged_type.getText().toString().equalsIgnoreCase("Damaged Level") && !select_damaged_type.getText().toString().equalsIgnoreCase("Beschädigtes Level")) {
                        if (!badscan_txt.getText().toString().equalsIgnoreCase("")) {
                            if (Utilities.scanlist.size() > 0) {
                                try {
                                    BarcodeDao = helper.getModelDao();
                                    for (int i = 0; i < Utilities.scanlist.size(); i++) {
                                        BarcodeDao.createOrUpdate(Utilities.scanlist.get(i));
                                    }
                                    Utilities.customToast(this, getResources().getString(R.string.data_saved_msg));
                                    // An empty adapter clears this code's photos from the grid.
                                    ArrayList<ScannedBarcode> empty_imagelist = new ArrayList<>();
                                    ImageAdapter adapter = new ImageAdapter(EMDKScannerActivity.this, empty_imagelist);
                                    StaggeredGridLayoutManager layoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                    photo_recycler_view.setLayoutManager(layoutManager1);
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
                                Utilities.customToast(this, getResources().getString(R.string.data_not_available));
                            }
                        } else {
                            Utilities.customToast(this, getResources().getString(R.string.scan_barcode));
                        }
                    } else {
                        Utilities.customToast(this, getResources().getString(R.string.select_damaged_type));
                    }
                }
                break;
            // Toggles the level popup: it builds a new one when none is showing and dismisses the
            // one that is open.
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
        }
    }

    /**
     * Needs API 19 for showAsDropDown with a gravity argument. Each call builds a new popup as
     * wide as the level field, lists levels 1 to 5, and hands this class to the adapter as its
     * callback.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void leveltype_Dropdown() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.location_popup_lyt, null);
        leveltypePopup = new PopupWindow(popupView, select_damaged_type.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        ArrayList<String> levelList = new ArrayList<>();
        levelList.add("1");
        levelList.add("2");
        levelList.add("3");
        levelList.add("4");
        levelList.add("5");
        if (levelList.size() > 0) {
            LevelSelectAdapter adapter = new LevelSelectAdapter(this, levelList);
            adapter.setCallBack(this);
            RecyclerView location_recycleview = (RecyclerView) popupView.findViewById(R.id.location_recycleview);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            location_recycleview.setLayoutManager(layoutManager);
            location_recycleview.setAdapter(adapter);
        }
        leveltypePopup.showAsDropDown(select_damaged_type, 0, 0, Gravity.CENTER);
    }

    /**
     * Removes the photo at grid position i from AllFilePaths, passes the removed record to
     * Utilities.removePhoto, and rebuilds the grid from the records that remain. i must be a valid
     * index into AllFilePaths.
     */
    @Override
    public void deletePhoto(int i) {
        Utilities.removePhoto(AllFilePaths.remove(i));
        ImageAdapter imageAdapter = new ImageAdapter(EMDKScannerActivity.this, AllFilePaths);
        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        photo_recycler_view.setLayoutManager(layoutManager);
        imageAdapter.setCallBack(this);
        photo_recycler_view.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Handles a chosen level: it dismisses the popup, shows the level, and replaces the whole
     * session list with one Damaged record for the current damaged code at that level. For
     * example, a code scanned in damaged mode first goes in with a null level, and picking "3"
     * leaves just that code at "3". Photo records already in the list are dropped as well, so
     * choosing a level again after taking photos removes them from the session.
     */
    @Override
    public void callsetData(String value) {
        if (leveltypePopup.isShowing()) {
            leveltypePopup.dismiss();
        }
        if (value != null) {
            select_damaged_type.setText(value);
            selectedLevel = value;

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

    private boolean fromOnActivityResult = false;

    /**
     * Handles only a successful camera result; a cancelled capture changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAMERA) {
            fromOnActivityResult = true;
            addImageToRecycleView(data, requestCode);
        }
    }

    /**
     * Takes the captured bitmap (or, for request code 0, decodes the file behind a picked Uri),
     * scales it and encodes it as JPEG once. Those bytes go both to a file in rootDir and, in
     * base64, to Utilities.listOfImages. The record added to Utilities.scanlist carries the code,
     * level, status and file path, so saving stores the photo alongside the damaged code.
     */
    private void addImageToRecycleView(Intent data, int requestCode) {
        Bitmap thumbnail;
        if (requestCode == 0) {
            Uri selectedImageUri = data.getData();
            String selectedImagePath = getPath(selectedImageUri, "Photo");
            thumbnail = BitmapFactory.decodeFile(selectedImagePath);
        } else {
            // ACTION_IMAGE_CAPTURE without an output Uri returns only a small thumbnail bitmap in
            // the "data" extra.
            thumbnail = (Bitmap) data.getExtras().get("data");
        }
        // Scales to a fixed 300 by 430 px regardless of aspect ratio; false skips filtering.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(thumbnail, 300, 430, false);
        // File names take the form DMG_<code>_<level>_<n>.jpg, where n is 1 for the first photo
        // and PHOTOS + 1 after that. For example, code 00123…, level 3 and PHOTOS 2 give
        // DMG_00123…_3_3.jpg.
        if (PHOTOS == 0) {
            destination = new File(rootDir, "DMG" + "_" + damagedBarcode + "_" + selectedLevel + "_" + 1 + ".jpg");
            fileName = "DMG" + "_" + damagedBarcode + "_" + selectedLevel + "_" + 1 + ".jpg";

        } else {
            // The pattern "0" prints the whole number without grouping, so 1000 stays 1000.
            DecimalFormat formatter = new DecimalFormat("0");
            String number = formatter.format(PHOTOS + 1);
            fileName = "DMG" + "_" + damagedBarcode + "_" + selectedLevel + "_" + number + ".jpg";
            destination = new File(rootDir, fileName);
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Uses quality 100, and the same byte array feeds both the base64 text and the file.
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        byte[] byteArray = bytes.toByteArray();
        base64_string = Base64.encodeToString(byteArray, Base64.DEFAULT);

        try {
            // Write errors are logged and the photo is not recorded, so no record points to a
            // file that was not written. The stream is closed on either path.
            destination.createNewFile();
            try (FileOutputStream fo = new FileOutputStream(destination)) {
                fo.write(bytes.toByteArray());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // Each photo becomes its own session record, so saving writes one row per photo in
        // addition to the code's own record.
        String filePath = destination.getAbsolutePath();
        ScannedBarcode photo = new ScannedBarcode();

        photo.setBarcodeLevel(selectedLevel);
        photo.setScanned_barcode(damagedBarcode);
        photo.setBarcodeStatus(damagedStatus);
        photo.setFilePath(filePath);

        Utilities.scanlist.add(photo);

        // The upload entry pairs the base64 text with the same file name; this screen only adds to
        // Utilities.listOfImages.
        UplaodDoc doc = new UplaodDoc();
        doc.setDoc(base64_string);
        doc.setFilename(fileName);

        Utilities.listOfImages.add(doc);

        // Sets the same name as fileName above on the record.
        if (PHOTOS == 0) {
            photo.setFilename("DMG" + "_" + damagedBarcode + "_" + selectedLevel + "_" + 1 + ".jpg");
        } else {
            DecimalFormat formatter = new DecimalFormat("0");
            String number = formatter.format(PHOTOS + 1);
            photo.setFilename("DMG" + "_" + damagedBarcode + "_" + selectedLevel + "_" + number + ".jpg");
        }

        // The staging list holds only this photo, so PHOTOS grows by one and AllFilePaths gains
        // one record.
        CapturedImage_Path.add(photo);
        PHOTOS += CapturedImage_Path.size();
        AllFilePaths.addAll(CapturedImage_Path);
        CapturedImage_Path.clear();

        // A new adapter over AllFilePaths replaces the grid contents each time, with this class as
        // the target for deletes.
        if (AllFilePaths != null) {
            ImageAdapter adapter = new ImageAdapter(EMDKScannerActivity.this, AllFilePaths);
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            photo_recycler_view.setLayoutManager(layoutManager);
            adapter.setCallBack(this);
            photo_recycler_view.setAdapter(adapter);
        }
    }

    /**
     * Resolves a content Uri to a file path. The first query's first column is cut after its last
     * ':' to give an id, so "abc:42" becomes "42". For "Photo" the DATA column of the Uri is read;
     * any other type looks that id up among external videos. If no path is found, the id itself is
     * returned, and that id is null when the first query had no rows.
     */
    public String getPath(Uri uri, String ParamType) {
        String document_id = null;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor.moveToFirst()) {
            document_id = cursor.getString(0);
            document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        }

        String path = "";

        if (ParamType.equalsIgnoreCase("Photo")) {

            String[] filePathColumn = {MediaStore.MediaColumns.DATA};
            cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                path = cursor.getString(columnIndex);
                cursor.close();
            }

        } else {
            cursor = getContentResolver().query(
                    android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null, MediaStore.Video.Media._ID + " = ? ",
                    new String[]{document_id}, null
            );
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                cursor.close();
            }
        }

        if (path.equalsIgnoreCase("")) {
            path = document_id;
        }

        return path;
    }

    /**
     * Releases the manager and empties the static session list, so unsaved scans are discarded and
     * do not reach the next screen. The slide animation is set for the exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (emdkManager != null) {
            emdkManager.release();
            emdkManager = null;
        }

        if (Utilities.scanlist != null) {
            Utilities.scanlist.clear();
        }
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
    }

    /**
     * Released when the screen goes, not when the camera covers it: nothing opens the manager
     * again on return.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (emdkManager != null) {
            emdkManager.release();
            emdkManager = null;
        }
    }

    /**
     * Returns true when the code is not yet in the session list and false when it is. For example,
     * a code already scanned in this session gives false, and append_data shows the duplicate
     * toast.
     */
    private boolean checkforDuplicateId(String iname) {
        boolean isValue = true;
        for (int i = 0; i < Utilities.scanlist.size(); i++) {
            if (iname.equals(Utilities.scanlist.get(i).getScanned_barcode())) {
                isValue = false;
                break;
            }
        }
        return isValue;
    }

    /**
     * Runs the same test against the onCreate snapshot: true means the code was not stored when
     * the screen opened. Rows written later, for example by save_next, are not in the snapshot.
     */
    private boolean checkfordbDuplicateId(String iname) {
        boolean isValue = true;
        for (int i = 0; i < scannedcode_db_list.size(); i++) {
            if (iname.equals(scannedcode_db_list.get(i).getScanned_barcode())) {
                isValue = false;
                break;
            }
        }
        return isValue;
    }

    /**
     * Set in onCreate and used for every DAO in this class.
     */
    private DBHelper helper;

    /**
     * Confirms discarding the session. Back and outside touches cannot cancel the dialog, so one
     * of its buttons has to close it. Yes empties Utilities.scanlist and finishes without saving;
     * no just closes the dialog.
     */
    private void deletepopup() {
        final Dialog dialog = new Dialog(EMDKScannerActivity.this);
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
            public void onClick(View v) {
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
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shown when fewer units are scanned than booked, with text such as "You have Scanned 7 Out of
     * 10 Booked Units". Approve runs saveMethod, which finishes the screen only if its checks pass
     * and the write succeeds; cancel closes the dialog and keeps the session.
     */
    private void saveWarningpopup() {
        final Dialog dialog = new Dialog(EMDKScannerActivity.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.save_warning_popup);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = (int) (screen_Width * 0.95);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        warning = (TextView) dialog.findViewById(R.id.warning);
        warning.setText("You have Scanned " + count + " Out of " + ShipmentDetailsActivity.booked_packed_Value + " Booked Units ," + getResources().getString(R.string.save_msg));
        approve_btn = (Button) dialog.findViewById(R.id.approve_btn);
        approve_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMethod();
            }
        });
        cancel_scan_btn = (Button) dialog.findViewById(R.id.cancel_scan_btn);
        cancel_scan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Writes every session record with createOrUpdate, clears the session and finishes. Damaged
     * mode first requires a scanned code and a chosen level, just as the camera does. If a check
     * fails or a SQLException occurs, the list is kept and the screen stays open, with only a
     * toast or a printed trace.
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
                    Utilities.customToast(this, getResources().getString(R.string.data_saved_msg));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                Utilities.customToast(this, getResources().getString(R.string.data_not_available));
            }
        } else {
            if (!badscan_txt.getText().toString().equalsIgnoreCase("")) {
                if (!select_damaged_type.getText().toString().equalsIgnoreCase("Damaged Level") && !select_damaged_type.getText().toString().equalsIgnoreCase("Beschädigtes Level")) {
                    if (Utilities.scanlist.size() > 0) {
                        try {
                            BarcodeDao = helper.getModelDao();
                            for (int i = 0; i < Utilities.scanlist.size(); i++) {
                                BarcodeDao.createOrUpdate(Utilities.scanlist.get(i));
                            }
                            Utilities.scanlist.clear();
                            finish();
                            Utilities.customToast(this, getResources().getString(R.string.data_saved_msg));
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utilities.customToast(this, getResources().getString(R.string.data_not_available));
                    }
                } else {
                    Utilities.customToast(this, getResources().getString(R.string.select_damaged_type));
                }
            } else {
                Utilities.customToast(this, getResources().getString(R.string.scan_barcode));
            }
        }
    }

    /**
     * Handles one decoded string on the UI thread. The string must be exactly 20 characters long
     * and start with "00"; the & evaluates both tests and both must hold, so a 19-character code
     * gets the length toast. A valid code takes one of three routes, chosen by where it is already
     * known: in neither the expected list nor the stored rows, stored only, or expected.
     */
    private void append_data(String scan_id) {
        try {
            if (scan_id.length() == 20 & scan_id.startsWith("00")) {
                // Route one, a new code: the scanner beeps, and in Good mode a Good record at
                // level 0 is added unless the code is already in the session or the onCreate
                // snapshot. The list view and the total are then rebuilt from Utilities.scanlist.
                if (!containsCode(scannedcode_list, scan_id)) {
                    if (!containsFromDB(scan_id)) {
                        beepManager.playBeepSoundAndVibrate();
                        if (Utilities.isGoodBarcode) {
                            if (checkforDuplicateId(scan_id)) {
                                if (checkfordbDuplicateId(scan_id)) {
                                    ScannedBarcode mModel = new ScannedBarcode();
                                    mModel.setScanned_barcode(scan_id);
                                    mModel.setBarcodeStatus("Good");
                                    mModel.setBarcodeLevel(String.valueOf(0));
                                    Utilities.scanlist.add(mModel);

                                    ScannerAdapter barcode_adapter = new ScannerAdapter(this, Utilities.scanlist);
                                    RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
                                    scanview_recycler.setLayoutManager(manager);
                                    scanview_recycler.setAdapter(barcode_adapter);

                                    total_scanned_text.setText(String.valueOf(Utilities.scanlist.size()));
                                    scan_txt.setText(mModel.getScanned_barcode());
                                } else {
                                    Utilities.customToast(this, getResources().getString(R.string.duplicateitem));
                                }
                            } else {
                                Utilities.customToast(this, getResources().getString(R.string.duplicateitem));
                            }
                        } else {
                            // In damaged mode the code becomes the current damaged code and is
                            // added with whatever level is selected, possibly null, without any
                            // duplicate checks. callsetData later replaces the list with this code
                            // at the chosen level.
                            damagedBarcode = scan_id;
                            damagedStatus = "Damaged";
                            badscan_txt.setVisibility(View.VISIBLE);
                            badscan_txt.setText(scan_id);
                            ScannedBarcode mModel = new ScannedBarcode();
                            mModel.setScanned_barcode(damagedBarcode);
                            mModel.setBarcodeStatus(damagedStatus);
                            mModel.setBarcodeLevel(selectedLevel);
                            Utilities.scanlist.add(mModel);
                        }
                    } else {
                        // Known only from the database. The code is added to the session list
                        // as in the first route, keeping the session's other scans.
                        try {
                            BarcodeDao = helper.getModelDao();
                            // Reads the stored row again, and the route runs only when its code
                            // matches, ignoring case; this route does not beep. In Good mode a
                            // code stored before the screen opened is in the snapshot, so it gets
                            // the duplicate toast, while a code saved during this screen, for
                            // example by save_next, can be added again.
                            List<ScannedBarcode> extCode = BarcodeDao.queryBuilder().where().eq("scanned_barcode", scan_id).query();
                            if (extCode.size() > 0 && extCode.get(0).getScanned_barcode().equalsIgnoreCase(scan_id)) {
                                if (Utilities.isGoodBarcode) {
                                    if (checkforDuplicateId(scan_id)) {
                                        if (checkfordbDuplicateId(scan_id)) {
                                            ScannedBarcode mModel = new ScannedBarcode();
                                            mModel.setScanned_barcode(scan_id);
                                            mModel.setBarcodeStatus("Good");
                                            mModel.setBarcodeLevel(String.valueOf(0));
                                            Utilities.scanlist.add(mModel);
                                            ScannerAdapter barcode_adapter = new ScannerAdapter(this, Utilities.scanlist);
                                            RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
                                            scanview_recycler.setLayoutManager(manager);
                                            scanview_recycler.setAdapter(barcode_adapter);
                                            total_scanned_text.setText(String.valueOf(Utilities.scanlist.size()));
                                            scan_txt.setText(scan_id);
                                        } else {
                                            Utilities.customToast(this, getResources().getString(R.string.duplicateitem));
                                        }
                                    } else {
                                        Utilities.customToast(this, getResources().getString(R.string.duplicateitem));
                                    }
                                } else {
                                    damagedBarcode = scan_id;
                                    damagedStatus = "Damaged";
                                    badscan_txt.setVisibility(View.VISIBLE);
                                    ScannedBarcode mModel = new ScannedBarcode();
                                    mModel.setScanned_barcode(damagedBarcode);
                                    mModel.setBarcodeStatus(damagedStatus);
                                    mModel.setBarcodeLevel(selectedLevel);
                                    Utilities.scanlist.add(mModel);
                                    badscan_txt.setText(scan_id);
                                }
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Route three, an expected code. Every list entry equal to the code is updated
                    // in place and a matching session record is added: Good at level 0 after the
                    // duplicate checks, or Damaged at the selected level. Because containsFromDB
                    // appends stored rows to the list, a stored code scanned again lands here.
                    // With several equal entries, the second one in Good mode fails the session
                    // check and shows the duplicate toast.
                    if (scannedcode_list != null && scannedcode_list.size() > 0) {
                        for (BarcodeList object : scannedcode_list) {
                            if (object.getCode() != null && !object.getCode().equalsIgnoreCase("")) {
                                if (object.getCode().equals(scan_id)) {
                                    if (Utilities.isGoodBarcode) {
                                        if (checkforDuplicateId(object.getCode())) {
                                            if (checkfordbDuplicateId(object.getCode())) {
                                                object.setStatus("Good");
                                                object.setCode(scan_id);
                                                object.setDamageLevel(String.valueOf(0));
                                                ScannedBarcode mModel = new ScannedBarcode();
                                                mModel.setScanned_barcode(object.getCode());
                                                mModel.setBarcodeStatus(object.getStatus());
                                                mModel.setBarcodeLevel(object.getDamageLevel());
                                                Utilities.scanlist.add(mModel);
                                                ScannerAdapter barcode_adapter = new ScannerAdapter(this, Utilities.scanlist);
                                                RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
                                                scanview_recycler.setLayoutManager(manager);
                                                scanview_recycler.setAdapter(barcode_adapter);
                                                total_scanned_text.setText(String.valueOf(Utilities.scanlist.size()));
                                                scan_txt.setText(object.getCode());
                                            } else {
                                                Utilities.customToast(this, getResources().getString(R.string.duplicateitem));
                                            }
                                        } else {
                                            Utilities.customToast(this, getResources().getString(R.string.duplicateitem));

                                        }
                                    } else {
                                        damagedBarcode = scan_id;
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
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // The toast includes the rejected code so the user can see what was read.
                Utilities.customToast(this, "The scanned barcode " + scan_id + " must be equal to 20 characters & started with 00");
            }
        } catch (android.database.SQLException e) {

            e.printStackTrace();
        }

    }

}
