// Stand-in for the old Aria downloader's com.arialyy.aria.core.download.DownloadReceiver (~3.0, not
// served by any registry): what Aria.download(target) gives, acting on the shared DownloadQueue.
package com.arialyy.aria.core.download;

import android.content.Context;

import com.arialyy.aria.core.Aria;

import java.util.List;

public class DownloadReceiver {
    private final DownloadQueue queue;
    private final String targetName;

    public DownloadReceiver(Context context, Object target) {
        queue = DownloadQueue.get(context);
        targetName = target.getClass().getName();
    }

    /** The target's listener; it replaces any listener set before by the same target class. */
    public DownloadReceiver addSchedulerListener(Aria.DownloadSchedulerListener listener) {
        queue.setListener(targetName, listener);
        return this;
    }

    public void removeSchedulerListener() {
        queue.setListener(targetName, null);
    }

    /** The task for this url (or, failing that, for this file path). */
    public DownloadTarget load(String url) {
        return new DownloadTarget(queue, url, null);
    }

    public DownloadTarget load(DownloadEntity entity) {
        return new DownloadTarget(queue, entity.getDownloadUrl(), entity);
    }

    /** All records, downloaded and not yet downloaded, in the order they were added. */
    public List<DownloadEntity> getTaskList() {
        return queue.list();
    }

    public boolean taskExists(String url) {
        return queue.find(url) != null;
    }

    public void stopAllTask() {
        queue.stopAll();
    }

    public void resumeAllTask() {
        queue.resumeAll();
    }

    /** Cancels every task and drops every record; files of finished downloads stay. */
    public void removeAllTask() {
        queue.removeAll();
    }
}
