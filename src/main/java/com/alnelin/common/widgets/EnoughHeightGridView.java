/*
 * A GridView that reports the full height of all its rows, so an outer scroll container does the
 * scrolling.
 */
package com.alnelin.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 显示全部行的 GridView (可放在 ScrollView 中)
 */
public class EnoughHeightGridView extends GridView {

    public EnoughHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 536870911 is the largest size a measure spec can hold; AT_MOST with that size lets every
        // row count toward the height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
