/*
 * Creating an instance checks for both location permissions and, if needed, asks for them in one
 * system request.
 */
package com.yq008.basepro.applib.util.permission;

import android.app.Activity;

import com.yanzhenjie.permission.PermissionListener;

/**
 * Asks for the fine and coarse location permissions (request code 1001).
 */
public class PermissionLocation extends PermissionBase {
    private static final int REQUEST_CODE = 1001;

    public PermissionLocation(Activity activity, PermissionListener listener) {
        // Success needs both to be granted; if only coarse location is allowed, onFailed lists
        // just the fine one.
        super(activity, listener, REQUEST_CODE, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }
}
