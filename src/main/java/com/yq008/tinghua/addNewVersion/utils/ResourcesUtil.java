/*
 * Stores one static Resources reference. It is null until init runs, and each init call replaces
 * the previous value.
 */
package com.yq008.tinghua.addNewVersion.utils;

import android.content.res.Resources;

/**
 * Keeps the app's Resources for lookups from code that has no Context.
 */
public class ResourcesUtil {

    private static Resources resources;

    public static void init(Resources res) {
        resources = res;
    }
}
