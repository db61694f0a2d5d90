/*
 * Declares the two views each popup supplies: its content view and its animated view.
 */
package com.yq008.tinghua.widget.popup;

import android.view.View;

public interface BasePopup {
     /**
     * 获取要执行动画的View（一般是PopupView的直接子View）
     */
    View getAnimaView();
    /**
     * 获取PopupView
     */
    View getPopupView();//PopupWindow内容视图

}
