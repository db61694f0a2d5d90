/*
 * Binds CustomIcon entries to ui_item_custom_icon cells. Holder finds the image and name views
 * once per inflated cell. handleData shows the item's picture through the com.alnelin ImageLoader
 * singleton, not the Glide helper in basepro, and sets the item's name.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.yq008.basepro.applib.AppActivity;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.bean.CustomIcon;

import java.util.List;

/**
 * Module icon grid of the custom home page: icon picture with the module name below.
 */
public class CustomIconAdapter extends ListAdapter<CustomIcon> {

    public CustomIconAdapter(AppActivity activity, List<CustomIcon> data) {
        super(data, activity);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        // The parent is passed only for layout params; the grid adds the cell itself.
        return new Holder(getLayoutInflater().inflate(R.layout.ui_item_custom_icon, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseViewHolder holder) {
        // Only Holder is ever created by createViewHolder, so this cast holds.
        Holder viewHolder = (Holder) holder;
        CustomIcon bean = datas.get(position);
        ImageLoader.getInstance().display(viewHolder.icon, bean.getImg());
        viewHolder.name.setText(bean.getName());
    }

    /**
     * Inner class; each holder keeps a reference to the adapter.
     */
    class Holder extends BaseViewHolder {
        ImageView icon;
        TextView name;

        Holder(View rootView) {
            super(rootView);
            icon = (ImageView) rootView.findViewById(R.id.ui_iv_custom_icon);
            name = (TextView) rootView.findViewById(R.id.ui_tv_custom_icon_name);
        }
    }
}
