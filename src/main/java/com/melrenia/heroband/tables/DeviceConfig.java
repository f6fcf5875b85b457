/*
 * A static value shared across the whole process; every calcResult call overwrites it.
 */
package com.melrenia.heroband.tables;

public class DeviceConfig {
    /** The highest diastolic pressure GpsUtils.calcResult worked out over the last samples. */
    public static int maxDiastolic;
}
