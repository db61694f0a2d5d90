/*
 * Shows a paged list of items loaded through CustomRequest; the replies come back through the
 * activity's handler into handleResponseMessage, tagged GET_PAGE_DATA_URL. The shared currentIndex
 * holds the page: first load, refresh and retry reset it to 0, and load-more increments it. The
 * reply's addtional value decides whether the adapter's rows are replaced or appended. The title
 * comes from the launching intent, with a fixed fallback, and is passed on to the details and "see
 * more" screens. customRequest exists only once onViewInitialized runs, so page requests made
 * before that are skipped.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.utils.Response;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.adapter.BlackHorseAdapter;
import com.yq008.tinghua.addNewVersion.base.PLEActivity;
import com.yq008.tinghua.addNewVersion.bean.BlackHorseBean;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;

import java.util.List;

public class BlackHorseActivity extends PLEActivity implements AdapterView.OnItemClickListener, CanLoadMore, CanRefresh, View.OnClickListener {

    /**
     * Intent extra key that onInitExtras reads for the screen title.
     */
    public static final String EXTRA_TITLE_NAME = "extra_title_name";

    BlackHorseAdapter blackHorseAdapter;
    @Bind(R.id.listView) ListView listView;
    private CustomRequest customRequest;
    /**
     * 空数据布局
     */
    @Bind(R.id.fl_fragment_list_empty_container)
    ViewGroup vgEmptyTipContainer;

    /**
     * Message 'what' tag that pairs the page request with its branch in handleResponseMessage.
     */
    private static final int GET_PAGE_DATA_URL = 1;
    private String titleName ="";//标题名称
    @Override
    protected int getContentView() {
        return R.layout.activity_black_horse;
    }

    @Override
    protected void onInitExtras(@NonNull Bundle bundle) {
        super.onInitExtras(bundle);
        // getString yields null when the extra is absent; initViews handles both null and empty
        // values.
        titleName = bundle.getString(EXTRA_TITLE_NAME);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Example: a missing or empty extra shows the fixed fallback title instead.
        setTitle(titleName!=null&&!titleName.equals("")?titleName:"黑马");
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstance) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstance) {

    }

    @Override
    public void onBeginRefresh() {

        currentIndex = 0;
        getPageData();
    }
    @Override
    public void onBeginLoadMore() {
        // The page is advanced before the request goes out; a failed load-more steps it back, so
        // the next attempt asks for that page again.
        currentIndex ++;
        getPageData();
    }
    @Override
    protected void onViewInitialized() {
        // Starts with no data; rows arrive through setPageData once the first reply is handled.
        blackHorseAdapter = new BlackHorseAdapter(null,mActivity);
        listView.setAdapter(blackHorseAdapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.see_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(BlackHorseMoreActivity.class,"extra_name",titleName);
            }
        });

        // Replies are posted to this activity's handler, which routes them to
        // handleResponseMessage.
        customRequest = new CustomRequest(getHandler());
        getData();
    }
    private void getData() {
        //显示加载动画和请求url
        handleLoadingContent();
        currentIndex=0;
        getPageData();

    }

    /**
     * 获取列表数据
     */
    private void getPageData() {
        if(customRequest!=null){
            customRequest.getBlackHorseUrl(currentIndex,GET_PAGE_DATA_URL);
        }
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what){
            case GET_PAGE_DATA_URL:


                // Runs before the success check, so the adapter's refresh state is updated on
                // failures as well.
                handleRefreshState(response,blackHorseAdapter);
                if (response.isSuccessful) {
                    List<BlackHorseBean> bean = (List<BlackHorseBean>) response.obj;
                    //切换为正在显示内容布局
                    onContentStatusChanged(3);
                    //设置列表内容
                    setPageData(bean,response.addtional);

                } else {

                    // Only a failed first page (addtional 0) switches to the error layout, with
                    // this activity as the retry click listener; a failed later page keeps the
                    // rows already shown.
                    if (response.addtional == 0) {
                        onContentStatusChanged(4, CodeTable.getInstance().getCodeDescription(response), this);
                    }
                }

                break;
            default:
                break;
        }
    }


    /**
     * 设置列表数据
     *
     * @param obj   数据
     * @param index 是否是刷新
     */
    private void setPageData(List<BlackHorseBean> obj, int index) {
        // Example: addtional 0 replaces the list with the reply's rows, while addtional 2 appends
        // them after the current ones.
        switch (index) {//刷新
            case 0:
                blackHorseAdapter.setData(obj);
                break;
            default: //加载更多
                blackHorseAdapter.addDataToLast(obj);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BlackHorseBean bean = (BlackHorseBean) parent.getAdapter().getItem(position);
        launchActivity(BlackHorseDetailsActivity.class,BlackHorseDetailsActivity.EXTRA_ID,bean.getId(),"extra_title",titleName);
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgEmptyTipContainer;
    }

    @Override
    public void onClick(View view) {
        // Retry from the error layout: shows loading again and re-requests page 0, the same steps
        // as getData.
        handleLoadingContent();
        currentIndex=0;
        getPageData();
    }
}
