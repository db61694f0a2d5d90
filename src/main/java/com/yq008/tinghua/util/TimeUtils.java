/*
 * Formats dates and durations as text. Absolute times are formatted in the device time zone.
 * Durations are formatted in GMT so the clock fields show elapsed time. formatTimeFriendly turns a
 * server timestamp, in seconds, into relative Chinese wording.
 */
package com.yq008.tinghua.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * A single shared formatter that callers pass to getTime. Every other method here makes its
     * own formatter.
     */
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return getTime(System.currentTimeMillis(), dateFormat);
    }

    /**
     * 日期 (yyyy-MM-dd) 加 days 天，格式不变
     */
    public static String getNextDay(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            // A date that cannot be parsed comes back unchanged instead of throwing.
            return date;
        }
        // Calendar carries over into the next month and year, so the last day of a month plus 1
        // gives the first day of the next month. A negative days value goes backwards.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    /**
     * 时长 (毫秒) 按 pattern 格式化，如 formatTime("mm:ss", 45000) = "00:45"
     */
    public static String formatTime(String pattern, long milli) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // GMT keeps the local offset out of the result. Without it, a zero duration formatted with
        // HH would show the zone's hour offset instead of 00.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(milli));
    }

    /**
     * 秒数转 分:秒，如 "185" = "03:05"；空为 "00:00"
     */
    public static String convertSecondToMin(String second) {
        long total = 0;
        if (!StringUtils.isEmpty(second) && second.trim().length() > 0) {
            // Parsing as a double lets "185.7" through, truncated to 185. Text that is not a
            // number throws NumberFormatException.
            total = (long) Double.parseDouble(second.trim());
        }
        // Minutes are not capped at 59: 3725 seconds gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", total / 60, total % 60);
    }

    /**
     * 友好时间：刚刚 / x分钟前 / x小时前 / 昨天 / x天前 / yyyy-MM-dd。time 为服务器的秒数时间戳
     */
    public static String formatTimeFriendly(long time) {
        // The server time is in seconds, so the clock is divided down to match. A timestamp in the
        // future gives a negative diff, which shows as "刚刚".
        long diff = System.currentTimeMillis() / 1000L - time;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600) {
            // Example: a diff of 7200 seconds shows "2小时前".
            return diff / 3600 + "小时前";
        } else if (diff < 2 * 24 * 3600) {
            return "昨天";
        } else if (diff < 30L * 24 * 3600) {
            // This covers 2 to 29 whole days. A diff of 5 days shows "5天前".
            return diff / (24 * 3600) + "天前";
        }
        // At 30 days or more, the absolute date is shown in the device time zone.
        return getTime(time * 1000L, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
    }
}
