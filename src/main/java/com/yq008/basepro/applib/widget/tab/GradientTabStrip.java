/*
 * Supplies a BaseGradientTabStrip with each tab's icons and tag state by passing every position to
 * a pluggable GradientTabAdapter. Until setAdapter is called, every lookup answers null or false,
 * so the strip can be laid out before an adapter exists.
 */
package com.yq008.basepro.applib.widget.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * The tab strip used in layouts: icons and tags come from a GradientTabAdapter, titles from the
 * bound ViewPager's adapter.
 */
public class GradientTabStrip extends BaseGradientTabStrip {
    private GradientTabAdapter adapter;

    public interface GradientTabAdapter {
        Drawable getNormalDrawable(int position, Context context);

        Drawable getSelectedDrawable(int position, Context context);

        boolean isTagEnable(int position);

        String getTag(int position);
    }

    public GradientTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Asks for a new layout and a redraw, since the new adapter may give icons and tags of another
     * size or look. Passing null makes every lookup below answer null or false again.
     */
    public void setAdapter(GradientTabAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    @Override
    protected Drawable getItemNormalDrawable(int position) {
        return adapter == null ? null : adapter.getNormalDrawable(position, getContext());
    }

    @Override
    protected Drawable getItemSelectedDrawable(int position) {
        return adapter == null ? null : adapter.getSelectedDrawable(position, getContext());
    }

    @Override
    protected boolean isItemTagEnable(int position) {
        return adapter != null && adapter.isTagEnable(position);
    }

    @Override
    protected String getItemTag(int position) {
        return adapter == null ? null : adapter.getTag(position);
    }
}
