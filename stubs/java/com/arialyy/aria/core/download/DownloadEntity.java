// Stand-in for the old Aria downloader's com.arialyy.aria.core.download.DownloadEntity (~3.0, not served
// by any registry): one download record (url, path, name, sizes, state, the caller's str/tag payload).
package com.arialyy.aria.core.download;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadEntity {
    static final int STATE_OTHER = -1;
    static final int STATE_FAIL = 0;
    static final int STATE_COMPLETE = 1;
    static final int STATE_STOP = 2;
    static final int STATE_WAIT = 3;
    static final int STATE_RUNNING = 4;
    static final int STATE_PRE = 5;
    static final int STATE_CANCEL = 7;

    private String downloadUrl, downloadPath, fileName, str, tag;
    private long fileSize, currentProgress;
    private int state = STATE_OTHER;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public DownloadEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public DownloadEntity setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public DownloadEntity setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public int getState() {
        return state;
    }

    public boolean isDownloadComplete() {
        return state == STATE_COMPLETE;
    }

    void setProgress(long currentProgress, long fileSize) {
        this.currentProgress = currentProgress;
        this.fileSize = fileSize;
    }

    void setState(int state) {
        this.state = state;
    }

    /** Takes the caller's fields (not the progress) from another entity for the same url. */
    void takeRequest(DownloadEntity e) {
        downloadPath = e.downloadPath;
        fileName = e.fileName;
        str = e.str;
        tag = e.tag;
    }

    DownloadEntity copy() {
        DownloadEntity c = new DownloadEntity();
        c.downloadUrl = downloadUrl;
        c.takeRequest(this);
        c.fileSize = fileSize;
        c.currentProgress = currentProgress;
        c.state = state;
        return c;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("downloadUrl", downloadUrl).put("downloadPath", downloadPath)
                .put("fileName", fileName).put("str", str).put("tag", tag)
                .put("fileSize", fileSize).put("currentProgress", currentProgress).put("state", state);
    }

    static DownloadEntity fromJson(JSONObject o) {
        DownloadEntity e = new DownloadEntity();
        e.downloadUrl = o.optString("downloadUrl", null);
        e.downloadPath = o.optString("downloadPath", null);
        e.fileName = o.optString("fileName", null);
        e.str = o.optString("str", null);
        e.tag = o.optString("tag", null);
        e.fileSize = o.optLong("fileSize");
        e.currentProgress = o.optLong("currentProgress");
        e.state = o.optInt("state", STATE_OTHER);
        return e;
    }
}
