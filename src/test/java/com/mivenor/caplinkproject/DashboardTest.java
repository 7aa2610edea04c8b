/*
 * Logs in, opens the Received or Booked dashboard from its home tile, and reads the rendered rows
 * back as strings. The tests check listing, header sorting, search, the date-range dialog and how
 * ShipmentAdapter binds rows. The row reader forces a measure and layout so the adapter's rows
 * exist as children before they are read. Static state in Utilities (sortedAscending, BOOKED, the
 * shared date formats) outlives a test, so each test resets or restores what it changes.
 */
package com.mivenor.caplinkproject;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivenor.caplinkproject.adapters.ShipmentAdapter;
import com.mivenor.caplinkproject.models.ShipmentList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Received and Booked dashboards opened from home list the stand-in's shipments of
 * the user's locations; the column headers sort them, the search box and the date range filter them.
 */
public class DashboardTest extends AppTest {

    @Before
    public void resetFlags() {
        // The sort state is static. Without this reset, the direction of a header's first tap
        // would depend on whichever test ran before.
        Utilities.sortedAscending = false;
    }

    /** The dashboard the given home tile opens, once its shipments are shown. */
    private DashboardActivity openDashboard(MainActivity home, int tile) {
        home.findViewById(tile).performClick();
        DashboardActivity dashboard = next(DashboardActivity.class);
        // Waits for at least one row so the checks see the loaded list rather than the empty one
        // shown before the reply.
        waitFor("the shipments", () -> rows(dashboard).size() > 0);
        return dashboard;
    }

    /** The shown rows, each as "shipment|shipper|program|date". */
    private static List<String> rows(DashboardActivity dashboard) {
        RecyclerView list = dashboard.findViewById(R.id.shipmentdetails_recycleview);
        // An exact 1080x1920 size makes the layout pass create as many rows as fit. The test lists
        // are short enough that every row fits.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Joining the fields with '|' lets a whole row be compared as one string, and
            // shipments() splits it back apart.
            rows.add(text(row, R.id.shipment_txt) + "|" + text(row, R.id.ShipperName) + "|"
                    + text(row, R.id.consolProgram) + "|" + text(row, R.id.expected_eta));
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The shipment numbers of the shown rows. */
    private static List<String> shipments(DashboardActivity dashboard) {
        List<String> numbers = new ArrayList<>();
        for (String row : rows(dashboard)) {
            // split takes a regex, so the pipe must be escaped. Field 0 is the shipment number.
            numbers.add(row.split("\\|")[0]);
        }
        return numbers;
    }

    @Test
    public void receivedAndBookedListTheLocationsShipments() {
        MainActivity home = logIn();
        // Received shows the two shipments of the user's locations, each with shipper, program and
        // a date.
        DashboardActivity received = openDashboard(home, R.id.dashboard_layout);
        assertEquals(Arrays.asList(
                "S00011001|Rheinland Pharma KG|Hamburg Sea Port|2025-03-03",
                "S00011002|Zeller Maschinenbau GmbH|Frankfurt Air Hub|2025-03-08"), rows(received));

        received.findViewById(R.id.back_image).performClick();
        DashboardActivity booked = openDashboard(home, R.id.booked_layout);
        assertEquals(Arrays.asList(
                "S00012001|Nordwind Textil GmbH|Frankfurt Air Hub|2025-03-12",
                "S00012002|Alpen Optik AG|Hamburg Sea Port|2025-03-05",
                "S00012003|Baltic Marine Parts|Frankfurt Air Hub|2025-03-19"), rows(booked));
        // In Booked, the order_number header is relabelled to the eta string, and the sorts below
        // show that this header orders the rows by their date column.
        assertEquals(booked.getString(R.string.eta), text(booked.getWindow().getDecorView(), R.id.order_number));
    }

    @Test
    public void headersSortSearchFiltersAndDateRangeLoadsTheRange() {
        DashboardActivity booked = openDashboard(logIn(), R.id.booked_layout);

        // Each header: first tap ascending, second tap reversed.
        booked.findViewById(R.id.pieces).performClick();
        // Pieces ascending keeps the server's order. The second tap then gives the exact reverse.
        assertEquals(Arrays.asList("S00012001", "S00012002", "S00012003"), shipments(booked));
        booked.findViewById(R.id.pieces).performClick();
        assertEquals(Arrays.asList("S00012003", "S00012002", "S00012001"), shipments(booked));
        booked.findViewById(R.id.weight).performClick();
        // Weight ascending puts 12002 first and 12001 last, and the second tap flips that.
        assertEquals(Arrays.asList("S00012002", "S00012003", "S00012001"), shipments(booked));
        booked.findViewById(R.id.weight).performClick();
        assertEquals(Arrays.asList("S00012001", "S00012003", "S00012002"), shipments(booked));
        booked.findViewById(R.id.consolProgram).performClick();
        assertEquals(Arrays.asList("S00012001", "S00012003", "S00012002"), shipments(booked));
        booked.findViewById(R.id.consolProgram).performClick();
        // The second program tap is a descending re-sort, not a reversal. Hamburg comes first, and
        // the two Frankfurt rows keep their previous order 12001 then 12003, giving 2, 1, 3 rather
        // than 2, 3, 1.
        assertEquals(Arrays.asList("S00012002", "S00012001", "S00012003"), shipments(booked));
        booked.findViewById(R.id.order_number).performClick();
        // Date column from earliest to latest; the next tap puts the latest first.
        assertEquals(Arrays.asList("S00012002", "S00012001", "S00012003"), shipments(booked));
        booked.findViewById(R.id.order_number).performClick();
        assertEquals(Arrays.asList("S00012003", "S00012001", "S00012002"), shipments(booked));

        // Search box.
        SearchView search = booked.findViewById(R.id.search_view);
        // Setting the query without submitting already filters once idle() lets the change run.
        // "optik" matches one shipper regardless of case.
        search.setQuery("optik", false);
        idle();
        assertEquals(Arrays.asList("S00012002"), shipments(booked));
        search.setQuery("", false);
        idle();
        assertEquals(3, shipments(booked).size());

        // Date range (picker months count from 0): 2025-03-04 to 2025-03-12 keeps the cutoffs 03-05 and 03-12.
        booked.findViewById(R.id.select_date_type).performClick();
        // The range's end day equals one row's date and that row stays, so the end is inclusive.
        // The row dated after the end is dropped.
        pickRange(2025, 2, 4, 2025, 2, 12);
        // Uses waitFor rather than idle() because applying a range loads the rows asynchronously.
        waitFor("the date filter", () -> shipments(booked).equals(Arrays.asList("S00012001", "S00012002")));
        TextView range = booked.findViewById(R.id.selected_date);
        // The label shows month/day/year with months counted from 1, while the picker took month
        // 2, which appears here as 03.
        assertEquals("03/04/2025 to 03/12/2025", range.getText().toString());

        // Clear brings back the whole list.
        View clear = booked.findViewById(R.id.clear);
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Clearing loads the whole list again, so its result is awaited too.
        clear.performClick();
        waitFor("the full list", () -> shipments(booked).size() == 3);
        assertEquals("", range.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void searchMatchesShipperProgramOrShipmentInAnyCase() {
        DashboardActivity booked = openDashboard(logIn(), R.id.booked_layout);
        SearchView search = booked.findViewById(R.id.search_view);
        search.setQuery("HAMBURG", false);
        idle();
        // Search ignores case and matches the program: only one booked row has the Hamburg
        // program.
        assertEquals(Arrays.asList("S00012002"), shipments(booked));
        search.setQuery("s00012003", false);
        idle();
        // A lower-case shipment number still finds its row.
        assertEquals(Arrays.asList("S00012003"), shipments(booked));
        search.setQuery("GmbH Kiel", false);
        idle();
        // The query is matched as one string and is not split into words. "GmbH" alone would match
        // a shipper, but the full text appears in no field, so nothing is shown.
        assertEquals(Arrays.asList(), shipments(booked));
    }

    @Test
    public void dateRangeLabelWestOfUtcEmptyRangeAndReopenOnPickedDays() {
        // The picked days as a device west of UTC shows them.
        TimeZone zone = TimeZone.getDefault();
        // The default zone and both shared formats are switched together, because the formats are
        // static and keep their own zone. The finally block restores all three so other tests keep
        // the machine's zone.
        TimeZone newYork = TimeZone.getTimeZone("America/New_York");
        TimeZone.setDefault(newYork);
        Utilities.SIMPLE_DATE_FORMAT_SERVER1.setTimeZone(newYork);
        Utilities.SIMPLE_DATE_FORMAT1.setTimeZone(newYork);
        try {
            DashboardActivity booked = openDashboard(logIn(), R.id.booked_layout);
            booked.findViewById(R.id.select_date_type).performClick();
            // A range that ends before every booked row leaves the list empty.
            pickRange(2025, 0, 6, 2025, 1, 9);
            waitFor("an empty range", () -> shipments(booked).isEmpty());
            // Even with the zone behind UTC, the label must show the same days that were picked.
            assertEquals("01/06/2025 to 02/09/2025", ((TextView) booked.findViewById(R.id.selected_date)).getText().toString());

            booked.findViewById(R.id.select_date_type).performClick();
            idle();
            List<DatePicker> pickers = pickers();
            // On reopening, the pickers start on the previous range. getMonth() is 0-based, hence
            // the 0 and 1.
            assertEquals("2025-0-6 2025-1-9", date(pickers.get(0)) + " " + date(pickers.get(1)));
        } finally {
            TimeZone.setDefault(zone);
            Utilities.SIMPLE_DATE_FORMAT_SERVER1.setTimeZone(zone);
            Utilities.SIMPLE_DATE_FORMAT1.setTimeZone(zone);
        }
    }

    @Test
    public void aRowReboundToAShipmentWithoutProgramOrDateShowsNeither() {
        // full has every field set and bare has only a shipment number. Binding bare into the same
        // holder right after full shows whether the adapter clears shipper, program and date
        // instead of leaving full's values.
        ShipmentList full = new ShipmentList();
        full.setShipment("S00011001");
        full.setProgram_desc("Hamburg Sea Port");
        full.setWh_cutoff("2025-03-02T17:00:00");
        full.setArrived("2025-03-03T10:15:00");
        ShipmentList bare = new ShipmentList();
        bare.setShipment("S00019001");
        ShipmentAdapter adapter = new ShipmentAdapter(app, Arrays.asList(full, bare));
        // Repeats the check with the static Utilities.BOOKED flag set each way.
        for (boolean booked : new boolean[]{true, false}) {
            Utilities.BOOKED = booked;
            // A plain FrameLayout is enough as the parent when onCreateViewHolder is called
            // outside a RecyclerView.
            ShipmentAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
            adapter.onBindViewHolder(row, 0);
            adapter.onBindViewHolder(row, 1);
            // Each empty field reads as the empty string, so the expected text is the number
            // followed by three bars.
            assertEquals("S00019001|||", text(row.itemView, R.id.shipment_txt) + "|" + text(row.itemView, R.id.ShipperName)
                    + "|" + text(row.itemView, R.id.consolProgram) + "|" + text(row.itemView, R.id.expected_eta));
        }
    }

    /**
     * The month comes from getMonth() and counts from 0, so this is a compact picker readout, not
     * a calendar date.
     */
    private static String date(DatePicker picker) {
        return picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth();
    }

    /** Sets the start and end pickers of the open range dialog and presses OK. */
    private static void pickRange(int year, int month, int day, int yearEnd, int monthEnd, int dayEnd) {
        // Drains first so the dialog opened by the click exists before its pickers are searched.
        idle();
        List<DatePicker> pickers = pickers();
        // The first picker found in view-tree order is the start, the second the end.
        pickers.get(0).updateDate(year, month, day);
        pickers.get(1).updateDate(yearEnd, monthEnd, dayEnd);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Drains after OK so the dialog's result handler runs before the caller checks anything.
        idle();
    }

    /** The start and end pickers of the open range dialog. */
    private static List<DatePicker> pickers() {
        List<DatePicker> pickers = new ArrayList<>();
        collectPickers(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pickers);
        return pickers;
    }

    /**
     * Depth-first walk of the view tree. A DatePicker's own children are not searched, so nested
     * pickers cannot be counted twice.
     */
    private static void collectPickers(View view, List<DatePicker> pickers) {
        if (view instanceof DatePicker) {
            pickers.add((DatePicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPickers(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
