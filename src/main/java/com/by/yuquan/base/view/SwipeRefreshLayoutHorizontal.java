/*
 * Decides per gesture: ACTION_DOWN resets the state, and the first move that goes sideways past
 * the touch slop makes this layout stop intercepting for the rest of the gesture. The child then
 * keeps the move events. Other moves go to SwipeRefreshLayout's own test.
 */
package com.by.yuquan.base.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout that leaves sideways drags to its children (pagers, sliding lists) and pulls
 * to refresh only on vertical ones.
 */
public class SwipeRefreshLayoutHorizontal extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontal;

    public SwipeRefreshLayoutHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once sideways, the gesture stays so until the next ACTION_DOWN, even if later
                // moves turn vertical.
                if (horizontal) return false;
                float dx = Math.abs(event.getX() - startX);
                // Example: with slop 24, dx 30 and dy 10 mark it sideways; dx 30 and dy 40 fall
                // through to the refresh logic.
                if (dx > touchSlop && dx > Math.abs(event.getY() - startY)) {
                    horizontal = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
