/*
 * Loads a drawable by resource id using the application context that Http takes from App, so
 * callers need no Context of their own.
 */
package com.yq008.basepro.http.tools;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.yq008.basepro.http.Http;

public class ResCompat {

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(Http.getContext(), resId);
    }
}
