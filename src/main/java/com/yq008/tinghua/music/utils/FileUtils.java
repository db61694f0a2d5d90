/*
 * Returns the app-private folder for downloaded audio, using internal storage when external files
 * storage is unavailable.
 */
package com.yq008.tinghua.music.utils;

import android.content.Context;
import android.os.Environment;

import com.yq008.tinghua.music.AppCache;

import java.io.File;

public class FileUtils {

    /**
     * 下载的音频目录 (以 / 结尾，不存在时创建)，文件名为 标题 + ".mp3"
     */
    public static String getMusicDir() {
        Context context = AppCache.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "music");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Ends with a separator so callers can append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }
}
