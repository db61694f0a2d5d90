/*
 * Holder base whose constructor runs initView once to find views; the adapter then calls
 * updateView on every bind.
 */
package com.yq008.tinghua.ui.fragment.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ZZViewHolder<T> extends RecyclerView.ViewHolder {


    public ZZViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    public abstract void initView(View view);

    public abstract void updateView(int position, T t);
}
