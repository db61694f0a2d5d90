/*
 * Renders each DataDemoHome row by pushing three values into the item's data binding: the parsed
 * background color, the item itself and one presenter shared by all rows.
 */
package com.yq008.tinghua.ui.demo.list.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.Color;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataDemoHome;
import com.yq008.tinghua.ui.demo.list.DataPresenter;

public class DemeListBindingAdapter extends RecyclerBindingAdapter<DataDemoHome>{

    /**
     * Created once per adapter, so every bound row receives the same presenter instance.
     */
    private DataPresenter presenter=new DataPresenter();

    public DemeListBindingAdapter() {
        super(R.layout.item_demo_list_binding);
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, DataDemoHome item) {
        // Binding variable ids: background color, item data, presenter
        binding.setVariable(22, Color.parseColor(item.bgColor));
        binding.setVariable(31, item);
        binding.setVariable(47, presenter);
    }
}
