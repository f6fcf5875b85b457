/*
 * Reads and writes the personal-info table through the db handle inherited from BaseDao. The
 * constructor queries uid and, if that returns nothing, inserts one row of default settings with
 * uid -1. Reads return values from the first row only, and updates and deletes match rows by uid.
 */
package com.melrenia.heroband.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息数据库
 *
 */
public class UserInfoDao extends BaseDao {

    public UserInfoDao(Context context) {
        super(context);
        // An empty list means either no rows or a closed database or missing table; in the latter
        // case insertDefaults checks again and inserts nothing.
        if (queryColumns("uid").isEmpty()) {
            insertDefaults();
        }
    }

    private void insertDefaults() {
        if (db.isOpen() && tableExists(UserTable.TABLE_NAME)) {
            ContentValues values = new ContentValues();
            values.put("uid","-1");
            values.put("head_url", "");
            values.put("height", "170");
            values.put("weight", "120");
            values.put("age", "");
            values.put("sex", "0");
            values.put("birthday", "");
            values.put("time_format", "24");
            values.put("notice_call", "1");
            values.put("measure_intervals", "60");
            values.put("notice_alarm", "1");
            values.put("bracelet_mac", "");
            db.insert(UserTable.TABLE_NAME, null, values);
        }
    }

    public List<String> queryColumns(String... columns) {
        List<String> result = new ArrayList<String>();
        if (db.isOpen() && tableExists(UserTable.TABLE_NAME)) {
            Cursor cursor = db.query(UserTable.TABLE_NAME, columns, null, null, null, null, null);
            if (cursor != null) {
                // Only the first row is read, and result index i holds the value of columns[i].
                if (cursor.moveToNext()) {
                    for (int i = 0; i < columns.length; i++) {
                        result.add(cursor.getString(i));
                    }
                }
            }
            cursor.close();
        }
        return result;
    }


    public void updateValues(String uid, ContentValues values) {
        if (db.isOpen() && tableExists(UserTable.TABLE_NAME)) {
            db.update(UserTable.TABLE_NAME, values, "uid = ?", new String[] { uid });
        }
    }

    public void deleteUser(String uid) {
        if (db.isOpen()) {
            db.delete(UserTable.TABLE_NAME, "uid = ?", new String[] { uid });
        }
    }

}
