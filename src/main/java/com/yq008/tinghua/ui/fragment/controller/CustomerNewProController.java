/*
 * Shows the customer product page as a pull-to-refresh list backed by ProductNewAdapter, and
 * rebinds that list whenever PlayService reports a new track. Data from setData may arrive before
 * or after getView builds the views. It is kept in the inherited customerHomeBean field and
 * applied by initView or by setData, whichever runs second. The controller registers itself as the
 * play listener in the constructor and in onResume, and onPause clears the listener so a paused
 * page is not notified. The refresh listener is also held until refreshLayout exists.
 */
package com.yq008.tinghua.ui.fragment.controller;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.applib.widget.VerticalSwipeRefreshLayout;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.CustomerHomeBean;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.server.PlayService;

public class CustomerNewProController extends IController implements PlayService.NewPlayListener {

    RecyclerView recyclerView;
    VerticalSwipeRefreshLayout refreshLayout;
    SwipeRefreshLayout.OnRefreshListener refreshListener;
    ProductNewAdapter productAdapter;
    AppActivity activity;

    public CustomerNewProController(AppActivity context) {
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

    private void initView() {
        productAdapter = new ProductNewAdapter(activity);
        recyclerView.setAdapter(productAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // This may still be null if setRefreshListener has not run yet; setRefreshListener
        // attaches it later because refreshLayout then exists.
        refreshLayout.setOnRefreshListener(refreshListener);

        if (customerHomeBean != null) {
        productAdapter.setProductList(customerHomeBean.getColumnList(),customerHomeBean.getTopList());
        productAdapter.setBannerList(customerHomeBean.getAdvertList());
        }
    }

    @Override
    public void setData(CustomerHomeBean customerHomeBean) {
        this.customerHomeBean = customerHomeBean;
        if (customerHomeBean != null && productAdapter != null) {
            // ProductNewAdapter takes both the column list and the top list, and the advert list
            // becomes its banner.
            productAdapter.setProductList(customerHomeBean.getColumnList(),customerHomeBean.getTopList());
            productAdapter.setBannerList(customerHomeBean.getAdvertList());
        }
    }

    @Override
    public void onResume() {
        PlayService playService = AppCache.getPlayService();
        if (playService != null) {
            playService.setNewPlayListener(this);;
        }
        // Rebinds every row, as play(Music) does, in case the track changed while the page was
        // paused.
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        PlayService playService = AppCache.getPlayService();
        if (playService != null) {
            playService.setNewPlayListener(null);;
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
            // Stops the swipe spinner; call this when a refresh started through the listener has
            // finished loading.
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void play(Music music) {
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
    }
}
