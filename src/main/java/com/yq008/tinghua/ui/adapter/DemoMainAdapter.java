/*
 * Binds demo home items, passing the row layout both the item and a color parsed from the item's
 * bgColor string.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.Color;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataDemoHome;

public class DemoMainAdapter  extends RecyclerBindingAdapter<DataDemoHome> {

    public DemoMainAdapter() {
        super(R.layout.item_demo_home);
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, DataDemoHome item) {
        // Color.parseColor accepts forms like "#RRGGBB" and throws IllegalArgumentException for a
        // string it cannot parse, so bgColor must hold a valid color.
        binding.setVariable(22, Color.parseColor(item.bgColor));
        binding.setVariable(31, item);
    }
}
