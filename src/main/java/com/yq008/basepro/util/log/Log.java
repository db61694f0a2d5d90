/*
 * Static logging front end: every public overload forwards to printLog with a level, an optional
 * tag, an optional throwable and an optional message. Nothing is written unless isPrint has been
 * set to true. JSON output goes to a dedicated printer. Other levels go to the default printer
 * along with the caller's stack frame, and when no tag is given that frame also supplies the tag.
 */
package com.yq008.basepro.util.log;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 *  日志打印封装
 */
public class Log {

    /**
     * getStackIndex matches this name and LOG_PRINT_METHOD_NAME against stack frames. Renaming
     * printLog would stop the match.
     */
    private static final String LOG_CLASS_NAME = Log.class.getName();
    private static final String LOG_PRINT_METHOD_NAME = "printLog";
    /**
     * Starts as false, so every call is ignored until the app switches logging on.
     */
    public static boolean isPrint = false;  // 是否开启日志打印
    static final DefaultPrinter sDefaultPrinter = new DefaultPrinter();
    private static final JsonPrinter sJsonPrinter = new JsonPrinter();

    public static void d(String tag, String msg) {
        printLog(LogLevel.DEBUG, tag, null, msg);
    }

    public static void d(String msg) {
        printLog(LogLevel.DEBUG, null, null, msg);
    }

    public static void i(String tag, String msg) {
        printLog(LogLevel.INFO, tag, null, msg);
    }

    public static void i(String msg) {
        printLog(LogLevel.INFO, null, null, msg);
    }

    public static void w(String tag, String msg) {
        printLog(LogLevel.WARN, tag, null, msg);
    }

    public static void w(String msg) {
        printLog(LogLevel.WARN, null, null, msg);
    }

    public static void e(String tag, String msg) {
        printLog(LogLevel.ERROR, tag, null, msg);
    }

    public static void e(String msg) {
        printLog(LogLevel.ERROR, null, null, msg);
    }

    public static void e(String tag, Throwable tr) {
        printLog(LogLevel.ERROR, tag, tr, null);
    }

    public static void e(Throwable tr) {
        printLog(LogLevel.ERROR, null, tr, null);
    }

    public static void e(String tag, Throwable tr, String msg) {
        printLog(LogLevel.ERROR, tag, tr, msg);
    }

    public static void e(Throwable tr, String msg) {
        printLog(LogLevel.ERROR, null, tr, msg);
    }

    public static void v(String tag, String msg) {
        printLog(LogLevel.VERBOSE, tag, null, msg);
    }

    public static void v(String msg) {
        printLog(LogLevel.VERBOSE, null, null, msg);
    }

    public static void json(String tag, String msg) {
        printLog(LogLevel.JSON, tag, null, msg);
    }

    public static void json(String msg) {
        printLog(LogLevel.JSON, null, null, msg);
    }

    private static void printLog(LogLevel level, String tag, Throwable tr, String msg) {
        // Message text is built only after this check, so disabled logging costs almost nothing.
        if (!isPrint) return;

        // msg 为空，则打印tr stacktrace
        String message = TextUtils.isEmpty(msg) ? null : msg;
        if (message == null) {
            if (tr == null) {
                return; // Swallow message if it's null and there's no throwable.
            }
            // With no message, the throwable's stack trace becomes the whole message.
            message = android.util.Log.getStackTraceString(tr);
        } else {
            if (tr != null) {
                // With both a message and a throwable, the trace is appended after a line
                // separator.
                message += Printer.LINE_SEPARATOR + getStackTraceString(tr);
            }
        }
        
        if (LogLevel.JSON == level) {
            sJsonPrinter.printConsole(level, tag, message);

        } else {
            // The new Throwable is created inside printLog, so its first frame is printLog. This
            // is the anchor that getStackIndex searches for.
            StackTraceElement[] stackTraces = new Throwable().getStackTrace();
            int index = getStackIndex(stackTraces);
            StackTraceElement element = stackTraces[index];
            // An empty or null tag is replaced by a name derived from the calling frame's class.
            String realTag = TextUtils.isEmpty(tag) ? getTag(element) : tag;
            sDefaultPrinter.printConsole(level, realTag, message, element);
        }
    }
    
    private static String getTag(StackTraceElement element) {
        return LogUtils.getSimpleClassName(element.getClassName());
    }

    /**
     * Returns the index two frames past printLog: one frame for the public wrapper such as d or e,
     * then one for the caller. If printLog is frame 0 and Log.d is frame 1, the result is 2.
     * Because every public method calls printLog directly, that depth holds for each overload.
     */
    private static int getStackIndex(StackTraceElement[] stackTraceElements) {
        boolean findPrintMethod = false;
        for (int i = 0; i < stackTraceElements.length; i++) {
            StackTraceElement element = stackTraceElements[i];
            if (LOG_CLASS_NAME.equals(element.getClassName()) && LOG_PRINT_METHOD_NAME.equals(element.getMethodName())) {
                findPrintMethod = true;
            }
            if (findPrintMethod && i + 2 < stackTraceElements.length) {
                return i + 2;
            }
        }
        return -1;
    }

    /**
     * Writes the full stack trace, including causes, into a string through a PrintWriter.
     */
    private static String getStackTraceString(Throwable tr) {

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
    
}
