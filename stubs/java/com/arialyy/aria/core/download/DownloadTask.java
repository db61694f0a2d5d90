// Stand-in for the old Aria downloader's com.arialyy.aria.core.download.DownloadTask (~3.0, not served
// by any registry): what a listener callback gets, the task's record as it was at that event.
package com.arialyy.aria.core.download;

public class DownloadTask {
    private final DownloadEntity entity;

    DownloadTask(DownloadEntity entity) {
        this.entity = entity;
    }

    public DownloadEntity getDownloadEntity() {
        return entity;
    }

    public DownloadEntity getEntity() {
        return entity;
    }

    public long getCurrentProgress() {
        return entity.getCurrentProgress();
    }
}
