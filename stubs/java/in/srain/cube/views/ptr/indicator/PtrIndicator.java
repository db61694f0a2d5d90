/*
 * Stand-in for the maker's fork of ultra-ptr (in.srain.cube.views.ptr.indicator). Written for this tree.
 */
package in.srain.cube.views.ptr.indicator;

/**
 * Tracks the finger and the header position: the offset of each move is the finger's movement divided
 * by the resistance; the position is how far the content is pulled down (0 = start position).
 */
public class PtrIndicator {
    public static final int POS_START = 0;

    /**
     * Resistance and refresh ratio are fixed here; ultra-ptr's PtrIndicator lets callers change
     * both through setResistance and setRatioOfHeaderHeightToRefresh.
     */
    private float mResistance = 1.7f;
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    private int mHeaderHeight;
    private int mCurrentPos;
    private int mLastPos;
    private int mPressedPos;
    private boolean mIsUnderTouch;
    private float mLastMoveX;
    private float mLastMoveY;
    private float mOffsetX;
    private float mOffsetY;

    public void onPressDown(float x, float y) {
        mIsUnderTouch = true;
        mPressedPos = mCurrentPos;
        mLastMoveX = x;
        mLastMoveY = y;
        mOffsetX = 0;
        mOffsetY = 0;
    }

    public void onMove(float x, float y) {
        mOffsetX = x - mLastMoveX;
        mOffsetY = (y - mLastMoveY) / mResistance;
        mLastMoveX = x;
        mLastMoveY = y;
    }

    public void onRelease() {
        mIsUnderTouch = false;
    }

    public float getOffsetX() {
        return mOffsetX;
    }

    public float getOffsetY() {
        return mOffsetY;
    }

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
    }

    public void setCurrentPos(int pos) {
        mLastPos = mCurrentPos;
        mCurrentPos = pos;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    public int getOffsetToRefresh() {
        return (int) (mHeaderHeight * mRatioOfHeaderHeightToRefresh);
    }

    /** The header stays fully shown while loading. */
    public int getOffsetToKeepHeaderWhileLoading() {
        return mHeaderHeight;
    }

    public boolean hasLeftStartPosition() {
        return mCurrentPos > POS_START;
    }

    public boolean isInStartPosition() {
        return mCurrentPos == POS_START;
    }

    public boolean hasJustLeftStartPosition() {
        return mLastPos == POS_START && hasLeftStartPosition();
    }

    public boolean hasJustBackToStartPosition() {
        return mLastPos != POS_START && isInStartPosition();
    }

    public boolean hasMovedAfterPressedDown() {
        return mCurrentPos != mPressedPos;
    }

    public boolean isOverOffsetToRefresh() {
        return mCurrentPos >= getOffsetToRefresh();
    }

    public boolean isOverOffsetToKeepHeaderWhileLoading() {
        return mCurrentPos > getOffsetToKeepHeaderWhileLoading();
    }
}
