/*
 * Fills list rows from TuWenBean items: each row shows a title, an image loaded through
 * ImageLoader, a date, a click count and a plain-text summary taken from the item's HTML content.
 * The base ListAdapter calls createViewHolder to inflate item_tuwen and handleData to fill that
 * holder for a position, reading the item from its datas list.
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
import com.yq008.tinghua.addNewVersion.bean.TuWenBean;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class TuWenAdapter extends ListAdapter<TuWenBean> {

    public TuWenAdapter(List<TuWenBean> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int Position, ViewGroup parent) {

        // Inflating with attachToRoot false lets the list add the row itself, while the parent
        // still supplies the layout params.
        return new Holder(getLayoutInflater().inflate(R.layout.item_tuwen, parent, false));

    }

    @Override
    public void handleData(int position, @NonNull BaseViewHolder holder) {

        Holder viewHolder = (Holder) holder;
        TuWenBean listBean = datas.get(position);
        viewHolder.title.setText(listBean.getTitle());
        ImageLoader.getInstance().display(viewHolder.icon, listBean.getImg());
        viewHolder.date.setText(listBean.getAddtime());
        // Appends a fixed suffix to the click value, so a click of 12 shows as 12人点击.
        viewHolder.click_num.setText(listBean.getClick() + "人点击");
        // Show the HTML content as plain text
        Document document = Jsoup.parse(listBean.getContent());
        // Jsoup wraps even a fragment in a full document, so body().text() returns the visible
        // text with tags removed and whitespace collapsed, for example <p>Hi <b>there</b></p>
        // becomes Hi there.
        viewHolder.reduce.setText(document.body().text());
    }

    class Holder extends BaseViewHolder {

        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.reduce)
        TextView reduce;
        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.click_num)
        TextView click_num;

        public Holder(View rootView) {
            super(rootView);
        }
    }
}
