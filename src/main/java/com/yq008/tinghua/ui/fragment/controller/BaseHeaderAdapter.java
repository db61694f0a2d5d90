/*
 * Extends ZZAdapter so that negative view types keep one inflated View per type in a SparseArray
 * keyed by type. Non-negative types get a freshly inflated View on every onCreateViewHolder call.
 */
package com.yq008.tinghua.ui.fragment.controller;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseHeaderAdapter<T> extends ZZAdapter<T> {

    SparseArray<View> noRecycleViews = new SparseArray<>();

    protected void addNoRecycleView(View v, int viewType) {
        noRecycleViews.append(viewType, v);
    }

    public View getNoRecycleViewByType(int viewType) {
        return noRecycleViews.get(viewType);
    }

    @Override
    public ZZViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = null;
        // The first request for a negative type inflates and caches its View, so later holders for
        // that type wrap the same View object.
        if (viewType < 0) {
            inflate = noRecycleViews.get(viewType);
            if (inflate == null) {
                inflate = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutIdByViewType(viewType), viewGroup, false);
                addNoRecycleView(inflate, viewType);
            }
        } else {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutIdByViewType(viewType), viewGroup, false);
        }
        return getViewHolderByViewType(inflate, viewType);
    }
}
