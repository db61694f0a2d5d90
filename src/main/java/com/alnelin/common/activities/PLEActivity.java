/*
 * Adds pull-to-refresh, load-more and status tips to the title activity by wrapping the created
 * content in a PLEHelper, which checks this page for CanRefresh and CanLoadMore. Paged results
 * come back through handleRefreshState. Each content-status call maps to a PLEHelper.showTip
 * status code, and the tip is shown inside getEmptyContainerView.
 */
package com.alnelin.common.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.common.activities.emptytip.AbstractEmptyContentTipActivity;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.utils.Response;

/**
 * Pull / Load-more / Empty Activity: 实现 CanRefresh 的页面可下拉刷新, 实现 CanLoadMore 的页面列表滑到底部加载更多,
 * 内容状态提示显示在 {@link #getEmptyContainerView()} 中
 */
public abstract class PLEActivity extends AbstractEmptyContentTipActivity {

    /** 当前页 (从 0 开始) */
    protected int currentIndex;
    /**
     * Created inside createContentView, so handleRefreshState and the tip methods can be used only
     * after the content view exists.
     */
    private PLEHelper mPLEHelper;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // The page itself is passed, so the helper adds refresh only when the subclass also
        // implements CanRefresh, and load-more only for CanLoadMore.
        mPLEHelper = new PLEHelper(this, this);
        return mPLEHelper.wrapContent(super.createContentView(inflater, parent));
    }

    /**
     * 下拉刷新开始 (CanRefresh)
     */
    public void onBeginRefresh() {
    }

    /**
     * 加载更多开始 (CanLoadMore)
     */
    public void onBeginLoadMore() {
    }

    /**
     * @return 显示空内容/加载中/失败提示的容器
     */
    protected abstract ViewGroup getEmptyContainerView();

    /**
     * 一页数据返回时调用: 结束刷新和加载更多, 决定是否还能加载更多
     */
    protected void handleRefreshState(Response response, ListAdapter<?> adapter) {
        // 加载更多失败时页码退回, 下次加载更多重新请求这一页
        if (!response.isSuccessful && response.addtional > 0 && response.addtional == currentIndex) {
            // Example: a load-more request for page 3 fails while currentIndex is 3, so it becomes
            // 2. A failure for page 0, or for a page that is no longer current, leaves the index
            // alone.
            currentIndex--;
        }
        mPLEHelper.handleRefreshState(response, adapter);
    }

    @Override
    public void handleEmptyContent() {
        mPLEHelper.showTip(getEmptyContainerView(), 1, null, null);
    }

    @Override
    public void handleLoadingContent() {
        mPLEHelper.showTip(getEmptyContainerView(), 2, null, null);
    }

    @Override
    public void handleLoadSuccessful() {
        mPLEHelper.showTip(getEmptyContainerView(), 3, null, null);
    }

    @Override
    public void handleLoadFailure(String errorMsg) {
        handleLoadFailure(errorMsg, null);
    }

    @Override
    public void handleLoadFailure(int errorCode) {
        // Error codes are turned into text through the code table before they are shown.
        handleLoadFailure(PLEHelper.describe(errorCode), null);
    }

    @Override
    public void handleLoadFailure(String errorMsg, View.OnClickListener retryListener) {
        mPLEHelper.showTip(getEmptyContainerView(), 4, errorMsg, retryListener);
    }

    @Override
    public void handleLoadFailure(int errorCode, View.OnClickListener retryListener) {
        handleLoadFailure(PLEHelper.describe(errorCode), retryListener);
    }
}
