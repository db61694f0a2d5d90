/*
 * Base fragment on the common PLEFragment that lazily creates one MyDialog on the host activity,
 * not dismissed by outside touches, and returns that same instance from getMyDialog.
 */
package com.yq008.tinghua.addNewVersion.base;

import com.yq008.basepro.applib.widget.dialog.MyDialog;
import com.yq008.basepro.widget.dialog.BaseDialog;

public abstract class PLEFragment extends com.alnelin.common.fragments.PLEFragment {

    protected BaseDialog dialog;


    private BaseDialog initDialog() {
        if (dialog == null) {
            synchronized (this) {
                dialog = new MyDialog(mActivity);
                dialog.setCanceledOnTouchOutside(false);
            }
        }
        return dialog;
    }

    public MyDialog getMyDialog() {
        return (MyDialog) initDialog();
    }
}
