/*
 * Custom month-grid cell painter built on the library base ah. The five-argument a() fills an
 * inset rectangle in a colour that CycleColorResolver derives from the calendar's g() string, then
 * adds a red outline using the inherited paint o. The six-argument a() draws the day text centred
 * at x + w / 2, picking among inherited paints by calendar.e() and calendar.d(). Before choosing,
 * it recolours p per cell and sets r from CycleActivity.highlightTextColor. The paints are shared
 * fields, so each call sets the colour it needs before it draws.
 */
package com.melrenia.heroband.cycle.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.ah;
import com.haibin.calendarview.f;
import com.melrenia.heroband.cycle.CycleActivity;
import com.melrenia.heroband.cycle.util.CycleColorResolver;

public class SimpleMonthView extends ah {
    /**
     * Reused for every cell; the five-argument a() overwrites its colour on each call, so it keeps
     * no colour from one cell to the next.
     */
    Paint fillPaint = new Paint();
    /**
     * Both rectangles share this geometry. The fill is pulled in 3 px on each side. The 3.5 px
     * outline is centred 1.5 px in, so it covers 1.5 − 1.75 = −0.25 to 1.5 + 1.75 = 3.25. That
     * overlaps the fill edge by 0.25 px and leaves no gap between them.
     */
    float inset = 3f;
    float strokeInset = 1.5f;
    float strokeWidth = 3.5f;
    private Context context;
    public SimpleMonthView(Context context) {
        super(context);
        this.context = context;
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(2);
        // The inherited paint n is set up as an anti-aliased fill to match fillPaint; the
        // four-argument a() draws its rectangle with it.
        n.setAntiAlias(true);
        n.setStyle(Paint.Style.FILL);
        n.setStrokeWidth(2);
    }

    @Override
    protected void e() {
        // Only writes a fixed debug line to standard output; nothing is drawn here.
        System.out.println("日历测试 = 月视图");
    }

    @Override
    protected boolean a(Canvas canvas, f calendar, int x, int y,
                        boolean hasScheme) {
        String scheme = calendar.g();

        int color = CycleColorResolver.getSchemeColor(context,scheme);
        fillPaint.setColor(color);

        // o is reset on every call to opaque red (0xFFFF0000), stroke style and strokeWidth, so
        // the outline never depends on how that paint was used before.
        o.setColor(0xFFFF0000);
        o.setAntiAlias(true);
        o.setStyle(Paint.Style.STROKE);
        o.setStrokeWidth(strokeWidth);

        // The fill goes first so the outline's inner 0.25 px is painted over the fill's edge.
        canvas.drawRect(x + inset, y + inset, x + w - inset, y + v - inset, fillPaint);
        canvas.drawRect(x + strokeInset, y + strokeInset, x + w - strokeInset, y + v - strokeInset, o);

        return false;
    }

    @Override
    protected void a(Canvas canvas, f calendar, int x, int y) {
        // Fills the inset rectangle with whatever colour n currently holds; this override sets no
        // colour itself.
        canvas.drawRect(x + inset, y + inset, x + w - inset, y + v - inset, n);
        String scheme = calendar.g();

    }

    @Override
    protected void a(Canvas canvas, f calendar, int x, int y,
                      boolean hasScheme, boolean isSelected) {

        int cx = x + w / 2;
        // this.x is the inherited field x, not the parameter x of the same name, so the baseline
        // is that field offset by the cell's y.
        float top = this.x + y;

        String scheme = calendar.g();

        int color = CycleColorResolver.getSchemeTextColor(context,scheme);
        p.setColor(color);
        r.setColor(CycleActivity.highlightTextColor);

        // When calendar.e() holds, r is used whether or not hasScheme is set. Otherwise
        // calendar.d() selects p (the scheme text colour) with hasScheme, or h without it. If d()
        // is false, i is used.
        canvas.drawText(String.valueOf(calendar.c()), cx, top , hasScheme ? (calendar.e() ? r : (calendar.d() ? p : i)) : (calendar.e() ? r : (calendar
                .d() ? h : i)));

    }

    @Override
    protected void b(int w, int v) {
    }
}
