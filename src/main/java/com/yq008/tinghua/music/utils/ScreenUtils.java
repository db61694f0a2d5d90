/*
 * Reads display metrics from the system resources and opens the player screen only when there is
 * something to play.
 */
package com.yq008.tinghua.music.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.ui.activity.AudioPlayAct;

/**
 * Screen sizes, and the shortcut to the player screen.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        // System resources report the whole display, not the window of any activity.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel: 10dp at density 1.5 is 15 + 0.5, which gives 15.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Height of the status bar in px (0 when the system does not say).
     */
    public static int getSystemBarHeight() {
        Resources res = Resources.getSystem();
        // The framework dimen is looked up by name; id 0 means it was not found.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Opens the player for the audio in the play service; without one there is nothing to show.
     */
    public static void gotoPlay(Activity activity) {
        // With no bound service or no current item, a toast is shown instead of opening the
        // screen.
        if (AppCache.getPlayService() == null || AppCache.getPlayService().getPlayingMusic() == null) {
            MyToast.showError("暂无播放的音频");
            return;
        }
        activity.startActivity(new Intent(activity, AudioPlayAct.class));
    }
}
