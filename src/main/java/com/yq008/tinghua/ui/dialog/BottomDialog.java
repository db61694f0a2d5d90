/*
 * Dialog pinned to the bottom of the screen with a transparent background, sized to the full
 * display width unless setWidth changes it. Callers supply the content through setView, which also
 * configures the window. A width of 0 leaves the window width as the theme sets it.
 */
package com.yq008.tinghua.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.yq008.tinghua.R;

public class BottomDialog extends Dialog {
    /**
     * Pixel width applied in setView; every constructor starts it at the display width.
     */
    protected int width = 0;

    public BottomDialog(Context context) {
        super(context, R.style.Bottom_Dialog);
        width = getWidth(context);
    }

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        width = getWidth(context);
    }

    protected BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        width = getWidth(context);
    }

    /**
     * Only takes effect on the next setView call; 0 makes setView keep the window's own width.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Call once, before the dialog is shown: Window.requestFeature is allowed only before content
     * is set, and this method sets the content right after calling it.
     */
    public void setView(View view) {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setWindowAnimations(R.style.Bottom_Dialog);

        window.setContentView(view);
        if (width != 0) {
            WindowManager.LayoutParams lp = window.getAttributes();

            lp.width = width;
            window.setAttributes(lp);
        }
    }

    public void setView(int layoutId) {
        View view = View.inflate(getContext(), layoutId, null);
        setView(view);
    }

    private int getWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Full display width in pixels at construction time.
        return dm.widthPixels;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

}
