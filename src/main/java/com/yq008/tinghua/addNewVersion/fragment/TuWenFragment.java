/*
 * Shows a list of text-and-image items, fetched page by page through CustomRequest. newInstance
 * stores an id in the arguments. onViewInitialized reads that id, builds the request and adapter,
 * and asks for index 0; onBeginLoadMore asks for each later index. Replies arrive as handler
 * messages in handleResponseMessage, which shows the empty or error state or passes the list to
 * setPageData to replace or extend the adapter's data. Under WittyActivity, the list becomes the
 * host scroll view's refresh view, and the host can call sort to flip the order shown.
 */
package com.yq008.tinghua.addNewVersion.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.fragments.PLEFragment;
import com.alnelin.common.utils.Response;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.activity.WittyActivity;
import com.yq008.tinghua.addNewVersion.activity.WittyDetailActivity;
import com.yq008.tinghua.addNewVersion.adapter.TuWenAdapter;
import com.yq008.tinghua.addNewVersion.bean.TuWenBean;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;

import java.util.Collections;
import java.util.List;

/**
 * 文字和图片
 */
public class TuWenFragment extends PLEFragment implements AdapterView.OnItemClickListener, CanLoadMore, WittyActivity.sortPageDataTuWen {
    /** 色卡id键值对 */
    private static final String EXTRA_ID = "extra_color_card_id";

    /** 获取分页数据接口标识 */
    private static final int GET_PAGE_DATA_URL = 1;

    @Bind(R.id.list_view)
    ListView mListView;

    /** 容器数据（空数据显示） */
    @Bind(R.id.fl_fragment_list_empty_container)
    ViewGroup vgEmptyTipContainer;

    TuWenAdapter mAdapter;


    /**
     * 自定义包头请求
     */
    private CustomRequest customRequest;

    /**
     * Holds the id from the arguments; onItemClick passes it on to the detail screen as the
     * "extra_title" extra.
     */
    String name;

    /**
     * 获取TuWenFragment实例
     *
     * @param id 色卡id
     * @return 返回TuWenFragment实例
     */
    public static TuWenFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString(EXTRA_ID, id);
        TuWenFragment fragment = new TuWenFragment();
        // The id goes into the arguments Bundle, which the framework keeps when it recreates the
        // fragment; onViewInitialized reads it back from there.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_tuwen;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this, mRootView);
    }

    @Override
    protected void onViewInitialized() {

        Bundle argument = getArguments();
        // A fragment built with the plain constructor instead of newInstance has no arguments and
        // fails here.
        if (argument == null) {
            throw new IllegalArgumentException();
        }
        name = argument.getString(EXTRA_ID);
        if(getActivity() instanceof WittyActivity){
           WittyActivity activity = (WittyActivity)getActivity();
            activity.mScrollView.setRefreshView(mListView);

        }

        // The request must exist before getPageData runs, since getPageData sends nothing while
        // customRequest is null; onBeginLoadMore has no such check and relies on this having run
        // first.
        customRequest = new CustomRequest(getHandler());
        mAdapter = new TuWenAdapter(null, mActivity);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        getPageData();
    }

    /**
     * 获取分页数据
     */
    private void getPageData() {
        onContentStatusChanged(2);

        // Resets paging, so the request asks for index 0 and the reply handler treats an empty
        // list as having no data at all.
        currentIndex = 0;
        if (customRequest != null) {
            customRequest.getWittyTuwenUrl(currentIndex, GET_PAGE_DATA_URL);
        }
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case GET_PAGE_DATA_URL:
                /*
                 * 处理刷新状态
				 */
                handleRefreshState(response, mAdapter);
                if (response.isSuccessful) {
                    TuWenBean tuWenBean = (TuWenBean) response.obj;

                    // An empty list counts as no data only on the first page; at currentIndex 1 or
                    // higher an empty list goes on to setPageData like any other page.
                    if (currentIndex == 0 && tuWenBean.getList().size()==0) {
                        // getString needs the fragment to be attached, so a reply that arrives
                        // after it is detached shows no message.
                        if (isAdded()) {
                            onContentStatusChanged(4, getString(R.string.not_find_data));
                        }
                    } else {
                        onContentStatusChanged(3);
                        setPageData(tuWenBean.getList(), response.addtional);
                    }
                } else {
                    // Error text is shown only when addtional is 0; with any other value the
                    // current list stays as it is. The text comes from the server message first,
                    // then from the code table.
                    if (response.addtional == 0) {
                        onContentStatusChanged(4, CodeTable.getInstance().getCodeDescription(response));
                    }
                }
                break;
        }
    }





    /**
     * 设置分页数据
     *
     * @param obj   数据对象
     * @param index 获取数据类型
     */
    private void setPageData(List<TuWenBean> obj, int index) {
        // Example: addtional 0 swaps in the new list, while 1 or any other value adds it after the
        // items already shown.
        switch (index) {
            case 0:
                mAdapter.setData(obj);
                break;
            default:
                mAdapter.addDataToLast(obj);
                break;
        }

    }

    @Override
    public void onBeginRefresh() {

    }

    @Override
    public void onBeginLoadMore() {

        // The page index is raised before the request is sent; a failed load-more steps it back.
        currentIndex++;

        customRequest.getWittyTuwenUrl(currentIndex, GET_PAGE_DATA_URL);


    }

    @Override
    protected void restoreInstanceOnCreateBefore(Bundle savedInstanceState) {

    }

    @Override
    protected void restoreInstanceOnCreateAfter(Bundle savedInstanceState) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TuWenBean tuWenBean = mAdapter.getItem(position);
        mActivity.launchActivity(WittyDetailActivity.class, "extra_id", tuWenBean.getId(), "extra_type", 1, "extra_title", name);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time this page becomes visible it hands its list to the host's scroll view, so the
        // scroll view tracks this page while it is on screen.
        if(isVisibleToUser && getActivity() instanceof WittyActivity ){
            WittyActivity activity = (WittyActivity) getActivity();
            activity.mScrollView.setRefreshView(mListView);
        }
    }

    /**
     * 获取空数据容器
     *
     * @return 返回空数据容器
     */
    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgEmptyTipContainer;
    }

    @Override
    public void sort(int value) {
        // value is not used; each call reverses the current order, so two calls restore the
        // original order. With no data yet (null), nothing happens.
        List<TuWenBean> list  = mAdapter.getDatas();
        if(list!=null) {
            Collections.reverse(list);
            mAdapter.setData(list);
        }
    }
}
