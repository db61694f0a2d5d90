/*
 * Stretches a header when the user drags down past the top of a scrolling child, and springs it
 * back on release. The constructor builds that child through createRootView and lets it fill the
 * vertical layout. Subclasses supply the header resizing, the spring-back and the at-top test.
 * onInterceptTouchEvent watches each gesture and claims it once a downward move beyond the touch
 * slop starts while isReadyForPullStart holds. From then on onTouchEvent turns each move into a
 * halved, non-positive pull, and up or cancel triggers smoothScrollToTop and the end callback;
 * initialY, lastY, isBeingDragged and isZooming are shared by both handlers.
 */
package com.yq008.tinghua.widget.pullzoomlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Pull-to-zoom container: pulling down while the content is at its top stretches the header
 * (zoom view); letting go springs it back. The pull distance goes to the OnPullZoomListener as a
 * negative value.
 */
public abstract class PullToZoomBase<T extends View> extends LinearLayout implements IPullToZoom<T> {

    /**
     * Divides the finger distance, so the header grows by half the drag: 200 px down gives a pull
     * value of -100.
     */
    private static final float FRICTION = 2.0f;

    public interface OnPullZoomListener {
        void onPullZooming(int newScrollValue);

        void onPullZoomEnd();
    }

    protected T mRootView;
    protected View mHeaderView;
    protected View mZoomView;
    private boolean isZooming;
    private boolean isBeingDragged;
    private float initialY;
    private float lastY;
    /**
     * Minimum downward travel in pixels before a pull is claimed, read once from the device
     * configuration.
     */
    private final int touchSlop;
    private OnPullZoomListener onPullZoomListener;

    public PullToZoomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This call runs before any subclass field initializer. A subclass must therefore set up
        // the fields it needs inside createRootView and must not give them initial values, which
        // would overwrite what was set here.
        mRootView = createRootView(context, attrs);
        addView(mRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The scrolling view that holds header and content. */
    protected abstract T createRootView(Context context, AttributeSet attrs);

    /** Stretches the header by the pull (a negative value, 0 for none). */
    protected abstract void pullHeaderToZoom(int newScrollValue);

    /** Springs the header back to its own height. */
    protected abstract void smoothScrollToTop();

    /** True while the root view is scrolled to its very top. */
    protected abstract boolean isReadyForPullStart();

    public void setOnPullZoomListener(OnPullZoomListener listener) {
        onPullZoomListener = listener;
    }

    @Override
    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public View getZoomView() {
        return mZoomView;
    }

    @Override
    public T getPullRootView() {
        return mRootView;
    }

    @Override
    public boolean isPullToZoomEnabled() {
        return true;
    }

    @Override
    public boolean isParallax() {
        return true;
    }

    @Override
    public boolean isHideHeader() {
        return false;
    }

    @Override
    public boolean isZooming() {
        return isZooming;
    }

    @Override
    public void handleStyledAttributes(TypedArray a) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Returning false on up or cancel leaves the end of a tap or scroll to the child.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            initialY = lastY = event.getY();
            isBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && !isBeingDragged && isReadyForPullStart()) {
            float diff = event.getY() - lastY;
            // lastY moves to the current point but initialY stays at the down point, so the first
            // zoom step already includes the slop. With a slop of 24 and a finger moving from 100
            // to 130, onTouchEvent computes round(-30 / 2) = -15.
            if (diff > touchSlop) {
                lastY = event.getY();
                isBeingDragged = true;
            }
        } else if (action == MotionEvent.ACTION_MOVE && !isBeingDragged) {
            // While the child is still scrolling, the start point follows the finger. A later pull
            // is then measured from where the child reached its top, not from the original down.
            initialY = lastY = event.getY();
        }
        // Returning true makes the framework send the rest of the gesture to onTouchEvent.
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims a down that reaches this view directly only when the child is at its top,
                // so later moves arrive here. Moves still zoom only once the interception has set
                // isBeingDragged.
                if (isReadyForPullStart()) {
                    initialY = lastY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastY = event.getY();
                    // Moving back above the start clamps to 0, which restores the base header
                    // height rather than shrinking it. From 100 to 300 this gives -100; from 100
                    // to 60 it gives 0.
                    int newScrollValue = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
                    pullHeaderToZoom(newScrollValue);
                    isZooming = true;
                    if (onPullZoomListener != null) {
                        onPullZoomListener.onPullZooming(newScrollValue);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // isZooming is true only if at least one move became a pull, so a claimed
                    // gesture with no move neither animates nor reports an end.
                    if (isZooming) {
                        smoothScrollToTop();
                        if (onPullZoomListener != null) {
                            onPullZoomListener.onPullZoomEnd();
                        }
                        isZooming = false;
                    }
                    return true;
                }
                break;
        }
        return false;
    }
}
