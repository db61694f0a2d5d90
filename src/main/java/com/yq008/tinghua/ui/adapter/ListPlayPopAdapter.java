/*
 * Binds the Music list passed to the constructor into the play-list selection layout. Each bind
 * only hands the item to the data binding, so the layout alone decides what each row shows.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.Music;

import java.util.ArrayList;

public class ListPlayPopAdapter extends RecyclerBindingAdapter<Music> {

    public ListPlayPopAdapter(ArrayList<Music> data) {
        super(R.layout.item_play_list_select_layout, data);
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, Music item) {
        binding.setVariable(31, item);
    }
}
