/*
 * Frame layout that draws its own card background: a rounded, filled GradientDrawable kept in a
 * field so its colour can be changed later.
 */
package com.yq008.tinghua.widget.auto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Card: a frame with rounded corners (4dp) and a background colour (cardview-v7 is not on the
 * class path, so the card is drawn here).
 */
public class AutoCardView extends FrameLayout {

    private final GradientDrawable background = new GradientDrawable();

    public AutoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in px; at density 3 this is 12 px.
        background.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        background.setColor(Color.WHITE);
        // White is the default until setCardBackgroundColor is called.
        setBackgroundDrawable(background);
    }

    public void setCardBackgroundColor(int color) {
        // The drawable is already the background, so changing its colour in place and invalidating
        // is enough to redraw.
        background.setColor(color);
        invalidate();
    }
}
