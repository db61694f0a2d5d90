/*
 * Lazy singleton with two helpers: one looks up a process name by pid, and one hides the soft
 * keyboard for a view's window.
 */
package com.yq008.basepro.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AppHelper {
    private static AppHelper instance;

    public static synchronized AppHelper getInstance() {
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }

    /**
     * 进程名：本进程用 Application.getProcessName (API 28+)，其它情况读 /proc/&lt;pid&gt;/cmdline
     */
    public String getProcessName(int pid) {
        // The platform call only answers for the calling process, so any other pid, or an older
        // API level, reads /proc instead.
        if (pid == android.os.Process.myPid() && Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String line = reader.readLine();
            if (line != null) {
                // cmdline separates arguments with NUL characters, so the name ends at the first
                // one. For example, "name\0arg" gives name.
                int end = line.indexOf('\0');
                return (end >= 0 ? line.substring(0, end) : line).trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Null when the file is missing, unreadable or empty.
        return null;
    }

    public boolean hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // False when the service is absent, the view is null, or nothing was hidden. The window
        // token is taken from the view.
        return imm != null && view != null && imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
