/*
 * Copies an array's elements into a new ArrayList that can grow and shrink; changing the list
 * never changes the array.
 */
package com.alnelin.common.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayUtils {

    /**
     * 数组转为可修改的 List, null 得到空 List
     */
    public static <T> List<T> ArrayToList(T[] array) {
        List<T> list = new ArrayList<>();
        if (array != null) {
            list.addAll(Arrays.asList(array));
        }
        return list;
    }
}
