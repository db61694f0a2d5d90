/*
 * Base for full-screen popups over an activity. The constructor asks the subclass for its content
 * view and its animated view, wraps them in a focusable, transparent, full-size PopupWindow, and
 * hooks an optional tap-to-close view. Because these hooks run inside the super constructor,
 * subclass fields are not yet set when they are called; only mContext, and mPopupView for
 * getAnimaView, can be used there. showPopupWindow shows the window, then plays the show Animation
 * if there is one, otherwise the Animator.
 */
package com.yq008.tinghua.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

/**
 * Full-screen popup over the activity. The content comes from getPopupView(); getAnimaView() is
 * the part that animates in (getShowAnimation, else getShowAnimator); a tap on
 * getClickToDismissView() closes it, as does the back key.
 */
public abstract class BasePopupWindow implements BasePopup {

    protected Activity mContext;
    protected View mPopupView;
    protected View mAnimaView;
    private final PopupWindow mPopupWindow;

    public BasePopupWindow(Activity context) {
        mContext = context;
        // mContext is set first because getPopupView usually inflates with it. mPopupView is set
        // before getAnimaView because subclasses look inside it.
        mPopupView = getPopupView();
        mAnimaView = getAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background is set so that outside touches and the back key can close the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A focusable window receives the back key, which closes it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Called during construction, so the view it returns must already exist inside the popup
        // view.
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /** Animation of the anima view when shown; null for none. */
    protected Animation getShowAnimation() {
        return null;
    }

    /** Animator of the anima view when shown, used when getShowAnimation() is null. */
    public Animator getShowAnimator() {
        return null;
    }

    /** View whose tap closes the popup (usually the dimmed background); null for none. */
    protected View getClickToDismissView() {
        return null;
    }

    public void showPopupWindow() {
        // Shown centred on the activity's decor view. The window is full size, so it covers the
        // whole screen.
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Without an animated view, the popup just appears with no animation.
        if (mAnimaView == null) {
            return;
        }
        Animation animation = getShowAnimation();
        if (animation != null) {
            mAnimaView.startAnimation(animation);
        } else {
            Animator animator = getShowAnimator();
            if (animator != null) {
                // The Animator carries its own target. The default slide set targets mAnimaView.
                animator.start();
            }
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /** Inflates a layout for getPopupView(). */
    public View getPopupViewById(int layoutId) {
        // Inflating with a null root drops the root's layout params from the XML. The PopupWindow
        // sets the size instead.
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    /** Fade in, 300 ms. */
    protected Animation getDefaultAlphaAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(300);
        return animation;
    }

    /** The anima view slides up from below while fading in, 300 ms. */
    protected Animator getDefaultSlideFromBottomAnimationSet() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(mAnimaView, "translationY", 250, 0),
                ObjectAnimator.ofFloat(mAnimaView, "alpha", 0.4f, 1.0f));
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }
}
