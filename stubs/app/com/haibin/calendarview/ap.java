/*
 * Stand-in for the calendar library com.haibin.calendarview (not the library): the week view
 * base, one row of days.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Calendar;

public abstract class ap extends BaseView {
    public ap(Context context) {
        super(context);
    }

    /** Shows the week of the given day. */
    public void setWeek(Calendar day) {
        setDays(day, 7, day.get(Calendar.MONTH));
    }

    @Override
    boolean drawSelected(Canvas canvas, f day, int x, int y, boolean hasScheme) {
        return a(canvas, day, x, hasScheme);
    }

    @Override
    void drawScheme(Canvas canvas, f day, int x, int y) {
        a(canvas, day, x);
    }

    @Override
    void drawText(Canvas canvas, f day, int x, int y, boolean hasScheme, boolean isSelected) {
        a(canvas, day, x, hasScheme, isSelected);
    }

    /** The selected day; true to have its scheme drawn too. */
    protected abstract boolean a(Canvas canvas, f day, int x, boolean hasScheme);

    /** A day with a scheme, in n. */
    protected abstract void a(Canvas canvas, f day, int x);

    protected abstract void a(Canvas canvas, f day, int x, boolean hasScheme, boolean isSelected);
}
