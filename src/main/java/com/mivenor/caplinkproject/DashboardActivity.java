/*
 * Shows shipments for the saved location numbers, fetched with Retrofit, and lets the user sort
 * them by column header, narrow them by a search query or reload them for a date range. onCreate
 * reads the "Key" extra, binds the views, deletes the local scan database and starts the
 * unfiltered load. getShipments and getFilterDate both empty shipment_list and post a JSON body
 * with the saved access token. Each then copies the returned rows into shipment_list and attaches
 * a new ShipmentAdapter over it. Header clicks sort shipment_list in place and rebuild the
 * adapter, taking the direction from the shared Utilities.sortedAscending flag. The date picker
 * callback keeps the chosen range in fromdate and todate, which reopen the picker on that range
 * until the clear button resets them and reloads the unfiltered list.
 */
package com.mivenor.caplinkproject;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;
import com.mivenor.caplinkproject.adapters.ShipmentAdapter;
import com.mivenor.caplinkproject.asyncTasks.DashboardAsyncTask;
import com.mivenor.caplinkproject.customs.IconizedMenu;
import com.mivenor.caplinkproject.helper.DBHelper;
import com.mivenor.caplinkproject.models.ScannedBarcode;
import com.mivenor.caplinkproject.models.ShipmentList;
import com.mivenor.caplinkproject.networkCalls.ApiClient;
import com.mivenor.caplinkproject.networkCalls.ApiInterface;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click, date-range and search listener, so every view callback lands in
 * onClick, onDateSet, onQueryTextSubmit or onQueryTextChange.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, SearchView.OnQueryTextListener {

    DashboardAsyncTask DashboardAsyncTask_async;
    ShipmentList shipmentList;
    private RecyclerView shipmentdetails_recycleview;
    private ShipmentAdapter shipment_adapter;
    private Call<List<ShipmentList>> getShipmentlist_call, getFilterlist_call;
    /**
     * Each load creates a fresh dialog in its own field, and that load's callbacks dismiss
     * whatever dialog the field holds at the time they run.
     */
    private ProgressDialog shipments_Dialog, date_Dialog;
    private ApiInterface apiService;
    /**
     * shipment_list is the list the adapter shows and the sort handlers reorder in place;
     * shipment_list1 holds the latest raw response body; filter_list is only ever cleared in this
     * class.
     */
    private List<ShipmentList> shipment_list = new ArrayList<>(), shipment_list1 = new ArrayList<>(), filter_list = new ArrayList<>();
    private Intent i;

    /**
     * Receives the Location_Numbers preference after a load with at least one row, and only when
     * that preference is non-empty.
     */
    private String program = "";
    Dao<ScannedBarcode, Integer> BarcodeDao = null;
    TextView location_txt;
    private TextView order_number;
    private TextView pieces;

    private TextView weight;
    private TextView consolProgram;

    private ImageView back_image;
    private ImageView more;
    private Button btnSubmit;
    private DBHelper helper;
    private TextView selected_date;
    /**
     * The chosen range, each as year-month-day with unpadded month and day; an empty string means
     * no range is chosen, and date_Rangepicker parses both back into calendars.
     */
    private String fromdate = "", todate = "";


    private PopupWindow locationPopup;
    private EditText search_parent;
    ImageView clear;
    SearchView search_view;
    LinearLayout select_date_type, select_loaction_type, shipmentlist_header;
    TextView headr_txt;

    /**
     * Taken from the "Key" extra. "Booked", in any case, selects the booked request flag, the
     * warehouse cutoff sort and the eta label; any other non-empty value selects the arrived
     * variants. It is null when the extra is absent, and every use checks for null before
     * comparing.
     */
    private String key = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // The API interface must exist before getShipments runs at the end of onCreate.
        apiService = ApiClient.getClient(this).create(ApiInterface.class);

        i = getIntent();
        if (i != null) {
            // getStringExtra returns null when the intent has no "Key" extra, which leaves key
            // null.
            key = i.getStringExtra("Key");
        }

        // findViewes runs after key is read because it sets the header text and the order column
        // label from key.
        findViewes();
        helper = new DBHelper(this);
        // Runs before the first load, so each visit to this screen starts with no image list and
        // no CapLink.db file.
        deleteScanlist();

        getShipments();
    }

    /**
     * Empties the shared image list in Utilities and deletes the app database file "CapLink.db";
     * it is called from onCreate and onBackPressed. Exceptions are only printed, so the screen
     * keeps going if the delete fails.
     */
    private void deleteScanlist() {
        if (Utilities.listOfImages != null) {
            Utilities.listOfImages.clear();
        }
        try {
            deleteDatabase("CapLink.db");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds every view and registers this activity as click listener for the four column headers,
     * back arrow, clear icon, submit button, date row and menu icon.
     */
    private void findViewes() {

        shipmentdetails_recycleview = (RecyclerView) findViewById(R.id.shipmentdetails_recycleview);
        search_parent = (EditText) findViewById(R.id.search_parent);


        back_image = (ImageView) findViewById(R.id.back_image);
        back_image.setOnClickListener(this);

        pieces = (TextView) findViewById(R.id.pieces);
        pieces.setOnClickListener(this);

        order_number = (TextView) findViewById(R.id.order_number);
        order_number.setOnClickListener(this);

        weight = (TextView) findViewById(R.id.weight);
        weight.setOnClickListener(this);

        consolProgram = (TextView) findViewById(R.id.consolProgram);
        consolProgram.setOnClickListener(this);

        clear = (ImageView) findViewById(R.id.clear);
        clear.setOnClickListener(this);

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        shipmentlist_header = (LinearLayout) findViewById(R.id.shipmentlist_header);
        select_date_type = (LinearLayout) findViewById(R.id.select_date_type);
        select_date_type.setOnClickListener(this);

        selected_date = (TextView) findViewById(R.id.selected_date);

        location_txt = (TextView) findViewById(R.id.location_txt);
        // The location line shows the "Location_Details" preference, or nothing when it is unset.
        location_txt.setText(Utilities.loadPref(this, "Location_Details", ""));

        headr_txt = (TextView) findViewById(R.id.headr_txt);
        if (key != null && !key.equalsIgnoreCase("")) {
            headr_txt.setText(key);
        }


        more = (ImageView) findViewById(R.id.more);
        more.setOnClickListener(this);

        search_parent.requestFocus();
        search_view = (SearchView) findViewById(R.id.search_view);

        // The clear icon shows only while the date label has text; at creation the label holds
        // whatever text the layout gives it.
        if (!selected_date.getText().toString().equalsIgnoreCase("")) {
            clear.setVisibility(View.VISIBLE);
        } else {
            clear.setVisibility(View.GONE);
        }

        // The order column label names the date it sorts by: eta for a Booked key and eta_received
        // for any other non-empty key, while a null or empty key keeps the layout's own text.
        order_number = (TextView) findViewById(R.id.order_number);
        if (key != null && !key.equalsIgnoreCase("")) {
            if (key.equalsIgnoreCase("Booked")) {
                order_number.setText(getResources().getString(R.string.eta));
            } else {
                order_number.setText(getResources().getString(R.string.eta_received));
            }
        }
        // setupSearchView needs search_view, which is found above, so it must come last.
        setupSearchView();

    }

    /**
     * Loads the unfiltered shipment list for the saved location numbers. Both lists, and the rows
     * shown, are emptied first so rows from an earlier load or date filter never mix with the new
     * result.
     */
    private void getShipments() {

        shipment_list.clear();
        filter_list.clear();
        if (shipment_adapter != null)
            shipment_adapter.filter("");

        // A new dialog that neither outside touches nor the back key can cancel, so it stays up
        // until a callback dismisses it.
        shipments_Dialog = new ProgressDialog(this);
        shipments_Dialog.setMessage("Loading...");
        shipments_Dialog.setCanceledOnTouchOutside(false);
        shipments_Dialog.setCancelable(false);

        if (shipments_Dialog != null && !shipments_Dialog.isShowing())
            shipments_Dialog.show();

        // Token and location numbers are read from preferences on each call; an unset preference
        // sends an empty string.
        String token = Utilities.loadPref(DashboardActivity.this, "access_token", "");
        String Location_Numbers = Utilities.loadPref(DashboardActivity.this, "Location_Numbers", "");

        // keynumber becomes 1 for a Booked key and 0 for any other key, including null or empty,
        // and is sent as IsBooked.
        int keynumber = 0;
        if (key != null && !key.equalsIgnoreCase("")) {
            if (key.equalsIgnoreCase("Booked")) {
                keynumber = 1;
            } else {
                keynumber = 0;
            }
        }

        // For a Booked key the body is Program set to the location numbers and IsBooked set to 1.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Program", Location_Numbers);
        jsonObject.addProperty("IsBooked", keynumber);

        getShipmentlist_call = apiService.getShipmentList(token, jsonObject);
        // enqueue runs the request off the main thread; Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so they can touch views directly.
        getShipmentlist_call.enqueue(new Callback<List<ShipmentList>>() {
            @Override
            public void onResponse(Call<List<ShipmentList>> call, Response<List<ShipmentList>> response) {

                // The dialog is dismissed first on every response, successful or not.
                if (shipments_Dialog.isShowing())
                    shipments_Dialog.dismiss();

                if (response.isSuccessful()) {
                    // The adapter is replaced only when the body has at least one entry. An empty
                    // body leaves the current, emptied adapter in place and shows no message.
                    if (response.body() != null && response.body().size() > 0) {

                        shipment_list1 = response.body();

                        if (!Utilities.loadPref(DashboardActivity.this, "Location_Numbers", "").equalsIgnoreCase("")) {
                            program = Utilities.loadPref(DashboardActivity.this, "Location_Numbers", "");
                        }
                        if (shipment_list1 != null && shipment_list1.size() > 0) {
                            // Each returned row is copied into a new ShipmentList with seven
                            // fields, and a null shipper name becomes "" so the name sort compares
                            // strings. For example, a body of three rows where one has no shipper
                            // yields three rows, that one with an empty name.
                            for (int i = 0; i < shipment_list1.size(); i++) {
                                ShipmentList shipment = new ShipmentList();
                                shipment.setArrived(shipment_list1.get(i).getArrived());
                                shipment.setPickup_date(shipment_list1.get(i).getPickup_date());
                                shipment.setProgram_desc(shipment_list1.get(i).getProgram_desc());
                                shipment.setShipment(shipment_list1.get(i).getShipment());
                                shipment.setProgram_code(shipment_list1.get(i).getProgram_code());
                                shipment.setWh_cutoff(shipment_list1.get(i).getWh_cutoff());
                                if (shipment_list1.get(i).getShipper_name() != null) {
                                    shipment.setShipper_name(shipment_list1.get(i).getShipper_name());
                                } else {
                                    shipment.setShipper_name("");
                                }


                                shipment_list.add(shipment);

                            }
                        }
                        // A new adapter and linear layout manager are attached on each load with
                        // rows, so the sort handlers and search work on this fresh shipment_list.
                        shipment_adapter = new ShipmentAdapter(DashboardActivity.this, shipment_list);
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(DashboardActivity.this);
                        shipmentdetails_recycleview.setLayoutManager(layoutManager);
                        shipmentdetails_recycleview.setAdapter(shipment_adapter);

                    }
                } else {
                    // A response with an error status shows the try_later message and leaves the
                    // emptied list in place.
                    Utilities.showToast(DashboardActivity.this, getResources().getString(R.string.try_later));
                }
            }

            @Override
            public void onFailure(Call<List<ShipmentList>> call, Throwable t) {
                if (shipments_Dialog.isShowing()) {
                    shipments_Dialog.dismiss();
                }
                // A timeout shows the internet_conn message; any other failure shows the
                // throwable's own message.
                if (t instanceof SocketTimeoutException)
                    Utilities.showToast(DashboardActivity.this, getResources().getString(R.string.internet_conn));
                else {
                    Utilities.showToast(DashboardActivity.this, t.getMessage());
                }
            }
        });
    }

    private void setupSearchView() {
        // The search_plate background is painted white. Turning off iconified-by-default keeps the
        // field open, and the submit button is hidden because typing already filters.
        View v = search_view.findViewById(R.id.search_plate);
        v.setBackgroundColor(Color.parseColor("#ffffff"));
        search_view.setIconifiedByDefault(false);
        search_view.setOnQueryTextListener(this);
        search_view.setFocusableInTouchMode(true);
        search_view.setSubmitButtonEnabled(false);
        search_view.setGravity(Gravity.LEFT);
    }

    @Override
    public void onClick(View view) {

        // Utilities.sortedAscending flips between descending and ascending order on each header
        // click
        switch (view.getId()) {

            // The pieces header sorts by the shipment value's natural order. If the flag is true,
            // it sorts descending and sets the flag false, and the next click on any header sorts
            // ascending. Because all four headers share one flag, switching headers continues the
            // alternation rather than starting over.
            case R.id.pieces:
                if (Utilities.sortedAscending) {
                    Utilities.sortedAscending = false;
                    Collections.sort(shipment_list, new Comparator<ShipmentList>() {
                        public int compare(ShipmentList o1, ShipmentList o2) {
                            return o2.getShipment().compareTo(o1.getShipment());
                        }
                    });

                } else {
                    Utilities.sortedAscending = true;
                    Collections.sort(shipment_list, new Comparator<ShipmentList>() {
                        public int compare(ShipmentList o1, ShipmentList o2) {
                            return o1.getShipment().compareTo(o2.getShipment());
                        }
                    });
                }
                // After each sort, a new adapter and layout manager are built over the reordered
                // list.
                shipment_adapter = new ShipmentAdapter(DashboardActivity.this, shipment_list);
                RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(DashboardActivity.this);
                shipmentdetails_recycleview.setLayoutManager(layoutManager2);
                shipmentdetails_recycleview.setAdapter(shipment_adapter);
                shipment_adapter.notifyDataSetChanged();
                break;
            // The weight header sorts by shipper name. Rows built by the two loads hold "" rather
            // than null, so they compare as strings: empty names come first ascending and last
            // descending.
            case R.id.weight:
                if (Utilities.sortedAscending) {
                    Utilities.sortedAscending = false;
                    Collections.sort(shipment_list, new Comparator<ShipmentList>() {
                        public int compare(ShipmentList o1, ShipmentList o2) {
                            if (o2 != null && o2.getShipper_name() != null) {
                                if (o1 != null && o1.getShipper_name() != null) {
                                    return o2.getShipper_name().compareTo(o1.getShipper_name());
                                } else {
                                    Log.v("second", "NULL");
                                    return 1;
                                }
                                }else{
                                Log.v("first", "NULL");
                                return -1;
                            }
                        }
                    });

                } else {
                    Utilities.sortedAscending = true;
                    Collections.sort(shipment_list, new Comparator<ShipmentList>() {
                        public int compare(ShipmentList o1, ShipmentList o2) {
                            if (o1 != null && o1.getShipper_name() != null) {
                                if (o2 != null && o2.getShipper_name() != null) {
                                    return o1.getShipper_name().compareTo(o2.getShipper_name());
                                } else {
                                    Log.v("second", "NULL");
                                    return 1;
                                }
                                }else {
                                Log.v("first", "NULL");
                                return -1;
                            }
                         }
                    });
                }
                shipment_adapter = new ShipmentAdapter(DashboardActivity.this, shipment_list);
                RecyclerView.LayoutManager layoutManager4 = new LinearLayoutManager(DashboardActivity.this);
                shipmentdetails_recycleview.setLayoutManager(layoutManager4);
                shipmentdetails_recycleview.setAdapter(shipment_adapter);
                // Once set here, fixed size stays in effect for later adapters on the same
                // RecyclerView.
                shipmentdetails_recycleview.setHasFixedSize(true);
                shipment_adapter.notifyDataSetChanged();
                break;
            // The order header sorts by warehouse cutoff for a Booked key and by arrival for any
            // other key. With a null or empty key nothing is sorted, but the flag still flips and
            // the adapter is still rebuilt.
            case R.id.order_number:
                if (Utilities.sortedAscending) {
                    Utilities.sortedAscending = false;
                    if (key != null && !key.equalsIgnoreCase("")) {
                        if (key.equalsIgnoreCase("Booked")) {
                            Collections.sort(shipment_list, new Comparator<ShipmentList>() {
                                public int compare(ShipmentList o1, ShipmentList o2) {
                                    return o2.getWh_cutoff().compareTo(o1.getWh_cutoff());
                                }
                            });
                        } else {
                            Collections.sort(shipment_list, new Comparator<ShipmentList>() {
                                public int compare(ShipmentList o1, ShipmentList o2) {
                                    return o2.getArrived().compareTo(o1.getArrived());
                                }
                            });
                        }
                    }
                } else {
                    Utilities.sortedAscending = true;
                    if (key != null && !key.equalsIgnoreCase("")) {
                        if (key.equalsIgnoreCase("Booked")) {
                            Collections.sort(shipment_list, new Comparator<ShipmentList>() {
                                public int compare(ShipmentList o1, ShipmentList o2) {
                                    return o1.getWh_cutoff().compareTo(o2.getWh_cutoff());
                                }
                            });

                        } else {

                            Collections.sort(shipment_list, new Comparator<ShipmentList>() {
                                public int compare(ShipmentList o1, ShipmentList o2) {
                                    return o1.getArrived().compareTo(o2.getArrived());
                                }
                            });
                        }
                    }

                }
                shipment_adapter = new ShipmentAdapter(DashboardActivity.this, shipment_list);
                RecyclerView.LayoutManager layoutManager3 = new LinearLayoutManager(DashboardActivity.this);
                shipmentdetails_recycleview.setLayoutManager(layoutManager3);
                shipmentdetails_recycleview.setAdapter(shipment_adapter);
                shipment_adapter.notifyDataSetChanged();
                break;
            // The consolProgram header sorts by program description in the same alternating way.
            case R.id.consolProgram:
                if (Utilities.sortedAscending) {
                    Utilities.sortedAscending = false;
                    Collections.sort(shipment_list, new Comparator<ShipmentList>() {
                        public int compare(ShipmentList o1, ShipmentList o2) {
                            return o2.getProgram_desc().compareTo(o1.getProgram_desc());
                        }
                    });

                } else {
                    Utilities.sortedAscending = true;

                    Collections.sort(shipment_list, new Comparator<ShipmentList>() {
                        public int compare(ShipmentList o1, ShipmentList o2) {
                            return o1.getProgram_desc().compareTo(o2.getProgram_desc());
                        }
                    });
                }
                shipment_adapter = new ShipmentAdapter(DashboardActivity.this, shipment_list);
                RecyclerView.LayoutManager layoutManager5 = new LinearLayoutManager(DashboardActivity.this);
                shipmentdetails_recycleview.setLayoutManager(layoutManager5);
                shipmentdetails_recycleview.setAdapter(shipment_adapter);
                shipment_adapter.notifyDataSetChanged();
                break;
            // The back arrow closes the screen with a slide-from-left transition.
            case R.id.back_image:
                finish();
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
                break;

            case R.id.more:
                showlogout_Popup(more);
                break;
            // Opens the range picker, prefilled with the saved range when there is one.
            case R.id.select_date_type:
                date_Rangepicker();
                break;
            // Acts only while a range is shown. It reloads the unfiltered list, empties the label,
            // hides the icon and resets fromdate and todate so the picker next opens on today.
            case R.id.clear:
                if (!selected_date.getText().toString().equalsIgnoreCase("")) {
                    shipment_list.clear();
                    filter_list.clear();
                    getShipments();
                    selected_date.setText("");
                    clear.setVisibility(View.GONE);
                    fromdate = "";
                    todate = "";
                }
                break;
        }

    }

    /**
     * Shows the logout_menu items in an icon popup anchored to the given view.
     */
    private void showlogout_Popup(View v) {

        IconizedMenu popup = new IconizedMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.logout_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new IconizedMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.logout) {
                    // As the drawer's logout, the login flag and token go, so the next start asks
                    // for a login.
                    Utilities.savebooleanPref(getApplicationContext(), "HasLogged_In", false);
                    Utilities.savePref(getApplicationContext(), "access_token", "");
                    Intent returnTOLogin = new Intent(getApplicationContext(), LoginActivity.class);
                    returnTOLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    returnTOLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(returnTOLogin);
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                }
                // Returning false leaves the menu click unmarked as consumed, whether or not it
                // was the logout item.
                return false;
            }
        });

        popup.show();
    }

    /**
     * If both ends are saved, the picker reopens on that range; otherwise it starts on today.
     * Splitting on "-" gives year, month and day, and the month part is reduced by one back to
     * Calendar's zero-based month, so a saved "12" becomes 11.
     */
    private void date_Rangepicker() {
        if (!fromdate.equalsIgnoreCase("") && !todate.equalsIgnoreCase("")) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MONTH, Integer.valueOf(fromdate.split("-")[1]) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(fromdate.split("-")[2]));
            calendar.set(Calendar.YEAR, Integer.valueOf(fromdate.split("-")[0]));

            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(Calendar.MONTH, Integer.valueOf(todate.split("-")[1]) - 1);
            calendar1.set(Calendar.DAY_OF_MONTH, Integer.valueOf(todate.split("-")[2]));
            calendar1.set(Calendar.YEAR, Integer.valueOf(todate.split("-")[0]));

            // This overload passes start and end fields, so the picker opens with both ends of the
            // saved range selected.
            DatePickerDialog dpd = DatePickerDialog.newInstance(DashboardActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
            dpd.show(getFragmentManager(), "Datepickerdialog");

        } else {

            Calendar now = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(DashboardActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            dpd.show(getFragmentManager(), "Datepickerdialog");
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // monthOfYear is zero-based, so one is added, and nothing is padded: month index 0 is
        // stored as "1". These strings go to the server as FromDate and ToDate, and
        // date_Rangepicker parses them back.
        fromdate = year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth);
        todate = yearEnd + "-" + (monthOfYearEnd + 1) + "-" + (dayOfMonthEnd);

        // The filtered request starts before the label is set. The label shows both ends formatted
        // by Utilities.gettimerDate and makes the clear icon visible.
        getFilterDate(fromdate, todate);
        selected_date.setText(Utilities.gettimerDate(fromdate) + " to " + Utilities.gettimerDate(todate));

        clear.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Before the first successful load the adapter is null, so submitted queries are ignored.
        if (shipment_adapter != null) {
            shipment_adapter.filter(query);
            // On submit the keyboard is hidden and focus is cleared; returning true marks the
            // query as handled.
            Utilities.hideKeyboard(search_view);
            search_view.clearFocus();
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // The adapter filters on every keystroke, not only on submit.
        if (shipment_adapter != null) {
            shipment_adapter.filter(query);
        }

        return true;
    }

    /**
     * Works like getShipments, but restricted to the given range. Here the location numbers go
     * under "Type" instead of "Program".
     */
    private void getFilterDate(String fromdate, String todate) {
        shipment_list.clear();
        filter_list.clear();
        if (shipment_adapter != null)
            shipment_adapter.filter("");
        date_Dialog = new ProgressDialog(this);
        date_Dialog.setMessage("Loading...");
        date_Dialog.setCanceledOnTouchOutside(false);
        date_Dialog.setCancelable(false);

        if (date_Dialog != null && !date_Dialog.isShowing())
            date_Dialog.show();

        String Location_Numbers = Utilities.loadPref(DashboardActivity.this, "Location_Numbers", "");
        int keynumber = 0;
        if (key != null && !key.equalsIgnoreCase("")) {
            if (key.equalsIgnoreCase("Booked")) {
                keynumber = 1;
            } else {
                keynumber = 0;
            }
        }

        // For a Booked key the body carries FromDate and ToDate as built in onDateSet, Type set to
        // the location numbers and IsBooked set to 1.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("FromDate", fromdate);
        jsonObject.addProperty("ToDate", todate);
        jsonObject.addProperty("Type", Location_Numbers);
        jsonObject.addProperty("IsBooked", keynumber);

        String token = Utilities.loadPref(DashboardActivity.this, "access_token", "");

        getFilterlist_call = apiService.getFilterDashboardShipments(token, jsonObject);
        getFilterlist_call.enqueue(new Callback<List<ShipmentList>>() {
            @Override
            public void onResponse(Call<List<ShipmentList>> call, Response<List<ShipmentList>> response) {

                if (date_Dialog.isShowing())
                    date_Dialog.dismiss();

                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().size() > 0) {
                        shipment_list1 = response.body();
                        if (!Utilities.loadPref(DashboardActivity.this, "Location_Numbers", "").equalsIgnoreCase("")) {
                            program = Utilities.loadPref(DashboardActivity.this, "Location_Numbers", "");
                        }

                        if (shipment_list1 != null && shipment_list1.size() > 0) {
                            for (int i = 0; i < shipment_list1.size(); i++) {
                                ShipmentList shipment = new ShipmentList();
                                shipment.setArrived(shipment_list1.get(i).getArrived());
                                shipment.setPickup_date(shipment_list1.get(i).getPickup_date());
                                shipment.setProgram_desc(shipment_list1.get(i).getProgram_desc());
                                shipment.setShipment(shipment_list1.get(i).getShipment());
                                shipment.setProgram_code(shipment_list1.get(i).getProgram_code());
                                shipment.setWh_cutoff(shipment_list1.get(i).getWh_cutoff());

                                if (shipment_list1.get(i).getShipper_name() != null) {
                                    shipment.setShipper_name(shipment_list1.get(i).getShipper_name());
                                } else {
                                    shipment.setShipper_name("");
                                }

                                shipment_list.add(shipment);

                            }
                        }
                        shipment_adapter = new ShipmentAdapter(DashboardActivity.this, shipment_list);
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(DashboardActivity.this);
                        shipmentdetails_recycleview.setLayoutManager(layoutManager);
                        shipmentdetails_recycleview.setAdapter(shipment_adapter);
                    } else {
                        shipment_list.clear();
                        shipment_adapter = new ShipmentAdapter(DashboardActivity.this, shipment_list);
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(DashboardActivity.this);
                        shipmentdetails_recycleview.setLayoutManager(layoutManager);
                        shipmentdetails_recycleview.setAdapter(shipment_adapter);
                    }
                } else {
                    Utilities.showToast(DashboardActivity.this, getResources().getString(R.string.try_later));
                }
            }

            @Override
            public void onFailure(Call<List<ShipmentList>> call, Throwable t) {
                if (date_Dialog.isShowing()) {
                    date_Dialog.dismiss();
                }
                if (t instanceof SocketTimeoutException)
                    Utilities.showToast(DashboardActivity.this, getResources().getString(R.string.internet_conn));
                else {
                    Utilities.showToast(DashboardActivity.this, t.getMessage());
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The screen finishes first, and then the image list and scan database are deleted, as on
        // create.
        super.onBackPressed();
        deleteScanlist();
    }
}
