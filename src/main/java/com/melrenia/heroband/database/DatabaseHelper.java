/*
 * Opens heroband.db at version 1. When the file does not exist yet, it creates the user, GPS
 * sport, health record and band sport tables, taking each table name from the class that uses it.
 */
package com.melrenia.heroband.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database: creates every table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // onCreate runs only when the file is first created and onUpgrade is empty, so table
        // changes here reach a new install only.
        super(context, "heroband.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + UserTable.TABLE_NAME + " (uid TEXT, head_url TEXT, height TEXT, weight TEXT,"
                + " age TEXT, sex TEXT, birthday TEXT, time_format TEXT, notice_call TEXT,"
                + " measure_intervals TEXT, notice_alarm TEXT, bracelet_mac TEXT)");
        // These column names must match the names GpsSportRecordDao puts and looks up; step_value
        // is that table's only INTEGER column.
        db.execSQL("CREATE TABLE " + GpsSportRecordDao.TABLE_NAME + " (uid TEXT, sport_time TEXT, time TEXT,"
                + " with_speed TEXT, step_value INTEGER, calories_value TEXT, distance TEXT, point_data TEXT)");
        db.execSQL("CREATE TABLE " + UserDataStore.TABLE_NAME + " (date TEXT, measure_type TEXT, systolic INTEGER,"
                + " diastolic INTEGER, heart_rate INTEGER)");
        // These columns must match uid plus DeviceSportRecordDao's COLUMNS array, which both its
        // insert and its query rely on.
        db.execSQL("CREATE TABLE " + DeviceSportRecordDao.TABLE_NAME + " (uid TEXT, device_date TEXT,"
                + " device_sport_duration TEXT, device_step TEXT, device_calories TEXT, device_distance TEXT,"
                + " device_hr TEXT, device_sport_type TEXT, device_ui_type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
