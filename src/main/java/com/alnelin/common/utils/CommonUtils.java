/*
 * Builds a list of count fresh objects through Class.newInstance; a count of zero or less gives an
 * empty list, and a class without an accessible no-arg constructor raises
 * IllegalArgumentException.
 */
package com.alnelin.common.utils;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

    /**
     * 用无参构造方法创建 count 个对象 (占位数据)
     */
    public static <T> List<T> createRangeData(Class<T> clazz, int count) {
        List<T> list = new ArrayList<>();
        try {
            for (int i = 0; i < count; i++) {
                list.add(clazz.newInstance());
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(clazz + " needs a public no-arg constructor", e);
        }
        return list;
    }
}
