/*
 * Binds finished downloads to their row layout, copying the static DownloadAlreadyFrag.SHOW_CB
 * switch into each item just before binding.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.ui.fragment.DownloadAlreadyFrag;

/**
 * 功能：下载完成的列表适配器
 */

public class DownloadAlreadyAdapter extends RecyclerBindingAdapter<DataPlayBase> {
    public DownloadAlreadyAdapter() {
        super(R.layout.item_downloaded_layout);
    }

    @Override
    protected void convert(RecycleBindingHolder recycleBindingHolder, ViewDataBinding binding, DataPlayBase item) {
        // The static flag is read at bind time, so after it is toggled the list must be rebound
        // for rows to pick up the new 1 or 0 value.
        item.setIs_show(DownloadAlreadyFrag.SHOW_CB? 1 : 0);
        binding.setVariable(31, item);
    }
}
