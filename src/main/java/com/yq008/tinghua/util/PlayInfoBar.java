/*
 * Shows a single floating play bar along the bottom of the screen, held entirely in static state
 * shared by the whole process. init must run first because it creates the view, the window
 * parameters and the WindowManager that the other methods use. isShow tracks whether the view is
 * currently attached, so it is never added or removed twice. destroy detaches the view and clears
 * the state, after which init is needed again.
 */
package com.yq008.tinghua.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.widget.PlayInfoLayout;

/**
 * 悬浮播放器
 */
public class PlayInfoBar {

    private static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;
    private static PlayInfoBar playInfoBar;

    private static PlayInfoLayout playInfoLayout;
    private static boolean isShow = false;
    /**
     * Current offset from the bottom edge; with bottom gravity the window's y moves it upward.
     */
    private static int bottom=0;

    public static void init(Context context) {
        playInfoLayout = new PlayInfoLayout(context);
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_TOAST);
        // Not focusable, so the bar does not take key input from the window beneath it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.format = PixelFormat.TRANSLUCENT;

        playInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Intent intent = new Intent(context, AudioPlayAct.class);
                // The view's context need not be an activity, and starting an activity from
                // another kind of context needs a new task.
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Needs init to have run, since it writes layoutParams. While hidden it only stores the
     * offset, which takes effect on the next addView. While shown it relayouts only when the value
     * changes: a shown bar at 0 given 120 moves up by 120, and a second call with 120 does
     * nothing.
     */
    public static void setMarginBottom(int margin) {
        if (!isShow) {
            bottom=margin;
            layoutParams.y = bottom;
        } else {
            if (bottom!=margin){
                bottom=margin;
                layoutParams.y = bottom;
                windowManager.updateViewLayout(playInfoLayout, layoutParams);
                ZZUtil.log("windowManager addView again");
            }
        }
    }

    /**
     * Attaches the view once and then refreshes its play info. Before init it only logs and
     * returns.
     */
    private static void show() {
        if (windowManager == null) {
            ZZUtil.log("请先调用初始化");
            return;
        }
        if (!isShow) {
            isShow = true;
            windowManager.addView(playInfoLayout, layoutParams);
            playInfoLayout.reBindPlayInfo();
        }
    }


    private static void hide() {
        if (windowManager == null) {
            ZZUtil.log("请先调用初始化");
            return;
        }
        if (isShow) {
            isShow = false;
            windowManager.removeView(playInfoLayout);
        }
    }

    public static boolean isShowing() {
        return isShow;
    }

    /**
     * Must call hide before clearing windowManager, because hide returns early when windowManager
     * is null and would leave the view attached.
     */
    public static void destroy() {
        hide();
        windowManager = null;
        if (playInfoLayout != null)
            playInfoLayout.release();
        playInfoLayout = null;
        layoutParams = null;
    }
}
