/*
 * Starts the storage permission request on construction, using PermissionBase's STORAGE list.
 */
package com.yq008.basepro.applib.util.permission;

import android.app.Activity;

import com.yanzhenjie.permission.PermissionListener;

/**
 * Asks for the storage permissions (request code 1000).
 */
public class PermissionSD extends PermissionBase {
    private static final int REQUEST_CODE = 1000;

    public PermissionSD(Activity activity, PermissionListener listener) {
        // STORAGE is fixed once per process from the API level, so on Android 13 and later the
        // media read permissions are asked for here.
        super(activity, listener, REQUEST_CODE, STORAGE);
    }
}
