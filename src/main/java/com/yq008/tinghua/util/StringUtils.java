/*
 * Plain string checks: a null-or-empty test and a mainland mobile number check.
 */
package com.yq008.tinghua.util;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String str) {
        // A string of spaces is not counted as empty.
        return str == null || str.length() == 0;
    }

    /**
     * 是否为 11 位大陆手机号
     */
    public static boolean checkMobilePhone(String phone) {
        // Surrounding spaces are trimmed first, so " 1xxxxxxxxxx " style input with a valid body
        // passes.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
