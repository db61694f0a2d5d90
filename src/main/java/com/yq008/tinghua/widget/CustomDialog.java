/*
 * A Dialog subclass with a fluent Builder that collects the title, message, button texts and click
 * callbacks, then assembles the dialog in create. A caller-supplied content view replaces the
 * standard layout entirely at a fixed width of 230 dp, and the title, message and buttons are then
 * unused. Otherwise the standard layout is inflated and filled with whichever texts are non-empty.
 * Both of its buttons are wired to run their optional callback and then dismiss. The no-argument
 * create uses the Dialog style, and each create call builds a new dialog from the Builder's
 * current fields.
 */
package com.yq008.tinghua.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.music.utils.ScreenUtils;
import com.yq008.tinghua.util.StringUtils;

public class CustomDialog extends Dialog {


    public CustomDialog(@NonNull Context context) {
        super(context);
    }

    public CustomDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        private String posText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private String negText;
        private DialogInterface.OnClickListener negativeButtonClickListener;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setPositiveBtn(String posText, DialogInterface.OnClickListener positiveButtonClickListener) {
            this.posText = posText;
            this.positiveButtonClickListener = positiveButtonClickListener;
            return this;
        }

        public Builder setNegativeBtn(String negText, DialogInterface.OnClickListener negativeButtonClickListener) {
            this.negText = negText;
            this.negativeButtonClickListener = negativeButtonClickListener;
            return this;
        }

        public CustomDialog create() {
            return create(R.style.Dialog);
        }


        public CustomDialog create(int styleId) {
            final CustomDialog dialog = new CustomDialog(context, styleId);
            if (contentView != null) {
                // Custom view: width is fixed at 230 dp converted to pixels and height wraps the
                // content. No text or button wiring is done in this branch.
                dialog.setContentView(contentView, new ViewGroup.LayoutParams(ScreenUtils.dp2px(230.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_layout, null);
                dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // When StringUtils.isEmpty is true for a text, the layout's own text stays in that
                // view.
                if (!StringUtils.isEmpty(title)) {
                    TextView tvTitle = view.findViewById(R.id.tv_title_dialog);
                    tvTitle.setText(title);
                }
                if (!StringUtils.isEmpty(message)) {
                    TextView tvMessage = view.findViewById(R.id.tv_content_dialog);
                    tvMessage.setText(message);
                }
                // The positive button is looked up and wired even without posText, in which case
                // it keeps the layout's default label.
                TextView tvPos = view.findViewById(R.id.tv_pos_dialog);
                if (!StringUtils.isEmpty(posText)) {
                    tvPos.setText(posText);
                }
                tvPos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback gets this dialog and BUTTON_POSITIVE and runs before
                        // dismiss. The dialog is dismissed whether or not a callback was given.
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        dialog.dismiss();
                    }
                });
                TextView tvNeg = view.findViewById(R.id.tv_neg_dialog);
                if (!StringUtils.isEmpty(negText)) {
                    tvNeg.setText(negText);
                }
                tvNeg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same order as the positive button, with BUTTON_NEGATIVE as the button
                        // id.
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(view);
            }
            return dialog;
        }

    }

}
