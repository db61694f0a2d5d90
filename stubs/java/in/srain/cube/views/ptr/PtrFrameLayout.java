/*
 * Stand-in for the maker's fork of ultra-ptr's PtrFrameLayout (in.srain.cube.views.ptr). The fork exposes
 * to subclasses (PtrFrameLayout2) what ultra-ptr 1.0.11 keeps private: the indicator, handler, touch slop,
 * scroll checker, movePos/onRelease and the down/cancel events. Written for this tree.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh container: a header above one content view. Pulling the content down shows the header;
 * releasing past the refresh line starts the refresh ({@link PtrHandler#onRefreshBegin}) and keeps the header
 * shown until {@link #refreshComplete()}; otherwise the content scrolls back.
 */
public class PtrFrameLayout extends ViewGroup {
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private byte mStatus = PTR_STATUS_INIT;
    private View mHeaderView;
    private View mContent;
    private final PtrIndicator mPtrIndicator = new PtrIndicator();
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mPtrUIHandlers = new ArrayList<>();
    private final int mPagingTouchSlop;
    private final ScrollChecker mScrollChecker;
    /**
     * Nothing here sets this flag, so it stays false and a horizontal drag never bypasses the
     * pull; ultra-ptr sets it through disableWhenHorizontalMove(boolean).
     */
    private boolean mDisableWhenHorizontalMove;
    private boolean mPreventForHorizontal;
    private boolean mHasSendCancelEvent;
    private MotionEvent mLastMoveEvent;
    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 1000;
    /** Fraction of a pixel not moved yet (slow pulls move less than a pixel per event). */
    private float mPendingDelta;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes are ignored here, while ultra-ptr reads header and content ids, resistance,
     * refresh ratio, close durations and keep-header settings from them, so such XML values have
     * no effect.
     */
    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPagingTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
        mScrollChecker = new ScrollChecker();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 2) {
            mHeaderView = getChildAt(0);
            mContent = getChildAt(1);
        } else if (getChildCount() == 1) {
            mContent = getChildAt(0);
        }
    }

    /** Sets the header (above the content); it gets the UI callbacks only through addPtrUIHandler. */
    public void setHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the content view (below the header). */
    public void setContentView(View content) {
        if (mContent != null) {
            removeView(mContent);
        }
        mContent = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getContentView() {
        return mContent;
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (!mPtrUIHandlers.contains(handler)) {
            mPtrUIHandlers.add(handler);
        }
    }

    public PtrIndicator getmPtrIndicator() {
        return mPtrIndicator;
    }

    public PtrHandler getmPtrHandler() {
        return mPtrHandler;
    }

    public int getmPagingTouchSlop() {
        return mPagingTouchSlop;
    }

    public ScrollChecker getmScrollChecker() {
        return mScrollChecker;
    }

    public boolean isDisableWhenHorizontalMove() {
        return mDisableWhenHorizontalMove;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    public long getDurationToCloseHeader() {
        return mDurationToCloseHeader;
    }

    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mPtrIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            mContent.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = mPtrIndicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            int headerTop = top + offset - mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left, headerTop, left + mHeaderView.getMeasuredWidth(),
                    headerTop + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            mContent.layout(left, top + offset, left + mContent.getMeasuredWidth(),
                    top + offset + mContent.getMeasuredHeight());
        }
    }

    public boolean dispatchTouchEventSupper(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || mHeaderView == null) {
            return dispatchTouchEventSupper(e);
        }
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPtrIndicator.onRelease();
                if (mPtrIndicator.hasLeftStartPosition()) {
                    onRelease(false);
                    if (mPtrIndicator.hasMovedAfterPressedDown()) {
                        sendCancelEvent();
                        return true;
                    }
                }
                return dispatchTouchEventSupper(e);
            case MotionEvent.ACTION_DOWN:
                mHasSendCancelEvent = false;
                mPreventForHorizontal = false;
                mPtrIndicator.onPressDown(e.getX(), e.getY());
                mScrollChecker.abortIfWorking();
                dispatchTouchEventSupper(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                mLastMoveEvent = e;
                mPtrIndicator.onMove(e.getX(), e.getY());
                float offsetX = mPtrIndicator.getOffsetX();
                float offsetY = mPtrIndicator.getOffsetY();
                if (mDisableWhenHorizontalMove && !mPreventForHorizontal
                        && Math.abs(offsetX) > mPagingTouchSlop && Math.abs(offsetX) > Math.abs(offsetY)
                        && mPtrIndicator.isInStartPosition()) {
                    mPreventForHorizontal = true;
                }
                if (mPreventForHorizontal) {
                    return dispatchTouchEventSupper(e);
                }
                boolean moveDown = offsetY > 0;
                if (moveDown && mPtrHandler != null && !mPtrIndicator.hasLeftStartPosition()
                        && !mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)) {
                    return dispatchTouchEventSupper(e);
                }
                // Without a PtrHandler a downward move is never taken as a pull here, while
                // ultra-ptr still moves the content down in that case.
                if ((!moveDown && mPtrIndicator.hasLeftStartPosition()) || (moveDown && mPtrHandler != null)) {
                    movePos(offsetY);
                    return true;
                }
                break;
        }
        return dispatchTouchEventSupper(e);
    }

    /**
     * Moves the header and content by deltaY (not above the start position).
     */
    protected void movePos(float deltaY) {
        // The fraction left over is carried to the next move so slow pulls still add up; ultra-ptr
        // truncates each delta on its own.
        float total = mPendingDelta + deltaY;
        mPendingDelta = total - (int) total;
        int to = Math.max(PtrIndicator.POS_START, mPtrIndicator.getCurrentPosY() + (int) total);
        mPtrIndicator.setCurrentPos(to);
        int change = to - mPtrIndicator.getLastPosY();
        if (change == 0) {
            return;
        }
        boolean isUnderTouch = mPtrIndicator.isUnderTouch();
        if (isUnderTouch && !mHasSendCancelEvent && mPtrIndicator.hasMovedAfterPressedDown()) {
            mHasSendCancelEvent = true;
            sendCancelEvent();
        }
        if (mPtrIndicator.hasJustLeftStartPosition() && mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler h : mPtrUIHandlers) {
                h.onUIRefreshPrepare(this);
            }
        }
        if (mPtrIndicator.hasJustBackToStartPosition()) {
            tryToNotifyReset();
            if (isUnderTouch) {
                sendDownEvent();
            }
        }
        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(change);
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(change);
        }
        invalidate();
        for (PtrUIHandler h : mPtrUIHandlers) {
            h.onUIPositionChange(this, isUnderTouch, mStatus, mPtrIndicator);
        }
    }

    /**
     * The finger left: starts the refresh when pulled past the refresh line, then keeps the header while
     * loading (unless stayForLoading) or scrolls back to the start.
     */
    protected void onRelease(boolean stayForLoading) {
        // The refresh starts only on release here; ultra-ptr's pull-to-refresh mode can also start
        // it while the finger is still pulling past the line, which this stub lacks.
        if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.isOverOffsetToRefresh()) {
            mStatus = PTR_STATUS_LOADING;
            for (PtrUIHandler h : mPtrUIHandlers) {
                h.onUIRefreshBegin(this);
            }
            if (mPtrHandler != null) {
                mPtrHandler.onRefreshBegin(this);
            }
        }
        if (mStatus == PTR_STATUS_LOADING) {
            // The header is always kept while loading here; ultra-ptr can turn that off with
            // setKeepHeaderWhenRefresh(false).
            if (!stayForLoading && mPtrIndicator.isOverOffsetToKeepHeaderWhileLoading()) {
                mScrollChecker.tryToScrollTo(mPtrIndicator.getOffsetToKeepHeaderWhileLoading(), mDurationToClose);
            }
        } else {
            mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, mDurationToClose);
        }
    }

    /**
     * Ends the refresh: the header scrolls back over the close-header duration.
     */
    public void refreshComplete() {
        // Completion takes effect at once here; ultra-ptr first waits until loading has lasted its
        // minimum loading time, 500 ms by default.
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : mPtrUIHandlers) {
            h.onUIRefreshComplete(this);
        }
        if (!mPtrIndicator.isUnderTouch()) {
            mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, mDurationToCloseHeader);
        }
        if (mPtrIndicator.isInStartPosition()) {
            tryToNotifyReset();
        }
    }

    private void tryToNotifyReset() {
        if ((mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) && mPtrIndicator.isInStartPosition()) {
            mStatus = PTR_STATUS_INIT;
            for (PtrUIHandler h : mPtrUIHandlers) {
                h.onUIReset(this);
            }
        }
    }

    /** Tells the children their gesture is taken over by the pull. */
    protected void sendCancelEvent() {
        if (mLastMoveEvent == null) {
            return;
        }
        MotionEvent last = mLastMoveEvent;
        MotionEvent e = MotionEvent.obtain(last.getDownTime(), last.getEventTime(), MotionEvent.ACTION_CANCEL,
                last.getX(), last.getY(), last.getMetaState());
        dispatchTouchEventSupper(e);
        e.recycle();
    }

    /** Gives the gesture back to the children when the content returned to the start under the finger. */
    protected void sendDownEvent() {
        if (mLastMoveEvent == null) {
            return;
        }
        MotionEvent last = mLastMoveEvent;
        MotionEvent e = MotionEvent.obtain(last.getDownTime(), last.getEventTime(), MotionEvent.ACTION_DOWN,
                last.getX(), last.getY(), last.getMetaState());
        dispatchTouchEventSupper(e);
        e.recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mScrollChecker.abortIfWorking();
    }

    /**
     * Animates the position to a target, one step per frame.
     */
    public class ScrollChecker implements Runnable {
        private final Scroller mScroller = new Scroller(getContext());
        private int mLastFlingY;
        private boolean mIsRunning;

        @Override
        public void run() {
            boolean finish = !mScroller.computeScrollOffset() || mScroller.isFinished();
            int curY = mScroller.getCurrY();
            int deltaY = curY - mLastFlingY;
            mLastFlingY = curY;
            if (deltaY != 0) {
                movePos(deltaY);
            }
            if (finish) {
                mIsRunning = false;
                if (mPtrIndicator.isInStartPosition()) {
                    tryToNotifyReset();
                }
            } else {
                post(this);
            }
        }

        public void abortIfWorking() {
            if (mIsRunning) {
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
                removeCallbacks(this);
                mIsRunning = false;
            }
        }

        public void tryToScrollTo(int to, int duration) {
            int distance = to - mPtrIndicator.getCurrentPosY();
            if (distance == 0) {
                if (mPtrIndicator.isInStartPosition()) {
                    tryToNotifyReset();
                }
                return;
            }
            abortIfWorking();
            mLastFlingY = 0;
            mScroller.startScroll(0, 0, 0, distance, duration);
            mIsRunning = true;
            post(this);
        }
    }
}
