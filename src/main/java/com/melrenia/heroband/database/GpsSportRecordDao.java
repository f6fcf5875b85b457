/*
 * Saves, lists and deletes GpsSportRecord rows in the gps_sport table. insert writes every public
 * field but the SlideView. queryByUid selects all columns and looks each up by name, so only the
 * names DatabaseHelper creates matter, not their order.
 */
package com.melrenia.heroband.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melrenia.heroband.bean.GpsSportRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The finished GPS sports.
 */
public class GpsSportRecordDao extends BaseDao {
    public static final String TABLE_NAME = "gps_sport";

    public GpsSportRecordDao(Context context) {
        super(context);
    }

    public void insert(GpsSportRecord record) {
        ContentValues values = new ContentValues();
        values.put("uid", record.uid);
        values.put("sport_time", record.sport_time);
        values.put("time", record.time);
        values.put("with_speed", record.with_speed);
        values.put("step_value", record.step_value);
        values.put("calories_value", record.calories_value);
        values.put("distance", record.distance);
        values.put("point_data", record.point_data);
        db.insert(TABLE_NAME, null, values);
    }

    /** The uid's records, newest first. */
    public List<GpsSportRecord> queryByUid(String uid) {
        List<GpsSportRecord> records = new ArrayList<GpsSportRecord>();
        // A null column list selects every column. time DESC is a text sort, which follows time
        // order for the fixed-width "yyyy-MM-dd HH:mm:ss" start time.
        Cursor cursor = db.query(TABLE_NAME, null, "uid = ?", new String[] { uid }, null, null, "time DESC");
        while (cursor.moveToNext()) {
            GpsSportRecord record = new GpsSportRecord();
            record.uid = uid;
            // getColumnIndexOrThrow throws IllegalArgumentException for a missing column name
            // instead of returning -1.
            record.sport_time = cursor.getString(cursor.getColumnIndexOrThrow("sport_time"));
            record.time = cursor.getString(cursor.getColumnIndexOrThrow("time"));
            record.with_speed = cursor.getString(cursor.getColumnIndexOrThrow("with_speed"));
            record.step_value = cursor.getInt(cursor.getColumnIndexOrThrow("step_value"));
            record.calories_value = cursor.getString(cursor.getColumnIndexOrThrow("calories_value"));
            record.distance = cursor.getString(cursor.getColumnIndexOrThrow("distance"));
            record.point_data = cursor.getString(cursor.getColumnIndexOrThrow("point_data"));
            records.add(record);
        }
        cursor.close();
        return records;
    }

    /**
     * Matches on the exact time string alone, across all uids, so every row with that start time
     * is removed.
     */
    public void deleteByTime(String time) {
        db.delete(TABLE_NAME, "time = ?", new String[] { time });
    }
}
