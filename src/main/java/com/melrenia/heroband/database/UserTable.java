/*
 * Holds only the user table's name, which DatabaseHelper uses to create it.
 */
package com.melrenia.heroband.database;

public class UserTable {
    public static final String TABLE_NAME = "user_info";
}
