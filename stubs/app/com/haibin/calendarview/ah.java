/*
 * Stand-in for the calendar library com.haibin.calendarview (not the library): the month view
 * base, a month in whole weeks.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Calendar;

public abstract class ah extends BaseView {
    public ah(Context context) {
        super(context);
    }

    /** Shows the month of the given day. */
    public void setMonth(Calendar day) {
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int lead = first.get(Calendar.DAY_OF_WEEK) - 1;
        setDays(first, (lead + first.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7 * 7, first.get(Calendar.MONTH));
    }

    @Override
    boolean drawSelected(Canvas canvas, f day, int x, int y, boolean hasScheme) {
        return a(canvas, day, x, y, hasScheme);
    }

    @Override
    void drawScheme(Canvas canvas, f day, int x, int y) {
        a(canvas, day, x, y);
    }

    @Override
    void drawText(Canvas canvas, f day, int x, int y, boolean hasScheme, boolean isSelected) {
        a(canvas, day, x, y, hasScheme, isSelected);
    }

    /** The selected day; true to have its scheme drawn too. */
    protected abstract boolean a(Canvas canvas, f day, int x, int y, boolean hasScheme);

    /** A day with a scheme, in n. */
    protected abstract void a(Canvas canvas, f day, int x, int y);

    protected abstract void a(Canvas canvas, f day, int x, int y, boolean hasScheme, boolean isSelected);
}
