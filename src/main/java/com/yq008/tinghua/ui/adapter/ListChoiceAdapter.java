/*
 * Binds each local choice entry to a single-choice row; convert only hands the item to the
 * layout's binding variable 31.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataListChoiceLocal;

import java.util.ArrayList;

public class ListChoiceAdapter extends RecyclerBindingAdapter<DataListChoiceLocal> {

    /**
     * The list passed in becomes the base adapter's data, so it supplies the rows from the start.
     */
    public ListChoiceAdapter(ArrayList<DataListChoiceLocal> data) {
        super(R.layout.item_single_choice_layout, data);
    }

    @Override
    protected void convert(RecycleBindingHolder recycleBindingHolder, ViewDataBinding binding, DataListChoiceLocal item) {
        binding.setVariable(31, item);
    }
}
