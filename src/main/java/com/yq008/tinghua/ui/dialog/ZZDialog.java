/*
 * Inflates ui_dialog_zz once in the constructor and keeps its four text views, so every setter
 * works before show(). Each setter returns this for chaining. A button keeps the layout's state
 * until setNegative or setPositive gives it text, makes it visible and attaches the closing
 * listener.
 */
package com.yq008.tinghua.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yq008.tinghua.R;

/**
 * Alert with a title, a message and two buttons, set up in a chain:
 * setTitle(..).setMessage(..).setNegative(..).setPositive(..).show(). A button closes the dialog,
 * then calls its listener.
 */
public class ZZDialog extends Dialog {

    public interface OnClickListener {
        void onClick(View view);
    }

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView tvNegative;
    private final TextView tvPositive;

    public ZZDialog(Context context) {
        super(context);
        // Must come before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_dialog_zz);
        tvTitle = (TextView) findViewById(R.id.ui_tv_dialog_title);
        tvMessage = (TextView) findViewById(R.id.ui_tv_dialog_message);
        tvNegative = (TextView) findViewById(R.id.ui_tv_dialog_negative);
        tvPositive = (TextView) findViewById(R.id.ui_tv_dialog_positive);
    }

    public ZZDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public ZZDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public ZZDialog setNegative(String text, OnClickListener listener) {
        setButton(tvNegative, text, listener);
        return this;
    }

    public ZZDialog setPositive(String text, int color, OnClickListener listener) {
        tvPositive.setTextColor(color);
        setButton(tvPositive, text, listener);
        return this;
    }

    /**
     * Setting the same button twice replaces its text and listener; a null listener still closes
     * the dialog.
     */
    private void setButton(TextView button, String text, final OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first lets the listener open another dialog or screen without this
                // one still on top.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
