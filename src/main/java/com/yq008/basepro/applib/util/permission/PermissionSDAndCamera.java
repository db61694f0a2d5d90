/*
 * Starts one combined storage and camera permission request on construction.
 */
package com.yq008.basepro.applib.util.permission;

import android.app.Activity;

import com.yanzhenjie.permission.PermissionListener;

/**
 * Asks for the storage permissions and the camera (request code 1002).
 */
public class PermissionSDAndCamera extends PermissionBase {
    private static final int REQUEST_CODE = 1002;

    public PermissionSDAndCamera(Activity activity, PermissionListener listener) {
        // join adds CAMERA after the storage list, so the denied list in onFailed can hold any mix
        // of the three.
        super(activity, listener, REQUEST_CODE, join(STORAGE, "android.permission.CAMERA"));
    }
}
