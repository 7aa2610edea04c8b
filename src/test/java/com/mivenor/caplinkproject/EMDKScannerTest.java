/*
 * Sets the build manufacturer and model so that the details screen's scan buttons start
 * EMDKScannerActivity, then feeds codes through Scanner.decode as if the hardware had read them.
 * The tests cover a good scan being listed, a repeat being refused, saving after a warning dialog,
 * the damaged flow with a level and a photo, refusal of codes already stored, and that a refused
 * code leaves the pending list untouched. started, openScanner, store, stored, pickLevel and
 * takePhoto are inherited from ScanTest.
 */
package com.mivenor.caplinkproject;

import android.app.Dialog;
import android.content.Intent;

import com.mivenor.caplinkproject.models.BarcodeList;
import com.mivenor.caplinkproject.models.ScannedBarcode;
import com.symbol.emdk.barcode.Scanner;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * On a device reporting "Zebra Technologies TC8000" the scan buttons open the EMDK
 * scanner screen, fed by the Zebra scanner (the stand-in's Scanner.decode, as the hardware reads).
 */
public class EMDKScannerTest extends ScanTest {

    /**
     * Codes the shipments do not hold yet, so the first decode of each is accepted as new.
     */
    private static final String CODE = "00340123450000990011";
    private static final String DAMAGED = "00340123450000990028";
    private static final String NEXT = "00340123450000990035";

    @Test
    public void zebraScannerFeedsTheGoodAndDamagedFlows() throws Exception {
        ShadowBuild.setManufacturer("Zebra Technologies");
        ShadowBuild.setModel("TC8000");
        ShipmentDetailsActivity details = openDetails(R.id.dashboard_layout, "S00011001");
        details.findViewById(R.id.Scan_btn).performClick();
        // Keeps the controller rather than only the activity, so the good-scan screen can be
        // closed before the damaged flow starts.
        ActivityController<EMDKScannerActivity> good = started(EMDKScannerActivity.class);
        final EMDKScannerActivity screen = good.get();

        Scanner.decode(CODE);
        // Decoded codes reach the screen asynchronously. The scan counts as listed once the total
        // reads 1.
        waitFor("the scan to be listed", () -> "1".equals(text(screen, R.id.total_scanned_text)));
        assertEquals(CODE, text(rows(screen, R.id.scanview_recycler).getChildAt(0), R.id.scanner_text));
        // The same code a second time in one session is refused with the duplicate toast.
        Scanner.decode(CODE);
        waitFor("the repeat to be refused", () -> screen.getString(R.string.duplicateitem).equals(toast()));
        // Here save first opens a warning dialog. Only after approve_btn is the code stored as
        // Good and the screen finished.
        screen.findViewById(R.id.save_btn).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        warning.findViewById(R.id.approve_btn).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("Good", stored(CODE).getBarcodeStatus());
        // Closes the first screen before the damaged button starts a second one.
        good.close();

        details.findViewById(R.id.record_shmpt_dmagedSubmit).performClick();
        ActivityController<EMDKScannerActivity> damaged = started(EMDKScannerActivity.class);
        final EMDKScannerActivity scanner = damaged.get();
        Scanner.decode(DAMAGED);
        waitFor("the damaged scan", () -> DAMAGED.equals(text(scanner, R.id.badscan_txt)));
        // Level 2 picked here becomes part of the photo name below.
        pickLevel(scanner, "2");
        takePhoto(damaged);
        // Built as DMG_, the code, the level and a final 1, joined by underscores, with a .jpg
        // extension.
        String name = "DMG_" + DAMAGED + "_2_1.jpg";
        // The name is checked both in the static Utilities.listOfImages and in the photo list's
        // first row.
        assertEquals(name, Utilities.listOfImages.get(0).getFilename());
        assertEquals(name, text(rows(scanner, R.id.photo_recycler_view).getChildAt(0), R.id.file_name));
        // Save-next stores status, level and photo name on the damaged row but keeps the screen
        // open. The next decode then fills badscan_txt again.
        scanner.findViewById(R.id.save_next_btn).performClick();
        ScannedBarcode row = stored(DAMAGED);
        assertEquals("Damaged 2 " + name, row.getBarcodeStatus() + " " + row.getBarcodeLevel() + " " + row.getFilename());
        Scanner.decode(NEXT);
        waitFor("the next damaged scan", () -> NEXT.equals(text(scanner, R.id.badscan_txt)));
    }


    @Test
    public void storedCodesAreRefusedAndReachingBookedSavesWithoutTheWarning() throws Exception {
        ShadowBuild.setManufacturer("Zebra Technologies");
        ShadowBuild.setModel("TC8000");
        openDetails(R.id.dashboard_layout, "S00011002").findViewById(R.id.Scan_btn).performClick();
        final EMDKScannerActivity screen = started(EMDKScannerActivity.class).get();
        Scanner.decode(CODE);
        waitFor("the scan to be listed", () -> "1".equals(text(screen, R.id.total_scanned_text)));
        // This code is already stored for S00011002, so it is refused with the same duplicate
        // toast as an in-session repeat.
        Scanner.decode("00340123450000220019");
        waitFor("the stored code to be refused", () -> screen.getString(R.string.duplicateitem).equals(toast()));
        screen.findViewById(R.id.save_btn).performClick();
        assertTrue("3 scans of 2 booked units save without the warning", screen.isFinishing());
        assertEquals("Good", stored(CODE).getBarcodeStatus());
    }

    @Test
    public void aStoredCodeScannedAfterAListedOneKeepsThePendingScan() throws Exception {
        // The screen is opened directly, with DAMAGED already stored and CODE as the one entry of
        // its ShipmentList extra.
        store(DAMAGED);
        BarcodeList listed = new BarcodeList();
        listed.setCode(CODE);
        final EMDKScannerActivity screen = openScanner(EMDKScannerActivity.class,
                new Intent().putExtra("ShipmentList", new ArrayList<>(Arrays.asList(listed)))).get();
        Scanner.decode(CODE);
        waitFor("the listed code", () -> Utilities.scanlist.size() == 1);
        Scanner.decode(DAMAGED);
        waitFor("the stored code to be refused", () -> screen.getString(R.string.duplicateitem).equals(toast()));
        // The refused stored code must neither replace nor drop the pending scan of CODE in the
        // static Utilities.scanlist.
        assertEquals(CODE, Utilities.scanlist.get(0).getScanned_barcode());
    }
}
