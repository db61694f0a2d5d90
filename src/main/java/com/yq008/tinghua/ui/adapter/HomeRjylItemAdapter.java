/*
 * Binds play items to the home list row and, on each bind, marks an item as checked when its id
 * equals the current song id stored in Preferences.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.music.utils.Preferences;

import java.util.List;

public class HomeRjylItemAdapter extends RecyclerBindingAdapter<DataPlayBase> {
    public HomeRjylItemAdapter(List<DataPlayBase> data) {
        super(R.layout.item_home_rjyl_layout, data);
    }

    @Override
    protected void convert(RecycleBindingHolder recycleBindingHolder, ViewDataBinding binding, DataPlayBase item) {
        binding.setVariable(31, item);
        String aid = "" + Preferences.getCurrentSongId();
        boolean check = aid.equals(item.getA_id());
        // The flag is written after the item has been handed to the binding, and every bind
        // overwrites it, so an item is unchecked once another song becomes current and the item is
        // rebound.
        item.setIs_checked(check);
    }
}
