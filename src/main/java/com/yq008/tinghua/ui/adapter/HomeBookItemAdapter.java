/*
 * Binds each DataBookBean into an item_book_member_layout row: the item is set as a binding
 * variable, and its icon becomes the top compound drawable of the row's text view.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataBookBean;
import com.yq008.tinghua.databinding.ItemBookMemberLayoutBinding;

import java.util.ArrayList;

/**
 * Member benefits grid of PopMemberTip: the name is bound, the icon is drawn above it.
 */
public class HomeBookItemAdapter extends RecyclerBindingAdapter<DataBookBean> {
    public HomeBookItemAdapter(ArrayList<DataBookBean> mlist) {
        super(R.layout.item_book_member_layout, mlist);
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, DataBookBean item) {
        // The cast holds only because the adapter inflates item_book_member_layout; getIcon() is
        // used as a drawable resource id, where 0 draws no icon.
        binding.setVariable(31, item);
        ((ItemBookMemberLayoutBinding) binding).tvBookMemberItem.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
    }
}
