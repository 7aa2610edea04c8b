package com.mivenor.caplinkproject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The booked inner-pack note the shipment XML carries when the server sent no booked inner packs. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void bookedInnerPackNoteTakesCodeAndNameFromTheLabelOrKeepsARawCode() {
        assertEquals("{\"TotalNoOfPacks\":\"40\",\"TotalNoOfPacksPackageType\":{\"Code\":\"CTN\",\"Description\":\"CARTON\"}}",
                Utilities.getTotalnoPacks("40", "CARTON (CTN)"));
        assertEquals("{\"TotalNoOfPacks\":\"7\",\"TotalNoOfPacksPackageType\":{\"Code\":\"SKD\",\"Description\":\"\"}}",
                Utilities.getTotalnoPacks("7", "SKD"));
        assertEquals("{}", Utilities.getTotalnoPacks(null, "CARTON (CTN)"));
    }
}
