/*
 * Shows a list of BlackHorseListBean entries as rows of an image, a name and a description.
 * createViewHolder inflates item_black_horse_more_details into a ViewHolder whose fields are bound
 * from its @Bind ids. handleData then reads the entry at the position from datas, pushes its head
 * image through ImageLoader, and puts its name and desc into the two text views.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.bean.BlackHorseListBean;
import com.yq008.tinghua.addNewVersion.utils.HeightFollowWidthImageView;

import java.util.List;

public class BlackHorseMoreDetailsAdapter extends ListAdapter<BlackHorseListBean> {

    public BlackHorseMoreDetailsAdapter(List<BlackHorseListBean> datas, Context context) {
        super(datas, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row the list's layout params without
        // adding it to the parent here.
        return new ViewHolder(getLayoutInflater().inflate(R.layout.item_black_horse_more_details, parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull BaseViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;

        BlackHorseListBean blackHorseListBean = datas.get(position);

        ImageLoader.getInstance().display(viewHolder.head, blackHorseListBean.getHeadimg());
        viewHolder.name.setText(blackHorseListBean.getName());
        viewHolder.reduce.setText(blackHorseListBean.getDesc());

    }

    class ViewHolder extends BaseViewHolder {

        @Bind(R.id.hfwiv_pic)
        HeightFollowWidthImageView head;

        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.reduce)
        TextView reduce;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
