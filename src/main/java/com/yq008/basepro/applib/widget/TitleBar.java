/*
 * Builds its whole layout in code: a left icon and a centred title placed directly on the frame,
 * plus a right-hand row holding text and then an image. Every child starts hidden or empty, so the
 * bar itself starts out gone. updateVisibility recomputes that after the title, the left icon or
 * the right text changes, but the right-image setters and the getters leave it alone. Callers who
 * change views taken from the getters must therefore keep the bar's own visibility in step
 * themselves.
 */
package com.yq008.basepro.applib.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面标题栏：左边返回图标，中间标题，右边图片/文字。
 * 没有标题、返回键和右边文字时不显示。
 */
public class TitleBar extends FrameLayout {
    private final ImageView leftImageView;
    private final TextView titleView;
    private final LinearLayout rightLayout;
    private final TextView rightTextView;
    private final ImageView rightImageView;

    public TitleBar(Context context) {
        super(context);
        // 48dp is the height of the side controls, and the 12dp horizontal padding widens their
        // touch area.
        int height = dp(48);
        int padding = dp(12);
        leftImageView = new ImageView(context);
        leftImageView.setPadding(padding, 0, padding, 0);
        leftImageView.setVisibility(GONE);
        addView(leftImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The 56dp margins keep a long title clear of the side controls; it is cut off with an
        // ellipsis at the end instead of overlapping them.
        titleParams.leftMargin = titleParams.rightMargin = dp(56);
        addView(titleView, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));

        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextView.setTextColor(Color.WHITE);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(padding, 0, padding, 0);
        rightTextView.setVisibility(GONE);
        // The text is added before the image, so in the right row the text sits to the left of the
        // image.
        rightLayout.addView(rightTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        rightImageView = new ImageView(context);
        rightImageView.setPadding(padding, 0, padding, 0);
        rightImageView.setVisibility(GONE);
        rightLayout.addView(rightImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Called once here so the bar starts GONE, since nothing has been set yet.
        updateVisibility();
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates the result: 12dp at density 2.625 gives 31.5, which
        // becomes 31 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void updateVisibility() {
        // Only the title, the left icon and the right text count, so a bar with just a right image
        // set stays gone.
        boolean show = !TextUtils.isEmpty(titleView.getText()) || leftImageView.getVisibility() == VISIBLE
                || rightTextView.getVisibility() == VISIBLE;
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        // An empty or null title hides the bar unless another counted part is visible.
        titleView.setText(title);
        updateVisibility();
    }

    public void setTitleColor(int color) {
        // Also recolours the right text, but not the icons.
        titleView.setTextColor(color);
        rightTextView.setTextColor(color);
    }

    /**
     * 显示左边的图标，点击执行 listener
     */
    public void setLeftImage(int resId, View.OnClickListener listener) {
        leftImageView.setImageResource(resId);
        leftImageView.setOnClickListener(listener);
        // Visibility must be set before updateVisibility, which reads it.
        leftImageView.setVisibility(VISIBLE);
        updateVisibility();
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ViewGroup getRightLayout() {
        return rightLayout;
    }

    /**
     * Unlike setRightText, this does not call updateVisibility.
     */
    public void setRightImageResource(int resId) {
        rightImageView.setImageResource(resId);
        rightImageView.setVisibility(VISIBLE);
    }

    /**
     * Changes only the image's visibility; the bar's own visibility is not recomputed.
     */
    public void setRightImageViewVisibility(int visibility) {
        rightImageView.setVisibility(visibility);
    }

    public void setRightText(String text) {
        // The text becomes visible even when empty, so an empty string still counts as content and
        // shows the bar.
        rightTextView.setText(text);
        rightTextView.setVisibility(VISIBLE);
        updateVisibility();
    }
}
