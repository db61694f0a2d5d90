/*
 * Shows the customer product page as a pull-to-refresh list backed by ProductAdapter, rebinds it
 * on PlayService track changes, and routes row taps. Data from setData is kept in customerHomeBean
 * and applied by initView or by setData, whichever runs second. The play listener is registered in
 * the constructor and in onResume and cleared in onPause. A tap on a playable child row opens
 * AudioPlayAct with that row's DataPlayBase. A tap on a column row opens ProductListActivity with
 * a DataArticleTypeBean built from that row's DataProduct. When hasBanner() is true, the banner
 * occupies the first adapter position, so item lookups subtract one.
 */
package com.yq008.tinghua.ui.fragment.controller;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.applib.widget.VerticalSwipeRefreshLayout;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.CustomerHomeBean;
import com.yq008.tinghua.databean.DataArticleTypeBean;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.server.PlayService;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.ui.activity.ProductListActivity;

public class CustomerProductController extends IController implements OnItemClickListener, PlayService.NewPlayListener {

    RecyclerView recyclerView;
    VerticalSwipeRefreshLayout refreshLayout;
    SwipeRefreshLayout.OnRefreshListener refreshListener;
    ProductAdapter productAdapter;
    AppActivity activity;

    public CustomerProductController(AppActivity context) {
        super(context);
        activity = context;
        PlayService playService = AppCache.getPlayService();
        if (playService != null) {
            // AppCache may not hold a PlayService yet; in that case registration waits until
            // onResume.
            playService.setNewPlayListener(this);;
        }
    }

    @Override
    public View getView() {
        View view = View.inflate(context, R.layout.fragment_customer_product, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.customer_product_recyclerView);
        refreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_home_layout);
        initView();
        return view;
    }

    @Override
    public void setData(CustomerHomeBean customerHomeBean) {
        this.customerHomeBean = customerHomeBean;
        if (customerHomeBean != null && productAdapter != null) {
            // Only the column list and the advert list are passed here, because ProductAdapter
            // takes no top list.
            productAdapter.setProductList(customerHomeBean.getColumnList());
            productAdapter.setBannerList(customerHomeBean.getAdvertList());
        }
    }

    @Override
    public void onResume() {
        PlayService playService = AppCache.getPlayService();
        if (playService != null) {
            playService.setNewPlayListener(this);;
        }
        // Rebinds all rows in case the playing track changed while the page was paused.
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        PlayService playService = AppCache.getPlayService();
        if (playService != null) {
            playService.setNewPlayListener(null);;
        }
    }

    private void initView() {
        productAdapter = new ProductAdapter(activity);
        recyclerView.setAdapter(productAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // This may still be null until setRefreshListener runs, which attaches it once
        // refreshLayout exists.
        refreshLayout.setOnRefreshListener(refreshListener);

        // Row taps come back to onItemClick with adapter positions, which count the banner row
        // when one is present.
        productAdapter.setOnItemClickListener(this);

        if (customerHomeBean != null) {
            productAdapter.setProductList(customerHomeBean.getColumnList());
            productAdapter.setBannerList(customerHomeBean.getAdvertList());
        }
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(refreshListener);
        }
    }

    public void refreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // 668: child (playable) item, 689: parent (column) item
        boolean isChild = productAdapter.getItemViewType(position) == 668;
        if (isChild) {
            ProductAdapter.AdapterData adapterData;
            // With a banner, adapter position p maps to item p - 1. For example, tapping position
            // 3 reads item 2, and without a banner it reads item 3.
            if (productAdapter.hasBanner()) {
                adapterData = productAdapter.getItem(position - 1);
            }else {
                adapterData = productAdapter.getItem(position);
            }
            // Child rows hold a DataPlayBase object, which is handed to AudioPlayAct under the
            // "online_music" key.
            DataPlayBase songBean = (DataPlayBase) adapterData.getObject();
            context.openActivity(AudioPlayAct.class, "online_music", songBean);
        }

        // A position has exactly one view type and the two values differ, so at most one of the
        // two blocks runs per tap.
        if (productAdapter.getItemViewType(position) == 689) {
            DataArticleTypeBean dataArticleTypeBean = new DataArticleTypeBean();
            ProductAdapter.AdapterData adapterData;
            if (productAdapter.hasBanner()) {
                adapterData = productAdapter.getItem(position - 1);
            } else {
                adapterData = productAdapter.getItem(position);
            }
            // Column rows hold a DataProduct object; its name and numeric column id, converted to
            // a string, go into the bean sent as the "product" extra.
            DataProduct dataProduct = (DataProduct) adapterData.getObject();
            dataArticleTypeBean.setColumn(dataProduct.getName());
            dataArticleTypeBean.setId(String.valueOf(dataProduct.getColumnId()));
            Intent intent = new Intent(context, ProductListActivity.class);
            intent.putExtra("product", dataArticleTypeBean);
            context.startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void play(Music music) {
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
    }
}
