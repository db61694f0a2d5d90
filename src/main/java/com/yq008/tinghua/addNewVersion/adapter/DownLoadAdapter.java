/*
 * Shows a list of AudioListBean entries as download rows, each with a check icon, a downloaded
 * marker, a title and an add time. createViewHolder inflates item_down_load into a ViewHolder
 * bound from its @Bind ids, and handleData fills the row at a position from datas. Taps on the
 * check icon go to the inherited mViewClickedListener along with the position. This adapter never
 * changes isCheck itself, so the listener's owner must update the entry and refresh.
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
import com.yq008.tinghua.addNewVersion.bean.AudioListBean;

import java.util.List;

public class DownLoadAdapter extends ListAdapter<AudioListBean> {

    public DownLoadAdapter(List<AudioListBean> datas, Context context) {
        super(datas, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.item_down_load, parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull BaseViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;

        AudioListBean downLoadBean = datas.get(position);

        // Only an isCheck of 1 shows the checked icon; any other value shows the unchecked one.
        viewHolder.download_status.setImageResource(downLoadBean.getIsCheck() == 1 ? R.drawable.icon_checked : R.drawable.icon_uncheck);
        // Only a status of 1 shows the marker; otherwise GONE removes its space from the row.
        viewHolder.is_download.setVisibility(downLoadBean.getDownLoadStatus() == 1 ? View.VISIBLE : View.GONE);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the check icon do nothing.
                if (mViewClickedListener != null) {

                    mViewClickedListener.onViewClicked(position, v);
                }
            }
        };
        // Only the check icon gets a listener here; the rest of the row is left without one by
        // this adapter.
        viewHolder.download_status.setOnClickListener(onClickListener);

        viewHolder.name.setText(downLoadBean.getTitle());
        viewHolder.date.setText(downLoadBean.getAddtime());
    }

    class ViewHolder extends BaseViewHolder {

        @Bind(R.id.download_statue)
        ImageView download_status;

        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.is_download)
        ImageView is_download;

        @Bind(R.id.date)
        TextView date;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
