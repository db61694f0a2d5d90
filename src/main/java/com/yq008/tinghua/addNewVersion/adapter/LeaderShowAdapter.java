/*
 * Fills a ranked list. Each row shows its place, a head image loaded through ImageLoader, a title,
 * the add time with its duration, and counts for listens, collects and comments. No click handlers
 * are attached to these rows.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.bean.LeaderShowBean;
import com.yq008.tinghua.util.TimeUtils;

import java.util.List;

/****
 * 精彩播放
 */
public class LeaderShowAdapter extends ListAdapter<LeaderShowBean> {

    public LeaderShowAdapter(List<LeaderShowBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    @NonNull
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.item_leader_show, parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull BaseViewHolder baseHolder) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        LeaderShowBean bean = datas.get(position);

        // The text always holds position + 1, so position 0 reads "1", even on rows where the text
        // is hidden.
        holder.rank.setText(String.valueOf(position+1));
        // top three show a medal image, the rest show the rank number
        holder.rankImg.setVisibility(View.VISIBLE);
        holder.rank.setVisibility(View.GONE);
        if (position == 0){
            holder.rankImg.setImageResource(R.drawable.one);
        }else if (position == 1){
            holder.rankImg.setImageResource(R.drawable.two);
        }else if (position == 2){
            holder.rankImg.setImageResource(R.drawable.three);
        }else {
            holder.rankImg.setVisibility(View.GONE);
            holder.rank.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().display(holder.icon, bean.getHeadimg());
        holder.name.setText(bean.getTitle());
        // Uses the double_value_show_time format, with the add time and the duration passed
        // through TimeUtils.convertSecondToMin.
        holder.date.setText(mContext.getString(R.string.double_value_show_time, bean.getAddtime(), TimeUtils.convertSecondToMin(bean.getDuration())));
        holder.use_number.setText(mContext.getString(R.string.some_listen, bean.getClick()));
        holder.collect_number.setText(mContext.getString(R.string.some_collect, bean.getCollect()));
        holder.comment_number.setText(mContext.getString(R.string.some_comment, bean.getMessagecount()));
    }

    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.rank_img)
        ImageView rankImg;
        @Bind(R.id.rank)
        TextView rank;
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.use_number)
        TextView use_number;
        @Bind(R.id.collect_number)
        TextView collect_number;
        @Bind(R.id.comment_number)
        TextView comment_number;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
