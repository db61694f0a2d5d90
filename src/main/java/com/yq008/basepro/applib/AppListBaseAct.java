/*
 * Base activity for paged lists. initListView finds the RecyclerView and the optional
 * SwipeRefreshLayout in the content view, installs the adapter and the empty hint, and wires
 * pull-to-refresh. Each request runs the same loop: refresh or load more sets currentPage and
 * loading, the subclass's getListData fetches that page, and the result comes back through
 * setListData on success or through getRecyclerViewHelper().onFailed() on failure. loadedPage is
 * the page last delivered, and a failure rolls currentPage back to it.
 */
package com.yq008.basepro.applib;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yq008.basepro.applib.widget.recyclerview.RecyclerBaseAdapter;
import com.yq008.basepro.applib.widget.recyclerview.listener.OnItemClickListener;
import com.yq008.basepro.applib.widget.recyclerview.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yq008.basepro.util.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页基类。列表是页面布局里的 RecyclerView (有 SwipeRefreshLayout 时取其中的那个)，外层
 * SwipeRefreshLayout 下拉刷新。currentPage 从 1 开始：下拉刷新重置为 1，加载更多加 1，然后调 getListData()；
 * 首次加载由子类自己调 getListData()。数据回来后子类调 setListData()：第 1 页替换，之后追加；
 * null 或空表示没有更多，第 1 页为空时显示空提示。
 */
public abstract class AppListBaseAct<RQT, ADT, VH extends RecyclerView.ViewHolder, AD extends RecyclerBaseAdapter<ADT, VH>>
        extends AppActivity {
    private static final String DEFAULT_EMPTY_TEXT = "暂无数据";
    public AD adapter;
    /**
     * The page that the current or next request asks for. Subclasses read it inside getListData.
     */
    public int currentPage = 1;
    /**
     * The last page that setListData received. Example: page 2 is shown and load more moves
     * currentPage to 3. If that request fails, onFailed sets it back to 2, so the next load more
     * asks for page 3 again.
     */
    private int loadedPage = 1;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private TextView emptyView;
    /**
     * 0 gives a one-column LinearLayoutManager. Set it before initListView to start the list as a
     * grid.
     */
    private int spanCount;
    private boolean loadMoreEnable;
    /**
     * True from the moment refresh or load more calls getListData until setListData or onFailed
     * clears it. Load-more triggers are ignored while it is true, so the same page is not
     * requested twice.
     */
    private boolean loading;
    /**
     * Kept so that a listener set before initListView is still applied to the adapter once it
     * exists.
     */
    private OnItemClickListener<ADT, AD> onItemClickListener;
    private final RecyclerViewHelper recyclerViewHelper = new RecyclerViewHelper();

    /** 按 currentPage 请求数据，结果交给 setListData */
    public abstract void getListData();

    public abstract void onSucceed(int what, RQT response);

    public void initListView(int dividerHeight, AD adapter) {
        initListView(dividerHeight, adapter, null);
    }

    /**
     * @param dividerHeight 分割线高度(设计稿 px)，0 为没有
     * @param emptyText     第 1 页没有数据时的提示，null 用默认提示
     */
    public void initListView(int dividerHeight, AD adapter, String emptyText) {
        // Call this after setContentView, because every view it uses is found by searching
        // android.R.id.content.
        this.adapter = adapter;
        findListViews();
        // A spanCount set earlier through setGridLayoutCount is applied here. Otherwise the list
        // is linear.
        recyclerView.setLayoutManager(spanCount > 0 ? new GridLayoutManager(this, spanCount) : new LinearLayoutManager(this));
        if (dividerHeight > 0) {
            // The height comes from the design-draft px value, scaled by
            // AutoUtils.getWidthSizeBigger.
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                    .size(AutoUtils.getWidthSizeBigger(dividerHeight)).color(Color.parseColor("#EEEEEE")).build());
        }
        recyclerView.setAdapter(adapter);
        if (onItemClickListener != null) {
            adapter.setOnItemClickListener(onItemClickListener);
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh always restarts from page 1. setListData then replaces the data
                    // instead of appending to it.
                    currentPage = 1;
                    loading = true;
                    getListData();
                }
            });
        }
        // The hint is added over android.R.id.content with FrameLayout params, centred. It stays
        // hidden until setListData finds page 1 empty.
        emptyView = new TextView(this);
        emptyView.setText(emptyText == null ? DEFAULT_EMPTY_TEXT : emptyText);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        emptyView.setTextColor(Color.GRAY);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) findViewById(android.R.id.content)).addView(emptyView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void findListViews() {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        refreshLayout = find(content, SwipeRefreshLayout.class);
        // A RecyclerView inside the refresh layout is preferred, so the list that pull-to-refresh
        // controls is the one that gets the adapter. If there is none, the first RecyclerView
        // anywhere in the content is used.
        recyclerView = find(refreshLayout != null ? refreshLayout : content, RecyclerView.class);
        if (recyclerView == null) {
            recyclerView = find(content, RecyclerView.class);
        }
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View view, Class<V> type) {
        // Depth-first search in child order. It returns the view itself when it already matches,
        // and null when nothing in the tree has the type.
        if (type.isInstance(view)) {
            return (V) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 列表改为 spanCount 列的网格 */
    public void setGridLayoutCount(int spanCount) {
        this.spanCount = spanCount;
        // After initListView has run, the layout manager is replaced immediately. Before that,
        // initListView picks up the stored spanCount instead.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        }
    }

    /** 打开加载更多：滑到底部时 currentPage + 1 并 getListData() */
    public void setLoadMoreEnable() {
        loadMoreEnable = true;
        // This uses adapter, so call it only after initListView.
        adapter.setOnLoadMoreListener(new RecyclerBaseAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!loading) {
                    AppListBaseAct.this.onLoadMore();
                }
            }
        });
        adapter.setEnableLoadMore(true);
    }

    public void onLoadMore() {
        loading = true;
        currentPage++;
        getListData();
    }

    public void setOnItemClickListener(OnItemClickListener<ADT, AD> listener) {
        onItemClickListener = listener;
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    public void setListData(List<ADT> list) {
        // Clearing loading first lets the next load-more trigger through. stopRefresh ends the
        // pull spinner on every page, not only page 1.
        loading = false;
        stopRefresh();
        loadedPage = currentPage;
        // Both null and an empty list mean there are no more pages.
        boolean end = list == null || list.isEmpty();
        if (currentPage == 1) {
            // A null page 1 becomes an empty list, so adapter.getData() below never sees a missing
            // list.
            adapter.setNewData(list == null ? new ArrayList<ADT>() : list);
        } else if (!end) {
            // Later pages are appended to the adapter's own list, and then the whole set is
            // redrawn.
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        }
        if (loadMoreEnable) {
            // Example: page 3 comes back empty. Nothing is appended, load more is switched off,
            // and the hint stays hidden because currentPage is not 1.
            if (end) {
                adapter.setEnableLoadMore(false);
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
        }
        // The hint is shown only for an empty first page. An empty later page keeps the rows
        // already loaded.
        emptyView.setVisibility(currentPage == 1 && adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public RecyclerViewHelper getRecyclerViewHelper() {
        return recyclerViewHelper;
    }

    /**
     * Inner, not static, so it can reset the enclosing activity's loading and page state.
     */
    public class RecyclerViewHelper {

        /**
         * 请求失败：结束刷新和加载状态，下次加载更多重新请求同一页
         */
        public void onFailed() {
            loading = false;
            stopRefresh();
            // A failed refresh also returns to the page already shown. For example, if page 3 was
            // loaded, the next load more asks for page 4 again rather than page 2.
            currentPage = loadedPage;
            if (loadMoreEnable) {
                adapter.loadMoreComplete();
            }
        }
    }
}
