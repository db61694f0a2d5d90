/*
 * Shows a paged list of BlackHorseBean items, titled with the name from the launch extras.
 * Requests go out through CustomRequest tagged GET_PAGE_DATA_URL, and handleResponseMessage
 * replaces the adapter data for page 0 or appends later pages. The inherited currentIndex is the
 * page counter: getData and onBeginRefresh reset it to 0, onBeginLoadMore increments it, and
 * getPageData sends whatever value it holds.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.utils.Response;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.adapter.BlackHorseMoreAdapter;
import com.yq008.tinghua.addNewVersion.base.PLEActivity;
import com.yq008.tinghua.addNewVersion.bean.BlackHorseBean;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;

import java.util.List;

public class BlackHorseMoreActivity extends PLEActivity implements CanRefresh, CanLoadMore
{
    @Bind(R.id.lv_show_progress)
    ListView lv_show_progress;


    @Bind(R.id.fl_fragment_list_empty_container)
    ViewGroup vgEmptyTipContainer;

    public static final String EXTRA_NAME            = "extra_name";//名称

    /**
     * Handler tag shared by the request call and the switch in handleResponseMessage; both must
     * use the same value.
     */
    private static final int GET_PAGE_DATA_URL = 1;

    private CustomRequest    customRequest;

    BlackHorseMoreAdapter blackHorseMoreAdapter;

    String name = "";

    @Override
    protected int getContentView()
    {

        return R.layout.activity_common_list;
    }

    @Override
    protected void onInitExtras(@NonNull Bundle bundle) {
        super.onInitExtras(bundle);
        name = bundle.getString(EXTRA_NAME);
    }
    @Override
    protected void initViews()
    {
        super.initViews();
        ButterKnife.bind(this);
        setTitle(name);

    }


    @Override
    protected void onViewInitialized()
    {
        // getPageData sends nothing until this field is set.
        customRequest = new CustomRequest(getHandler());
        blackHorseMoreAdapter = new BlackHorseMoreAdapter(null,mActivity,name);
        lv_show_progress.setAdapter(blackHorseMoreAdapter);
        getData();

        // A null or empty name skips the lookup. Otherwise the loop returns on a matching item
        // name, and the list is set to position 0 only when no item matches.
        if (name == null ||name.equals("")){
            return;
        }

        int position = 0;
        for (int i=0;i< blackHorseMoreAdapter.getDatas().size();i++){
            if (name.equals(blackHorseMoreAdapter.getDatas().get(i).getName())){
                return;
            }
        }
        lv_show_progress.setSelection(position);

    }

    /**
     * Shows the loading state and restarts at page 0 before requesting.
     */
    private void getData() {
        handleLoadingContent();
        currentIndex = 0;
        getPageData();
    }

    /**
     * 请求数据
     */
    private void getPageData()
    {
        if (customRequest != null)
        {
            customRequest.getBlackHorseMoreUrl(currentIndex, GET_PAGE_DATA_URL);
        }
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response)
    {
        super.handleResponseMessage(msg, response);
        switch (msg.what)
        {
            case GET_PAGE_DATA_URL:
                // Runs before the success check, so refresh and load-more indicators update on
                // failure too.
                handleRefreshState(response, blackHorseMoreAdapter);  //刷新
                if (response.isSuccessful)
                {
                    List<BlackHorseBean> bean = (List<BlackHorseBean>) response.obj;
                    onContentStatusChanged(3);//正常显示
                    // response.addtional carries the page index; a reply to the second load-more
                    // has index 2 and is appended.
                    setPageData(bean, response.addtional); //设置数据
                }
                else
                {
                    // Only a failed first page shows the error status; a failed later page keeps
                    // the rows already shown.
                    if (response.addtional == 0)
                    {
                        onContentStatusChanged(4, CodeTable.getInstance().getCodeDescription(response));//数据错误
                    }
                }
                break;
        }
    }

    private void setPageData(List<BlackHorseBean> obj, int index)
    {
        switch (index)
        {
            case 0:   //首次加载
                blackHorseMoreAdapter.setData(obj);
                break;
            default : //加载更多
                blackHorseMoreAdapter.addDataToLast(obj);
                break;
        }
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstance)
    {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstance)
    {

    }

    @Override
    public void onBeginRefresh()  //刷新
    {
        currentIndex = 0;
        getPageData();
    }

    @Override
    public void onBeginLoadMore()  //加载更多
    {
        // Increments before requesting, so the first load-more after page 0 asks for page 1.
        currentIndex++;
        getPageData();
    }

    /**
     * Supplies the container the base class uses for empty and error tips.
     */
    @Override
    protected ViewGroup getEmptyContainerView()
    {
        return vgEmptyTipContainer;
    }

}
