/*
 * Adapter for the hot search keyword list; it is built with its data list and binds each
 * DataSearchKeyBean to item_hot_key_search through data-binding variable 31.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataSearchKeyBean;

import java.util.ArrayList;

public class SearchHotAdapter extends RecyclerBindingAdapter<DataSearchKeyBean>{

    public SearchHotAdapter(ArrayList<DataSearchKeyBean> data) {
        super(R.layout.item_hot_key_search, data);
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, DataSearchKeyBean item) {
        // The layout's binding expressions render the keyword; no click handling is set here.
        binding.setVariable(31, item);
    }

}
