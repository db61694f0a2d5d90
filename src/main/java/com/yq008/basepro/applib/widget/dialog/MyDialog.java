/*
 * Wraps BaseDialog in three ready layouts. Each show* method first swaps in its content view. It
 * then fills the texts, sets the back-key lock and wires which views dismiss or call back, and
 * only then shows the dialog and returns it for chaining. Every lookup by id runs after
 * setContentView, so it finds views in the layout just set. setMessage is called after each of the
 * three layouts, so each must contain basepro_tv_dialog_msg.
 */
package com.yq008.basepro.applib.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yq008.basepro.widget.dialog.BaseDialog;
import com.yq008.basepro.widget.dialog.DialogClickListener;
import com.yq008.tinghua.R;

/**
 * The app's dialog: a loading spinner with a message, a message with one button, or a titled
 * message with cancel and sure buttons. Each show* call lays the dialog out anew and shows it.
 */
public class MyDialog extends BaseDialog {

    public MyDialog(Context context) {
        // The constructor sets no content; one of the show* methods must run first to give the
        // dialog a layout.
        super(context, R.style.basepro_dialog);
    }

    /** Spinner and message; the back key does not close it, the caller dismisses it. */
    public MyDialog showLoading(String msg) {
        setContentView(R.layout.basepro_dialog_loading);
        setMessage(msg);
        setKeyLocked(true);
        show();
        return this;
    }

    /** Message and one button (btn_mid), which dismisses the dialog. */
    public MyDialog showCancle(String msg) {
        setContentView(R.layout.basepro_dialog_one_button);
        setMessage(msg);
        // Unlocked explicitly because the same instance may have been used for showLoading before,
        // which locked it.
        setKeyLocked(false);
        setDismissView(R.id.btn_mid);
        show();
        return this;
    }

    /** Title, message, a cancel button that dismisses and a sure button that calls sureListener. */
    public MyDialog showCancleAndSure(String title, String msg, String cancelText, String sureText,
                                     DialogClickListener sureListener) {
        setContentView(R.layout.basepro_dialog_two_button);
        TextView tvTitle = (TextView) findViewById(R.id.basepro_tv_dialog_title);
        tvTitle.setText(title);
        // A null or empty title is hidden, so the two-button layout closes up rather than leaving
        // a blank title row.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        setMessage(msg);
        ((TextView) findViewById(R.id.basepro_btn_dialog_cancel)).setText(cancelText);
        ((TextView) findViewById(R.id.basepro_btn_dialog_sure)).setText(sureText);
        setKeyLocked(false);
        setDismissView(R.id.basepro_btn_dialog_cancel);
        setOnClickView(R.id.basepro_btn_dialog_sure, sureListener);
        show();
        return this;
    }

    private void setMessage(String msg) {
        TextView tvMsg = (TextView) findViewById(R.id.basepro_tv_dialog_msg);
        tvMsg.setText(msg);
        // GONE rather than INVISIBLE, so an empty message takes no space; showLoading("") shows
        // the spinner alone.
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }
}
