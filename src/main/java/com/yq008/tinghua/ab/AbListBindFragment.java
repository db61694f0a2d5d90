/*
 * Adds a paged list to AbBindingFragment. onCreateView finds the refresh layout and RecyclerView
 * in the bound layout, initListView wires the adapter to them, and every load ends in setListData,
 * which updates the rows, the load-more state and the empty text. The loading flag, shared by
 * refresh and load-more, stops a second load-more while a request is running. initListView must
 * follow onCreateView, and setLoadMoreEnable must follow initListView.
 */
package com.yq008.tinghua.ab;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yq008.basepro.applib.widget.recyclerview.RecyclerBaseAdapter;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.basepro.applib.widget.recyclerview.listener.OnItemClickListener;
import com.yq008.basepro.applib.widget.recyclerview.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yq008.basepro.util.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment twin of AbListBindingAct (AppListBaseAct rules): the list is the RecyclerView of the
 * page layout, pulled to refresh by the SwipeRefreshLayout around it. currentPage starts at 1:
 * refresh resets it to 1, load-more adds 1, then getListData() runs; the first load is the
 * subclass's own call. setListData replaces on page 1 and appends after; null or empty ends
 * load-more, and an empty page 1 shows the empty text.
 */
public abstract class AbListBindFragment<LT, RQT, ADT, AD extends RecyclerBindingAdapter<ADT>> extends AbBindingFragment<LT> {
    private static final String DEFAULT_EMPTY_TEXT = "暂无数据";
    public AD adapter;
    public int currentPage = 1;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private TextView emptyView;
    /**
     * setListData only changes the adapter's load-more state once setLoadMoreEnable has set this
     * flag.
     */
    private boolean loadMoreEnable;
    /**
     * True from the start of a refresh or load-more until setListData. While it is true, reaching
     * the end of the list starts no new page.
     */
    private boolean loading;
    private OnItemClickListener<ADT, AD> onItemClickListener;

    public abstract void getListData();

    public abstract void onSucceed(int what, RQT response);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The page is wrapped so the empty text can sit centred over it.
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(inflater.getContext());
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        emptyView.setTextColor(Color.GRAY);
        emptyView.setVisibility(View.GONE);
        frame.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Null when the layout has no SwipeRefreshLayout; pull-to-refresh is then simply absent.
        refreshLayout = find(root, SwipeRefreshLayout.class);
        // A RecyclerView inside the refresh layout wins. One elsewhere in the page is used only
        // when the refresh layout holds none.
        recyclerView = find(refreshLayout != null ? refreshLayout : root, RecyclerView.class);
        if (recyclerView == null) {
            recyclerView = find(root, RecyclerView.class);
        }
        return frame;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View view, Class<V> type) {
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

    /**
     * @param dividerHeight divider height in design px, 0 for none
     * @param emptyText     shown when page 1 is empty, null for the default text
     */
    public void initListView(int dividerHeight, AD adapter, String emptyText) {
        this.adapter = adapter;
        // recyclerView is found in onCreateView, so calling this earlier, or on a layout with no
        // RecyclerView, throws NullPointerException.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (dividerHeight > 0) {
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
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
                    AbListBindFragment.this.onRefresh();
                }
            });
        }
        emptyView.setText(emptyText == null ? DEFAULT_EMPTY_TEXT : emptyText);
    }

    /** Reloads from page 1. */
    public void onRefresh() {
        currentPage = 1;
        // Setting loading here stops load-more from starting another page while page 1 loads.
        loading = true;
        getListData();
    }

    /** Turns on load-more: reaching the end adds 1 to currentPage and calls getListData(). */
    public void setLoadMoreEnable() {
        loadMoreEnable = true;
        adapter.setOnLoadMoreListener(new RecyclerBaseAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!loading) {
                    loading = true;
                    currentPage++;
                    getListData();
                }
            }
        });
        adapter.setEnableLoadMore(true);
    }

    public void setOnItemClickListener(OnItemClickListener<ADT, AD> listener) {
        onItemClickListener = listener;
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    public void setListData(List<ADT> list) {
        // loading and the spinner are reset first, whatever the page holds, so the next refresh or
        // load-more can start.
        loading = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        boolean end = list == null || list.isEmpty();
        if (currentPage == 1) {
            // Page 1 replaces the rows. Null becomes an empty list so the adapter is never given
            // null.
            adapter.setNewData(list == null ? new ArrayList<ADT>() : list);
        } else if (!end) {
            // Later pages append in place and redraw the whole list. An empty later page leaves
            // the rows as they were.
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        }
        if (loadMoreEnable) {
            if (end) {
                // Null or empty ends paging: if page 3 comes back empty, load-more is switched off
                // and currentPage stays at 3.
                adapter.setEnableLoadMore(false);
            } else {
                // A non-empty page closes the current load-more round and leaves load-more on for
                // the next page.
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
        }
        // The empty text shows only for an empty page 1. An empty later page hides it and keeps
        // the rows already loaded.
        emptyView.setVisibility(currentPage == 1 && adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
