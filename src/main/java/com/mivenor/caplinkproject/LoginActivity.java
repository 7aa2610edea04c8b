/*
 * Signs the user in and sets the app language. onCreate sets up the toolbar, the language flag and
 * the login form, and asks at once for location, camera, storage and network permissions.
 * Submitting checks that both fields are filled, shows a blocking progress dialog and sends the
 * credentials through Retrofit. A successful reply stores the token and user details in
 * preferences, can save the credentials for next time, and opens MainActivity. Choosing a language
 * from the flag menu switches the default locale, saves the choice and restarts through
 * SplashActivity so screens are built again with the new resources.
 */
package com.mivenor.caplinkproject;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.mivenor.caplinkproject.customs.IconizedMenu;
import com.mivenor.caplinkproject.networkCalls.ApiClient;
import com.mivenor.caplinkproject.networkCalls.ApiInterface;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btnSubmit;
    private ApiInterface apiService;
    private Call<JsonObject> login_Call;
    private ProgressDialog login_Dialog;
    EditText emailloginText, passwordloginText;
    CheckBox remember_checkk;
    /**
     * Request code passed to requestPermissions for the single batch request made in onCreate.
     */
    int PERMISSION_ALL = 10;
    private ImageView img_menu;
    ArrayList<Integer> CustomListViewValuesArr = new ArrayList<>();
    String selectedLang = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Flag drawables in menu order: United States first, then Germany.
        CustomListViewValuesArr.add(R.drawable.ic_united_states);
        CustomListViewValuesArr.add(R.drawable.ic_germany);

        // The Retrofit client is built once here and reused by every LoginAction call.
        apiService = ApiClient.getClient(this).create(ApiInterface.class);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findView();
        // Any saved value other than "en", including an empty one when no language was ever
        // chosen, shows the German flag.
        selectedLang = Utilities.loadPref(this, "selectedLanguage", "");
        img_menu = (ImageView) toolbar.findViewById(R.id.img_menu);
        if (selectedLang != null && selectedLang.equalsIgnoreCase("en")) {
            img_menu.setImageResource(R.drawable.ic_united_states);
        } else {
            img_menu.setImageResource(R.drawable.ic_germany);
        }

        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });
        // Every permission is requested in one batch whenever at least one is still missing.
        String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};

        // Runtime permission requests apply only from Android M onward; older versions grant them
        // at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasPermissions(LoginActivity.this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(LoginActivity.this
                        , PERMISSIONS
                        , PERMISSION_ALL);
            }
        }
    }

    /**
     * Returns true below Android M or when the context or list is null. Otherwise it returns false
     * at the first permission not yet granted.
     */
    private boolean hasPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context == null || permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            int result = ActivityCompat.checkSelfPermission(LoginActivity.this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Binds the form and restores saved credentials. A non-empty saved username also checks
     * "remember" and fills the password field.
     */
    private void findView() {
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        remember_checkk = (CheckBox) findViewById(R.id.remember_checkk);
        emailloginText = (EditText) findViewById(R.id.emailloginText);
        passwordloginText = (EditText) findViewById(R.id.passwordloginText);
        String username = Utilities.loadPref(LoginActivity.this, "prefsusername", "");
        if (!TextUtils.isEmpty(username)) {
            remember_checkk.setChecked(true);
            emailloginText.setText(username);
            String passwrd = Utilities.loadPref(LoginActivity.this, "prefspasswrd", "");
            passwordloginText.setText(passwrd);
        }
        // Unchecking the box clears the password field and both saved credentials. Checking it
        // saves nothing until the next successful login.
        remember_checkk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!remember_checkk.isChecked()) {
                    passwordloginText.setText("");
                    Utilities.savePref(getApplicationContext(), "prefspasswrd", "");
                    Utilities.savePref(getApplicationContext(), "prefsusername", "");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                LoginAction();
                break;

        }
    }

    /**
     * Sends a request only when both fields are non-empty; otherwise it shows a prompt and makes
     * no call.
     */
    private void LoginAction() {
        if (!emailloginText.getText().toString().equalsIgnoreCase("") && !passwordloginText.getText().toString().equalsIgnoreCase("")) {
            login_Dialog = new ProgressDialog(this);
            login_Dialog.setMessage("Authenticating...");
            login_Dialog.setCanceledOnTouchOutside(false);
            login_Dialog.setCancelable(false);
            // The dialog cannot be cancelled, so it stays up until onResponse or onFailure
            // dismisses it.
            if (login_Dialog != null && !login_Dialog.isShowing())
                login_Dialog.show();
            // The literal "password" goes first, followed by the username and password exactly as
            // typed.
            login_Call = apiService.loginAction("password", emailloginText.getText().toString(), passwordloginText.getText().toString());
            login_Call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (login_Dialog.isShowing()) {
                        login_Dialog.dismiss();
                    }
                    // A success status with an empty body and a failure status both show the same
                    // wrong-credentials message.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The token is stored with "Bearer " in front so it can be used as an
                            // authorization value as is. Each field read here must be present in
                            // the reply JSON.
                            Utilities.savePref(LoginActivity.this, "access_token", "Bearer " + response.body().get("access_token").getAsString());
                            Utilities.savePref(LoginActivity.this, "token_type", response.body().get("token_type").getAsString());
                            Utilities.savePref(LoginActivity.this, "UserId", response.body().get("Id").getAsString());
                            Utilities.savePref(LoginActivity.this, "FullName", response.body().get("FullName").getAsString());
                            Utilities.savePref(LoginActivity.this, "UserName", response.body().get("UserName").getAsString());
                            Utilities.savePref(LoginActivity.this, "Email", response.body().get("Email").getAsString());
                            // Credentials are saved only after the server accepts them, so a
                            // failed login never overwrites the saved pair.
                            if (remember_checkk.isChecked()) {
                                Utilities.savePref(getApplicationContext(), "prefspasswrd", passwordloginText.getText().toString());
                                Utilities.savePref(getApplicationContext(), "prefsusername", emailloginText.getText().toString());
                            }
                            Intent home = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(home);
                            finish();
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_from_right);
                            // Marks the session as logged in, both in memory and in a saved flag,
                            // after the switch to MainActivity.
                            Utilities.isLoged_In = true;
                            Utilities.savebooleanPref(LoginActivity.this, "HasLogged_In", true);
                        } else {
                            if (login_Dialog.isShowing()) {
                                login_Dialog.dismiss();
                            }
                            Utilities.showToast(LoginActivity.this, getResources().getString(R.string.username_pass_err));
                        }
                    } else {
                        Utilities.showToast(LoginActivity.this, getResources().getString(R.string.username_pass_err));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A timeout shows the connection message. Any other failure shows the
                    // exception's own message. Both close the progress dialog.
                    if (t instanceof SocketTimeoutException) {
                        Utilities.showToast(LoginActivity.this, getResources().getString(R.string.internet_conn));
                        if (login_Dialog.isShowing()) {
                            login_Dialog.dismiss();
                        }
                    } else {
                        Utilities.showToast(LoginActivity.this, t.getMessage());
                        if (login_Dialog.isShowing()) {
                            login_Dialog.dismiss();
                        }
                    }
                }
            });
        } else {
            Utilities.showToast(LoginActivity.this, getResources().getString(R.string.enter_username_password));
        }
    }

    /**
     * Opens the flag menu. Both choices follow the same order of steps and differ only in the
     * language code and flag.
     */
    public void showPopup(View v) {
        IconizedMenu popup = new IconizedMenu(LoginActivity.this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.lang_setting_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new IconizedMenu.OnMenuItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.eng:
                        String languageToLoad = "en";
                        // The locale is set both as the JVM default and on the base context's
                        // resources, so strings loaded after this use the chosen language.
                        Locale locale = new Locale(languageToLoad);
                        Locale.setDefault(locale);
                        Configuration config = new Configuration();
                        config.setLocale(locale);
                        LoginActivity.this.getBaseContext().getResources().updateConfiguration(config, LoginActivity.this.getBaseContext().getResources().getDisplayMetrics());
                        // The app restarts through SplashActivity and this activity finishes,
                        // because screens already built keep their old text.
                        Intent splash = new Intent(LoginActivity.this, SplashActivity.class);
                        startActivity(splash);
                        finish();
                        img_menu.setImageResource(R.drawable.ic_united_states);
                        // The choice is saved so onCreate shows the right flag on the next start.
                        Utilities.savePref(LoginActivity.this, "selectedLanguage", "en");
                        return true;
                    // The br menu item selects German ("de").
                    case R.id.br:
                        String languageToLoad_de = "de";
                        Locale locale_de = new Locale(languageToLoad_de);
                        Locale.setDefault(locale_de);
                        Configuration config_de = new Configuration();
                        config_de.setLocale(locale_de);
                        LoginActivity.this.getBaseContext().getResources().updateConfiguration(config_de, LoginActivity.this.getBaseContext().getResources().getDisplayMetrics());
                        Intent splash_de = new Intent(LoginActivity.this, SplashActivity.class);
                        startActivity(splash_de);
                        finish();
                        img_menu.setImageResource(R.drawable.ic_germany);
                        Utilities.savePref(LoginActivity.this, "selectedLanguage", "de");
                        return true;
                    // Any other item returns false, so nothing changes and the menu does not
                    // report the click as handled.
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }
}
