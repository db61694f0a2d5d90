/*
 * Prompt dialog with a title, a message, a text field and two buttons. Title and content can be
 * set before or after creation: onCreate fills the views from the stored fields, and later calls
 * update the views directly. The positive button passes the typed text to the listener, whose
 * return value decides whether the dialog closes, while the negative button always notifies the
 * listener and closes. Without a listener, neither button does anything.
 */
package com.yq008.tinghua.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.yq008.tinghua.R;

public class ExtensionDialog extends Dialog implements View.OnClickListener {

    private EditText extensionEditText;

    private OnButtonClickListener onClickListener;

    private TextView titleTextView;
    private TextView contentTextView;
    private TextView positionTextView;
    private TextView negativeTextView;
    /**
     * Default title, used when setTitleAndContent is never called.
     */
    private String title="温馨提示";
    private String content;

    public ExtensionDialog(@NonNull Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
    }

    public void setOnClickListener(OnButtonClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view= LayoutInflater.from(getContext()).inflate(R.layout.dialog_extension_layout,null);
        // 600 of a 750-wide design is 80% of the screen width; the height wraps the content.
        setContentView(view, new ViewGroup.LayoutParams( getSizeBy750(600),ViewGroup.LayoutParams.WRAP_CONTENT));
        initView();
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }

    // Scales a size given for a 750px-wide design to the current screen width
    public int getSizeBy750(int size){
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Multiplying before dividing keeps integer precision: a 1080-pixel screen with size 600
        // gives 1080*600/750 = 864.
        return dm.widthPixels*size/750;
    }

    private void initView() {
        titleTextView=(TextView)findViewById(R.id.tv_title_dialog);
        contentTextView=(TextView)findViewById(R.id.tv_content_dialog);
        positionTextView=(TextView)findViewById(R.id.tv_pos_dialog);
        negativeTextView=(TextView)findViewById(R.id.tv_neg_dialog);
        extensionEditText=(EditText)findViewById(R.id.et_extension);

        positionTextView.setOnClickListener(this);
        negativeTextView.setOnClickListener(this);

        titleTextView.setText(title);
        contentTextView.setText(content);
    }

    public void setTitleAndContent(String title,String content){
        this.title=title;
        this.content=content;
        // The views are null until onCreate; in that case initView later reads the stored title
        // and content.
        if(titleTextView!=null){
            titleTextView.setText(title);
        }
        if(contentTextView!=null){
            contentTextView.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            switch (v.getId()) {
                case R.id.tv_pos_dialog:
                    // Returning false leaves the dialog and the keyboard open.
                    boolean dismiss=onClickListener.clickPosition(v, extensionEditText.getText().toString());
                    if(dismiss){
                        closeInput();
                        dismiss();
                    }
                    break;
                case R.id.tv_neg_dialog:
                    onClickListener.clickNegative(v);
                    closeInput();
                    dismiss();
                    break;
            }
        }
    }

    protected void closeInput() {
        // The keyboard is hidden through the focused view's window token; with no focused view
        // there is nothing to hide.
        if(getCurrentFocus()!=null){
            InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow( getCurrentFocus().getWindowToken(), 2);
        }
    }

    public interface OnButtonClickListener {
        boolean clickPosition(View v, String inputStr);
        void clickNegative(View v);
    }
}
