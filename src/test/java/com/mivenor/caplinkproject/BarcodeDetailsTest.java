/*
 * Opens the stored-scan list of one shipment from the details screen and checks the count and one
 * damaged row. It then deletes every row through its confirm dialog and reopens the list empty.
 */
package com.mivenor.caplinkproject;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The details screen's damaged_Scan_btn lists the scans stored for the shipment (here the
 * three the server holds for S00011001) and deletes them one by one after a confirm.
 */
public class BarcodeDetailsTest extends ScanTest {

    @Test
    public void listsTheStoredScansDeletesAfterConfirmAndClosesWhenNoneAreLeft() throws Exception {
        ShipmentDetailsActivity details = openDetails(R.id.dashboard_layout, "S00011001");
        details.findViewById(R.id.damaged_Scan_btn).performClick();
        BarcodeDetailsActivity screen = next(BarcodeDetailsActivity.class);
        assertEquals(screen.getString(R.string.total_scan) + " 3", text(screen, R.id.total_scan_txt));
        // The third row is the damaged scan. Its code, status and damage level are joined with
        // spaces so one comparison covers all three.
        View damaged = rows(screen, R.id.barcodelist_recycleview).getChildAt(2);
        assertEquals("00340123450000110037 Damaged 3", text(damaged, R.id.scancode) + " "
                + text(damaged, R.id.status) + " " + text(damaged, R.id.damagedlevel));

        // Always deletes the top row, so the item count must fall 3, 2, 1 and each deleted code
        // must be gone from storage.
        for (int left = 3; left > 0; left--) {
            RecyclerView rows = rows(screen, R.id.barcodelist_recycleview);
            assertEquals(left, rows.getAdapter().getItemCount());
            String code = text(rows.getChildAt(0), R.id.scancode);
            rows.getChildAt(0).findViewById(R.id.delete_barcode).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
            assertEquals(screen.getString(R.string.deleted_msg), toast());
            assertNull(stored(code));
        }
        assertEquals(screen.getString(R.string.total_scan) + " 0", text(screen, R.id.total_scan_txt));

        // Reopening with nothing stored shows the no-barcode toast and finishes the screen at
        // once.
        details.findViewById(R.id.damaged_Scan_btn).performClick();
        BarcodeDetailsActivity none = next(BarcodeDetailsActivity.class);
        assertEquals(none.getString(R.string.no_baracode_msg), toast());
        assertTrue(none.isFinishing());
    }
}
