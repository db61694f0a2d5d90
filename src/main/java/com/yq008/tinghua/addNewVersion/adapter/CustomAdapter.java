/*
 * Binds CustomBean rows to ui_item_custom. createViewHolder inflates a row and wraps it in Holder,
 * which looks up the two text views once. handleData then fills them from the item at the same
 * position in datas.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.yq008.basepro.applib.AppActivity;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.bean.CustomBean;

import java.util.List;

/**
 * Top list of the custom home page: each row shows the item's title and the module it belongs to.
 */
public class CustomAdapter extends ListAdapter<CustomBean> {

    public CustomAdapter(AppActivity activity, List<CustomBean> data) {
        super(data, activity);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        // attachToRoot is false so that the parent list adds the row itself.
        return new Holder(getLayoutInflater().inflate(R.layout.ui_item_custom, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseViewHolder holder) {
        // The cast holds because createViewHolder only ever builds Holder.
        Holder viewHolder = (Holder) holder;
        CustomBean bean = datas.get(position);
        viewHolder.title.setText(bean.getTitle());
        viewHolder.module.setText(bean.getModuleName());
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    class Holder extends BaseViewHolder {
        TextView title;
        TextView module;

        Holder(View rootView) {
            super(rootView);
            title = (TextView) rootView.findViewById(R.id.ui_tv_custom_title);
            module = (TextView) rootView.findViewById(R.id.ui_tv_custom_module);
        }
    }
}
