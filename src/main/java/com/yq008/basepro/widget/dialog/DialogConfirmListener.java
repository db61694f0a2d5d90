/*
 * Click handler that closes the dialog first and then passes the click to the given listener; the
 * listener must not be null, because it is called without a check.
 */
package com.yq008.basepro.widget.dialog;

import android.view.View;

/**
 * 点击后关闭对话框并回调监听
 */

class DialogConfirmListener implements View.OnClickListener {

    final BaseDialog dialog;
    final DialogClickListener listener;

    DialogConfirmListener(BaseDialog dialog, DialogClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        //点击关闭
        dialog.dismiss();
        //触发onClick监听器
        listener.onClick(v);
    }
}
