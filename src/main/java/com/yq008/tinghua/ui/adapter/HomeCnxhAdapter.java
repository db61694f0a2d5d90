/*
 * Binds play items to a cover-image row and loads each cover into the picture view. The
 * one-argument constructor uses the standard home layout. The other accepts any layout, which must
 * still contain a view with id iv_home_cnxh_pic because convert looks that view up.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;

import java.util.ArrayList;

public class HomeCnxhAdapter extends RecyclerBindingAdapter<DataPlayBase> {

    public HomeCnxhAdapter(ArrayList<DataPlayBase> data) {
        super(R.layout.item_home_cnxh_layout, data);
    }

    public HomeCnxhAdapter(ArrayList<DataPlayBase> data, int layoutId) {
        super(layoutId, data);
    }

    @Override
    protected void convert(RecycleBindingHolder recycleBindingHolder, ViewDataBinding binding, DataPlayBase item) {
        binding.setVariable(31, item);
        ImageLoader.showImage(recycleBindingHolder.getView(R.id.iv_home_cnxh_pic), item.getA_cover());
    }
}
