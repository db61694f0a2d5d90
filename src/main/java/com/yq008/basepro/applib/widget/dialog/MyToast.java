/*
 * Routes every app toast through one private show that calls the shared basepro Toast; showOk and
 * showError pass the text on in the same way.
 */
package com.yq008.basepro.applib.widget.dialog;

import com.yq008.basepro.widget.Toast;

/**
 * The app's toasts, on the shared basepro Toast, which App sets up at the start.
 */
public class MyToast {
    private static void show(String msg) {
        Toast.show(msg);
    }

    /** Tells the user that something worked. */
    public static void showOk(String msg) {
        show(msg);
    }

    /** Tells the user that something failed. */
    public static void showError(String msg) {
        show(msg);
    }
}
