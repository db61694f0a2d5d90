/*
 * Keeps a list of live activities in the order they were added, shared through a lazily created
 * singleton.
 */
package com.yq008.basepro.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理，AppActivity 创建时加入、销毁时移除
 */
public class AppActivityManager {
    private static AppActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized AppActivityManager getInstance() {
        if (instance == null) {
            instance = new AppActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // Iterates over a copy, so calls to removeActivity during the loop cannot break the
        // iteration. Activities that are already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * 退出应用：关闭所有 Activity 并结束进程
     */
    public void AppExit(Context context) {
        finishAllActivity();
        // Kills the process right after the finish requests, so activities may not reach
        // onDestroy, and no code after this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
