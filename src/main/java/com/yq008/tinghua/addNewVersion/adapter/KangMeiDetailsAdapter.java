/*
 * Binds a flat list of audio entries to rows. Each row has a play icon, a title, the add time, and
 * counts for listens, collects and comments. Taps on the icon, title or date pass the entry's
 * position to the inherited view-click listener; the count views get no handler.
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
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.bean.KangMeiListBean;

import java.util.List;

/****
 * 康美电台更多界面的时间
 */
public class KangMeiDetailsAdapter extends ListAdapter<KangMeiListBean> {

    public KangMeiDetailsAdapter(List<KangMeiListBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    @NonNull
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.item_kangmei_details, parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull BaseViewHolder baseHolder) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        KangMeiListBean bean = datas.get(position);

        // One handler serves three views. The listener receives the same position for each of
        // them, and only the view argument differs.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewClickedListener != null) {
                    mViewClickedListener.onViewClicked(position, v);
                }
            }
        };
        holder.icon.setOnClickListener(listener);
        // An isCheck of 0 shows audio_palying_default, and any other value shows audio_playe.
        // Because the icon is set on every bind, a recycled row does not keep the previous entry's
        // icon.
        holder.icon.setImageResource(bean.getIsCheck() == 0 ? R.drawable.audio_palying_default : R.drawable.audio_playe);

        holder.name.setOnClickListener(listener);
        holder.date.setOnClickListener(listener);
        holder.name.setText(bean.getTitle());
        // Unlike the nested entry adapter in KangMeiAdapter, the date here shows only the add
        // time, with no duration.
        holder.date.setText(bean.getAddtime());
        holder.use_number.setText(mContext.getString(R.string.some_listen, bean.getClick()));
        holder.collect_number.setText(mContext.getString(R.string.some_collect, bean.getCollect()));
        holder.comment_number.setText(mContext.getString(R.string.some_comment, bean.getMessagecount()));

        // The last row hides its divider: with 3 entries, position 2 equals size - 1 and gets
        // INVISIBLE.
        holder.line.setVisibility(datas.size() - 1 == position ? View.INVISIBLE : View.VISIBLE);
    }

    class ViewHolder extends BaseViewHolder {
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
        @Bind(R.id.view_line)
        View line;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
