/*
 * Pretty-prints a JSON object or array message and logs it line by line.
 */
package com.yq008.basepro.util.log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 日志：格式化(缩进4)后以 DEBUG 级别打印
 */
class JsonPrinter implements Printer {

    /**
     * The level argument is ignored: every line goes out at DEBUG. Text that is not valid JSON is
     * printed as given.
     */
    void printConsole(LogLevel level, String tag, String msg) {
        String json;
        try {
            String trimmed = msg.trim();
            if (trimmed.startsWith("{")) {
                json = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                json = new JSONArray(trimmed).toString(4);
            } else {
                json = msg;
            }
        } catch (JSONException e) {
            json = msg;
        }
        for (String line : json.split(LINE_SEPARATOR)) {
            DefaultPrinter.print(LogLevel.DEBUG, tag, line);
        }
    }
}
