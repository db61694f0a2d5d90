/*
 * Binds DataAlertBean rows into the message item layout, handing each item to the data binding and
 * loading its icon into the header view as a circular image. It holds no state and sets no click
 * handlers.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataAlertBean;

public class ListMessageAdapter extends RecyclerBindingAdapter<DataAlertBean> {

    public ListMessageAdapter() {
        super(R.layout.item_setting_message_layout);
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, final DataAlertBean item) {
        binding.setVariable(31, item);
        ImageLoader.showCircleImage(holder.getView(R.id.iv_message_header), item.getIcon());
    }
}
