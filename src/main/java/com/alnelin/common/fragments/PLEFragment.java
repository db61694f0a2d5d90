/*
 * Fragment counterpart of PLEActivity. onCreateView inflates getContentView, lets a PLEHelper wrap
 * it for refresh and load-more, then calls initViews and onViewInitialized, with state restore
 * split around them. It also reports ViewPager visibility with a first-visible flag. Request
 * results go from its own Handler to handleResponseMessage, and status tips are shown in
 * getEmptyContainerView.
 */
package com.alnelin.common.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.common.R;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.PLEHelper;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.requests.BaseCodeTable;
import com.alnelin.common.utils.BaseWeakHandler;
import com.alnelin.common.utils.Response;

/**
 * Pull / Load-more / Empty Fragment (PLEActivity 的 Fragment 版): 内容 {@link #getContentView()},
 * 实现 CanRefresh 可下拉刷新, 实现 CanLoadMore 列表滑到底部加载更多, 提示显示在 {@link #getEmptyContainerView()}
 */
public abstract class PLEFragment extends Fragment {

    protected CommonActivity mActivity;
    protected View mRootView;
    /** 当前页 (从 0 开始) */
    protected int currentIndex;
    private PLEHelper mPLEHelper;
    private Handler mHandler;
    /**
     * Stays true until the first time the fragment is reported visible.
     */
    private boolean mFirstVisible = true;

    protected abstract int getContentView();

    protected abstract ViewGroup getEmptyContainerView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CommonActivity; any other context throws ClassCastException here.
        mActivity = (CommonActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restoreInstanceOnCreateBefore(savedInstanceState);
        }
        mRootView = inflater.inflate(getContentView(), container, false);
        // The fragment itself is checked for CanRefresh and CanLoadMore. handleRefreshState and
        // the status methods need this helper, so they work only after onCreateView.
        mPLEHelper = new PLEHelper(getActivity(), this);
        // The returned view may be the refresh wrapper, while mRootView and getRootView stay the
        // inner content.
        View view = mPLEHelper.wrapContent(mRootView);
        initViews();
        onViewInitialized();
        if (savedInstanceState != null) {
            restoreInstanceOnCreateAfter(savedInstanceState);
        }
        return view;
    }

    /**
     * 内容已生成 (mRootView), 可以查找控件
     */
    protected void initViews() {
    }

    /**
     * 控件初始化之后 (开始请求数据)
     */
    protected void onViewInitialized() {
    }

    protected void restoreInstanceOnCreateBefore(Bundle savedInstanceState) {
    }

    protected void restoreInstanceOnCreateAfter(Bundle savedInstanceState) {
    }

    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: the first call with true reports isFirstVisible true; every later call reports
        // false, and calls with false never clear the flag.
        boolean first = isVisibleToUser && mFirstVisible;
        if (first) {
            mFirstVisible = false;
        }
        onUserHintVisibleChanged(isVisibleToUser, first);
    }

    /**
     * 对用户可见性变化 (ViewPager 中); isFirstVisible 为第一次可见
     */
    public void onUserHintVisibleChanged(boolean isVisibleToUser, boolean isFirstVisible) {
    }

    public void onBeginRefresh() {
    }

    public void onBeginLoadMore() {
    }

    /**
     * 接收请求结果的 Handler, 结果交给 {@link #handleResponseMessage(Message, Response)}
     */
    protected Handler getHandler() {
        if (mHandler == null) {
            mHandler = new FragmentHandler(this);
        }
        return mHandler;
    }

    /**
     * 处理请求结果; 未登录的返回码通知 UserManager 用户已退出
     */
    protected void handleResponseMessage(Message msg, Response response) {
        if (response.errorCode == BaseCodeTable.getInstance().getNotLoginCode()) {
            UserManager.getInstance().onUserExited();
        }
    }

    protected void handleRefreshState(Response response, ListAdapter<?> adapter) {
        // 加载更多失败时页码退回, 下次加载更多重新请求这一页
        if (!response.isSuccessful && response.addtional > 0 && response.addtional == currentIndex) {
            // Same page rollback as PLEActivity; example: a page 2 load-more fails while
            // currentIndex is 2, so the index becomes 1.
            currentIndex--;
        }
        mPLEHelper.handleRefreshState(response, adapter);
    }

    public void onContentStatusChanged(int status) {
        // Only status 4 gets a default message, the load-fail text; other statuses pass no
        // message.
        onContentStatusChanged(status, status == 4 ? getString(R.string.load_fail) : null, null);
    }

    public void onContentStatusChanged(int status, String errorMsg) {
        onContentStatusChanged(status, errorMsg, null);
    }

    /**
     * status: 1 空, 2 加载中, 3 加载成功, 4 加载失败
     */
    public void onContentStatusChanged(int status, String errorMsg, View.OnClickListener retryListener) {
        mPLEHelper.showTip(getEmptyContainerView(), status, errorMsg, retryListener);
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Dropping all pending messages keeps results from reaching the fragment after it is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private static class FragmentHandler extends BaseWeakHandler<PLEFragment> {
        FragmentHandler(PLEFragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PLEFragment fragment = getOutClass();
            // isAdded also skips results that arrive while the fragment is not attached to its
            // activity.
            if (fragment != null && fragment.isAdded() && msg.obj instanceof Response) {
                fragment.handleResponseMessage(msg, (Response) msg.obj);
            }
        }
    }
}
