/*
 * Rescales sizes written for a 750x1334 design to the current screen: horizontal values and text
 * by screen width, vertical values by screen height. auto changes the view's existing layout
 * params, padding and text size in place. It must therefore run after the params are set, and only
 * once per view, since each call scales the current values again.
 */
package com.yq008.basepro.util.autolayout.utils;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 屏幕适配：把设计稿(750x1334)上的 px 换算成当前屏幕的 px。
 * auto(view) 只处理该 view 自身的宽高、内外边距和字号。
 */
public class AutoUtils {
    public static final int DESIGN_WIDTH = 750;
    public static final int DESIGN_HEIGHT = 1334;

    public static void auto(View view) {
        autoSize(view);
        view.setPadding(getWidthSize(view.getPaddingLeft()), getHeightSize(view.getPaddingTop()),
                getWidthSize(view.getPaddingRight()), getHeightSize(view.getPaddingBottom()));
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.leftMargin = getWidthSize(mlp.leftMargin);
            mlp.topMargin = getHeightSize(mlp.topMargin);
            mlp.rightMargin = getWidthSize(mlp.rightMargin);
            mlp.bottomMargin = getHeightSize(mlp.bottomMargin);
        }
        scaleTextSize(view);
    }

    public static void autoTextSize(View view) {
        scaleTextSize(view);
    }

    private static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Only positive sizes are scaled; 0, MATCH_PARENT (-1) and WRAP_CONTENT (-2) are left as
        // they are.
        if (lp.width > 0) {
            lp.width = getWidthSize(lp.width);
        }
        if (lp.height > 0) {
            lp.height = getHeightSize(lp.height);
        }
    }

    private static void scaleTextSize(View view) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getWidthSize((int) tv.getTextSize()));
        }
    }

    public static int getWidthSize(int designPx) {
        // On a 1080 px wide screen, 100 design px gives 100 × 1080 / 750 = 144. Any fraction is
        // truncated toward zero.
        return (int) (1.0f * designPx * screenWidth() / DESIGN_WIDTH);
    }

    /**
     * 同 getWidthSize，但非 0 的值至少为 1px
     */
    public static int getWidthSizeBigger(int designPx) {
        int size = getWidthSize(designPx);
        // On a 720 px wide screen, 1 design px gives 0.96, which truncates to 0, so 1 is returned
        // instead. In the same way, -1 gives -1.
        return designPx != 0 && size == 0 ? (designPx > 0 ? 1 : -1) : size;
    }

    private static int getHeightSize(int designPx) {
        return (int) (1.0f * designPx * screenHeight() / DESIGN_HEIGHT);
    }

    private static int screenWidth() {
        // Resources.getSystem() reports the whole display in its current orientation, not the
        // window size.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private static int screenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
