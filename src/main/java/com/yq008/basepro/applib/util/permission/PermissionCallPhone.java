/*
 * Creating an instance immediately checks for, and if needed asks for, the phone call permission;
 * there is nothing else to call.
 */
package com.yq008.basepro.applib.util.permission;

import android.app.Activity;

import com.yanzhenjie.permission.PermissionListener;

/**
 * Asks for the phone call permission (request code 1003).
 */
public class PermissionCallPhone extends PermissionBase {
    /**
     * Each permission class has its own code, so a listener shared between them can tell the
     * answers apart.
     */
    private static final int REQUEST_CODE = 1003;

    public PermissionCallPhone(Activity activity, PermissionListener listener) {
        super(activity, listener, REQUEST_CODE, "android.permission.CALL_PHONE");
    }
}
