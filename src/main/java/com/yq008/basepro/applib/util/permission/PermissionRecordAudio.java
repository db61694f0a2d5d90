/*
 * Creating an instance starts the microphone permission check and request; the class has no other
 * members.
 */
package com.yq008.basepro.applib.util.permission;

import android.app.Activity;

import com.yanzhenjie.permission.PermissionListener;

/**
 * Asks for the record audio permission (request code 1005).
 */
public class PermissionRecordAudio extends PermissionBase {
    /**
     * The listener sees this code with every answer from this request, in success and failure
     * alike.
     */
    private static final int REQUEST_CODE = 1005;

    public PermissionRecordAudio(Activity activity, PermissionListener listener) {
        super(activity, listener, REQUEST_CODE, "android.permission.RECORD_AUDIO");
    }
}
