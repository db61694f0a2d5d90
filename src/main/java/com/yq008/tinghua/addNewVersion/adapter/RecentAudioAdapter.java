/*
 * Shows AudioListBean items as rows with a title, a date and a download icon. Taps on the icon or
 * on the row body go to the click listener held by the base list adapter. createViewHolder
 * inflates one row and handleData fills it for a position, so a recycled row gets its listener,
 * enabled state and icon set again on each bind.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.bean.AudioListBean;

import java.util.List;

public class RecentAudioAdapter extends ListAdapter<AudioListBean> {

    public RecentAudioAdapter(List<AudioListBean> datas, Context context) {
        super(datas, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        return new RecentAudioAdapter.ViewHolder(getLayoutInflater().inflate(R.layout.item_recent_audio, parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull BaseViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        AudioListBean bean = datas.get(position);
        // One listener serves both views and reports the bound position with the tapped view, so
        // the receiver tells the icon from the row body by v; taps do nothing while no listener is
        // set.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewClickedListener != null) {
                    mViewClickedListener.onViewClicked(position, v);
                }
            }
        };
        viewHolder.down_load.setOnClickListener(listener);
        viewHolder.llClick.setOnClickListener(listener);

        // Only isEnable 0 leaves the icon enabled; with 1 it is disabled and its taps are not
        // delivered, while the row body stays clickable.
        viewHolder.down_load.setEnabled(bean.isEnable == 0);

        viewHolder.title.setText(bean.getTitle());
        viewHolder.date.setText(bean.getAddtime());

        // isCheck 0 shows the download icon; any other value, such as 1, shows the single-choice
        // icon in the same view.
        if (bean.getIsCheck() == 0) {
            viewHolder.down_load.setImageResource(R.drawable.download_music);
        } else {
            viewHolder.down_load.setImageResource(R.drawable.single_choice_icon);
        }
    }

    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.down_load)
        ImageView down_load;
        @Bind(R.id.ll_click)
        LinearLayout llClick;


        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
