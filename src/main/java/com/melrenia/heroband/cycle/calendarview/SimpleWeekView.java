/*
 * Week-row counterpart of SimpleMonthView, built on the library base ap. It draws the same inset
 * fill, red outline and per-cell text colours. Every rectangle runs from the top of the row (inset
 * to v − inset), and only the horizontal offset x is passed in. The text baseline is the inherited
 * field x alone. The shared paints are recoloured on each call, so no cell relies on a colour left
 * by an earlier one.
 */
package com.melrenia.heroband.cycle.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.ap;
import com.haibin.calendarview.f;
import com.melrenia.heroband.cycle.CycleActivity;
import com.melrenia.heroband.cycle.util.CycleColorResolver;

public class SimpleWeekView extends ap {
    Paint fillPaint = new Paint();
    /**
     * Same geometry as the month view: the 3.5 px outline centred 1.5 px in spans −0.25 to 3.25
     * from the edge, overlapping the 3 px fill inset by 0.25.
     */
    float inset = 3f;
    float strokeInset = 1.5f;
    float strokeWidth = 3.5f;
    private Context context;
    public SimpleWeekView(Context context) {
        super(context);
        this.context = context;
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(2);
        // n is prepared as an anti-aliased fill; the three-argument a() paints its rectangle with
        // it.
        n.setAntiAlias(true);
        n.setStyle(Paint.Style.FILL);
        n.setStrokeWidth(2);
    }

    @Override
    protected void e() {
        System.out.println("日历测试 = 周视图");
    }

    @Override
    protected boolean a(Canvas canvas, f calendar, int x, boolean hasScheme) {
        String scheme = calendar.g();

        int color = CycleColorResolver.getSchemeColor(context,scheme);
        fillPaint.setColor(color);

        // o is reset to opaque red stroke of strokeWidth on every call, before the outline is
        // drawn.
        o.setColor(0xFFFF0000);
        o.setAntiAlias(true);
        o.setStyle(Paint.Style.STROKE);
        o.setStrokeWidth(strokeWidth);

        // the week row always starts at the top of the view
        canvas.drawRect(x + inset, inset, x + w - inset, v - inset, fillPaint);
        canvas.drawRect(x + strokeInset, strokeInset, x + w - strokeInset, v - strokeInset, o);

        return true;
    }

    @Override
    protected void a(Canvas canvas, f calendar, int x) {
        // Uses n's current colour; nothing here sets it.
        canvas.drawRect(x + inset, inset, x + w - inset, v - inset, n);
    }

    @Override
    protected void a(Canvas canvas, f calendar, int x,
                     boolean hasScheme, boolean isSelected) {

        int cx = x + w / 2;

        String scheme = calendar.g();

        int color = CycleColorResolver.getSchemeTextColor(context,scheme);
        p.setColor(color);
        r.setColor(CycleActivity.highlightTextColor);

        // this.x is the inherited field, not the parameter, so every cell in the row shares one
        // baseline. With hasScheme, e() selects r, otherwise d() selects p, else h. Without
        // hasScheme, e() selects r and both outcomes of d() give h.
        canvas.drawText(String.valueOf(calendar.c()), cx, this.x, hasScheme ? (calendar.e() ? r : (calendar
                .d() ? p : h)) : (calendar.e() ? r : (calendar
                .d() ? h : h)));

    }


}
