/*
 * Opens the app's SQLite database through OrmLite and creates the tables for ScannedBarcode and
 * OuterPacktDetail when the database is first made. On a version change it drops and recreates
 * both tables. It hands out one cached DAO per table. The constructor calls getWritableDatabase,
 * so the file and tables exist as soon as the helper is built. close clears the cached barcode DAO
 * but keeps the shipment-entry DAO.
 */
package com.mivenor.caplinkproject.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mivenor.caplinkproject.models.OuterPacktDetail;
import com.mivenor.caplinkproject.models.ScannedBarcode;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "CapLink.db";
    /**
     * Raising this makes onUpgrade run, which drops both tables and so discards all of their rows.
     */
    private static final int DATABASE_VERSION = 1;

    Context mContext;
    public Dao<ScannedBarcode, Integer> mModelDao = null;
    public Dao<OuterPacktDetail, Integer> mShipmentEntry = null;


    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext=context;
        getWritableDatabase();

    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, ScannedBarcode.class);
            // If the first createTable throws, this line is skipped and the error is only printed,
            // so the second table is not created.
            TableUtils.createTable(connectionSource, OuterPacktDetail.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        try {
            // The true flag makes OrmLite ignore drop errors, such as a missing table, so onCreate
            // is still reached.
            TableUtils.dropTable(connectionSource, ScannedBarcode.class, true);
            TableUtils.dropTable(connectionSource, OuterPacktDetail.class, true);
            onCreate(db, connectionSource);
        } catch (SQLException e) {
        }

    }

    /**
     * Builds the DAO on the first call and returns that same instance on later calls.
     */
    public Dao<ScannedBarcode, Integer> getModelDao() throws SQLException {
        if (mModelDao == null) {
            mModelDao = getDao(ScannedBarcode.class);
        }
        return mModelDao;
    }

    public Dao<OuterPacktDetail, Integer> getShipmentEntryDao() throws SQLException {
        if (mShipmentEntry == null) {
            mShipmentEntry = getDao(OuterPacktDetail.class);
        }
        return mShipmentEntry;
    }



    @Override
    public void close() {
        mModelDao = null;
        super.close();
    }
}
