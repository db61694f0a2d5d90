/*
 * The banner list lives in one field that the pager adapter, the auto-turn task and the dot row
 * all read, so setBanners is the one place that changes it and rebuilds the rest. Auto-turning is
 * a Runnable that posts itself again on this view's handler. Attaching, detaching, touch down and
 * touch up stop or restart it. The attached flag gates every restart, so a detached view never
 * schedules a turn.
 */
package com.yq008.basepro.applib.widget.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yq008.basepro.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture banner: pages of images that turn by themselves every few seconds (held while touched),
 * with a row of dots showing the current page. A tap on a page goes to the click listener.
 */
public class BannerView extends FrameLayout {
    /** No indicator. */
    public static final int STYLE_NONE = 0;
    /** Dots at the bottom centre. */
    public static final int STYLE_CIRCLE_INDICATOR = 1;
    /**
     * Milliseconds between page turns, and also the wait after setBanners or the end of a touch
     * before the first turn.
     */
    private static final long DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<BannerBean> banners = new ArrayList<>();
    private OnBannerClickListener listener;
    private int bannerStyle = STYLE_CIRCLE_INDICATOR;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; while it is false,
     * startTurning schedules nothing.
     */
    private boolean attached;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // The task posts itself again only while there are at least two banners, so shrinking
            // the list to one ends the cycle at its next run.
            if (banners.size() > 1) {
                // The modulo wraps from the last page back to the first with a smooth scroll: with
                // 3 banners, page 2 goes to (2+1)%3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % banners.size(), true);
                postDelayed(this, DELAY);
            }
        }
    };

    public interface OnBannerClickListener {
        void OnBannerClick(BannerBean bannerBean, int position);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        // The adapter reads banners directly and holds no copy of its own.
        viewPager.setAdapter(new BannerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with manual swipes as well as automatic turns.
                updateIndicator(position);
            }
        });
    }

    /** STYLE_NONE (0) hides the indicator; STYLE_CIRCLE_INDICATOR (1) shows dots. */
    public void setBannerStyle(int style) {
        bannerStyle = style;
        // The banner count is not checked here; the next setBanners hides the dots again if there
        // are fewer than two.
        indicator.setVisibility(style == STYLE_NONE ? GONE : VISIBLE);
    }

    /** Shows these banners from the first one and starts turning them. */
    public void setBanners(List<BannerBean> list) {
        // Stopped first so that no turn fires against the old list while it is being replaced.
        stopTurning();
        banners.clear();
        if (list != null) {
            // The items are copied into banners, so later changes to the caller's list do not
            // reach the pager.
            banners.addAll(list);
        }
        // getItemPosition returns POSITION_NONE, so this notify makes the pager drop and rebuild
        // every page rather than keep stale images.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        indicator.removeAllViews();
        for (int i = 0; i < banners.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        // A single banner gets no dots, since there is nothing to switch to.
        indicator.setVisibility(bannerStyle == STYLE_NONE || banners.size() < 2 ? GONE : VISIBLE);
        updateIndicator(0);
        // Does nothing unless the view is attached and there are at least two banners.
        startTurning();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // A new drawable is made for each dot on every update, so the dots never share
            // drawable state.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current page's dot is opaque white; the others are partly transparent white.
            dot.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            indicator.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private void startTurning() {
        // Removing first keeps at most one turn pending, so repeated calls do not speed up the
        // turning.
        removeCallbacks(turnTask);
        if (attached && banners.size() > 1) {
            postDelayed(turnTask, DELAY);
        }
    }

    private void stopTurning() {
        removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Turning is held for the whole touch and resumes DELAY after release; the event is still
        // dispatched normally so the pager can be swiped.
        if (action == MotionEvent.ACTION_DOWN) {
            stopTurning();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTurning();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before stopping so nothing is rescheduled while the view detaches.
        attached = false;
        stopTurning();
        super.onDetachedFromWindow();
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel, unlike TitleBar, which truncates: 6dp at density 2.75 is
        // 16.5, plus 0.5 gives 17 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own ImageView, so the view serves as its own key.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes notifyDataSetChanged rebuild every page instead of keeping existing ones.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed when the page is made; the size check ignores a tap on a
                    // page left over from a longer list.
                    if (listener != null && position < banners.size()) {
                        listener.OnBannerClick(banners.get(position), position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // ImageLoader loads the banner's picture URL into the view.
            ImageLoader.showImage(imageView, banners.get(position).getPicUrl());
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Destroyed pages are simply removed; a new ImageView is made when the page comes
            // back.
            container.removeView((View) object);
        }
    }
}
