/*
 * ImageView whose measured height is forced to equal its measured width after normal measuring.
 */
package com.yq008.tinghua.addNewVersion.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Square image: its height always equals its measured width.
 */
public class HeightFollowWidthImageView extends ImageView {

    public HeightFollowWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightFollowWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so that the width is final. The height it computed is then discarded,
        // so a 300x120 result becomes 300x300, whatever the drawable's aspect ratio.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
