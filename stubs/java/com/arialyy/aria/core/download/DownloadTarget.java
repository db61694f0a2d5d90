// Stand-in for the old Aria downloader's com.arialyy.aria.core.download.DownloadTarget (~3.0, not served
// by any registry): one task, from Aria.download(target).load(url or entity).
package com.arialyy.aria.core.download;

public class DownloadTarget {
    private final DownloadQueue queue;
    private final String url;
    private final DownloadEntity request;

    DownloadTarget(DownloadQueue queue, String url, DownloadEntity request) {
        this.queue = queue;
        this.url = url;
        this.request = request;
    }

    /** Queues the task without starting it; it runs when a running task ends or on resumeAllTask. */
    public void add() {
        queue.add(request, false);
    }

    /** Queues the task and starts it as soon as fewer than two tasks run. */
    public void start() {
        queue.add(request, true);
    }

    /** Drops the record (stopping the task if it runs); the file stays. */
    public void removeRecord() {
        queue.removeRecord(url);
    }

    public boolean taskExists() {
        return queue.find(url) != null;
    }
}
