// Stand-in for the old Aria downloader API (com.arialyy.aria:aria-core ~3.0, not served by any registry;
// the served me.laoyuyu.aria 3.8.16 has another API): the entry point Aria.download(target) and the
// scheduler listener the screens extend. Downloads run for real over HttpURLConnection (so they honour
// the JVM proxy properties); see download.DownloadQueue.
package com.arialyy.aria.core;

import android.content.Context;

import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.download.DownloadTask;

public class Aria {

    /** The downloader for a target: an Activity, a Fragment or any Context. */
    public static DownloadReceiver download(Object obj) {
        Context context = null;
        if (obj instanceof Context)
            context = (Context) obj;
        else if (obj instanceof android.support.v4.app.Fragment)
            context = ((android.support.v4.app.Fragment) obj).getContext();
        else if (obj instanceof android.app.Fragment)
            context = ((android.app.Fragment) obj).getActivity();
        return new DownloadReceiver(context, obj);
    }

    /** Task events, called on the main thread; one listener is kept per target class. */
    public static class DownloadSchedulerListener {
        public void onTaskPre(DownloadTask task) {
        }

        public void onTaskStart(DownloadTask task) {
        }

        public void onTaskResume(DownloadTask task) {
        }

        public void onTaskRunning(DownloadTask task) {
        }

        public void onTaskStop(DownloadTask task) {
        }

        public void onTaskCancel(DownloadTask task) {
        }

        public void onTaskFail(DownloadTask task) {
        }

        public void onTaskComplete(DownloadTask task) {
        }
    }
}
