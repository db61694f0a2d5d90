/*
 * Measures and clears the app's cache folders. Sizes are summed recursively over the internal and
 * external cache folders of the given Context and then formatted, and clearing deletes both trees
 * depth first. The single instance holds no state.
 */
package com.yq008.basepro.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存清理
 */
public class DataCleanManager {
    private static DataCleanManager instance;

    public static synchronized DataCleanManager getInstance() {
        if (instance == null) {
            instance = new DataCleanManager();
        }
        return instance;
    }

    public String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir may return null, and getFolderSize counts that as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty folder. The folder
     * passed in is removed too, and only its own delete decides the result.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    deleteDir(new File(dir, child));
                }
            }
        }
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 1536 bytes gives kb 1.5 with mb below 1, so the result is "1.50KB". Anything under 1024
     * bytes prints "0K".
     */
    private static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
