/*
 * Builds a home screen of at most two data rows, each hosting its own nested RecyclerView,
 * optionally under a banner row. setProductList wraps the whole top audio list in one TYPE_CHILD
 * row, shown as a vertical list that opens the player. It wraps the whole column list in one
 * TYPE_GROUP row, shown as a two-column logo grid that opens a product list. Banner handling and
 * the one-position shift for the banner row follow the same rules as ProductAdapter, whose
 * AdapterData record is reused here with list payloads.
 */
package com.yq008.tinghua.ui.fragment.controller;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBaseAdapter;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.CustomerHomeBean;
import com.yq008.tinghua.databean.DataArticleTypeBean;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.ui.activity.ProductListActivity;
import com.yq008.tinghua.ui.activity.ZZWebActivity;
import com.yq008.tinghua.ui.adapter.HomeRjylItemAdapter;
import com.yq008.tinghua.util.WebClickUtils;
import com.yq008.tinghua.widget.BannerLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductNewAdapter extends BaseHeaderAdapter<ProductAdapter.AdapterData> {

    /**
     * These have the same values as ProductAdapter's constants but are kept private; the banner
     * type is never stored in a row.
     */
    private static final int TYPE_BANNER = -666;
    private static final int TYPE_CHILD = 668;
    private static final int TYPE_GROUP = 689;

    List<? extends BannerLayout.Banner> bannerList;
    AppActivity context;

    public ProductNewAdapter(AppActivity context) {
        this.context = context;
    }

    /**
     * Notifies both observer channels, since toggling the banner changes the count and shifts
     * positions.
     */
    public void setBannerList(List<? extends BannerLayout.Banner> bannerList) {
        this.bannerList = bannerList;
        notifyDataSetChanged();
        notifyListDataSetChanged();
    }

    /**
     * Unlike ProductAdapter, this always replaces the list: top list first, columns second, each
     * row present only when its list is non-empty. If both are null or empty the list becomes
     * empty, leaving at most the banner row. Example: 3 top audios and 5 columns give two rows,
     * [CHILD holding 3, GROUP holding 5].
     */
    public void setProductList(List<CustomerHomeBean.ColumnBean> columnBeanList, List<DataPlayBase> topList) {
        List<ProductAdapter.AdapterData> dataList = new ArrayList<>();
        if (topList != null && topList.size() > 0) {
            ProductAdapter.AdapterData data = new ProductAdapter.AdapterData();
            data.setType(TYPE_CHILD);
            data.setObject(topList);
            dataList.add(data);
        }
        if (columnBeanList != null && columnBeanList.size() > 0) {
            ProductAdapter.AdapterData data = new ProductAdapter.AdapterData();
            data.setType(TYPE_GROUP);
            data.setObject(columnBeanList);
            dataList.add(data);
        }


        setList(dataList);
    }

    public boolean hasBanner() {
        return bannerList != null && bannerList.size() > 0;
    }


    @Override
    protected ZZViewHolder getViewHolderByViewType(View view, int viewType) {
        ZZViewHolder holder;
        switch (viewType) {
            case TYPE_BANNER:
                holder = new BannerHolder(view);
                break;
            case TYPE_CHILD:
                holder = new ChildHolder(view);
                break;
            case TYPE_GROUP:
                holder = new ParentHolder(view);
                break;
            default:
                holder = new BannerHolder(view);
        }
        return holder;
    }

    /**
     * Both data types inflate the same layout_recycler container; they differ only in the holder's
     * layout manager and inner adapter. Banner and unknown types get the banner layout.
     */
    @Override
    protected int getLayoutIdByViewType(int viewType) {
        int id = R.layout.item_customer_banner;
        switch (viewType) {
            case TYPE_CHILD:
                id = R.layout.layout_recycler;
                break;
            case TYPE_GROUP:
                id = R.layout.layout_recycler;
                break;
        }
        return id;
    }

    @Override
    public int getViewTypeCount() {
        return hasBanner() ? 3 : 2;
    }

    /**
     * Holders receive the data index, so with a banner, position 1 binds row 0.
     */
    @Override
    protected void bindViewHolderData(ZZViewHolder holder, int position) {
        if (hasBanner()) {
            holder.updateView(position - 1, getItem(position - 1));
        } else {
            holder.updateView(position, getItem(position));
        }
    }

    @Override
    public int getItemCount() {
        return hasBanner() ? (super.getItemCount() + 1) : super.getItemCount();
    }


    /**
     * Position 0 is the banner when there is one; later positions read the stored row type one
     * index back.
     */
    @Override
    public int getItemViewType(int position) {
        return hasBanner() ? position == 0 ? TYPE_BANNER : getItem(position - 1).getType() : getItem(position).getType();
    }

    public class BannerHolder extends ZZViewHolder {
        BannerLayout bannerLayout;

        public BannerHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View view) {
            bannerLayout = (BannerLayout) view.findViewById(R.id.customer_bannerLayout);
            bannerLayout.setOnClickBanner(new BannerLayout.OnBannerListener() {
                @Override
                public void clickBanner(int position, String schema) {
                    // Routes taps the same way as ProductAdapter. Empty links are ignored and
                    // banners must be DataBanner instances. Schema links go through WebClickUtils,
                    // url and html open ZZWebActivity, and other types do nothing.
                    if (schema == null || schema.length() == 0) return;
                    DataBanner banner = (DataBanner) bannerLayout.getBanner(position);
                    switch (banner.getLinkType()) {
                        case "schema":
                            WebClickUtils.dealWebEvent(context, schema, null);
                            break;
                        case "url":
                        case "html":
                            ZZWebActivity.startActivity(context, banner.getTitle(), schema, "", banner.getLinkType());
                            break;

                    }
                }
            });

        }

        @Override
        public void updateView(int position, Object o) {

            // Filled only while empty, so later binds keep the carousel's current data.
            if (bannerLayout.isEmpty()) {
                bannerLayout.setBannerData(bannerList);
            }


        }
    }


    /**
     * Column row: a two-column grid of column logos; tapping a logo opens that column's product
     * list.
     */
    public class ParentHolder extends ZZViewHolder<ProductAdapter.AdapterData> implements RecyclerBaseAdapter.OnItemClickListener {

        RecyclerView recyclerView;
        HomeBottomBannerAdapter bottomAdapter;
        View divider;

        public ParentHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View view) {
            recyclerView = (RecyclerView) view.findViewById(R.id.product_recyclerView);
            divider = view.findViewById(R.id.divider_view);
            // Added once here rather than on each bind, since each addItemDecoration call stacks
            // another set of offsets.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int param = parent.getChildLayoutPosition(view);

                    // Splits a 10dp gap across each pair of cells. Even layout positions (left
                    // column) get 5dp on the right and odd ones get 5dp on the left. With two
                    // columns, positions 0 and 1 share a row and end up 10dp apart.
                    if (param % 2 == 0) {
                        outRect.right = dp2px(5);
                    } else {
                        outRect.left = dp2px(5);
                    }
                }
            });

        }

        /**
         * Rounds to the nearest pixel by adding 0.5 before truncating: 5dp at density 2.0 gives
         * 10.5, so 10px; at density 1.5 it gives 8.0, so 8px.
         */
        public int dp2px(float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }


        @Override
        public void updateView(int position, ProductAdapter.AdapterData data) {
            // A new grid manager and inner adapter are created on every bind, so the grid always
            // reflects the list in the row being bound.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setHasFixedSize(true);
            // Shows the divider only when the column row is not first, that is, when a top-list
            // row precedes it. With a top list the column row has index 1 and gets the divider;
            // without one it has index 0 and gets none.
            divider.setVisibility(position >= 1 ? View.VISIBLE : View.GONE);
            List<CustomerHomeBean.ColumnBean> columnBeanList = (List<CustomerHomeBean.ColumnBean>) data.getObject();
            bottomAdapter = new HomeBottomBannerAdapter(columnBeanList);
            recyclerView.setAdapter(bottomAdapter);
            bottomAdapter.setOnItemClickListener(this);
        }

        /**
         * Builds a DataArticleTypeBean from the tapped column's name and its id turned into a
         * string, and passes it to ProductListActivity as the product extra.
         */
        @Override
        public void onItemClick(RecyclerBaseAdapter adapter, View view, int position) {
            CustomerHomeBean.ColumnBean columnBean = bottomAdapter.getItem(position);
            DataArticleTypeBean dataArticleTypeBean = new DataArticleTypeBean();
            dataArticleTypeBean.setColumn(columnBean.getName());
            dataArticleTypeBean.setId(String.valueOf(columnBean.getColumnId()));

            Intent intent = new Intent(context, ProductListActivity.class);
            intent.putExtra("product", dataArticleTypeBean);
            context.startActivity(intent);
        }
    }

    /**
     * Inner grid adapter that draws one item_custom_bottom cell per column, showing only the
     * column logo.
     */
    protected class HomeBottomBannerAdapter extends RecyclerBindingAdapter<CustomerHomeBean.ColumnBean> {

        public HomeBottomBannerAdapter(List<CustomerHomeBean.ColumnBean> data) {
            super(R.layout.item_custom_bottom, data);
        }


        @Override
        protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, CustomerHomeBean.ColumnBean columnBean) {
            String url = columnBean.getLogo();
            ImageLoader.showImage(holder.getView(R.id.iv_home_bottom_banner), url);
        }
    }


    /**
     * Top-list row: a vertical list of audios; tapping one opens the audio player with that item.
     */
    public class ChildHolder extends ZZViewHolder<ProductAdapter.AdapterData> {
        RecyclerView recyclerView;
        HomeRjylItemAdapter adapterRjy;


        public ChildHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View view) {
            recyclerView = (RecyclerView) view.findViewById(R.id.product_recyclerView);
            // The layout manager is set once per holder here; only the inner adapter is replaced
            // on each bind.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

        }

        @Override
        public void updateView(int position, ProductAdapter.AdapterData data) {

            List<DataPlayBase> dataBeanList = (List<DataPlayBase>) data.getObject();
            adapterRjy = new HomeRjylItemAdapter(dataBeanList);
            recyclerView.setAdapter(adapterRjy);
            // At click time, reads the tapped item from this holder's latest inner adapter and
            // passes it to AudioPlayAct as the online_music extra.
            adapterRjy.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerBaseAdapter recyclerBaseAdapter, View view, int pos) {
                    DataPlayBase item = adapterRjy.getItem(pos);
                    Intent intent = new Intent(context, AudioPlayAct.class);
                    intent.putExtra("online_music", item);
                    context.startActivity(intent);
                }
            });
        }
    }


}
