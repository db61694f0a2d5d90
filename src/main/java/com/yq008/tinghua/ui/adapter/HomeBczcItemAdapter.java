/*
 * Binds a home-list play item, shows its edit time formatted by TimeUtils.formatTimeFriendly, and
 * loads its cover as a circular image.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;
import android.widget.TextView;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.util.TimeUtils;

import java.util.ArrayList;

public class HomeBczcItemAdapter extends RecyclerBindingAdapter<DataPlayBase> {
    public HomeBczcItemAdapter(ArrayList<DataPlayBase> mlist) {
        super(R.layout.item_bczc_home_layout, mlist);
    }
    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, DataPlayBase item) {
        binding.setVariable(31, item);
        TextView time = holder.getView(R.id.tv_bczc_item_time);
        // The edit time is passed through Long.valueOf before formatting, so the formatter
        // receives it as a number.
        time.setText(TimeUtils.formatTimeFriendly(Long.valueOf(item.getA_edit_time())));
        ImageLoader.showCircleImage(holder.getView(R.id.iv_bczc_item_pic), item.getA_cover());
    }
}
