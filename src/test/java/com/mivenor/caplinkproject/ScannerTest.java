/*
 * Walks the camera scanner through scans the decoder hands it. It checks the listed rows, the
 * scanned count, the refusal messages and what ends up in the local database. Scanners are opened
 * from a shipment's details screen, or directly through openScanner with no shipment. Each scan
 * goes through ScanTest.scan, which first waits out the re-arm delay and clears toasts. Shipment
 * S00011001 comes from the dashboard list, and S00012003, with three booked units, from the booked
 * list.
 */
package com.mivenor.caplinkproject;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;

import com.mivenor.caplinkproject.models.ScannedBarcode;
import com.mivenor.caplinkproject.models.UplaodDoc;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The camera scanner (any device but a Zebra TC8000), opened from a shipment's
 * details screen. S00011001 has 10 booked units and 3 codes the server already holds.
 */
public class ScannerTest extends ScanTest {

    /**
     * Three distinct 20-character codes starting with 00, which pass the format check.
     */
    private static final String CODE = "00340123450000990011";
    private static final String OTHER = "00340123450000990028";
    private static final String THIRD = "00340123450000990035";

    @Test
    public void goodScansAreListedCountedSavedAfterTheWarningOrCancelled() throws Exception {
        ShipmentDetailsActivity details = openDetails(R.id.dashboard_layout, "S00011001");
        details.findViewById(R.id.Scan_btn).performClick();
        ScannerActivity scanner = started(ScannerActivity.class).get();

        scan(scanner, CODE);
        assertEquals(CODE, text(rows(scanner, R.id.scanview_recycler).getChildAt(0), R.id.scanner_text));
        assertEquals("1", text(scanner, R.id.total_scanned_text));
        // The same code again is refused as a duplicate and not counted.
        scan(scanner, CODE);
        assertEquals(scanner.getString(R.string.duplicateitem), toast());
        // A 20-character code starting with 01 fails the prefix rule, so the count stays 1.
        scan(scanner, "01340123450000990011");
        assertEquals("The scanned barcode 01340123450000990011 must be equal to 20 characters & started with 00", toast());
        assertEquals("1", text(scanner, R.id.total_scanned_text));

        scanner.findViewById(R.id.save_btn).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        // The 4 is the one new scan plus the 3 codes the server already holds. Against 10 booked
        // units that is short, so save asks first.
        assertEquals("You have Scanned 4 Out of 10 Booked Units ," + scanner.getString(R.string.save_msg),
                text(warning.findViewById(android.R.id.content), R.id.warning));
        // Approving saves, closes the screen and stores the code as Good.
        warning.findViewById(R.id.approve_btn).performClick();
        assertTrue(scanner.isFinishing());
        assertEquals(scanner.getString(R.string.data_saved_msg), toast());
        assertEquals("Good", stored(CODE).getBarcodeStatus());

        details.findViewById(R.id.Scan_btn).performClick();
        scanner = started(ScannerActivity.class).get();
        scan(scanner, OTHER);
        // Cancelling and confirming with yes closes the screen without storing the scanned code.
        scanner.findViewById(R.id.cancel_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        assertTrue(scanner.isFinishing());
        assertNull(stored(OTHER));
    }

    @Test
    public void damagedScanTakesALevelAndAPhotoAndIsSavedForTheNext() throws Exception {
        openDetails(R.id.dashboard_layout, "S00011001").findViewById(R.id.record_shmpt_dmagedSubmit).performClick();
        ActivityController<ScannerActivity> screen = started(ScannerActivity.class);
        ScannerActivity scanner = screen.get();
        // Opened from the damaged button, the scanner shows its bad-scan layout.
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.bad_scan_layout).getVisibility());

        scan(scanner, CODE);
        assertEquals(CODE, text(scanner, R.id.badscan_txt));
        pickLevel(scanner, "3");
        assertEquals("3", text(scanner, R.id.select_damaged_type));
        // Two photos are taken; their names carry the code, the level and the numbers 1 and 2. The
        // second row's cancel button then removes photo 2.
        takePhoto(screen);
        takePhoto(screen);
        rows(scanner, R.id.photo_recycler_view).getChildAt(1).findViewById(R.id.cancel_button).performClick();
        for (ScannedBarcode pending : Utilities.scanlist) {
            // No pending scan may still point at the deleted file, and only photo 1 stays queued
            // for upload.
            assertFalse("a deleted photo is not saved", ("DMG_" + CODE + "_3_2.jpg").equals(pending.getFilename()));
        }
        assertEquals("a deleted photo is not uploaded", 1, Utilities.listOfImages.size());

        String name = "DMG_" + CODE + "_3_1.jpg";
        UplaodDoc queued = Utilities.listOfImages.get(0);
        assertEquals(name, queued.getFilename());
        File photo = new File(new File(android.os.Environment.getExternalStorageDirectory(), "TOC"), name);
        // The queued document is the Base64 of the file written under TOC in external storage.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Base64.decode(queued.getDoc(), Base64.DEFAULT));
        RecyclerView thumbnails = rows(scanner, R.id.photo_recycler_view);
        assertEquals(name, text(thumbnails.getChildAt(0), R.id.file_name));

        // Save and next stores the code as Damaged with level 3 and photo 1's name. It then resets
        // the level label and the code field, so another code can be scanned.
        scanner.findViewById(R.id.save_next_btn).performClick();
        assertEquals(scanner.getString(R.string.data_saved_msg), toast());
        ScannedBarcode row = stored(CODE);
        assertEquals("Damaged 3 " + name, row.getBarcodeStatus() + " " + row.getBarcodeLevel() + " " + row.getFilename());
        assertEquals(scanner.getString(R.string.damaged_level), text(scanner, R.id.select_damaged_type));
        assertEquals("", text(scanner, R.id.badscan_txt));
        scan(scanner, OTHER);
        assertEquals(OTHER, text(scanner, R.id.badscan_txt));
    }

    @Test
    public void onlyTwentyCharactersFromZeroZeroCountUpToBookedAndSavedCodesAreRefused() throws Exception {
        ShipmentDetailsActivity details = openDetails(R.id.booked_layout, "S00012003");
        details.findViewById(R.id.Scan_btn).performClick();
        ScannerActivity scanner = started(ScannerActivity.class).get();
        // Codes of 19 and 21 characters are both refused with the same message.
        for (String wrong : new String[]{"0034012345000099001", "003401234500009900111"}) {
            scan(scanner, wrong);
            assertEquals("The scanned barcode " + wrong + " must be equal to 20 characters & started with 00", toast());
        }
        for (String code : new String[]{CODE, OTHER, THIRD}) {
            scan(scanner, code);
        }
        // Three codes fill the three booked units, so save closes the screen at once.
        assertEquals("3", text(scanner, R.id.total_scanned_text));
        scanner.findViewById(R.id.save_btn).performClick();
        assertTrue("3 of 3 booked units save without the warning", scanner.isFinishing());

        details.findViewById(R.id.Scan_btn).performClick();
        scanner = started(ScannerActivity.class).get();
        // On reopening, a code saved in the first round is refused every time and the count stays
        // 0.
        for (int time = 0; time < 2; time++) {
            scan(scanner, OTHER);
            assertEquals(scanner.getString(R.string.duplicateitem), toast());
        }
        assertEquals("0", text(scanner, R.id.total_scanned_text));
    }

    @Test
    public void withoutAShipmentListNewCodesAreCheckedAgainstTheStoredOnes() throws Exception {
        store(OTHER);
        // An empty intent opens the scanner with no shipment. The code stored beforehand is
        // refused as a duplicate, while a new code counts.
        ScannerActivity scanner = openScanner(ScannerActivity.class, new Intent()).get();
        scan(scanner, CODE);
        assertEquals("1", text(scanner, R.id.total_scanned_text));
        scan(scanner, OTHER);
        assertEquals(scanner.getString(R.string.duplicateitem), toast());
    }
}
