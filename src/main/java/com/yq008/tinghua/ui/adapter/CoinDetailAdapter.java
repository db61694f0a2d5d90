/*
 * Fills a coin-detail row: binds the item, loads the avatar as a circle, and renders the message
 * and balance strings as HTML so that markup in them shows as styled text rather than raw tags.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;
import android.text.Html;
import android.widget.TextView;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataCoinDetail;

public class CoinDetailAdapter extends RecyclerBindingAdapter<DataCoinDetail> {
    public CoinDetailAdapter() {
        super(R.layout.item_coin_detail_layout);
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, DataCoinDetail item) {
        binding.setVariable(31, item);
        ImageLoader.showCircleImage(holder.getView(R.id.iv_coin_detail_header),item.getHead());
        TextView tvCount = holder.getView(R.id.tv_coin_detail_count);
        // Html.fromHtml turns tags in the message into text spans; the balance below goes through
        // the same conversion.
        tvCount.setText(Html.fromHtml(item.getMsg()));
        TextView tvSum = holder.getView(R.id.tv_coin_detail_sum);
        tvSum.setText(Html.fromHtml(item.getBalance()));
    }
}
