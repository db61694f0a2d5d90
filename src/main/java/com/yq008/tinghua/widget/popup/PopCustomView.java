/*
 * Popup that centres a caller-built view on a semi-transparent dark frame and fades the whole
 * frame in. With no tap-to-close view, it closes by the back key or dismiss().
 */
package com.yq008.tinghua.widget.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Popup showing a view built by the caller, centred over a dimmed screen.
 */
public class PopCustomView extends BasePopupWindow {

    public PopCustomView(Activity context, View contentView) {
        super(context);
        // getPopupView() runs in the base constructor, before contentView can be kept; the frame
        // it returned receives the view here.
        ((ViewGroup) mPopupView).addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected android.view.animation.Animation getShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    public View getPopupView() {
        // This runs in the base constructor, where mContext is already set.
        FrameLayout frame = new FrameLayout(mContext);
        // Black at about half opacity dims the screen behind the content.
        frame.setBackgroundColor(0x80000000);
        return frame;
    }

    @Override
    public View getAnimaView() {
        // The whole frame is animated, so the dim fades in together with the content.
        return mPopupView;
    }
}
