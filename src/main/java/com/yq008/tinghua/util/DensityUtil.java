/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.yq008.tinghua.util;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds half up: 3 dp at density 1.5 is 4.5, which gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度 px
     */
    public static int getDisPlayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
