/*
 * Converts dp to pixels using the display density, rounded to the nearest pixel. Example: 3 dp at
 * density 1.5 gives 4.5 + 0.5, which is 5 px.
 */
package com.yq008.basepro.applib.imageselector.utils;

import android.content.Context;

/**
 * Screen unit conversions for the picker.
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
