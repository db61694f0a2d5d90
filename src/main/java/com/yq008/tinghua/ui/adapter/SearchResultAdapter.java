/*
 * Adapter for search results that binds each DataPlayBase to item_search_result_layout through
 * data-binding variable 31; data is supplied later.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;

public class SearchResultAdapter extends RecyclerBindingAdapter<DataPlayBase> {

    public SearchResultAdapter() {
        super(R.layout.item_search_result_layout);
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, DataPlayBase item) {
        // All display is left to the layout's binding expressions.
        binding.setVariable(31, item);
    }

}
