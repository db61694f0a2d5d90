/*
 * Shows a list of groups, where each row holds a title, a "more" text and a nested list of audio
 * entries. handleData builds a fresh inner adapter for each row it binds and gives it that group's
 * entries. Clicks are routed two ways: taps on an entry go to the play listener with both the
 * group and entry positions, while taps on the "more" text go to the inherited view-click listener
 * with the group position only.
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
import com.alnelin.common.widgets.EnoughHeightListView;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.bean.KangMeiBean;
import com.yq008.tinghua.addNewVersion.bean.KangMeiListBean;
import com.yq008.tinghua.util.TimeUtils;

import java.util.List;

/****
 * 康美电台
 */
public class KangMeiAdapter extends ListAdapter<KangMeiBean> {

    public KangMeiAdapter(List<KangMeiBean> datas, Context context) {
        super(datas, context);
    }

    /**
     * Receives entry taps from every group row; while it is null, those taps are dropped.
     */
    private ViewPlayClickedListener viewPlayClickedListener;

    /**
     * Setter for the play listener despite its type-like name. It may be called before or after
     * rows are bound, because the click handlers read the field only when a tap happens.
     */
    public void ViewPlayClickedListener(ViewPlayClickedListener viewPlayClickedListener) {
        this.viewPlayClickedListener = viewPlayClickedListener;
    }

    /**
     * position is the group row, which is the entry's index inside that group, and view is the
     * tapped child. For example, tapping the title of the third entry in the second group gives
     * (1, 2, that TextView).
     */
    public interface ViewPlayClickedListener {
        void onPlayViewClicked(int position, int which, View view);
    }



    @Override
    @NonNull
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.item_kangmei, parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull BaseViewHolder baseHolder) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        KangMeiBean bean = datas.get(position);
        holder.name.setText(bean.getName());


        // A new inner adapter, starting with no data, is made on each bind, so a recycled row
        // shows only the entries of the group now at this position.
        KangMeiDetailsAdapter adapter = new KangMeiDetailsAdapter(null, mContext);
        adapter.setOnViewClickedListener(new ViewClickedListener() {
            @Override
            public void onViewClicked(int which, View view) {
                if (viewPlayClickedListener != null) {
                    viewPlayClickedListener.onPlayViewClicked(position, which, view);
                }
            }
        });
        holder.listView.setAdapter(adapter);
        adapter.setData(bean.getList());

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewClickedListener != null) {
                    mViewClickedListener.onViewClicked(position, v);
                }
            }
        };
        // Only the "more" text gets this handler; the group title is given no click handler here.
        holder.tvSearchMore.setOnClickListener(listener);
    }

    /**
     * Renders one group's audio entries. A tap on the icon, title or date reports the entry's
     * position to the listener set through setOnViewClickedListener.
     */
    class KangMeiDetailsAdapter extends ListAdapter<KangMeiListBean> {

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

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewClickedListener != null) {
                        mViewClickedListener.onViewClicked(position, v);
                    }
                }
            };
            holder.icon.setOnClickListener(listener);
            // An isCheck of 0 picks audio_palying_default, and any other value picks audio_playe.
            holder.icon.setImageResource(bean.getIsCheck() == 0 ? R.drawable.audio_palying_default : R.drawable.audio_playe);

            holder.name.setOnClickListener(listener);
            holder.date.setOnClickListener(listener);
            holder.name.setText(bean.getTitle());
            // Joins the add time with the duration converted by TimeUtils.convertSecondToMin,
            // using the double_value_ format string.
            holder.date.setText(mContext.getString(R.string.double_value_, bean.getAddtime(), TimeUtils.convertSecondToMin(bean.getDuration())));
            holder.use_number.setText(mContext.getString(R.string.some_listen, bean.getClick()));
            holder.collect_number.setText(mContext.getString(R.string.some_collect, bean.getCollect()));
            holder.comment_number.setText(mContext.getString(R.string.some_comment, bean.getMessagecount()));

            // Hides the divider on the last entry only. With 4 entries, position 3 equals size - 1
            // and gets INVISIBLE, which keeps its space, while positions 0 to 2 show it.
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

    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_name)
        TextView name;
        @Bind(R.id.tv_search_more)
        TextView tvSearchMore;
        @Bind(R.id.listView)
        EnoughHeightListView listView;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
