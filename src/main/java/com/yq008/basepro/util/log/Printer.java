/*
 * Holds the constants shared by the log printers: the line separator and the chunk length.
 */
package com.yq008.basepro.util.log;

/**
 * 日志输出
 */
interface Printer {
    String LINE_SEPARATOR = System.getProperty("line.separator");
    /** android.util.Log 单条最大长度 */
    int MAX_LENGTH = 3000;
}
