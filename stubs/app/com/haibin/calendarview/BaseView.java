/*
 * Stand-in for the calendar library com.haibin.calendarview (not the library): what its month and
 * week views share. Lays out days in rows of seven, Sunday first, and draws each through the
 * view's hooks: today is the selected day; n takes a day's scheme colour before its scheme is drawn.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

abstract class BaseView extends View {
    /** Scheme, selected, scheme text, today's text, month text and other months' text. */
    protected Paint n = new Paint();
    protected Paint o = new Paint();
    protected Paint p = textPaint(0);
    protected Paint r = textPaint(0);
    protected Paint h = textPaint(0xFF333333);
    protected Paint i = textPaint(0xFFBBBBBB);
    /** Cell width and height, text baseline in the cell. */
    protected int w;
    protected int v;
    protected float x;
    private final List<f> days = new ArrayList<f>();

    BaseView(Context context) {
        super(context);
        v = (int) (48 * getResources().getDisplayMetrics().density);
        x = v / 2f - (h.descent() + h.ascent()) / 2;
    }

    private Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        return paint;
    }

    public List<f> getDays() {
        return days;
    }

    /** count days from the Sunday on or before the given day; "current month" is month. */
    void setDays(Calendar day, int count, int month) {
        Calendar date = new GregorianCalendar(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.add(Calendar.DAY_OF_MONTH, 1 - date.get(Calendar.DAY_OF_WEEK));
        Calendar now = Calendar.getInstance();
        days.clear();
        for (int k = 0; k < count; k++) {
            days.add(new f((Calendar) date.clone(), date.get(Calendar.MONTH) == month,
                    date.get(Calendar.YEAR) == now.get(Calendar.YEAR) && date.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)));
            date.add(Calendar.DAY_OF_MONTH, 1);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), days.size() / 7 * v);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        w = width / 7;
        b(w, v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        e();
        for (int k = 0; k < days.size(); k++) {
            f day = days.get(k);
            int left = k % 7 * w;
            int top = k / 7 * v;
            boolean hasScheme = day.g() != null;
            if (hasScheme) {
                if (!day.e() || drawSelected(canvas, day, left, top, true)) {
                    n.setColor(day.getSchemeColor());
                    drawScheme(canvas, day, left, top);
                }
            } else if (day.e()) {
                drawSelected(canvas, day, left, top, false);
            }
            drawText(canvas, day, left, top, hasScheme, day.e());
        }
    }

    abstract boolean drawSelected(Canvas canvas, f day, int x, int y, boolean hasScheme);

    abstract void drawScheme(Canvas canvas, f day, int x, int y);

    abstract void drawText(Canvas canvas, f day, int x, int y, boolean hasScheme, boolean isSelected);

    /** Called before the days are drawn. */
    protected abstract void e();

    /** Told the cell size once the view has its size. */
    protected void b(int w, int v) {
    }
}
