/*
 * Adapter for the add-subscription list; it is built with its data list and binds each
 * DataColumnSub to item_sub_add_layout through data-binding variable 31.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataColumnSub;

import java.util.ArrayList;

public class SubscribeAddAdapter extends RecyclerBindingAdapter<DataColumnSub> {

    public SubscribeAddAdapter(ArrayList<DataColumnSub> data) {
        super(R.layout.item_sub_add_layout, data);
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, DataColumnSub item) {
        // Row content comes entirely from the layout's binding expressions.
        binding.setVariable(31, item);
    }

}
