/*
 * Click handler that only closes the given dialog.
 */
package com.yq008.basepro.widget.dialog;

import android.view.View;

/**
 * 关闭监听
 */

class DialogDismissListener implements View.OnClickListener {

    final BaseDialog dialog;

    DialogDismissListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //点击关闭
        dialog.dismiss();
    }
}
