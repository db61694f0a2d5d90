/*
 * Extends the id-caching row holder with the row's ViewDataBinding. Only the binding constructor
 * sets it; the view-only constructor leaves it null, so getBinding is meaningful on data rows
 * only.
 */
package com.yq008.basepro.applib.widget.recyclerview;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Row holder of a data-binding row: the row's binding is kept with it (null for header and
 * load-more rows).
 */
public class RecycleBindingHolder extends RecyclerViewHolder {
    private ViewDataBinding binding;

    public RecycleBindingHolder(View itemView) {
        super(itemView);
    }

    public RecycleBindingHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
