/*
 * Fills audio detail rows for ShowFamilyListBean items with a cover image, a title, a date line
 * that includes the duration, and listen, collect and comment counts. It sets no click listeners
 * itself; ShowFamilyAdapter handles taps through the list's item click.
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
import com.yq008.tinghua.addNewVersion.bean.ShowFamilyListBean;
import com.yq008.tinghua.util.TimeUtils;

import java.util.List;

public class ShowFamilyDetailsAdapter extends ListAdapter<ShowFamilyListBean> {

    public ShowFamilyDetailsAdapter(List<ShowFamilyListBean> datas, Context context) {
        super(datas, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        return new ShowFamilyDetailsAdapter.ViewHolder(getLayoutInflater().inflate(R.layout.item_family_show_details, parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull BaseViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ShowFamilyListBean bean = datas.get(position);
        // The cover is loaded into the icon view by the shared ImageLoader from the bean's img
        // value.
        ImageLoader.getInstance().display(viewHolder.icon, bean.getImg());
        viewHolder.name.setText(bean.getTitle());
        // The date line formats two values into the double_value_ string: the add time, and the
        // result of convertSecondToMin on the duration.
        viewHolder.date.setText(mContext.getString(R.string.double_value_, bean.getAddtime(), TimeUtils.convertSecondToMin(bean.getDuration())));
        // Each counter puts the raw count from the bean into its own string resource, so a change
        // to the wording belongs in those resources and not here.
        viewHolder.use_number.setText(mContext.getString(R.string.some_listen, bean.getClick()));
        viewHolder.collect_number.setText(mContext.getString(R.string.some_collect, bean.getCollect()));
        viewHolder.comment_number.setText(mContext.getString(R.string.some_comment, bean.getMessagecount()));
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

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
