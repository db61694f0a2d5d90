/*
 * Log levels; DefaultPrinter.print writes JSON with Log.d, like DEBUG.
 */
package com.yq008.basepro.util.log;

/**
 * 日志级别
 */
enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, JSON
}
