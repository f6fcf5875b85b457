/*
 * setLinePoint appends one value to a fixed window and asks for a redraw; onDraw rescales the
 * window and joins consecutive values with lines.
 */
package com.melrenia.heroband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scrolling ECG line: keeps the last POINTS values and draws them across the width, scaled to
 * their own range.
 */
public class EcgChartView extends View {
	private static final int POINTS = 500;
	private final float[] points = new float[POINTS];
	private int count;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public EcgChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GREEN);
		paint.setStrokeWidth(2);
	}

	public void setLinePoint(float value) {
		if (count == POINTS) {
			// When full, shifts everything one place left, dropping the oldest, so the newest
			// value always sits at the end.
			System.arraycopy(points, 1, points, 0, POINTS - 1);
			count--;
		}
		points[count++] = value;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
		for (int i = 0; i < count; i++) {
			min = Math.min(min, points[i]);
			max = Math.max(max, points[i]);
		}
		// With all values equal the scale is 0 and the line lies flat at the bottom; values 0 to
		// 100 on a 200 px view give a scale of 2.
		float scale = max > min ? getHeight() / (max - min) : 0;
		// Spacing uses POINTS, not count, so the line grows from the left until the window fills:
		// 1000 px gives 2 px per point.
		float step = (float) getWidth() / POINTS;
		for (int i = 1; i < count; i++) {
			canvas.drawLine((i - 1) * step, getHeight() - (points[i - 1] - min) * scale,
					i * step, getHeight() - (points[i] - min) * scale, paint);
		}
	}
}
