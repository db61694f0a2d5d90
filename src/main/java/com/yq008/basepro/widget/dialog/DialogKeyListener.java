/*
 * Dialog key handler that returns true for the back and search keys, which marks them as consumed
 * so the dialog's default handling, such as closing on back, never sees them; other keys pass
 * through.
 */
package com.yq008.basepro.widget.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 按键监听点击事件
 */

class DialogKeyListener implements DialogInterface.OnKeyListener {

    final BaseDialog dialog;

    DialogKeyListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        //拦截返回键和搜索键
        return keyCode == KeyEvent.KEYCODE_BACK | keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
