/*
 * Adds optional pull-to-refresh and load-more to a page's content view, and shows empty, loading
 * or failure tips in a container. wrapContent finds the first list inside the content and installs
 * a scroll listener that calls CanLoadMore.onBeginLoadMore at the bottom. For CanRefresh pages it
 * also wraps the content in a PtrFrameLayout whose pull calls onBeginRefresh. The page then
 * reports each returned page through handleRefreshState, which ends the refresh, reopens load-more
 * and decides whether more pages exist; mLoadingMore and mHasMore stop duplicate or pointless
 * load-more calls.
 */
package com.alnelin.common.activities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alnelin.common.R;
import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.requests.BaseCodeTable;
import com.alnelin.common.utils.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull / Load-more / Empty: 页面实现 {@link CanRefresh} 时内容外包一层下拉刷新, 实现 {@link CanLoadMore} 时内容中的
 * 第一个列表滑到底部就加载更多; 以及空内容/加载中/失败的提示
 */
public class PLEHelper {
    private final Context mContext;
    private final CanRefresh mRefresh;
    private final CanLoadMore mLoadMore;
    /**
     * Main-looper handler used to defer the has-more check until the current main-thread work has
     * finished.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PtrFrameLayout mPtrFrame;
    private AbsListView mListView;
    /**
     * True from the moment load-more fires until handleRefreshState runs; while it is true,
     * scrolling to the bottom starts nothing.
     */
    private boolean mLoadingMore;
    /**
     * Cleared when a later page adds no rows; set back to true when a pull-to-refresh starts.
     */
    private boolean mHasMore = true;
    /**
     * Tracks the last scroll state so onScroll checks for load-more only while the list is moving;
     * calls made while idle, such as after a layout, do not trigger a load.
     */
    private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    public PLEHelper(Context context, Object page) {
        mContext = context;
        // Either role may be null; the page may implement both, one or neither.
        mRefresh = page instanceof CanRefresh ? (CanRefresh) page : null;
        mLoadMore = page instanceof CanLoadMore ? (CanLoadMore) page : null;
    }

    /**
     * @return 放入页面的视图 (下拉刷新容器或内容本身)
     */
    public View wrapContent(View content) {
        mListView = findListView(content);
        if (mLoadMore != null && mListView != null) {
            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    mScrollState = scrollState;
                    // A state change is checked too, so reaching the bottom and stopping there
                    // still fires once.
                    checkLoadMore(view);
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (mScrollState != SCROLL_STATE_IDLE) {
                        checkLoadMore(view);
                    }
                }
            });
        }
        if (mRefresh == null) {
            return content;
        }
        mPtrFrame = new PtrFrameLayout(mContext);
        // The frame takes over the content's layout params so it fills the place the content would
        // have filled.
        if (content.getLayoutParams() != null) {
            mPtrFrame.setLayoutParams(content.getLayoutParams());
        }
        RefreshHeader header = new RefreshHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setContentView(content);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View contentView, View header) {
                // Refresh is allowed only when the list, or the content when there is no list,
                // cannot scroll further up, that is, when it is at its top.
                return !canChildScrollUp(mListView != null ? mListView : contentView);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts paging, so load-more is reopened even if the last page was
                // empty.
                mHasMore = true;
                mRefresh.onBeginRefresh();
            }
        });
        return mPtrFrame;
    }

    private void checkLoadMore(AbsListView view) {
        int total = view.getCount();
        // Example: with total 20, last visible position 19 meets total - 1 and fires once; an
        // empty list (total 0) never fires.
        if (!mLoadingMore && mHasMore && total > 0 && view.getLastVisiblePosition() >= total - 1) {
            mLoadingMore = true;
            mLoadMore.onBeginLoadMore();
        }
    }

    /**
     * Depth-first search in child order. Returns the view itself if it is a list, otherwise the
     * first AbsListView found, or null when there is none.
     */
    private static AbsListView findListView(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AbsListView list = findListView(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * 一页数据返回: 结束刷新/加载更多; 成功时数据放入适配器后, 首页有数据或后续页有新数据才允许继续加载更多
     */
    public void handleRefreshState(Response response, final ListAdapter<?> adapter) {
        if (mPtrFrame != null) {
            // Ends the refresh animation whether or not this response came from a pull.
            mPtrFrame.refreshComplete();
        }
        // Reset on failure as well, so the user can retry load-more by scrolling again.
        mLoadingMore = false;
        if (!response.isSuccessful || adapter == null) {
            return;
        }
        // addtional carries the page index, and 0 marks the first page.
        final boolean firstPage = response.addtional == 0;
        final int before = adapter.getCount();
        // The count is read in a posted task, so rows the caller adds right after this call are
        // counted. Example: with before 20, a page that adds 10 gives 30 > 20 and keeps load-more
        // on, while a page that adds 0 gives 20 > 20, false, and stops it. On the first page, any
        // row at all keeps it on.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mHasMore = adapter.getCount() > (firstPage ? 0 : before);
            }
        });
    }

    /**
     * 在容器中显示提示; status: 1 空, 2 加载中, 3 加载成功 (隐藏), 4 失败 (有 retryListener 时显示重试)
     */
    public void showTip(ViewGroup container, int status, String errorMsg, View.OnClickListener retryListener) {
        if (container == null) {
            return;
        }
        // Success hides the whole container, tip included.
        if (status == 3) {
            container.setVisibility(View.GONE);
            return;
        }
        // The tip view is inflated once and then found again by id, so repeated calls update it
        // instead of stacking copies.
        View tip = container.findViewById(R.id.alnelin_ll_content_tip);
        if (tip == null) {
            tip = LayoutInflater.from(mContext).inflate(R.layout.alnelin_content_tip, container, false);
            container.addView(tip);
        }
        TextView tvTip = (TextView) tip.findViewById(R.id.alnelin_tv_tip);
        TextView btnRetry = (TextView) tip.findViewById(R.id.alnelin_btn_retry);
        tip.findViewById(R.id.alnelin_pb_tip).setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        if (status == 1) {
            tvTip.setText(R.string.alnelin_tip_empty);
        } else if (status == 2) {
            tvTip.setText(R.string.alnelin_tip_loading);
        } else {
            // Any status other than 1 or 2 reaches this branch and shows errorMsg, or the default
            // load-fail text when errorMsg is null or empty.
            tvTip.setText(TextUtils.isEmpty(errorMsg) ? mContext.getString(R.string.load_fail) : errorMsg);
        }
        btnRetry.setVisibility(status == 4 && retryListener != null ? View.VISIBLE : View.GONE);
        // The listener is set even when it is null, so it replaces one left from an earlier
        // failure.
        btnRetry.setOnClickListener(retryListener);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * 错误码的描述 (码表)
     */
    public static String describe(int errorCode) {
        return BaseCodeTable.getInstance().getCodeDescription(errorCode);
    }

    /**
     * 下拉刷新的头部: 显示当前状态的文字
     */
    private static class RefreshHeader extends TextView implements PtrUIHandler {

        RefreshHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(0xFF666666);
            // 16 dp converted to pixels; example: density 2.0 gives 32 px at top and bottom.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            setText(R.string.alnelin_ptr_pull_down);
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            setText(R.string.alnelin_ptr_pull_down);
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
            setText(R.string.alnelin_ptr_pull_down);
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            setText(R.string.alnelin_ptr_refreshing);
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            setText(R.string.alnelin_ptr_complete);
        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
            // While the finger is down before refresh starts, the text shows whether releasing now
            // would trigger the refresh.
            if (status == PtrFrameLayout.PTR_STATUS_PREPARE && isUnderTouch) {
                setText(indicator.isOverOffsetToRefresh() ? R.string.alnelin_ptr_release : R.string.alnelin_ptr_pull_down);
            }
        }
    }
}
