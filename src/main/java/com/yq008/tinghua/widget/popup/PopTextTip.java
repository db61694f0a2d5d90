/*
 * Payment success tip built from a layout. Its panel fades in, and its confirm button closes the
 * popup and then calls the listener.
 */
package com.yq008.tinghua.widget.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.yq008.tinghua.R;

/**
 * Tip after a successful payment; its button closes the tip and tells the listener.
 */
public class PopTextTip extends BasePopupWindow implements View.OnClickListener {

    public interface OnTipConfirmListener {
        void onTipConfirm();
    }

    /**
     * Stays null until setOnPopConfirmListener is called. A click before that only closes the tip.
     */
    private OnTipConfirmListener listener;

    public PopTextTip(Activity context) {
        super(context);
    }

    public void setOnPopConfirmListener(OnTipConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected Animation getShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    public View getPopupView() {
        // Runs inside the base constructor. The listener is read only when the button is clicked,
        // so it may be set after construction.
        View view = getPopupViewById(R.layout.ui_pop_text_tip);
        view.findViewById(R.id.ui_btn_tip_confirm).setOnClickListener(this);
        return view;
    }

    @Override
    public View getAnimaView() {
        // Only the inner panel fades in. The rest of the layout appears at once.
        return mPopupView.findViewById(R.id.ui_ll_tip);
    }

    @Override
    public void onClick(View v) {
        // The tip closes before the listener runs, so the listener can open another popup right
        // away.
        dismiss();
        if (listener != null) {
            listener.onTipConfirm();
        }
    }
}
