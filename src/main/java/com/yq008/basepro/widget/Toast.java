/*
 * Static wrapper that reuses one Toast whose view is taken from a makeText toast, so each show
 * replaces the text on that same toast. init must run before any show, because toast is assigned
 * only there. Every show uses the short duration.
 */
package com.yq008.basepro.widget;

import android.content.Context;
import android.view.View;

/**
 * toast工具类
 */

public class Toast {

    private static android.widget.Toast toast;
    private static View contentView;

    public static void init(Context context) {
        contentView = android.widget.Toast.makeText(context, "", android.widget.Toast.LENGTH_SHORT).getView();
        toast = new android.widget.Toast(context);
        toast.setView(contentView);
    }

    public static void show(int msg) {
        toast.setText(msg);
        toast.setDuration(android.widget.Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(String content) {
        //-100 表示不设置位置
        show(content, -100);
    }

    public static void show(String content, int gravity) {
        toast.setText(content);
        toast.setDuration(android.widget.Toast.LENGTH_SHORT);
        if (gravity != -100) {
            // Gravity set here stays on the shared toast, so later calls keep it, including show
            // without a gravity.
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
