/*
 * Formats the current moment and converts stored date-times into a time of day, always in US
 * locale so digits and separators stay ASCII whatever the device language.
 */
package com.melrenia.heroband.tables;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static String getNowDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to its time of day "HH:mm"; text in another form comes back as it is.
     */
    public static String formatTime(String dateTime) {
        try {
            // A value ending 08:05:30 gives 08:05, with the seconds dropped.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime);
            return new SimpleDateFormat("HH:mm", Locale.US).format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }
}
