/*
 * Shows each entry as a picture from its head image value, a name and a description. It reads the
 * same bean type as LeaderShowAdapter, but uses getName and getDesc where that adapter shows
 * getTitle and the counts.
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
import com.yq008.tinghua.addNewVersion.bean.LeaderShowBean;
import com.yq008.tinghua.addNewVersion.utils.HeightFollowWidthImageView;

import java.util.List;

/****
 * 领导风采更多界面
 */
public class LeaderShowMoreAdapter extends ListAdapter<LeaderShowBean> {

    public LeaderShowMoreAdapter(List<LeaderShowBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    @NonNull
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.item_leader_show_more, parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull BaseViewHolder baseHolder) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        LeaderShowBean bean = datas.get(position);

        // The picture is requested on each bind, for the entry now at this position.
        ImageLoader.getInstance().display(holder.head, bean.getHeadimg());
        holder.name.setText(bean.getName());
        // The reduce view holds the entry's description text.
        holder.reduce.setText(bean.getDesc());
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
