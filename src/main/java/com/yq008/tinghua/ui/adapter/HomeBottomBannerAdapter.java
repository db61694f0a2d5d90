/*
 * Shows each banner link as an image in the home screen's bottom banner list, loading it from the
 * item's img field.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataLinkBean;

import java.util.ArrayList;

/**
 * 功能：主界面-> 底部Banner 适配器
 */

public class HomeBottomBannerAdapter extends RecyclerBindingAdapter<DataLinkBean> {
    public HomeBottomBannerAdapter(ArrayList<DataLinkBean> data) {
        super(R.layout.item_home_bottom_banner, data);
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, DataLinkBean item) {
        // No binding variable is set, so the image is the only thing filled in from the item.
        ImageLoader.showImage(holder.getView(R.id.iv_home_bottom_banner), item.getImg());
    }
}
