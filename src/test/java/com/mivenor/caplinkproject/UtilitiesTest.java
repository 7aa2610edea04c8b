/*
 * Calls Utilities' note and packing-line builders directly and compares their exact JSON or XML
 * output. The three tests cover the booked inner-pack note, the barcode and photo notes, and the
 * per-line volumes in the outer-pack XML. The last test changes Utilities' static flag and its
 * shared shipment list, and restores both in a finally block. The row helper builds outer-pack
 * rows whose width and height are fixed at 50 and 40.
 */
package com.mivenor.caplinkproject;

import com.mivenor.caplinkproject.models.BarcodeList;
import com.mivenor.caplinkproject.models.RecivedOuterPackage;
import com.mivenor.caplinkproject.models.UplaodDoc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The notes and packing lines the shipment and photo XML carry. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void bookedInnerPackNoteTakesCodeAndNameFromTheLabelOrKeepsARawCode() {
        // A label such as "CARTON (CTN)" is split so that the part in parentheses becomes Code and
        // the part before it becomes Description.
        assertEquals("{\"TotalNoOfPacks\":\"40\",\"TotalNoOfPacksPackageType\":{\"Code\":\"CTN\",\"Description\":\"CARTON\"}}",
                Utilities.getTotalnoPacks("40", "CARTON (CTN)"));
        // A label without parentheses is kept whole as Code, and Description is left empty.
        assertEquals("{\"TotalNoOfPacks\":\"7\",\"TotalNoOfPacksPackageType\":{\"Code\":\"SKD\",\"Description\":\"\"}}",
                Utilities.getTotalnoPacks("7", "SKD"));
        // A null count gives an empty object even when the label is valid.
        assertEquals("{}", Utilities.getTotalnoPacks(null, "CARTON (CTN)"));
    }

    @Test
    public void barcodeNoteSkipsAnEntryWithoutCodeAndPhotoNoteHoldsOnlyThisCallsPhotos() {
        BarcodeList levelOnly = new BarcodeList();
        levelOnly.setStatus("Damaged");
        levelOnly.setDamageLevel("2");
        BarcodeList good = new BarcodeList();
        good.setCode("00340123450000990011");
        good.setStatus("Good");
        // The entry without a code is left out entirely, status and damage level included; the
        // good entry carries only Code and Status, with no Damage Level key.
        assertEquals("{\"BarcodeCollection\":{\"Barcode\":[{\"Code\":\"00340123450000990011\",\"Status\":\"Good\"}]}}",
                Utilities.getBarcodeCollection(Arrays.asList(levelOnly, good)));

        UplaodDoc photo = new UplaodDoc();
        photo.setFilename("DMG_00340123450000990011_2_1.jpg");
        photo.setDoc("AAAA");
        assertTrue(Utilities.ImageNote(Arrays.asList(photo)).contains("<FileName>DMG_00340123450000990011_2_1.jpg</FileName>"));
        // An empty photo list gives an empty string rather than an empty collection element.
        assertEquals("", Utilities.ImageNote(new ArrayList<UplaodDoc>()));
    }

    @Test
    public void aPackingLineWithoutDimensionsOrWithAnotherUnitHasNoVolumeOfItsOwn() {
        // ADDNEW_OUTERPACKS and shipmentEntries are static and shared with other tests, hence the
        // clear before use and the reset in finally.
        Utilities.ADDNEW_OUTERPACKS = true;
        Utilities.shipmentEntries.clear();
        try {
            Utilities.shipmentEntries.addAll(Arrays.asList(row("2", "100", "CM"), row("1", null, "CM"), row("1", "10", "FT")));
            Matcher volume = Pattern.compile("<Volume>(.*?)</Volume>")
                    .matcher(Utilities.getOuterPackxml("en", Utilities.shipmentEntries, 5.0));
            List<String> volumes = new ArrayList<>();
            while (volume.find()) {
                volumes.add(volume.group(1));
            }
            // 2 packs × 100 × 50 × 40 cm = 400000 cm³ = 0.4 m³. The row with no length gives 0.0.
            // The FT row also gives 0.0 instead of being converted.
            assertEquals(Arrays.asList("0.4", "0.0", "0.0"), volumes);
        } finally {
            Utilities.ADDNEW_OUTERPACKS = false;
            Utilities.shipmentEntries.clear();
        }
    }

    /** An outer-pack row of packs × length × 50 × 40 in the unit. */
    private static RecivedOuterPackage row(String packs, String length, String unit) {
        RecivedOuterPackage row = new RecivedOuterPackage();
        row.setOuter_packs(packs);
        row.setLength(length);
        row.setWidth("50");
        row.setHeight("40");
        row.setLength_unit(unit);
        return row;
    }
}
