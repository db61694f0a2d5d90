/*
 * Plugs data binding into RecyclerBaseAdapter. Data rows are inflated as bindings in
 * onCreateDefViewHolder, while header and footer go through createBaseViewHolder and get a holder
 * with no binding. The base convert then hands each item and its binding to the three-argument
 * convert.
 */
package com.yq008.basepro.applib.widget.recyclerview;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter whose rows are data-binding layouts: each row is inflated through DataBindingUtil and
 * its binding is handed to convert together with the item.
 */
public abstract class RecyclerBindingAdapter<T> extends RecyclerBaseAdapter<T, RecycleBindingHolder> {

    public RecyclerBindingAdapter(int layoutResId) {
        super(layoutResId);
    }

    public RecyclerBindingAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    protected abstract void convert(RecycleBindingHolder holder, ViewDataBinding binding, T item);

    @Override
    protected RecycleBindingHolder createBaseViewHolder(View view) {
        return new RecycleBindingHolder(view);
    }

    @Override
    protected RecycleBindingHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // mLayoutInflater is set in onCreateViewHolder just before this is called, so it is
        // non-null here.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, mLayoutResId, parent, false);
        return new RecycleBindingHolder(binding);
    }

    @Override
    protected void convert(RecycleBindingHolder holder, T item) {
        ViewDataBinding binding = holder.getBinding();
        convert(holder, binding, item);
        // Applies the values set in convert now rather than on the next frame, so a recycled row
        // is not drawn with its old item's values.
        binding.executePendingBindings();
    }
}
