/*
 * Stores and loads DeviceSportRecord rows in the device_sport table through the handle BaseDao
 * opens. COLUMNS fixes both the names insert writes and the order queryByUid selects. That keeps
 * the cursor indexes 0-7 in the query lined up with the array.
 */
package com.melrenia.heroband.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melrenia.heroband.bean.DeviceSportRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The sports the band recorded.
 */
public class DeviceSportRecordDao extends BaseDao {
    public static final String TABLE_NAME = "device_sport";
    /**
     * Order matters: insert writes COLUMNS[i] and queryByUid reads cursor column i from the same
     * array, so a reorder here changes both. uid is left out because the query filters on it and
     * sets it from its argument.
     */
    private static final String[] COLUMNS = { "device_date", "device_sport_duration", "device_step", "device_calories",
            "device_distance", "device_hr", "device_sport_type", "device_ui_type" };

    public DeviceSportRecordDao(Context context) {
        super(context);
    }

    public void insert(DeviceSportRecord record) {
        // A null field is stored as NULL, since ContentValues takes null strings.
        ContentValues values = new ContentValues();
        values.put("uid", record.getUid());
        values.put(COLUMNS[0], record.getDevice_date());
        values.put(COLUMNS[1], record.getDevice_sport_duration());
        values.put(COLUMNS[2], record.getDevice_step());
        values.put(COLUMNS[3], record.getDevice_calories());
        values.put(COLUMNS[4], record.getDevice_distance());
        values.put(COLUMNS[5], record.getDevice_hr());
        values.put(COLUMNS[6], record.getDevice_sport_type());
        values.put(COLUMNS[7], record.getDevice_ui_type());
        db.insert(TABLE_NAME, null, values);
    }

    /** The uid's records, newest first. */
    public List<DeviceSportRecord> queryByUid(String uid) {
        List<DeviceSportRecord> records = new ArrayList<DeviceSportRecord>();
        // device_date is TEXT, so DESC sorts as strings. For the fixed-width "yyyy-MM-dd HH:mm:ss"
        // form that matches time order, for example "10:05:00" after "09:59:00" on the same day.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, "uid = ?", new String[] { uid }, null, null, "device_date DESC");
        // No matching rows leave the loop at once and return an empty list, never null.
        while (cursor.moveToNext()) {
            DeviceSportRecord record = new DeviceSportRecord();
            record.setUid(uid);
            record.setDevice_date(cursor.getString(0));
            record.setDevice_sport_duration(cursor.getString(1));
            record.setDevice_step(cursor.getString(2));
            record.setDevice_calories(cursor.getString(3));
            record.setDevice_distance(cursor.getString(4));
            record.setDevice_hr(cursor.getString(5));
            record.setDevice_sport_type(cursor.getString(6));
            record.setDevice_ui_type(cursor.getString(7));
            records.add(record);
        }
        cursor.close();
        return records;
    }
}
