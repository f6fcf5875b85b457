/*
 * Gives every DAO a writable SQLiteDatabase, opened through DatabaseHelper in the constructor,
 * plus a check in sqlite_master for whether a table of a given name exists.
 */
package com.melrenia.heroband.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the DAOs: an open handle on the app's one database.
 */
public class BaseDao {
    protected SQLiteDatabase db;

    public BaseDao(Context context) {
        // Each DAO instance builds its own helper. The first open, when no database file exists,
        // is where DatabaseHelper.onCreate runs.
        db = new DatabaseHelper(context).getWritableDatabase();
    }

    public boolean tableExists(String name) {
        // The name is bound as an argument. moveToFirst is true only when a matching row exists,
        // and the cursor is closed before returning.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] { name });
        boolean exists = cursor.moveToFirst();
        cursor.close();
        return exists;
    }
}
