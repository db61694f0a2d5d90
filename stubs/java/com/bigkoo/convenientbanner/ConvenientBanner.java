// Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.ConvenientBanner (com.bigkoo:convenientbanner
// 2.0.x, which the build does not resolve): a ViewPager with one page per item, built through the
// holder, a row of indicator points, auto-turning every few seconds (wrapping round when it may loop,
// paused while touched) and item clicks reported by position.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout points;
    private final List<ImageView> pointViews = new ArrayList<>();
    private List<T> datas;
    private int[] indicatorIds;
    private boolean canLoop = true, canTurn, turning;
    private long autoTurningTime = 3000;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    private final Runnable turnTask = new Runnable() {
        public void run() {
            if (!turning)
                return;
            PagerAdapter a = viewPager.getAdapter();
            int count = a == null ? 0 : a.getCount();
            int next = viewPager.getCurrentItem() + 1;
            // Past the last page this stub jumps back to page 0 without animation; the real banner
            // scrolls on through an endlessly long pager instead.
            if (next >= count)
                next = canLoop ? 0 : viewPager.getCurrentItem();
            if (count > 1)
                viewPager.setCurrentItem(next, next != 0);
            postDelayed(this, autoTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        points.setOrientation(LinearLayout.HORIZONTAL);
        points.setGravity(Gravity.CENTER);
        int margin = (int) (10 * context.getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.setMargins(margin, margin, margin, margin);
        addView(points, lp);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (onPageChangeListener != null)
                    onPageChangeListener.onPageScrolled(position, offset, offsetPixels);
            }

            public void onPageSelected(int position) {
                showPoint(position);
                if (onPageChangeListener != null)
                    onPageChangeListener.onPageSelected(position);
            }

            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null)
                    onPageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    /** One page per item of datas, each built by a holder from the creator. */
    public ConvenientBanner setPages(final CBViewHolderCreator holderCreator, final List<T> datas) {
        this.datas = datas;
        viewPager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return datas == null ? 0 : datas.size();
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View view = holder.createView(container.getContext());
                holder.UpdateUI(container.getContext(), position, datas.get(position));
                view.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(position);
                    }
                });
                container.addView(view);
                return view;
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (indicatorIds != null)
            setPageIndicator(indicatorIds);
        return this;
    }

    /** Indicator points: ids[0] for the other pages, ids[1] for the page shown. */
    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        points.removeAllViews();
        pointViews.clear();
        if (datas == null)
            return this;
        for (int i = 0; i < datas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(5, 0, 5, 0);
            pointViews.add(point);
            points.addView(point);
        }
        showPoint(viewPager.getCurrentItem());
        return this;
    }

    private void showPoint(int position) {
        for (int i = 0; i < pointViews.size(); i++)
            pointViews.get(i).setImageResource(indicatorIds[i == position ? 1 : 0]);
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        points.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) points.getLayoutParams();
        lp.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        lp.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        lp.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        points.setLayoutParams(lp);
        return this;
    }

    /** Whether turning past the last page goes back to the first. */
    public void setCanLoop(boolean canLoop) {
        // Only the auto-turning reads this here, so a finger swipe never wraps from the last page
        // to the first, unlike the real banner, where looping covers swipes too.
        this.canLoop = canLoop;
    }

    /** Turns to the next page every autoTurningTime ms. */
    public ConvenientBanner startTurning(long autoTurningTime) {
        removeCallbacks(turnTask);
        this.autoTurningTime = autoTurningTime;
        canTurn = true;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    /** Turns again with the last interval given (3000 ms if none). */
    public ConvenientBanner startTurning() {
        return startTurning(autoTurningTime);
    }

    public void stopTurning() {
        canTurn = false;
        turning = false;
        removeCallbacks(turnTask);
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
        return this;
    }

    /** A touch holds the turning; it goes on when the finger lifts. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (canTurn) {
                turning = false;
                removeCallbacks(turnTask);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
            if (canTurn)
                startTurning(autoTurningTime);
        }
        return super.dispatchTouchEvent(ev);
    }
}
