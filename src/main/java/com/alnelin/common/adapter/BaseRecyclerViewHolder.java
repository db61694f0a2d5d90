/*
 * Recycler view holder that binds its subclass's annotated view fields from the item view at
 * construction, so subclasses only declare the fields.
 */
package com.alnelin.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * {@link RecyclerListAdapter} 的 ViewHolder: 用 ButterKnife 绑定子类的 @Bind 控件
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
