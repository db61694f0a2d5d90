/*
 * Writes a log message to android.util.Log, prefixed with the calling source position, in chunks
 * no longer than MAX_LENGTH.
 */
package com.yq008.basepro.util.log;

/**
 * 普通日志：前面加上调用位置(文件:行号)，过长的分段打印
 */
class DefaultPrinter implements Printer {

    void printConsole(LogLevel level, String tag, String msg, StackTraceElement element) {
        String head = element == null ? "" : "(" + element.getFileName() + ":" + element.getLineNumber() + ") ";
        String text = head + msg;
        // Only the first chunk carries the position. A 7000-character text goes out as chunks of
        // 3000, 3000 and 1000 characters, and an empty text prints nothing.
        for (int start = 0; start < text.length(); start += MAX_LENGTH) {
            print(level, tag, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
    }

    static void print(LogLevel level, String tag, String msg) {
        switch (level) {
            case VERBOSE:
                android.util.Log.v(tag, msg);
                break;
            case INFO:
                android.util.Log.i(tag, msg);
                break;
            case WARN:
                android.util.Log.w(tag, msg);
                break;
            case ERROR:
                android.util.Log.e(tag, msg);
                break;
            // DEBUG and JSON both end up here, at Log.d.
            default:
                android.util.Log.d(tag, msg);
                break;
        }
    }
}
