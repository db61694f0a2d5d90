/*
 * Lists leaders page by page and opens a leader's details on a tap. onViewInitialized builds the
 * adapter and calls getPageData, which marks the content as loading and requests page 0. Every
 * reply then arrives in handleResponseMessage under GET_PAGE_DATA_URL. Refresh reloads page 0 and
 * load-more requests the next page, and the reply's addtional value decides whether the list is
 * replaced or extended. The "more" link opens LeaderShowMoreActivity with the same title.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.utils.Response;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.adapter.LeaderShowAdapter;
import com.yq008.tinghua.addNewVersion.base.PLEActivity;
import com.yq008.tinghua.addNewVersion.bean.LeaderShowBean;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;

import java.util.List;

public class LeaderShowActivity extends PLEActivity implements AdapterView.OnItemClickListener, CanLoadMore, CanRefresh {
    public static final String EXTRA_TITLE_NAME = "extra_title_name";
    private static final int GET_PAGE_DATA_URL = 1;
    @Bind(R.id.listView)
    ListView listViews;
    LeaderShowAdapter leaderShowAdapter;
    private CustomRequest customRequest;

    @Bind(R.id.fl_fragment_list_empty_container)

    ViewGroup vgEmptyTipContainer;
    @Bind(R.id.tv_name)
    TextView tv_name;
    private String titleName = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_leader_show;
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        titleName = extras.getString(EXTRA_TITLE_NAME);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Falls back to a fixed title when the extra is missing or empty. titleName itself keeps
        // the raw value, which is later passed on to other screens.
        setTitle(titleName == null || titleName.equals("") ? "领袖采" : titleName);
    }

    @Override
    protected void onViewInitialized() {
        tv_name.setText("最近更新");
        customRequest = new CustomRequest(getHandler());
        leaderShowAdapter = new LeaderShowAdapter(null, mActivity);
        listViews.setAdapter(leaderShowAdapter);
        listViews.setOnItemClickListener(this);
        // Called only after the adapter exists, because the reply is written into it.
        getPageData();
    }

    private void getPageData() {
        onContentStatusChanged(2);
        currentIndex = 0;
        if (customRequest != null)
            customRequest.getLeaderShowData(currentIndex, GET_PAGE_DATA_URL);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case GET_PAGE_DATA_URL:
                // handleRefreshState runs on both success and failure, before the list is updated.
                handleRefreshState(response, leaderShowAdapter);
                if (response.isSuccessful) {
                    List<LeaderShowBean> list = (List<LeaderShowBean>) response.obj;
                    onContentStatusChanged(3);
                    setPageData(list, response.addtional);
                } else {
                    // Only a failed first page shows the error state with the code's description;
                    // a failed later page keeps the list already shown.
                    if (response.addtional == 0) {
                        onContentStatusChanged(4, CodeTable.getInstance().getCodeDescription(response));
                    }
                }
                break;
        }
    }

    /**
     * Type 0 replaces the list, as after a refresh; any other type appends the page, as after
     * load-more.
     */
    private void setPageData(List<LeaderShowBean> list, int type) {
        switch (type) {
            case 0:
                leaderShowAdapter.setData(list);
                break;
            default:
                leaderShowAdapter.addDataToLast(list);
                break;
        }
    }

    @Override
    public void onBeginRefresh() {
        currentIndex = 0;
        customRequest.getLeaderShowData(currentIndex, GET_PAGE_DATA_URL);
    }

    @Override
    public void onBeginLoadMore() {
        // Increments before requesting, so after page 0 the next request asks for page 1.
        currentIndex++;
        customRequest.getLeaderShowData(currentIndex, GET_PAGE_DATA_URL);

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstance) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstance) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LeaderShowBean bean = leaderShowAdapter.getItem(position);
        // The leader id is sent as both EXTRA_ID and EXTRA_MESSAGE. The details page reads
        // EXTRA_ID to load the leader and uses EXTRA_TITLE as its title.
        launchActivity(LeaderDetailsActivity.class, LeaderDetailsActivity.EXTRA_ID, bean.getLeadid()
                , LeaderDetailsActivity.EXTRA_MESSAGE, bean.getLeadid(), LeaderDetailsActivity.EXTRA_TITLE, titleName);
    }

    @OnClick(R.id.tv_search_more)
    void onClicked() {
        // Opens the full leader list, passing the raw titleName under the same key this activity
        // reads.
        launchActivity(LeaderShowMoreActivity.class,EXTRA_TITLE_NAME,titleName);
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgEmptyTipContainer;
    }
}
