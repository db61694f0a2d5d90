/*
 * Adapter for the user's local list that binds each DataUserLocal to item_local_list_binding
 * through data-binding variable 31.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataUserLocal;

public class UserLocalAdapter extends RecyclerBindingAdapter<DataUserLocal> {

    public UserLocalAdapter() {
        super(R.layout.item_local_list_binding);
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, DataUserLocal item) {
        // The layout renders the item; nothing else is set per row.
        binding.setVariable(31, item);
    }

}
