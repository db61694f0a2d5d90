/*
 * Small popup with share and download icons. The view is inflated once in the constructor, and
 * each show builds a new PopupWindow around it placed beside the anchor. A tap on either icon
 * reports SHARE or DOWNLOAD to the listener and then closes the popup.
 */
package com.yq008.tinghua.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.yq008.basepro.util.autolayout.utils.AutoUtils;
import com.yq008.tinghua.R;

public class AppOperationPopup implements View.OnClickListener{

    View view;
    PopupWindow popupWindow;
    OnChoiceListener onChoiceListener;

    public static final int SHARE=0,DOWNLOAD=1;

    public AppOperationPopup(Context context, OnChoiceListener onChoiceListener){
        this.onChoiceListener=onChoiceListener;

        view=View.inflate(context, R.layout.popup_operation_layout,null);
        view.findViewById(R.id.iv_list_rjyl_share).setOnClickListener(this);
        view.findViewById(R.id.iv_list_rjyl_download).setOnClickListener(this);
    }

    public void show(View anchor){
        // A new window is made on every call; the field keeps the latest one so onClick can
        // dismiss it.
        popupWindow=new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Measuring first gives the content size needed for the offset, since the window has not
        // been laid out yet.
        view.measure(0,0);
        int w=view.getMeasuredWidth();
        int h=view.getMeasuredHeight();
        AutoUtils.auto(view);
        // Show to the left of the anchor, vertically centered on it
        popupWindow.showAsDropDown(anchor, -w, -(h+anchor.getHeight())/2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_list_rjyl_share:
                if (onChoiceListener != null) {
                    onChoiceListener.onChoice(SHARE);
                }
                break;
            case R.id.iv_list_rjyl_download:
                if(onChoiceListener!=null){
                    onChoiceListener.onChoice(DOWNLOAD);
                }
                break;
        }
        // Guards against a click arriving before show() has created the window.
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
    }

    public interface OnChoiceListener {
        void onChoice(int type);
    }
}
