/*
 * Lists messages with an avatar, a name, the content, a date and a thumbs-up count, and shows each
 * message's replies in a nested list inside the same row. Each outer bind builds a fresh
 * SelectMessageRelyAdapter and feeds it bean.getList(); the inner adapter fills each reply row
 * with its content and time. Only taps on the thumbs-up count are forwarded, with their position,
 * to the listener held by the base adapter.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.widgets.EnoughHeightListView;
import com.alnelin.common.widgets.RoundedImageView;
import com.alnelin.imageloader.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.bean.SelectMessageBean;

import java.util.List;

public class SelectMessageAdapter extends ListAdapter<SelectMessageBean> {

    public SelectMessageAdapter(List<SelectMessageBean> datas, Context context) {
        super(datas, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.item_select_message, parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull BaseViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SelectMessageBean bean = datas.get(position);
        // A new reply adapter is made on every bind, so a recycled row never shows the replies of
        // the message it held before; it is attached first and then given the replies, which reuse
        // SelectMessageBean for their content and time.
        SelectMessageRelyAdapter adapter = new SelectMessageRelyAdapter(null, mContext);
        viewHolder.ehListView.setAdapter(adapter);
        adapter.setData(bean.getList());

        ImageLoader.getInstance().display(viewHolder.userHead, bean.getHeadimg());
        viewHolder.userName.setText(bean.getName());
        viewHolder.thumbs_up_number.setText(String.valueOf(bean.getAgree()));
        Drawable drawable;
        // Only isagree 0 shows the plain thumbs-up icon; any other value, such as 1, shows the
        // pressed one.
        if (bean.getIsagree() == 0) {
            drawable = mContext.getResources().getDrawable(R.drawable.thumbs_up);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.thumbs_up_press);
        }
        // setCompoundDrawables draws a drawable at its own bounds, so without setBounds the icon
        // would have zero size; using the minimum width and height shows it at its natural size to
        // the left of the count.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        viewHolder.thumbs_up_number.setCompoundDrawables(drawable, null, null, null);
        viewHolder.content.setText(bean.getContent());
        viewHolder.date.setText(bean.getAddtime());
        // The listener keeps the bound position, so a tap reports that row's index along with the
        // count view; it does nothing while no listener is set.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewClickedListener != null) {
                    mViewClickedListener.onViewClicked(position, v);
                }
            }
        };
        viewHolder.thumbs_up_number.setOnClickListener(listener);
    }

    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.ehListView)
        EnoughHeightListView ehListView;
        @Bind(R.id.icon)
        RoundedImageView userHead;
        @Bind(R.id.name)
        TextView userName;
        @Bind(R.id.thumbs_up_number)
        TextView thumbs_up_number;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.date)
        TextView date;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Adapter for the reply rows inside one message row; its items are SelectMessageBean values,
     * and only their content and add time are shown.
     */
    class SelectMessageRelyAdapter extends ListAdapter<SelectMessageBean> {

        public SelectMessageRelyAdapter(List<SelectMessageBean> datas, Context context) {
            super(datas, context);
        }

        @NonNull
        @Override
        public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
            return new SelectMessageRelyAdapter.ViewHolder(getLayoutInflater().inflate(R.layout.item_select_message_rely, parent, false));
        }

        @Override
        public void handleData(final int position, @NonNull BaseViewHolder holder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            SelectMessageBean bean = datas.get(position);
            viewHolder.reply_content.setText(bean.getContent());
            viewHolder.reply_time.setText(bean.getAddtime());

        }

        class ViewHolder extends BaseViewHolder {
            @Bind(R.id.reply_content)
            TextView reply_content;
            @Bind(R.id.reply_time)
            TextView reply_time;


            public ViewHolder(View rootView) {
                super(rootView);
            }
        }
    }
}
