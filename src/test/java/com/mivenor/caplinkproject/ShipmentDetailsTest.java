/*
 * Opens shipment details from the dashboard or the booked list. It checks the figures, the
 * barcodes copied into the local database, and the outer-pack rows shown in the list. Rows are
 * added, edited and deleted through the screen's dialogs after override: fill and pick enter
 * fields and choose labels from AlertDialog pickers, and rows reads the list back as space-joined
 * cells. Submitting is checked through the toast and the next screen, and by asking the server
 * through the app's own Retrofit client what it now records. The volume test works on the static
 * entry list and reads the XML the screen keeps from its last save.
 */
package com.mivenor.caplinkproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.mivenor.caplinkproject.helper.DBHelper;
import com.mivenor.caplinkproject.models.RecivedOuterPackage;
import com.mivenor.caplinkproject.models.ScannedBarcode;
import com.mivenor.caplinkproject.models.UplaodDoc;
import com.mivenor.caplinkproject.networkCalls.ApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shipment tapped on the dashboard opens its details, outer-pack rows are entered,
 * and submit posts them to the server.
 */
public class ShipmentDetailsTest extends AppTest {

    @Test
    public void detailsShowFiguresStoreBarcodesAndListReceivedPacks() throws Exception {
        ShipmentDetailsActivity details = openDetails(R.id.dashboard_layout, "S00011001");

        assertEquals("Rheinland Pharma KG", text(details, R.id.shipper_name));
        assertEquals("Chicago Med Supply Inc", text(details, R.id.consigee_name));
        assertEquals("Hamburg Sea Port", text(details, R.id.program_txt));
        // Each discrepancy is received minus booked: 9 - 10 = -1 packs, 6.12 - 6.24 = -0.12 m3 and
        // 38 - 40 = -2 inner packs.
        assertEquals("10", text(details, R.id.booked_outer_pack));
        assertEquals("6.24", text(details, R.id.cubik_met_booked));
        assertEquals("40", text(details, R.id.inner_pack_booked));
        assertEquals("9", text(details, R.id.received_outer_pack));
        assertEquals("6.12", text(details, R.id.received_met_booked));
        assertEquals("38", text(details, R.id.received_inner_booked));
        assertEquals("-1", text(details, R.id.discre_outer_pack));
        assertEquals("-0.12", text(details, R.id.discre_met_booked));
        assertEquals("-2", text(details, R.id.discre_pack_booked));
        assertEquals("1", text(details, R.id.total_damaged_scan_txt));

        List<String> stored = new ArrayList<>();
        // Opening the shipment puts its barcodes in the local database: two good at level 0 and
        // one damaged at level 3. The damaged one gives the damaged count of 1.
        for (ScannedBarcode b : new DBHelper(app).getModelDao().queryForAll()) {
            stored.add(b.getScanned_barcode() + " " + b.getBarcodeStatus() + " " + b.getBarcodeLevel());
        }
        assertEquals("[00340123450000110013 Good 0, 00340123450000110020 Good 0, 00340123450000110037 Damaged 3]",
                stored.toString());
        // Each received row reads packs, type code, length, width, height, unit and stack.
        assertEquals("[6 PLT 120 80 100 CM 1, 3 PKG 60 40 50 CM 2]", rows(details).toString());

        // Opened again for the shipment (a rotation, say), the booked figure is summed afresh.
        final ShipmentDetailsActivity again = open(ShipmentDetailsActivity.class, details.getIntent());
        // The activity loads again asynchronously, so the test waits for the shipper name before
        // checking the booked figure.
        waitFor("the details again", () -> "Rheinland Pharma KG".equals(text(again, R.id.shipper_name)));
        assertEquals("10", text(again, R.id.booked_outer_pack));
    }

    @Test
    public void outerPackRowsAreAddedEditedAndDeletedAfterOverride() {
        ShipmentDetailsActivity details = openDetails(R.id.dashboard_layout, "S00011001");
        details.findViewById(R.id.inner_select_type).performClick();
        // The picker lists labels with a code in brackets, and the chosen label is shown whole on
        // the screen.
        pick("PALLET (PLT)");
        assertEquals("PALLET (PLT)", text(details, R.id.inner_select_type));

        View addNew = details.findViewById(R.id.addnew_btn);
        // Before override the add button is disabled, and tapping a row leaves no dialog open.
        assertFalse(addNew.isEnabled());
        entry(details, 0).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        details.findViewById(R.id.override_btn).performClick();
        assertTrue(addNew.isEnabled());

        addNew.performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // An empty stack field refuses the row with error_entry and keeps the dialog open.
        fill(add, "2", "CRATE (CRT)", "48", "40", "30", "Inches (IN)", "");
        add.findViewById(R.id.add_Shipment).performClick();
        assertEquals(details.getString(R.string.error_entry), toast());
        fill(add, "2", "CRATE (CRT)", "48", "40", "30", "Inches (IN)", "1");
        add.findViewById(R.id.add_Shipment).performClick();
        assertFalse(add.isShowing());
        // The new row is appended and shows only the bracketed codes of its type and unit, so
        // CRATE (CRT) appears as CRT.
        assertEquals("[6 PLT 120 80 100 CM 1, 3 PKG 60 40 50 CM 2, 2 CRT 48 40 30 IN 1]", rows(details).toString());

        // Editing row 2 opens a dialog filled with its values; only the packs and the unit are
        // changed.
        entry(details, 2).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("48", ((TextView) edit.findViewById(R.id.length_txt)).getText().toString());
        fill(edit, "4", null, null, null, null, "Centimeters (CM)", null);
        edit.findViewById(R.id.upadte_Shipment).performClick();
        // Deleting asks for confirmation in an AlertDialog, and only its positive button removes
        // the row.
        entry(details, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_Shipment).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Row 0 is gone, and the edited row now reads 4 packs in CM with its other values kept.
        assertEquals("[3 PKG 60 40 50 CM 2, 4 CRT 48 40 30 CM 1]", rows(details).toString());
    }

    @Test
    public void submitPostsTheShipmentAndItsPhotosThenHomeOpens() throws Exception {
        final ShipmentDetailsActivity details = openDetails(R.id.booked_layout, "S00012003");
        // The booked volume is shown here to three decimals.
        assertEquals("5.663", text(details, R.id.cubik_met_booked));
        // A damaged scan and its photo are set up as a scanner would leave them, so submit has
        // both to send.
        ScannedBarcode scan = new ScannedBarcode();
        scan.setScanned_barcode("00340123450000330016");
        scan.setBarcodeStatus("Damaged");
        scan.setBarcodeLevel("2");
        new DBHelper(app).getModelDao().createOrUpdate(scan);
        UplaodDoc photo = new UplaodDoc();
        photo.setFilename("DMG_00340123450000330016_2_1.jpg");
        photo.setDoc("/9j/4AAQSkZJRg==");
        Utilities.listOfImages.add(photo);

        details.findViewById(R.id.override_btn).performClick();
        details.findViewById(R.id.addnew_btn).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        fill(add, "3", "PALLET (PLT)", "120", "100", "80", "Centimeters (CM)", "1");
        add.findViewById(R.id.add_Shipment).performClick();
        details.findViewById(R.id.btnSubmit).performClick();
        // With a queued photo, the screen closes with the image_saved toast and home opens.
        waitFor("the submit", () -> details.isFinishing());
        assertEquals(details.getString(R.string.image_saved), toast());
        next(MainActivity.class);

        JsonObject recorded = serverDetails("S00012003");
        assertTrue(recorded.has("rcvd_at_warehouse"));
        assertEquals("3", recorded.get("outer_packs").getAsString());
        // The line's m3 is 3 x 1.20 x 1.00 x 0.80 = 2.88. With no weight entered, weight goes as
        // 0.0, and documents holds only the photo's file name.
        assertEquals("2.88", recorded.get("m3").getAsString());
        assertEquals("[{\"outer_packs\":\"3\",\"outer_pack_type\":\"PLT\",\"length\":\"120\",\"width\":\"100\","
                + "\"height\":\"80\",\"length_unit\":\"CM\",\"stack_factor\":\"1\",\"weight\":\"0.0\","
                + "\"volume\":\"2.88\",\"volume_unit\":\"M3\"}]", recorded.get("ReceivedOuterPackage").toString());
        assertEquals("[{\"code\":\"00340123450000330016\",\"status\":\"Damaged\",\"damageLevel\":\"2\"}]",
                recorded.get("barcodeslist").toString());
        assertEquals("[\"DMG_00340123450000330016_2_1.jpg\"]", recorded.get("documents").toString());
    }

    @Test
    public void submitAfterOverrideNeedsARowAndWithoutPhotosSavesAtOnce() {
        final ShipmentDetailsActivity details = openDetails(R.id.booked_layout, "S00012002");
        // After override, submitting with no row is refused with received_outer_pcak_error_msg.
        details.findViewById(R.id.override_btn).performClick();
        details.findViewById(R.id.btnSubmit).performClick();
        assertEquals(details.getString(R.string.received_outer_pcak_error_msg), toast());
        details.findViewById(R.id.addnew_btn).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        fill(add, "8", "BOX (BOX)", "50", "50", "50", "Centimeters (CM)", "4");
        add.findViewById(R.id.add_Shipment).performClick();
        details.findViewById(R.id.btnSubmit).performClick();
        waitFor("the submit", () -> details.isFinishing());
        // With no photos queued, the save ends with saved_successful instead of image_saved.
        assertEquals(details.getString(R.string.saved_successful), toast());
        next(MainActivity.class);
    }

    @Test
    public void outerPackVolumesInEveryLengthUnitAreSentAsCubicMetres() {
        Locale language = Locale.getDefault();
        // The language and default locale are German, so the expected volumes check that the XML
        // keeps a decimal point. The locale, the static flag and the static list are reset in
        // finally, as they would otherwise carry into later tests.
        Utilities.savePref(app, "selectedLanguage", "de");
        Locale.setDefault(Locale.GERMANY);
        try {
            ShipmentDetailsActivity details = open(ShipmentDetailsActivity.class,
                    new Intent(app, ShipmentDetailsActivity.class).putExtra("shipmentNumber", "S00012003"));
            Utilities.ADDNEW_OUTERPACKS = true;
            // unit, packs, length, width, height; then the m3 of the line and of the total, and the packs.
            // A case whose packs are fewer than the total adds a second row to the one before it.
            String[][] cases = {
                    {"CM", "2", "100", "50", "40", "0.4", "0.4", "2"},
                    {"IN", "2", "20", "10", "10", "0.066", "0.066", "2"},
                    {"MM", "2", "500", "400", "300", "0.12", "0.12", "2"},
                    {"M", "2", "1", "0.5", "0.4", "0.4", "0.4", "2"},
                    {"M", "3", "1", "0.5", "0.4", "0.6", "1.0", "5"},
                    {"CM", "1", "100", "100", "100", "1.0", "1.0", "1"},
                    {"IN", "2", "20", "10", "10", "0.066", "1.066", "3"},
            };
            // Worked cases: CM 2 x 1.00 x 0.50 x 0.40 = 0.4 and MM 2 x 0.5 x 0.4 x 0.3 = 0.12. IN
            // 2 x 2000 in3 x 16.387 cm3 is about 0.0655 m3, sent as 0.066. The fifth case adds 3 x
            // 0.2 = 0.6 to the 0.4 before it, giving 1.0 and 5 packs.
            for (String[] c : cases) {
                // The list is cleared only when the case's pack total equals its own packs,
                // meaning the case starts a fresh set of rows.
                if (c[7].equals(c[1])) {
                    Utilities.shipmentEntries.clear();
                }
                RecivedOuterPackage row = new RecivedOuterPackage();
                row.setLength_unit(c[0]);
                row.setOuter_packs(c[1]);
                row.setLength(c[2]);
                row.setWidth(c[3]);
                row.setHeight(c[4]);
                row.setWeight("0");
                Utilities.shipmentEntries.add(row);
                details.findViewById(R.id.btnSubmit).performClick();
                // Waits until the latest dialog is closed, then reads the static XML from the last
                // save.
                waitFor("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
                String xml = ShipmentDetailsActivity.save_xmlString;
                assertTrue(c[0] + " line: " + xml, xml.contains("<Volume>" + c[5] + "</Volume>"));
                assertTrue(c[0] + " total: " + xml, xml.contains("<TotalVolume>" + c[6] + "</TotalVolume>"));
                assertTrue(c[0] + " packs: " + xml, xml.contains("<OuterPacks>" + c[7] + "</OuterPacks>"));
            }
        } finally {
            Locale.setDefault(language);
            Utilities.ADDNEW_OUTERPACKS = false;
            Utilities.shipmentEntries.clear();
        }
    }

    /** What the server now answers for the shipment, asked through the app's own client. */
    private JsonObject serverDetails(String number) throws Exception {
        // Sends the saved token as the Authorization header, runs the call synchronously and
        // returns the JSON body.
        return ApiClient.getClient(app).create(Details.class)
                .get(Utilities.loadPref(app, "access_token", ""), number).execute().body();
    }

    /**
     * Retrofit interface that posts the shipment number as the body to the details endpoint.
     */
    interface Details {
        @POST("ScanGun/GetShipmentDetails")
        Call<JsonObject> get(@Header("Authorization") String authKey, @Body String number);
    }

    /** Sets the dialog's fields; a label is chosen from its picker, null leaves a field as it is. */
    private static void fill(Dialog dialog, String packs, String type, String length, String width, String height,
                             String unit, String stack) {
        // Text values go to their fields in order. The width goes into weight_txt, which rows
        // reads back in the width position.
        String[] values = {packs, length, width, height, stack};
        int[] ids = {R.id.outer_pack_qnty, R.id.length_txt, R.id.weight_txt, R.id.height_txt, R.id.stack_txt};
        for (int i = 0; i < ids.length; i++) {
            if (values[i] != null) {
                ((EditText) dialog.findViewById(ids[i])).setText(values[i]);
            }
        }
        // Type and unit are chosen through their pickers after the text fields are set.
        if (type != null) {
            dialog.findViewById(R.id.optype_qnty).performClick();
            pick(type);
        }
        if (unit != null) {
            dialog.findViewById(R.id.uom_txt).performClick();
            pick(unit);
        }
    }

    /** Chooses a label in the picker the app has just shown. */
    private static void pick(String label) {
        // Looks for the label among the adapter items of the latest AlertDialog's list and clicks
        // that position, with no view and the index as id. Fails the test if the label is absent.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no " + label + " to pick");
    }

    /** The latest toast's text, plain or in the app's own toast view. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads toast_txt from the custom view when the toast has one, otherwise the toast's plain
        // text.
        return toast.getView() != null ? ((TextView) toast.getView().findViewById(R.id.toast_txt)).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    private static View entry(ShipmentDetailsActivity details, int position) {
        // Idles so the list has bound its rows; the position is the child index among the laid-out
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) details.findViewById(R.id.shipmententry_recycleview)).getChildAt(position);
    }

    /** The outer-pack rows the details screen lists, their cells joined by spaces. */
    private static List<String> rows(ShipmentDetailsActivity details) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = details.findViewById(R.id.shipmententry_recycleview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : new int[]{R.id.outer_pcak_txt, R.id.optype, R.id.length_txt, R.id.weight_txt,
                    R.id.height_txt, R.id.uom_txt, R.id.stack_txt}) {
                // Cells are joined by single spaces, with none before the first.
                row.append(row.length() > 0 ? " " : "").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
