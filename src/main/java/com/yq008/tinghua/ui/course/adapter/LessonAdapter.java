/*
 * Binds each LessonBean to one row of item_lesson_list_layout: convert hands the bean to the row's
 * data binding, then loads the bean's cover image into the header ImageView.
 */
package com.yq008.tinghua.ui.course.adapter;

import android.databinding.ViewDataBinding;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ui.course.bean.LessonBean;

public class LessonAdapter extends RecyclerBindingAdapter<LessonBean> {


	public LessonAdapter() {
		super(R.layout.item_lesson_list_layout);
	}

	@Override
	protected void convert(RecycleBindingHolder holder, ViewDataBinding mDataBinding, LessonBean item) {
		// 31 is the generated binding id of the item variable
		mDataBinding.setVariable(31, item);
		// Runs on every convert call, so a recycled row shows the current item's cover and not an
		// earlier item's.
		ImageLoader.showImage(holder.getView(R.id.iv_jdkc_item_header), item.getCover());
	}

}
