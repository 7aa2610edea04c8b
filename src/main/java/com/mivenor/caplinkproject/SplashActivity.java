/*
 * Shows a full-screen splash and records the screen size in Utilities for later layout. After
 * about one second on a background thread, it routes to MainActivity when the stored logged-in
 * flag is set, applying the stored language first, or to LoginActivity otherwise. onStop
 * interrupts the wait, and onRestart runs the same routine again on a new thread.
 */
package com.mivenor.caplinkproject;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {
    private DisplayMetrics dm;
    private String languageToLoad;
    String selectedLang = "";
    private Thread splashTread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before setContentView, as window features require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash);
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // MainActivity reads these values to size its location picker.
        Utilities.screenWidth = dm.widthPixels;
        Utilities.screenHeight = dm.heightPixels;
        logUser();
        // Read once here, and the thread uses this copy.
        selectedLang = Utilities.loadPref(SplashActivity.this, "selectedLanguage", "");
        splashTread = new Thread() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void run() {
                try {
                    // wait needs the lock of the thread object itself. It serves as a one-second
                    // delay, and an interrupt ends it with InterruptedException, caught below, so
                    // no screen opens.
                    synchronized (this) {
                        wait(1000);
                        if (Utilities.getBooleanPref(SplashActivity.this, "HasLogged_In", false)) {
                            // A stored "en" or "de" is applied as it is. Anything else falls back
                            // to English and saves "en", so later starts find it.
                            if (selectedLang.equalsIgnoreCase("en")) {
                                languageToLoad = "en";
                                Locale locale = new Locale(languageToLoad);
                                Locale.setDefault(locale);
                                Configuration config = new Configuration();
                                config.setLocale(locale);
                                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                            } else if (selectedLang.equalsIgnoreCase("de")) {
                                languageToLoad = "de";
                                Locale locale = new Locale(languageToLoad);
                                Locale.setDefault(locale);
                                Configuration config = new Configuration();
                                config.setLocale(locale);
                                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                            } else {
                                languageToLoad = "en";
                                Locale locale = new Locale(languageToLoad);
                                Locale.setDefault(locale);
                                Configuration config = new Configuration();
                                config.setLocale(locale);
                                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                                Utilities.savePref(SplashActivity.this, "selectedLanguage", "en");
                            }
                            Intent login = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(login);
                            finish();
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } else {
                            Intent login = new Intent(SplashActivity.this, LoginActivity.class);
                            startActivity(login);
                            finish();
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }

                    }
                } catch (InterruptedException ex) {
                }

            }
        };
        splashTread.start();
    }

    /**
     * Leaving the splash (back or home) ends its wait, so no screen opens after the user has left.
     */
    @Override
    protected void onStop() {
        splashTread.interrupt();
        super.onStop();
    }

    /** Back on the splash, the same wait and routing run again on a new thread. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The stopped thread object serves as the Runnable, so the new thread runs the same body
        // and waits on the same lock object. A Thread cannot be started twice, which is why a new
        // one wraps it.
        splashTread = new Thread(splashTread);
        splashTread.start();
    }


    private void logUser() {

    }

}
