/*
 * Binds buttons of the dialog's own layout to listeners that dismiss or confirm, and can block
 * keys. View ids are looked up with findViewById, so the content must be set before these calls or
 * they throw NullPointerException.
 */
package com.yq008.basepro.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs: wires buttons of the shown layout to dismiss, confirm and cancel.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The view dismisses the dialog, then calls the listener. */
    public BaseDialog setOnClickView(int viewId, DialogClickListener listener) {
        findViewById(viewId).setOnClickListener(new DialogConfirmListener(this, listener));
        return this;
    }

    /** The view only dismisses the dialog. */
    protected BaseDialog setDismissView(int viewId) {
        findViewById(viewId).setOnClickListener(new DialogDismissListener(this));
        return this;
    }

    /** The back and search keys no longer close the dialog (true), or do again (false). */
    protected void setKeyLocked(boolean locked) {
        // Passing false removes any key listener, including one set elsewhere.
        setOnKeyListener(locked ? new DialogKeyListener(this) : null);
    }
}
