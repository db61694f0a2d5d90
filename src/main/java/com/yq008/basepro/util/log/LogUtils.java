/*
 * Turns a qualified class name into its short outer class name.
 */
package com.yq008.basepro.util.log;

class LogUtils {

    /**
     * 类全名取简单类名，去掉内部类的 $ 后缀
     */
    static String getSimpleClassName(String className) {
        // "com.a.Outer$Inner" gives "Outer", and a name with no dot is used whole.
        String name = className.substring(className.lastIndexOf('.') + 1);
        int index = name.indexOf('$');
        return index > 0 ? name.substring(0, index) : name;
    }
}
