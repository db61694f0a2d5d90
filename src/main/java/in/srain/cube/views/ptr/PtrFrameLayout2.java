/*
 * Pull-to-refresh frame that takes over vertical drags itself. A downward move from the press
 * point can start a drag if it passes the paging touch slop and the handler's checkCanDoRefresh.
 * Once started, the moving flag latches and each later move feeds the indicator and moves the
 * header by its Y offset. The intercept and touch handlers share the press coordinates and flags.
 * dispatchTouchEvent clears them on up or cancel and releases the indicator. A touch arriving
 * during a refresh first completes that refresh with a short header-close duration.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PtrFrameLayout2 extends PtrFrameLayout {

    private static final String TAG = "PtrFrameLayout2";

    /**
     * Set on each press and cleared on up or cancel; a drag can only start while it is true.
     */
    protected boolean isBegin;
    /**
     * Latch: once true, every later move in the same gesture drags the header without rechecking
     * direction, slop or the handler.
     */
    private boolean moving;
    /**
     * Press coordinates, kept for the whole gesture rather than updated on each move, so deltas
     * are measured from the press; -1 when no gesture is active.
     */
    private float lastY = -1f;
    private float lastX = -1f;
    //the view scroll perhaps than button this percent, so not force refresh
    private float mHorizontalPercent = 1.2f;

    public PtrFrameLayout2(Context context) {
        super(context);
    }

    public PtrFrameLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The indicator works out the offset from the raw coordinates; movePos receives its Y offset.
     */
    void onMove(float deltaY, float currentX, float currentY) {
        getmPtrIndicator().onMove(currentX, currentY);
        final float offsetX = getmPtrIndicator().getOffsetX();
        final float offsetY = getmPtrIndicator().getOffsetY();
        movePos(offsetY);
    }


    void onDown(float currentX, float currentY) {
        getmPtrIndicator().onPressDown(currentX, currentY);
    }

    /**
     * onRelease(false) runs only if the indicator reports the header has left its start position,
     * so a press without a drag releases nothing.
     */
    void onCancelOrUp(float currentX, float currentY) {
        getmPtrIndicator().onRelease();
        if (getmPtrIndicator().hasLeftStartPosition()) {
            onRelease(false);
        }
    }

    /**
     * No-op override, so any call to send a cancel or down event does nothing in this layout.
     */
    @Override
    protected void sendCancelEvent() {
        // no cancel event is sent
    }

    @Override
    protected void sendDownEvent() {
        // no down event is sent
    }


    /**
     * Without a handler the base class decides. Otherwise every event is claimed, even when no
     * drag starts, so this view keeps getting the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (getmPtrHandler() == null) {
            return super.onTouchEvent(e);
        }
        int action = e.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isBegin = true;
                moving = false;
                lastY = e.getY();
                lastX = e.getX();
                onDown(e.getX(), e.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: press at x=50, y=100, then a move at x=70, y=130 gives deltaY=30 and
                // deltaX=20. That is downward and more vertical than horizontal.
                float deltaY = e.getY() - lastY;
                float deltaX = e.getX() - lastX;
                if (moving) {
                    moving = true;
                    onMove(deltaY, e.getX(), e.getY());
                    return true;
                } else if (deltaY > 0 && Math.abs(deltaX) < Math.abs(deltaY)) {
                    if (isBegin && Math.abs(deltaY) >= getmPagingTouchSlop()) {
                        if (getmPtrHandler().checkCanDoRefresh(this, getContentView(), getHeaderView())) {
                            if (isDisableWhenHorizontalMove()) {
                                // Stricter horizontal test. With deltaY=30, deltaX=20 gives 24 <
                                // 30 and drags. deltaX=26 gives 31.2 and does not, even though 26
                                // < 30 passed the earlier check.
                                if (Math.abs(deltaX) * mHorizontalPercent < Math.abs(deltaY)) {
                                    moving = true;
                                    onMove(deltaY, e.getX(), e.getY());
                                    return true;
                                }
                            } else {
                                moving = true;
                                onMove(deltaY, e.getX(), e.getY());
                                return true;
                            }
                        }
                    }
                }
                break;
        }

        return true;
    }

    /**
     * Returns true once a drag starts, so the rest of the gesture goes to onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        if (getmPtrHandler() == null) {
            return super.onInterceptTouchEvent(e);
        }
        // Completes the refresh with a close duration of 100, then restores the saved duration.
        // The event goes to the base class without drag tracking.
        if (isRefreshing()) {
            int autoRefreshSavedDurationToCloseHeader = (int) getDurationToCloseHeader();
            setDurationToCloseHeader(100);
            refreshComplete();
            setDurationToCloseHeader(autoRefreshSavedDurationToCloseHeader);
            return super.onInterceptTouchEvent(e);
        }
        final int action = e.getAction() & MotionEvent.ACTION_MASK;

        boolean consumed = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isBegin = true;
                moving = false;
                lastY = e.getY();
                lastX = e.getX();
                // Stops any header scroll in progress before the new press is recorded.
                getmScrollChecker().abortIfWorking();
                onDown(e.getX(), e.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getY() - lastY;
                float deltaX = e.getX() - lastX;
                if (moving) {
                    moving = true;
                    consumed = true;
                    onMove(deltaY, e.getX(), e.getY());
                    break;
                } else if (deltaY > 0 && Math.abs(deltaX) < Math.abs(deltaY)) {
                    if (deltaY > 0) {
                        if (deltaY > 0 && Math.abs(deltaX) < Math.abs(deltaY)) {
                            if (isBegin && Math.abs(deltaY) >= getmPagingTouchSlop()) {
                                if (getmPtrHandler().checkCanDoRefresh(this, getContentView(), getHeaderView())) {
                                    if (isDisableWhenHorizontalMove()) {
                                        if (Math.abs(deltaX) * mHorizontalPercent < Math.abs(deltaY)) {
                                            moving = true;
                                            consumed = true;
                                            onMove(deltaY, e.getX(), e.getY());
                                        }
                                    } else {
                                        moving = true;
                                        consumed = true;
                                        onMove(deltaY, e.getX(), e.getY());
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
                break;
        }
        if (consumed || super.onInterceptTouchEvent(e)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets the drag state on up or cancel, then dispatches the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Clearing the state before dispatch makes the next gesture pass all start checks
                // again.
                isBegin = false;
                moving = false;
                lastY = -1f;
                lastX = -1f;
                onCancelOrUp(e.getX(), e.getY());
                break;
        }

        return dispatchTouchEventSupper(e);
    }


}
