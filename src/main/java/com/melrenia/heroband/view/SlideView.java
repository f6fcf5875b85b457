/*
 * Inflates a content area and a delete holder side by side, and slides by scrolling itself
 * horizontally. DeleteListView feeds it raw touches; onRequireTouchEvent follows the drag and on
 * release snaps fully open or closed, telling the listener. shrink and close move the row back
 * without notifying anyone.
 */
package com.melrenia.heroband.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melrenia.heroband.R;

/**
 * A list row that slides left to show its delete holder. The listener hears status 1 when a
 * slide starts, 2 when the row is open and 0 when it is closed.
 */
public class SlideView extends LinearLayout {
    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;
    private ViewGroup contentView;
    private View holder;
    private OnSlideStateListener onSlideListener;
    private float lastX;

    public interface OnSlideStateListener {
        void onSlide(View view, int status);
    }

    public SlideView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        View.inflate(context, R.layout.slide_view_merge, this);
        contentView = (ViewGroup) findViewById(R.id.view_content);
        holder = findViewById(R.id.holder);
    }

    public void setContentView(View view) {
        contentView.addView(view);
    }

    public void setOnSlideListener(OnSlideStateListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    /** Slides the row closed. */
    public void shrink() {
        if (getScrollX() != 0) {
            // Animates the scrollX property back to 0 over 200 ms; skipped when the row is already
            // closed.
            ObjectAnimator.ofInt(this, "scrollX", 0).setDuration(200).start();
        }
    }

    /** Closes the row at once. */
    public void close() {
        scrollTo(0, 0);
    }

    /** The list hands the touches on this row here. */
    public void onRequireTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                notifySlide(SLIDE_STATUS_START_SCROLL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving left raises scrollX: lastX 100 and x 80 turn a scroll of 0 into 20, which
                // is then clamped between 0 and the holder's width.
                int scrollX = (int) (getScrollX() + lastX - x);
                scrollTo(Math.max(0, Math.min(scrollX, holder.getWidth())), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the holder it snaps open: with a 200 px holder, 120 opens fully and 90
                // closes.
                if (getScrollX() > holder.getWidth() / 2) {
                    scrollTo(holder.getWidth(), 0);
                    notifySlide(SLIDE_STATUS_ON);
                } else {
                    close();
                    notifySlide(SLIDE_STATUS_OFF);
                }
                break;
        }
        // Saved on every event, including the down, so the first move measures from the touch
        // point.
        lastX = x;
    }

    private void notifySlide(int status) {
        if (onSlideListener != null) {
            onSlideListener.onSlide(this, status);
        }
    }
}
