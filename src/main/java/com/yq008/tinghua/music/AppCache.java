/*
 * Holds process-wide static state for playback: the application context, the bound PlayService,
 * the current play list with its playing index, a lazily loaded map of listening progress, and a
 * stack of live activities. init must run once from the Application, since it stores the context
 * and registers the lifecycle callbacks that alone keep the activity stack current. Only
 * getMusicProgress is synchronized; the other members use no locking.
 */
package com.yq008.tinghua.music;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.yq008.basepro.App;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.server.PlayService;
import com.yq008.tinghua.music.utils.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 进程内缓存：播放服务、播放列表、各音频的收听进度、打开的页面
 */
public class AppCache {

    private static Context sContext;
    private static PlayService sPlayService;
    /**
     * Never null: setMusicList swaps in an empty list for null.
     */
    private static ArrayList<Music> sMusicList = new ArrayList<>();
    /**
     * Null until the first getMusicProgress call loads it.
     */
    private static Map<String, String> sMusicProgress;
    /**
     * Activities in creation order; the last entry is the newest.
     */
    private static final List<Activity> sActivityStack = new ArrayList<>();
    /**
     * 播放列表中正在播放的位置
     */
    public static int playingPos = 0;

    public static void init(Application application) {
        sContext = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new ActivityLifecycle());
    }

    public static Context getContext() {
        // Falls back to App.context when init has not run yet.
        return sContext != null ? sContext : App.context;
    }

    public static PlayService getPlayService() {
        return sPlayService;
    }

    public static void setPlayService(PlayService service) {
        sPlayService = service;
    }

    /**
     * 当前播放列表 (调用方可原地修改)
     */
    public static List<Music> getMusicList() {
        // Returns the live list, not a copy, so edits change the play list directly.
        return sMusicList;
    }

    public static void setMusicList(ArrayList<Music> musicList) {
        sMusicList = musicList != null ? musicList : new ArrayList<Music>();
    }

    /**
     * a_id -> 已收听百分比；第一次读时从 Preferences 取回，保存用 Preferences.saveMusicPro
     */
    public static synchronized Map<String, String> getMusicProgress() {
        // Synchronized so two first calls cannot both load and replace the map.
        if (sMusicProgress == null) {
            sMusicProgress = Preferences.getMusicPro();
        }
        return sMusicProgress;
    }

    /**
     * 最上面的页面
     */
    public static Activity getTopActivity() {
        // Needs at least one live activity; on an empty stack get(-1) throws
        // IndexOutOfBoundsException.
        return sActivityStack.get(sActivityStack.size() - 1);
    }

    /**
     * 关闭所有打开的页面
     */
    public static void clearStack() {
        // Iterates over a copy so later removals by onActivityDestroyed cannot disturb the loop;
        // the newest activities are finished first.
        List<Activity> activities = new ArrayList<>(sActivityStack);
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Empties the stack at once rather than waiting for each destroy callback; their later
        // remove calls find nothing.
        sActivityStack.clear();
    }

    private static class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Every created activity is pushed, so the stack reflects all activities after init.
            sActivityStack.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removes by identity, keeping the stack limited to activities not yet destroyed.
            sActivityStack.remove(activity);
        }
    }
}
