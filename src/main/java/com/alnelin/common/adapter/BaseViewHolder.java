/*
 * Holds a list row's root view and binds the subclass's annotated view fields from it when
 * constructed.
 */
package com.alnelin.common.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * {@link ListAdapter} 的 ViewHolder: 用 ButterKnife 绑定子类的 @Bind 控件
 */
public class BaseViewHolder {
    protected final View rootView;

    public BaseViewHolder(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }
}
