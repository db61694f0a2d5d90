/*
 * A LinearLayout whose measured height is capped, either by a maximum read from the MaxHeightView
 * styleable or by one set in code. onMeasure replaces the parent's height spec with an AT_MOST
 * spec, so the layout wraps its content up to the cap.
 */
package com.yq008.tinghua.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.yq008.tinghua.R;

public class MaxHeightLinearlayout extends LinearLayout {
    private int maxHeight;

    public MaxHeightLinearlayout(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public MaxHeightLinearlayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public MaxHeightLinearlayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
        // index of the max height attribute within MaxHeightView
        maxHeight = typedArray.getDimensionPixelSize(1, 0);
        typedArray.recycle();
    }

    /**
     * The getter and setter read and write the cap in pixels. The setter does not request a
     * layout, so a new value applies at the next measure pass.
     */
    public int getListViewHeight() {
        return maxHeight;
    }

    public void setListViewHeight(int listViewHeight) {
        this.maxHeight = listViewHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec;
        if (maxHeight > 0) {
            // The parent's height constraint is discarded. For example, maxHeight 600 allows up to
            // 600 px whether the parent offers 1000 at most or exactly 400.
            expandSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            // Integer.MAX_VALUE >> 2 (536870911) acts as unbounded while still fitting in
            // MeasureSpec's 30-bit size field next to the mode bits.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }
}
