/*
 * Wraps a plain Dialog and configures its window once, in the constructor: no title, a transparent
 * background, anchored to the bottom edge, with the given size. After that, callers only show and
 * dismiss it.
 */
package com.yq008.tinghua.addNewVersion.utils;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sheet at the bottom of the screen holding the given view. A width of 0 fills the screen width.
 */
public class CustomBottomDialog {

    private final Dialog dialog;

    public CustomBottomDialog(View contentView, int width, int height) {
        dialog = new Dialog(contentView.getContext());
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Transparent, so only the content view's own background shows around its edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // Only 0 is remapped. Other values, including MATCH_PARENT or WRAP_CONTENT constants, pass
        // through unchanged, as height always does.
        params.width = width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
        params.height = height;
        window.setAttributes(params);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
