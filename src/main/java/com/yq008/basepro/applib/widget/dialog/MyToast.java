package com.yq008.basepro.applib.widget.dialog;

import com.yq008.basepro.App;
import com.yq008.basepro.widget.Toast;

/**
 * The app's toasts, on the shared basepro Toast, which is set up from App.context on first use.
 */
public class MyToast {
    private static boolean initialized;

    private static void show(String msg) {
        if (!initialized) {
            Toast.init(App.context);
            initialized = true;
        }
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
