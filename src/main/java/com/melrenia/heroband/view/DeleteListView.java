/*
 * Routes each touch gesture to the SlideView row where it began, while the list keeps its own
 * scrolling through super.
 */
package com.melrenia.heroband.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose SlideView rows slide open under a horizontal drag.
 */
public class DeleteListView extends ListView {
    private SlideView focusedItemView;

    public DeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            // getChildAt counts only visible children, so the adapter position is offset by the
            // first visible one.
            View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            // A row that is not a SlideView, or a down outside any row, clears the target so later
            // moves in that gesture go nowhere.
            focusedItemView = row instanceof SlideView ? (SlideView) row : null;
        }
        if (focusedItemView != null) {
            focusedItemView.onRequireTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
