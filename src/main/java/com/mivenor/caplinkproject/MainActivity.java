/*
 * Runs the main menu screen. On create it builds the drawer, the three-day date strip and the
 * language toggle, asks for runtime permissions, and loads the program list from the server behind
 * a progress dialog that cannot be cancelled. The loaded list feeds a location picker opened from
 * the drawer. If the list is still empty, the drawer sets Utilities.changelocation and reloads,
 * and the response opens the picker once it arrives. A pick comes back through
 * closeLocationDialog, which updates the label and the stored preferences. The language panels and
 * logout store preferences, then restart or leave the screen, while the two dashboard tiles open
 * DashboardActivity with a Key extra.
 */
package com.mivenor.caplinkproject;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivenor.caplinkproject.adapters.LocationSelectAdapter;
import com.mivenor.caplinkproject.interfaces.CloseLocationDialog;
import com.mivenor.caplinkproject.models.Programslist;
import com.mivenor.caplinkproject.networkCalls.ApiClient;
import com.mivenor.caplinkproject.networkCalls.ApiInterface;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener, drawer item listener and location picker callback, so the shared
 * fields below are read and written by all three paths.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, CloseLocationDialog {

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle toggle;
    private Toolbar toolbar;
    private NavigationView navigationView;
    private LinearLayout united_layout, german_layout, dashboard_layout, booked_layout;
    TextView current_time_text, day_text1, month_text1, day_text2, month_text2, day_text3, month_text3, app_version;
    private String languageToLoad;
    private RelativeLayout select_loaction_type;
    private TextView left_menu_img, location_text;
    private String previoues_Type = "Location 1";
    private LocationSelectAdapter location_adapter;
    private View location_view;
    /**
     * Replaced by each location_Popup call, and closeLocationDialog dismisses whichever instance
     * is current.
     */
    private Dialog location_dialog;
    /**
     * Created anew by each getPrograms call, so the callbacks and onDestroy act on the latest
     * instance.
     */
    private ProgressDialog data_Dialog;
    private PopupWindow locationPopup;
    TextView driver_name;
    private ApiInterface apiService;
    /**
     * Holds the latest programs request so onDestroy can cancel it.
     */
    private Call<List<Programslist>> programlist_call;
    /**
     * Request code passed with the permission request in onCreate.
     */
    int PERMISSION_ALL = 10;
    MenuItem item;
    /**
     * Starts empty and is replaced only by a non-empty server response. Its size decides whether
     * the drawer opens the picker at once or loads the list first.
     */
    private List<Programslist> ProgramsList = new ArrayList<>();
    private String userID = "";
    /**
     * Holds the comma-joined program values from the last successful load.
     */
    private String locatios = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        // Built before getPrograms, which uses it at the end of onCreate.
        apiService =
                ApiClient.getClient(this).create(ApiInterface.class);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(null);
        setSupportActionBar(toolbar);
        displayActionBar();
        // The title is cleared again once the toolbar has become the support action bar.
        getSupportActionBar().setTitle(null);
        languageToLoad = Utilities.loadPref(this, "selectedLanguage", "");
        // Uses the toolbar field set above, so it must come after that lookup.
        findViews();
        getPrograms();

        // These names resolve to the platform android.Manifest imported above, because a
        // single-type import shadows this package's own Manifest class.
        String[] PERMISSIONS = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CHANGE_NETWORK_STATE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
        };
        // All eight permissions are requested together whenever any one of them is missing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }
    }

    /**
     * On Android M and above this returns false while any of the permissions is not granted, so
     * onCreate requests them only then; below M it returns true.
     */
    private boolean hasPermissions(MainActivity mainActivity, String[] permissions) {
        // Null or empty input counts as granted, the same as on devices below M.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && mainActivity != null && permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                // Stops at the first permission that is not granted; with camera denied, for
                // example, the loop returns false on the third entry.
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Shows the progress dialog, then fetches the program list with the stored access token. The
     * answer arrives on the Retrofit callback below, which closes the dialog in every outcome
     * except cancellation.
     */
    private void getPrograms() {
        data_Dialog = new ProgressDialog(this);
        data_Dialog.setMessage("Loading...");
        data_Dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside tap closes it, so the user waits until the request ends.
        data_Dialog.setCancelable(false);
        if (!data_Dialog.isShowing()) {
            data_Dialog.show();
        }
        String token = Utilities.loadPref(this, "access_token", "");
        Utilities.loadPref(this, "UserId", "");

        programlist_call = apiService.getPrograms(token);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so they may touch views and dialogs.
        programlist_call.enqueue(new Callback<List<Programslist>>() {
            @Override
            public void onResponse(Call<List<Programslist>> call, Response<List<Programslist>> response) {
                if (data_Dialog.isShowing())
                    data_Dialog.dismiss();
                // An unsuccessful status, a missing body or an empty list leaves ProgramsList and
                // the stored numbers unchanged, and no message is shown.
                if (response.isSuccessful() && response.body() != null && response.body().size() > 0) {
                    ProgramsList = response.body();
                    StringBuilder stringBuilder = new StringBuilder();
                    // Each value gets a leading comma, so values A and B give ",A,B". locatios is
                    // reassigned on every pass and holds the full string after the last one.
                    for (int i = 0; i < ProgramsList.size(); i++) {
                        String Value = ProgramsList.get(i).getValue();
                        stringBuilder.append("," + Value);
                        locatios = stringBuilder.toString();
                    }
                    // Replaces any single value stored earlier by closeLocationDialog with the
                    // full list.
                    Utilities.savePref(MainActivity.this, "Location_Numbers", locatios);
                    // The drawer's change-location item sets this flag when no list had loaded
                    // yet. It is cleared first, so one request opens the picker once.
                    if (Utilities.changelocation) {
                        Utilities.changelocation = false;
                        location_Popup();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Programslist>> call, Throwable t) {
                // Cancelled in onDestroy: the screen and its dialog are already gone.
                if (call.isCanceled())
                    return;
                if (data_Dialog.isShowing())
                    data_Dialog.dismiss();
                // Timeouts show the localized connection message, and any other error shows its
                // own message text.
                if (t instanceof SocketTimeoutException) {
                    Utilities.showToast(MainActivity.this, getResources().getString(R.string.internet_conn));
                } else
                    Utilities.showToast(MainActivity.this, t.getMessage());

            }
        });

    }



    /**
     * A programs request still pending when the screen goes away (a rotation, for example) is
     * cancelled, and its dialog closed, so the answer does not act on the destroyed screen.
     */
    @Override
    protected void onDestroy() {
        programlist_call.cancel();
        if (data_Dialog.isShowing())
            data_Dialog.dismiss();
        super.onDestroy();
    }

    /**
     * Turns on the home/up control; findViews later replaces its icon and click handling on the
     * toolbar.
     */
    public void displayActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Binds every view and wires the listeners. It then fills the drawer header, language toggle,
     * date strip, location label and version text from stored preferences and the clock.
     */
    private void findViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle's own indicator is turned off, so the custom icon and the click listener
        // below open and close the drawer instead.
        toggle.setDrawerIndicatorEnabled(false);
        toolbar.setNavigationIcon(R.drawable.toolbar_nav_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });
        drawerLayout.addDrawerListener(toggle);
        // Aligns the toggle with the drawer's current open or closed state.
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the first drawer entry as the current screen.
        navigationView.getMenu().getItem(0).setChecked(true);
        View hView = navigationView.getHeaderView(0);
        driver_name = hView.findViewById(R.id.driver_name);

        //..........OnClick Events for Items.............//
        MenuItem element = navigationView.getMenu().findItem(R.id.change_language);
        // The language item carries its own layout with two tappable panels, which are looked up
        // through that action view.
        element.setActionView(R.layout.menu_image);
        united_layout = (LinearLayout) element.getActionView().findViewById(R.id.united_layout);
        german_layout = (LinearLayout) element.getActionView().findViewById(R.id.german_layout);
        // Only a stored "en" highlights English; any other value, including none, highlights
        // German.
        if (Utilities.loadPref(this, "selectedLanguage", "").equalsIgnoreCase("en")) {
            united_layout.setBackgroundResource(R.drawable.white_left_border);
            german_layout.setBackgroundResource(R.drawable.gray_right_border);
        } else {
            united_layout.setBackgroundResource(R.drawable.gray_left_border);
            german_layout.setBackgroundResource(R.drawable.white_right_border);
        }
        united_layout.setOnClickListener(this);
        german_layout.setOnClickListener(this);
        dashboard_layout = (LinearLayout) findViewById(R.id.dashboard_layout);
        dashboard_layout.setOnClickListener(this);
        booked_layout = (LinearLayout) findViewById(R.id.booked_layout);
        booked_layout.setOnClickListener(this);
        current_time_text = (TextView) findViewById(R.id.current_time_text);
        day_text1 = (TextView) findViewById(R.id.day_text1);
        month_text1 = (TextView) findViewById(R.id.month_text1);
        day_text2 = (TextView) findViewById(R.id.day_text2);
        month_text2 = (TextView) findViewById(R.id.month_text2);
        day_text3 = (TextView) findViewById(R.id.day_text3);
        month_text3 = (TextView) findViewById(R.id.month_text3);
        select_loaction_type = (RelativeLayout) findViewById(R.id.select_loaction_type);
        select_loaction_type.setOnClickListener(this);
        left_menu_img = (TextView) findViewById(R.id.left_menu_img);
        left_menu_img.setOnClickListener(this);
        location_text = (TextView) findViewById(R.id.location_text);

        // Produces three space-separated parts, read below as index 0, 1 and 2: a two-digit day,
        // the full month name in the default locale, and the 24-hour time.
        SimpleDateFormat curFormater = new SimpleDateFormat("dd MMMM HH:mm");
        GregorianCalendar date = new GregorianCalendar();
        String[] dateStringArray = new String[7];
        // Steps back one day first, so the loop stores yesterday in index 0, today in 1 and
        // tomorrow in 2. roll keeps the time of day.
        date.roll(Calendar.DAY_OF_YEAR, false);
        // The loop's first pass writes this same value again.
        dateStringArray[0] = curFormater.format(date.getTime());
        // Seven entries are filled, but only the first three are shown.
        for (int day = 0; day < 7; day++) {
            dateStringArray[day] = curFormater.format(date.getTime());
            date.roll(Calendar.DAY_OF_YEAR, true);
        }
        day_text1.setText(dateStringArray[0].split(" ")[0]);
        month_text1.setText(dateStringArray[0].split(" ")[1]);

        day_text2.setText(dateStringArray[1].split(" ")[0]);
        month_text2.setText(dateStringArray[1].split(" ")[1]);

        // The time shown comes from today's entry, which is the moment this screen was built.
        current_time_text.setText(dateStringArray[1].split(" ")[2]);

        day_text3.setText(dateStringArray[2].split(" ")[0]);
        month_text3.setText(dateStringArray[2].split(" ")[1]);
        // The header name and the location label keep their layout text while the preference is
        // empty.
        if (!Utilities.loadPref(this, "UserName", "").equalsIgnoreCase("")) {
            driver_name.setText(Utilities.loadPref(this, "UserName", " "));
        }
        if (!Utilities.loadPref(this, "Program", "").equalsIgnoreCase("")) {
            location_text.setText(Utilities.loadPref(this, "Program", " "));
        }
        app_version = (TextView) findViewById(R.id.app_version);
        app_version.setText("Version : " + Utilities.getCurrentVersion(this));
    }

    /**
     * The two language panels each save their choice, set the default locale and base resources,
     * then start a new MainActivity and finish this one. The two dashboard tiles open
     * DashboardActivity with a Key extra.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.united_layout:
                united_layout.setBackgroundResource(R.drawable.white_left_border);
                german_layout.setBackgroundResource(R.drawable.gray_right_border);
                languageToLoad = "en";
                Locale locale = new Locale(languageToLoad);
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.setLocale(locale);
                // Saved before the restart, so findViews on the new screen highlights this panel
                // from the stored value.
                Utilities.savePref(this, "selectedLanguage", "en");
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                Intent homeActivity = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(homeActivity);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_from_right);
                // Finishing this instance means back does not return to the screen in the old
                // language.
                finish();
                break;

            // Mirrors the English case with "de" and the highlights swapped.
            case R.id.german_layout:
                united_layout.setBackgroundResource(R.drawable.gray_left_border);
                german_layout.setBackgroundResource(R.drawable.white_right_border);
                languageToLoad = "de";
                Locale locale_de = new Locale(languageToLoad);
                Locale.setDefault(locale_de);
                Configuration config_de = new Configuration();
                config_de.setLocale(locale_de);
                Utilities.savePref(this, "selectedLanguage", "de");
                getBaseContext().getResources().updateConfiguration(config_de, getBaseContext().getResources().getDisplayMetrics());
                Intent homeActivity_de = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(homeActivity_de);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_from_right);
                finish();
                break;
            case R.id.booked_layout:
                Intent booked = new Intent(MainActivity.this, DashboardActivity.class);
                booked.putExtra("Key", "Booked");
                startActivity(booked);
                // Static flag set together with the Key extra: "Booked" pairs with true and
                // "Received" with false.
                Utilities.BOOKED = true;
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_from_right);
                break;
            case R.id.dashboard_layout:
                Intent dashboard = new Intent(MainActivity.this, DashboardActivity.class);
                dashboard.putExtra("Key", "Received");
                startActivity(dashboard);
                Utilities.BOOKED = false;
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_from_right);
                break;
        }
    }

    /**
     * Handles drawer items: home and dashboard start new screens, change location opens the picker
     * or loads the list first, and logout clears the stored session and returns to login. The
     * drawer closes for every item, and returning true marks the item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here
        int id = item.getItemId();
        this.item = item;
        if (id == R.id.home) {
            // Starts another MainActivity on top without finishing this one.
            Intent homeActivity = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(homeActivity);
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
        } else if (id == R.id.dashboard) {
            // Opened with no Key extra, unlike the two dashboard tiles.
            Intent dashboard = new Intent(MainActivity.this, DashboardActivity.class);
            startActivity(dashboard);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_from_right);
        } else if (id == R.id.change_location) {
            // With no list yet, the flag makes the coming response open the picker. A failed or
            // empty load leaves the flag set for the next successful one.
            if (ProgramsList.size() > 0) {
                location_Popup();
            } else {
                Utilities.changelocation = true;
                getPrograms();
            }


        } else if (id == R.id.logout) {
            // After the bulk clear, the session keys are also set one by one, each to empty or
            // false.
            Utilities.clearPreferences(getApplicationContext());
            Utilities.savebooleanPref(getApplicationContext(), "HasLogged_In", false);
            Utilities.savePref(getApplicationContext(), "access_token", "");
            Utilities.savePref(this, "UserId", "");
            Utilities.savePref(this, "FullName", "");
            Utilities.savePref(this, "UserName", "");
            Utilities.savePref(this, "Email", "");
            Utilities.savePref(this, "Program", "");
            Utilities.savePref(this, "Location_Details", "");
            Intent returnTOLogin = new Intent(getApplicationContext(), LoginActivity.class);
            returnTOLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // setFlags replaces all flags, including CLEAR_TOP added above, so the intent carries
            // only NEW_TASK and CLEAR_TASK. These clear the task so back cannot return here.
            returnTOLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(returnTOLogin);
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Builds a new picker dialog on each call and sizes it to 90% of the screen width that
     * SplashActivity recorded, so 1080 pixels gives 972. It fills the list from ProgramsList, with
     * this activity as the adapter's callback.
     */
    private void location_Popup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        location_view = inflater.inflate(R.layout.location_item, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this).setTitle(R.string.select_loaction);
        location_dialog = new Dialog(MainActivity.this);
        location_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        location_dialog.setContentView(location_view);
        // Back closes the dialog, but outside taps do not.
        location_dialog.setCanceledOnTouchOutside(false);
        location_dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the window's current attributes, so only width, height and gravity change.
        lp.copyFrom(location_dialog.getWindow().getAttributes());
        lp.width = (int) (Utilities.screenWidth * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        location_dialog.getWindow().setBackgroundDrawableResource(R.drawable.comments_popup_bg);
        location_dialog.getWindow().setAttributes(lp);
        Button cancel_btn = (Button) location_view.findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                location_dialog.dismiss();
            }
        });
        // With an empty list the dialog still opens, showing only its layout and the cancel
        // button.
        if (ProgramsList.size() > 0) {
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            RecyclerView location_recycleview = (RecyclerView) location_dialog.findViewById(R.id.location_recycleview);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            location_recycleview.setLayoutManager(layoutManager);
            location_recycleview.setLayoutParams(llp);
            location_adapter = new LocationSelectAdapter(this, ProgramsList);
            location_adapter.setCallBack(this);
            location_recycleview.setAdapter(location_adapter);
        }
        // The dialog is not shown while the activity is finishing, since a dialog needs a live
        // window.
        if (!isFinishing()) {
            location_dialog.show();
        }

    }


    /**
     * The adapter calls this when an entry is picked, and a null entry only closes the dialog. A
     * chosen entry's name goes to the label and to Location_Details, and its single value replaces
     * the comma list in Location_Numbers.
     */
    @Override
    public void closeLocationDialog(Programslist programs) {
        if (location_dialog != null && location_dialog.isShowing()) {
            location_dialog.dismiss();
        }
        if (programs != null) {
            location_text.setText(programs.getName());
            Utilities.savePref(MainActivity.this, "Location_Details", programs.getName());
            Utilities.savePref(MainActivity.this, "Location_Numbers", programs.getValue());
        }
    }
}
