/*
 * Shows the barcodes stored in the local database for the current shipment and lets the user
 * delete them one at a time. onCreate reads every ScannedBarcode row through the DBHelper DAO,
 * fills both the raw row list and a parallel list of BarcodeList entries, and then findViews binds
 * the layout and the adapter. The adapter reports a delete request through the DeleteBarCodeList
 * callback. The activity then shows a confirmation dialog, and only its delete button reaches
 * deletebarcode1. That method removes the entry, deletes the row, queries again and rebuilds the
 * adapter so the list and the total count match the database.
 */
package com.mivenor.caplinkproject;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.mivenor.caplinkproject.adapters.BarcodelistAdapter;
import com.mivenor.caplinkproject.helper.DBHelper;
import com.mivenor.caplinkproject.interfaces.DeleteBarCodeList;
import com.mivenor.caplinkproject.models.BarcodeList;
import com.mivenor.caplinkproject.models.ScannedBarcode;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BarcodeDetailsActivity extends AppCompatActivity implements View.OnClickListener, DeleteBarCodeList {
    /**
     * The shipment, shipper and consignee labels are filled from saved preferences, not from the
     * barcode rows.
     */
    TextView shipment_txt, total_scan_txt, damaged_scan_txt, shipper_name, consigee_name;
    private RecyclerView barcodelist_recycleview;
    ImageView back_image;
    Intent ii;
    private Button delete_btn, cancel_btn;
    private int screen_Width, screen_height;
    /**
     * Holds the rows exactly as the DAO returned them; it feeds the adapter and the total count,
     * and stays null if the first query throws.
     */
    List<ScannedBarcode> scannedcode_db_list;
    /**
     * Holds code, status and damage level copied from each row in the same order; deletebarcode1
     * searches it by code before deleting anything from the database.
     */
    List<BarcodeList> scannedcode_list = new ArrayList<>();
    Dao<ScannedBarcode, Integer> modelDao = null;
    private DBHelper helper;
    LinearLayout barcode_layout, total_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_details);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screen_Width = dm.widthPixels;
        screen_height = dm.heightPixels;
        // The helper and DAO are kept in fields because deletebarcode1 needs them again after
        // every confirmed delete.
        helper = new DBHelper(this);
        try {
            modelDao = helper.getModelDao();
            scannedcode_db_list = modelDao.queryForAll();
            // Each ScannedBarcode row is copied into a BarcodeList using its scanned code, status
            // and level, so both lists have the same length.
            for (int i = 0; i < modelDao.queryForAll().size(); i++) {
                BarcodeList barcode = new BarcodeList();
                barcode.setCode(modelDao.queryForAll().get(i).getScanned_barcode());
                barcode.setStatus(modelDao.queryForAll().get(i).getBarcodeStatus());
                barcode.setDamageLevel(modelDao.queryForAll().get(i).getBarcodeLevel());
                scannedcode_list.add(barcode);
            }

        } catch (SQLException e) {
            // On a database error the exception is only printed, and findViews still runs with
            // whatever the lists hold by then.
            e.printStackTrace();
        }
        // findViews must run after the query because it decides from scannedcode_db_list whether
        // the screen is shown at all.
        findViews();

    }

    private void findViews() {
        back_image = (ImageView) findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        barcodelist_recycleview = (RecyclerView) findViewById(R.id.barcodelist_recycleview);
        barcodelist_recycleview.setHasFixedSize(true);
        barcodelist_recycleview.setNestedScrollingEnabled(false);
        total_scan_txt = (TextView) findViewById(R.id.total_scan_txt);
        damaged_scan_txt = (TextView) findViewById(R.id.damaged_scan_txt);
        shipment_txt = (TextView) findViewById(R.id.shipment_txt);
        shipper_name = (TextView) findViewById(R.id.shipper_name);
        consigee_name = (TextView) findViewById(R.id.consigee_name);
        barcode_layout=(LinearLayout)findViewById(R.id.barcode_layout);
        total_layout=(LinearLayout)findViewById(R.id.total_layout);
        // A header label is overwritten only when its preference is non-empty, so an empty value
        // leaves the layout's default text in place.
        if (!Utilities.loadPref(BarcodeDetailsActivity.this, "Shipment", "").equalsIgnoreCase("")) {
            shipment_txt.setText(Utilities.loadPref(BarcodeDetailsActivity.this, "Shipment", ""));
        }
        if (!Utilities.loadPref(BarcodeDetailsActivity.this, "Shipper_name", "").equalsIgnoreCase("")) {
            shipper_name.setText(Utilities.loadPref(BarcodeDetailsActivity.this, "Shipper_name", ""));
        }
        if (!Utilities.loadPref(BarcodeDetailsActivity.this, "Consignee_name", "").equalsIgnoreCase("")) {
            consigee_name.setText(Utilities.loadPref(BarcodeDetailsActivity.this, "Consignee_name", ""));
        }
        // A null list (query failed) or an empty list shows a toast and closes the screen. Any
        // rows make the list and totals sections visible.
        if (scannedcode_db_list!=null&&scannedcode_db_list.size()>0) {
            barcode_layout.setVisibility(View.VISIBLE);
            total_layout.setVisibility(View.VISIBLE);
            BarcodelistAdapter barcode_adapter = new BarcodelistAdapter(this, scannedcode_db_list);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            barcodelist_recycleview.setLayoutManager(mLayoutManager);
            barcodelist_recycleview.setAdapter(barcode_adapter);
            // The label is the total_scan resource text, a space, and the row count, so three rows
            // end in " 3".
            total_scan_txt.setText(getResources().getString(R.string.total_scan) + " " + scannedcode_db_list.size());
            // Registering this activity as the callback is what routes the adapter's delete
            // requests to deletebarcode.
            barcode_adapter.setCallBack(this);
            barcode_adapter.notifyDataSetChanged();
        }else {
            Utilities.customToast(this,getResources().getString(R.string.no_baracode_msg));
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
    }

    /**
     * Callback from the adapter; nothing is deleted here, only the confirmation popup is opened.
     */
    @Override
    public void deletebarcode(final int position, final ScannedBarcode mModel) {
        deletebarcodespopup(position, mModel);

    }

    /**
     * Runs only from the popup's delete button. The database row is deleted only when its barcode
     * is found in scannedcode_list, and the success toast is shown once for each match.
     */
    public void deletebarcode1(final int position, final ScannedBarcode mModel) {
        try {
            modelDao = helper.getModelDao();
            for (int i = 0; i < scannedcode_list.size(); i++) {
                if (mModel.getScanned_barcode().equals(scannedcode_list.get(i).getCode())) {
                    scannedcode_list.remove(i);
                    modelDao.delete(mModel);
                    Utilities.customToast(BarcodeDetailsActivity.this, getResources().getString(R.string.deleted_msg));
                }
            }
            // The list is read again from the database rather than edited in memory, so the
            // adapter and total reflect what is actually stored.
            modelDao = helper.getModelDao();
            scannedcode_db_list = modelDao.queryForAll();
            BarcodelistAdapter barcode_adapter = new BarcodelistAdapter(this, scannedcode_db_list);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(BarcodeDetailsActivity.this);
            barcodelist_recycleview.setLayoutManager(mLayoutManager);
            barcodelist_recycleview.setAdapter(barcode_adapter);
            total_scan_txt.setText(getResources().getString(R.string.total_scan) + " " + scannedcode_db_list.size());
            barcode_adapter.setCallBack(this);
            barcode_adapter.notifyDataSetChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a confirmation dialog without a title bar. It cannot be dismissed with back or an
     * outside touch, so the user must press delete or cancel.
     */
    private void deletebarcodespopup(final int position, final ScannedBarcode mModel) {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_popup_layout);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // The dialog width is 95% of the screen width from onCreate, for example 1080 px wide
        // gives 1026 px, and its height wraps the content.
        lp.width = (int) (screen_Width * 0.95);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        delete_btn = (Button) dialog.findViewById(R.id.delete_btn);
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete runs before the dismiss, so the refreshed list is already in place
                // when the dialog closes.
                deletebarcode1(position, mModel);
                dialog.dismiss();
            }
        });
        cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
