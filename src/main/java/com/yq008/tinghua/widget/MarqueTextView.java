/*
 * A single-line TextView that scrolls its text endlessly without ever needing real focus.
 */
package com.yq008.tinghua.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line text that keeps scrolling (marquee) without needing the focus.
 */
public class MarqueTextView extends TextView {

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // TextView runs a marquee only on a view it thinks is focused, so always answering true
        // keeps it scrolling.
        return true;
    }
}
