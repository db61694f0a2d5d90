// Part of the stand-in for the old Aria downloader (~3.0, not served by any registry): the download
// engine behind DownloadReceiver. It keeps the task records in the app's files dir (sdk_aria_tasks.json)
// across restarts, runs at most two downloads at a time over HttpURLConnection (JVM proxy properties
// apply), resumes a partial file with a Range request, and posts the listener events on the main thread.
package com.arialyy.aria.core.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.Aria;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DownloadQueue {
    private static final int MAX_RUNNING = 2;
    private static final long RUNNING_INTERVAL = 1000;
    private static final int PRE = 0, START = 1, RESUME = 2, RUNNING = 3, STOP = 4, CANCEL = 5, FAIL = 6, COMPLETE = 7;
    private static DownloadQueue instance;

    private final Context app;
    private final File store;
    private final LinkedHashMap<String, DownloadEntity> records = new LinkedHashMap<>();
    private final Map<String, Job> jobs = new HashMap<>();
    private final Map<String, Aria.DownloadSchedulerListener> listeners = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** The queue of this application (a new application, as in a new test, reads its own records). */
    static synchronized DownloadQueue get(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        if (app == null) {
            if (instance == null)
                throw new IllegalStateException("Aria: no Context to download with");
        } else if (instance == null || instance.app != app) {
            instance = new DownloadQueue(app);
        }
        return instance;
    }

    private DownloadQueue(Context app) {
        this.app = app;
        // Records live in this one JSON file, rewritten whole on every change, where the real
        // downloader keeps them in its own SQLite database.
        store = new File(app.getFilesDir(), "sdk_aria_tasks.json");
        try {
            if (store.exists()) {
                JSONArray a = new JSONArray(new String(readAll(store), "UTF-8"));
                for (int i = 0; i < a.length(); i++) {
                    DownloadEntity e = DownloadEntity.fromJson(a.getJSONObject(i));
                    // A download that ran when the process ended is stopped now.
                    if (e.getState() == DownloadEntity.STATE_RUNNING || e.getState() == DownloadEntity.STATE_PRE)
                        e.setState(DownloadEntity.STATE_STOP);
                    records.put(e.getDownloadUrl(), e);
                }
            }
        } catch (IOException | JSONException e) {
            records.clear();
        }
    }

    private static byte[] readAll(File f) throws IOException {
        InputStream in = new java.io.FileInputStream(f);
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private void save() {
        try {
            JSONArray a = new JSONArray();
            for (DownloadEntity e : records.values())
                a.put(e.toJson());
            OutputStream out = new FileOutputStream(store);
            try {
                out.write(a.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException | JSONException ignored) {
        }
    }

    synchronized void setListener(String target, Aria.DownloadSchedulerListener l) {
        if (l == null)
            listeners.remove(target);
        else
            listeners.put(target, l);
    }

    /** The record for this url, or else the one downloading to this path. */
    synchronized DownloadEntity find(String key) {
        DownloadEntity e = records.get(key);
        if (e == null && key != null) {
            for (DownloadEntity r : records.values())
                if (key.equals(r.getDownloadPath()))
                    return r;
        }
        return e;
    }

    synchronized List<DownloadEntity> list() {
        ArrayList<DownloadEntity> l = new ArrayList<>();
        for (DownloadEntity e : records.values())
            l.add(e.copy());
        return l;
    }

    synchronized void add(DownloadEntity request, boolean start) {
        if (request == null || request.getDownloadUrl() == null)
            return;
        String url = request.getDownloadUrl();
        DownloadEntity r = records.get(url);
        if (r == null) {
            r = request.copy();
            r.setProgress(0, 0);
            records.put(url, r);
        } else if (!jobs.containsKey(url)) {
            // Loaded again: the new request's path, name and payload count; progress only for the same file.
            if (r.getDownloadPath() == null || !r.getDownloadPath().equals(request.getDownloadPath()))
                r.setProgress(0, 0);
            r.takeRequest(request);
        } else {
            return;
        }
        if (r.isDownloadComplete() && new File(r.getDownloadPath()).exists()) {
            if (start)
                post(COMPLETE, r);
        } else {
            r.setState(DownloadEntity.STATE_WAIT);
            if (start)
                next();
        }
        save();
    }

    /** Starts waiting tasks, in the order they were added, while fewer than MAX_RUNNING run. */
    private void next() {
        for (DownloadEntity e : records.values()) {
            if (jobs.size() >= MAX_RUNNING)
                return;
            if (e.getState() == DownloadEntity.STATE_WAIT && !jobs.containsKey(e.getDownloadUrl())) {
                Job job = new Job(e);
                jobs.put(e.getDownloadUrl(), job);
                e.setState(DownloadEntity.STATE_PRE);
                new Thread(job, "sdk-aria-download").start();
            }
        }
    }

    synchronized void stopAll() {
        for (DownloadEntity e : records.values()) {
            int s = e.getState();
            if (s == DownloadEntity.STATE_WAIT || s == DownloadEntity.STATE_PRE || s == DownloadEntity.STATE_RUNNING) {
                jobs.remove(e.getDownloadUrl());
                e.setState(DownloadEntity.STATE_STOP);
                post(STOP, e);
            }
        }
        save();
    }

    synchronized void resumeAll() {
        for (DownloadEntity e : records.values()) {
            if (!e.isDownloadComplete() && !jobs.containsKey(e.getDownloadUrl()))
                e.setState(DownloadEntity.STATE_WAIT);
        }
        next();
        save();
    }

    synchronized void removeAll() {
        for (DownloadEntity e : records.values()) {
            if (e.isDownloadComplete())
                continue;
            Job job = jobs.remove(e.getDownloadUrl());
            if (job != null)
                job.cancelled = true;
            else if (e.getDownloadPath() != null)
                new File(e.getDownloadPath()).delete();
            e.setState(DownloadEntity.STATE_CANCEL);
            post(CANCEL, e);
        }
        records.clear();
        save();
    }

    synchronized void removeRecord(String key) {
        DownloadEntity e = find(key);
        if (e == null)
            return;
        jobs.remove(e.getDownloadUrl());
        records.remove(e.getDownloadUrl());
        save();
    }

    /** Posts the event with the record as it is now to the listeners set at delivery time. */
    private void post(final int event, DownloadEntity e) {
        final DownloadTask task = new DownloadTask(e.copy());
        main.post(new Runnable() {
            public void run() {
                List<Aria.DownloadSchedulerListener> ls;
                synchronized (DownloadQueue.this) {
                    ls = new ArrayList<>(listeners.values());
                }
                for (Aria.DownloadSchedulerListener l : ls) {
                    switch (event) {
                        case PRE: l.onTaskPre(task); break;
                        case START: l.onTaskStart(task); break;
                        case RESUME: l.onTaskResume(task); break;
                        case RUNNING: l.onTaskRunning(task); break;
                        case STOP: l.onTaskStop(task); break;
                        case CANCEL: l.onTaskCancel(task); break;
                        case FAIL: l.onTaskFail(task); break;
                        default: l.onTaskComplete(task); break;
                    }
                }
            }
        });
    }

    private final class Job implements Runnable {
        private final DownloadEntity e;
        volatile boolean cancelled;

        Job(DownloadEntity e) {
            this.e = e;
        }

        /** Whether this job still owns its record (not stopped, cancelled or removed). */
        private boolean live() {
            return jobs.get(e.getDownloadUrl()) == this;
        }

        public void run() {
            String url;
            File file;
            long offset;
            synchronized (DownloadQueue.this) {
                url = e.getDownloadUrl();
                file = new File(e.getDownloadPath());
                offset = file.exists() && e.getCurrentProgress() > 0 && file.length() == e.getCurrentProgress() ? e.getCurrentProgress() : 0;
                post(PRE, e);
            }
            HttpURLConnection c = null;
            try {
                // Each task uses a single connection, where the real downloader splits a file over
                // several threads by default.
                c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(15000);
                c.setReadTimeout(15000);
                if (offset > 0)
                    c.setRequestProperty("Range", "bytes=" + offset + "-");
                int code = c.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK)
                    offset = 0;
                else if (code != HttpURLConnection.HTTP_PARTIAL)
                    throw new IOException("HTTP " + code + " for " + url);
                long length = c.getContentLength();
                long total = length < 0 ? 0 : offset + length;
                synchronized (DownloadQueue.this) {
                    if (!live())
                        return;
                    e.setProgress(offset, total);
                    e.setState(DownloadEntity.STATE_RUNNING);
                    save();
                    post(offset > 0 ? RESUME : START, e);
                }
                if (file.getParentFile() != null)
                    file.getParentFile().mkdirs();
                long progress = offset;
                long last = System.currentTimeMillis();
                InputStream in = c.getInputStream();
                OutputStream out = new FileOutputStream(file, offset > 0);
                try {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        progress += n;
                        synchronized (DownloadQueue.this) {
                            if (!live())
                                break;
                            e.setProgress(progress, total);
                            if (System.currentTimeMillis() - last >= RUNNING_INTERVAL) {
                                last = System.currentTimeMillis();
                                save();
                                post(RUNNING, e);
                            }
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                synchronized (DownloadQueue.this) {
                    if (!live()) {
                        if (cancelled)
                            file.delete();
                        return;
                    }
                    jobs.remove(url);
                    e.setProgress(progress, total > 0 ? total : progress);
                    e.setState(DownloadEntity.STATE_COMPLETE);
                    save();
                    post(COMPLETE, e);
                    next();
                }
            } catch (IOException ex) {
                synchronized (DownloadQueue.this) {
                    if (cancelled)
                        file.delete();
                    if (!live())
                        return;
                    jobs.remove(url);
                    e.setState(DownloadEntity.STATE_FAIL);
                    save();
                    post(FAIL, e);
                    next();
                }
            } finally {
                if (c != null)
                    c.disconnect();
            }
        }
    }
}
