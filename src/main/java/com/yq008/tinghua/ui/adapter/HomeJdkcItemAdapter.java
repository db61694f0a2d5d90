/*
 * Binds each LessonBean to the home lesson row and loads the lesson's cover image from getCover
 * into the iv_jdkc_header view with ImageLoader.showImage.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ui.course.bean.LessonBean;

import java.util.ArrayList;

public class HomeJdkcItemAdapter extends RecyclerBindingAdapter<LessonBean> {
    public HomeJdkcItemAdapter(ArrayList<LessonBean> data) {
        super(R.layout.item_jdkc_home_layout, data);
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, LessonBean item) {
        binding.setVariable(31, item);
        ImageLoader.showImage(holder.getView(R.id.iv_jdkc_header), item.getCover());
    }
}
