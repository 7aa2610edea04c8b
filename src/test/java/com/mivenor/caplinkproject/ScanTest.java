/*
 * Base of the scanner tests, holding the steps that act in place of people and hardware. These
 * take the next started activity as a controller, feed a decoded code into the camera view's
 * handler, return a camera photo and pick a damage level. They also read rows, toasts and the
 * local database. Every controller from started is kept in a list and closed after each test. Each
 * helper idles the main looper, so the screen has handled its input before a test asserts.
 */
package com.mivenor.caplinkproject;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.mivenor.caplinkproject.helper.DBHelper;
import com.mivenor.caplinkproject.models.ScannedBarcode;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the scanner and barcode tests: the way from login to a shipment's details screen,
 * the devices' hand-over points (the camera decoder's result, the camera app's photo) and what the
 * screens show (rows, the app's own toast view, the local database).
 */
public abstract class ScanTest extends AppTest {

    /** The scanners beep on each read; the beep's sound file is a media source to Robolectric. */
    @Before
    public void speaker() {
        // Gives every media source a default MediaInfo, so the beep that each read plays has info
        // to prepare with.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Controllers started during the current test, closed in order by closeScreens.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** The screens a test started end with it (a Zebra screen holds the scanner until it goes). */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.close();
        }
    }

    /** The next activity the app started, as a controller so a test can move it through its lifecycle. */
    protected <T extends Activity> ActivityController<T> started(Class<T> type) {
        // Takes and removes the next start request from the application, so each call sees the
        // following one.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup moves the new screen through create, start and resume before it is recorded for
        // closing.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * The camera decoder reads a code: its result goes to the barcode view's result handler, as
     * zxing's decoder thread sends it. The screen decodes single shots and re-arms 2 s after each.
     */
    protected static void scan(ScannerActivity screen, String code) throws Exception {
        // Advances the main looper clock 2 s so the re-arm delay after the previous read has
        // passed. Then it clears toasts, so toast() sees only what this read shows, or null.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        ShadowToast.reset();
        BarcodeView view = ((CompoundBarcodeView) screen.findViewById(R.id.barcode_scanner)).getBarcodeView();
        // The handler is a private field of BarcodeView, read by reflection.
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        // Sends a decode-succeeded message carrying a CODE_128 result with no raw bytes or points,
        // then idles so the screen handles it.
        Message.obtain((Handler) handler.get(view), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(new Result(code, null, null, BarcodeFormat.CODE_128), null)).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the damage level dropdown and taps a level. */
    protected void pickLevel(Activity screen, String level) {
        screen.findViewById(R.id.select_damaged_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView levels = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.location_recycleview);
        // The dropdown offers five levels, and level n is row n-1, so picking "3" taps the third
        // row.
        assertEquals(5, levels.getAdapter().getItemCount());
        levels.getChildAt(Integer.parseInt(level) - 1).performClick();
    }

    /**
     * The camera button starts ACTION_IMAGE_CAPTURE; the camera app covers the screen, and hands
     * back its thumbnail in the "data" extra when the screen comes back.
     */
    protected static void takePhoto(ActivityController<? extends Activity> screen) {
        screen.get().findViewById(R.id.camera_btn).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Pause, stop and restart mimic the camera covering the screen. The result is delivered
        // before resume, as happens when the screen returns.
        screen.pause().stop().restart();
        shadowOf(screen.get()).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
        screen.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A list laid out at full height, so every row is there (the test screen is small). */
    protected static RecyclerView rows(Activity screen, int id) {
        RecyclerView rows = screen.findViewById(id);
        // Measures at exactly 1080 wide and at most 1920 high, then lays out to the measured
        // height so rows beyond the small test screen get child views.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows;
    }

    /** The text of the latest toast; the app shows its toasts in its own view (Utilities.customToast). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast was shown since the last reset; otherwise the text of toast_txt in
        // the app's own view.
        return toast == null ? null : text(toast.getView(), R.id.toast_txt);
    }

    /** Saves a good scan of the code in the app's local database, as an earlier visit did. */
    protected void store(String code) throws Exception {
        ScannedBarcode row = new ScannedBarcode();
        row.setScanned_barcode(code);
        // Status Good with level 0, as a stored good scan has.
        row.setBarcodeStatus("Good");
        row.setBarcodeLevel("0");
        new DBHelper(app).getModelDao().create(row);
    }

    /** Opens a scanner screen in good mode with the given extras, as the details screen starts it. */
    protected <T extends Activity> ActivityController<T> openScanner(Class<T> type, Intent extras) {
        // The static flag puts the scanner in good mode before it starts.
        Utilities.isGoodBarcode = true;
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK. started
        // then takes the request back and sets the screen up.
        app.startActivity(extras.setClass(app, type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return started(type);
    }

    /** The stored row of a code in the app's local database, or null. */
    protected ScannedBarcode stored(String code) throws Exception {
        // queryForFirst gives null when no row has the code.
        return new DBHelper(app).getModelDao().queryBuilder().where().eq(ScannedBarcode.TABLE__BARCODE, code).queryForFirst();
    }
}
