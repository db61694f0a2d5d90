/*
 * Callback for a dialog button bound through BaseDialog.setOnClickView.
 */
package com.yq008.basepro.widget.dialog;

import android.view.View;

/**
 * Click on a dialog's button; the dialog is already dismissed when it is called.
 */
public interface DialogClickListener {
    void onClick(View view);
}
