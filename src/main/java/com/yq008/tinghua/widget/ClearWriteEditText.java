/*
 * Text field that shows a clear icon in the right compound-drawable slot while it has focus and
 * text. Focus and text changes both call setClearIconVisible, which swaps only the right drawable
 * and leaves the other three alone. onTouchEvent empties the field when a tap ends over that icon
 * column. setShakeAnimation plays a short horizontal shake.
 */
package com.yq008.tinghua.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

/**
 * Text field with a clear (×) icon at its right end while it is focused and not empty; tapping the
 * icon empties it. setShakeAnimation() shakes it to point at wrong input.
 */
public class ClearWriteEditText extends EditText {

    /**
     * The icon is kept here, because the right slot is set to null whenever the icon is hidden.
     */
    private Drawable clearDrawable;

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable, so an icon set in the layout is used when there is one.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is sized at 1.2 times the text size. Example: 30 px text gives a 36 px icon.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        // The icon starts hidden until the field gains focus with text in it.
        setClearIconVisible(false);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are passed back unchanged, so only the right slot
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap is only checked while the icon is actually showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The area between the total right padding and the plain padding is the column the
            // right drawable occupies.
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                setText("");
            }
        }
        // The event still goes to the super class, so focus and cursor placement work as usual.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(s, start, lengthBefore, lengthAfter);
        // Also called from the super constructor, before the icon exists.
        if (clearDrawable != null) {
            // hasFocus keeps text set from code on a field without focus from showing the icon.
            setClearIconVisible(hasFocus() && s.length() > 0);
        }
    }

    /**
     * Short side-to-side shake.
     */
    public void setShakeAnimation() {
        // The field moves up to 10 px to the right. CycleInterpolator(5) swings it back and forth
        // five times within the 1000 ms.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(1000);
        startAnimation(shake);
    }
}
