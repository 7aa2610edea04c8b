/*
 * Inflates every layout file of the app under the app theme, first in English and then in German,
 * so a resource missing in either language fails the test.
 */
package com.mivenor.caplinkproject;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;

import java.io.File;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Every layout of the app inflates with the app's theme, in English and in German. */
public class ResourcesTest extends AppTest {

    @Test
    public void everyLayoutInflatesInEnglishAndGerman() {
        // The layout list is read from the source tree, so a new layout file is covered without
        // editing the test.
        String[] layouts = new File("src/main/res/layout").list();
        for (String language : new String[]{"en", "de"}) {
            Configuration config = new Configuration(app.getResources().getConfiguration());
            config.setLocale(new Locale(language));
            // Wraps the locale's context in the app theme so the theme attributes used by layouts
            // resolve.
            Context context = new ContextThemeWrapper(app.createConfigurationContext(config), R.style.AppTheme);
            for (String layout : layouts) {
                String name = layout.replace(".xml", "");
                int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
                // Inflating against a FrameLayout without attaching gives the layout params a
                // parent type. A name with no resource gives id 0 and makes the inflate fail.
                assertNotNull(name, LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
            }
            // The damaged level string shows that the locale actually took effect.
            assertEquals(language.equals("de") ? "Beschädigtes Level" : "Damaged Level",
                    context.getString(R.string.damaged_level));
        }
    }
}
