/*
 * Stand-in for the calendar library com.haibin.calendarview (not the library): one day of a month
 * or week view, with the scheme the app gives it.
 */
package com.haibin.calendarview;

import java.util.Calendar;

public class f {
    private final Calendar date;
    private final boolean currentMonth;
    private final boolean today;
    private String scheme;
    private int schemeColor;

    f(Calendar date, boolean currentMonth, boolean today) {
        this.date = date;
        this.currentMonth = currentMonth;
        this.today = today;
    }

    public long getTimeInMillis() {
        return date.getTimeInMillis();
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    int getSchemeColor() {
        return schemeColor;
    }

    /** The scheme, null for none. */
    public String g() {
        return scheme;
    }

    /** The day of the month. */
    public int c() {
        return date.get(Calendar.DAY_OF_MONTH);
    }

    /** In the month shown. */
    public boolean d() {
        return currentMonth;
    }

    public boolean e() {
        return today;
    }
}
