/*
 * Keeps only the heart rate of the most recently saved result in a static field; each save
 * overwrites it.
 */
package com.melrenia.heroband.cache;

import com.melrenia.heroband.model.HealthResult;

/**
 * The last measurement's heart rate, kept in memory for the health score.
 */
public class LastResultHolder {
    public static String lastValue;

    public static void save(HealthResult result) {
        lastValue = result.getHeartRate();
    }
}
