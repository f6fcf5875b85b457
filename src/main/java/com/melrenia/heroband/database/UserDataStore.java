/*
 * Writes one health_record row per measurement and reads or deletes every row of one day, through
 * the handle BaseDao opens.
 */
package com.melrenia.heroband.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The local health records, one row a measurement, under the day it was taken ("yyyy-MM-dd").
 */
public class UserDataStore extends BaseDao {
    public static final String TABLE_NAME = "health_record";

    public UserDataStore(Context context) {
        super(context);
    }

    public void insert(String date, String measureType, int systolic, int diastolic, int heartRate) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("measure_type", measureType);
        values.put("systolic", systolic);
        values.put("diastolic", diastolic);
        values.put("heart_rate", heartRate);
        db.insert(TABLE_NAME, null, values);
    }

    /** The day's records, each as {measure_type, systolic, diastolic, heart_rate}. */
    public List<String[]> queryByDate(String date) {
        List<String[]> records = new ArrayList<String[]>();
        // No order is given, so rows come back in whatever order SQLite returns them.
        Cursor cursor = db.query(TABLE_NAME, new String[] { "measure_type", "systolic", "diastolic", "heart_rate" },
                "date = ?", new String[] { date }, null, null, null);
        while (cursor.moveToNext()) {
            // Integer columns read through getString arrive as decimal text, for example 120 as
            // "120", so callers parse them back.
            records.add(new String[] { cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3) });
        }
        cursor.close();
        return records;
    }

    public void deleteByDate(String date) {
        // Removes every measurement type stored for that day, not just one.
        db.delete(TABLE_NAME, "date = ?", new String[] { date });
    }
}
