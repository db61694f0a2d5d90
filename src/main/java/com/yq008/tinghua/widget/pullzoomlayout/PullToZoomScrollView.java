/*
 * Implements the pull-to-zoom hooks on a ScrollView whose single child is a vertical column: a
 * frame for the header first, then one content view. A pull sets the frame's layout height to the
 * base height plus the pull, and release animates that height back. The base height comes only
 * from setHeaderLayoutParams, so that call has to happen before any pull. Readiness is a scroll
 * offset of zero.
 */
package com.yq008.tinghua.widget.pullzoomlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Pull-to-zoom over a ScrollView: the zoom view sits in a header of fixed height
 * (setHeaderLayoutParams) above the content (setScrollContentView).
 */
public class PullToZoomScrollView extends PullToZoomBase<ScrollView> {

    private LinearLayout mRootContainer;
    private FrameLayout mHeaderContainer;
    private View mContentView;
    private int mHeaderHeight;

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRootView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context);
        // With no over-scroll glow, the stretching header is the only feedback for pulling at the
        // top.
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        mRootContainer = new LinearLayout(context);
        mRootContainer.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new FrameLayout(context);
        mRootContainer.addView(mHeaderContainer);
        // WRAP_CONTENT lets the column grow with header and content, giving the ScrollView
        // something to scroll.
        scrollView.addView(mRootContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    public void setZoomView(View zoomView) {
        if (mZoomView != null) {
            mHeaderContainer.removeView(mZoomView);
        }
        mZoomView = zoomView;
        // Index 0 places the zoom view beneath the frame's other children, which draw on top of
        // it. MATCH_PARENT makes it follow the frame as it stretches.
        mHeaderContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScrollContentView(View contentView) {
        if (mContentView != null) {
            mRootContainer.removeView(mContentView);
        }
        mContentView = contentView;
        // Appended after the header frame; a replacement removes only the previous content view.
        mRootContainer.addView(contentView);
    }

    public void setHeaderLayoutParams(LinearLayout.LayoutParams layoutParams) {
        // Expects an exact pixel height, because this value is the base that every pull adds to
        // and every spring-back returns to.
        mHeaderHeight = layoutParams.height;
        mHeaderContainer.setLayoutParams(layoutParams);
    }

    @Override
    protected void pullHeaderToZoom(int newScrollValue) {
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        // With a base of 400 and a pull of -100 the frame becomes 500 px tall; a pull of 0
        // restores exactly 400.
        lp.height = Math.abs(newScrollValue) + mHeaderHeight;
        mHeaderContainer.setLayoutParams(lp);
    }

    @Override
    protected void smoothScrollToTop() {
        final ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        // Animates from whatever height the last pull left back to the base over 200 ms. Each
        // frame reapplies the same params object so that a new layout pass runs.
        ValueAnimator animator = ValueAnimator.ofInt(lp.height, mHeaderHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                mHeaderContainer.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRootView.getScrollY() == 0;
    }
}
