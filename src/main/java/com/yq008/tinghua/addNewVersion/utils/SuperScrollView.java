/*
 * ScrollView that decides, on each move event, whether to keep the drag or leave it to the
 * attached ListView. It uses the last Y position and whether the page is at its bottom; until
 * setRefreshView is called, it acts as a plain ScrollView.
 */
package com.yq008.tinghua.addNewVersion.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * Page scroll view that hands the touch to the list set by setRefreshView once the page is
 * scrolled to its bottom, so the list inside keeps scrolling; dragging down with the list at its
 * top scrolls the page again.
 */
public class SuperScrollView extends ScrollView {

    private ListView refreshView;
    private float lastY;

    public SuperScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRefreshView(ListView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On DOWN it only records the start Y, and the event still reaches super, which needs
            // it to track the gesture.
            lastY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && refreshView != null && isAtBottom()) {
            boolean up = ev.getY() < lastY;
            lastY = ev.getY();
            // At the bottom the list scrolls, unless it is at its top and the drag goes down.
            if (up || refreshView.canScrollVertically(-1)) {
                // Returning false means no interception, so the event goes on to the list. For
                // example, moving from y=500 to y=480 counts as up.
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isAtBottom() {
        View child = getChildAt(0);
        // For example, with a child 2000 tall, a view 800 tall and scrollY 1200, 1200+800 >= 2000,
        // so the page is at its bottom. With no child the result is false.
        return child != null && getScrollY() + getHeight() >= child.getHeight();
    }
}
