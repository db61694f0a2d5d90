/*
 * Shows a paged grid of leader entries with pull-to-refresh and load-more, and opens a detail
 * screen when an entry is tapped. onViewInitialized builds the request helper around the
 * activity's handler, sets an adapter built by createRangeData with a count of 10, and asks for
 * page 0. Replies tagged GET_PAGE_DATA_URL are read in handleResponseMessage. The reply's
 * addtional value decides whether the adapter's data is replaced or appended, and currentIndex,
 * shared with the refresh and load-more callbacks, holds the page being asked for.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.utils.CommonUtils;
import com.alnelin.common.utils.Response;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.adapter.LeaderShowMoreAdapter;
import com.yq008.tinghua.addNewVersion.base.PLEActivity;
import com.yq008.tinghua.addNewVersion.bean.LeaderShowBean;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;

import in.srain.cube.views.ptr.loadmore.GridViewBeLoadMoreAndRefresh;

import java.util.List;

/**
 *展示领袖风采的更多界面
 * options ============
 *     1.EXTRA_TITLE_NAME 标题名字 String
 *
 *
 */
public class LeaderShowMoreActivity extends PLEActivity implements View.OnClickListener,
	AdapterView.OnItemClickListener,CanLoadMore,CanRefresh {


	/**
	 * Tag sent with every page request and matched against msg.what in handleResponseMessage.
	 */
	private static final int GET_PAGE_DATA_URL = 1;
	public static final String EXTRA_TITLE_NAME = "extra_title_name";

	LeaderShowMoreAdapter leaderShowAdapter;
	@Bind(R.id.ehgv_show_store_all_goods)
	GridViewBeLoadMoreAndRefresh showAllGoods;


	private CustomRequest customRequest;

	//空页面 显示的容器
	@Bind(R.id.fl_fragment_list_empty_container)
	ViewGroup vgEmptyTipContainer;

	/**
	 * Read from the extras. A null or empty value makes initViews fall back to a fixed default
	 * title, and the value is passed on to the detail screen.
	 */
	private String titleName="";

	@Override
	protected int getContentView() {
		return R.layout.activity_leader_show_more;
	}

	@Override
	protected void onInitExtras(@NonNull Bundle bundle) {
		super.onInitExtras(bundle);
		titleName=bundle.getString(EXTRA_TITLE_NAME);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Fills showAllGoods and vgEmptyTipContainer, which onViewInitialized and
		// getEmptyContainerView then use.
		ButterKnife.bind(this);
		setTitle(titleName!=null&&!titleName.equals("")?titleName:"\u9886\u8896\u98ce\u91c7");

	}

	@Override
	public void onBeginRefresh() {
		// Restarts paging at page 0.
		currentIndex = 0;
		customRequest.getLeaderShowMoreUrl(currentIndex, GET_PAGE_DATA_URL);
	}

	@Override
	public void onBeginLoadMore() {
		// Advances the page before requesting it; a failed load-more steps currentIndex back in
		// handleRefreshState.
		currentIndex++;
		customRequest.getLeaderShowMoreUrl(currentIndex, GET_PAGE_DATA_URL);
	}

	@Override
	protected void onViewInitialized() {
		// The helper is given this activity's handler, and its replies are told apart by msg.what
		// in handleResponseMessage.
		customRequest=new CustomRequest(getHandler());
		leaderShowAdapter=new LeaderShowMoreAdapter(CommonUtils.createRangeData
				(LeaderShowBean.class, 10),mActivity);
		showAllGoods.setAdapter(leaderShowAdapter);
		showAllGoods.setOnItemClickListener(this);
		getData();


	}

	private void getData() {
		// Shows the loading state and reloads from page 0. onClick calls this as well.
		handleLoadingContent();
		currentIndex = 0;
		getPageData();

	}

	private void getPageData() {
		// Skips the request if onViewInitialized has not yet created the helper.
		if (customRequest != null) {

			customRequest.getLeaderShowMoreUrl(currentIndex, GET_PAGE_DATA_URL);
		}
	}

	@Override
	protected void handleResponseMessage(Message msg, Response response) {
		super.handleResponseMessage(msg, response);
		switch (msg.what){
			case GET_PAGE_DATA_URL:

				// Runs for both successful and failed replies.
				handleRefreshState(response, leaderShowAdapter);

				if(response.isSuccessful){
					List<LeaderShowBean> list=(List<LeaderShowBean>) response.obj;
					onContentStatusChanged(3);
					setPageData(list,response.addtional);
				}else{
					// Only a failed first page (addtional 0) shows status 4 with the code's
					// description. A failed later page leaves the grid as it is.
					if (response.addtional == 0) {
						onContentStatusChanged(4,
								CodeTable.getInstance().getCodeDescription(response));
					}

				}
				break;

			default:
				break;

		}

	}

	private void setPageData(List<LeaderShowBean> obj, int index) {
		// index is the reply's addtional value. A value of 0 replaces the adapter's data, while
		// any other value, such as 2, appends the list after the existing items.
		switch (index) {
			case 0:
				leaderShowAdapter.setData(obj);

				break;

			default:
				leaderShowAdapter.addDataToLast(obj);
				break;

		}

	}

	@Override
	public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstance) {

	}

	@Override
	public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstance) {

	}

	@Override
	public void onClick(View v) {
		getData();
	}

	/**
	 * Passes the tapped bean's id and this screen's title to LeaderDetailsActivity as extra_id and
	 * extra_title.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//跳到详情
		launchActivity(LeaderDetailsActivity.class,
				"extra_id", leaderShowAdapter.getItem(position).getId()
		,"extra_title",titleName

		);
	}

	@Override
	protected ViewGroup getEmptyContainerView() {
		// Hands the bound empty-tip container to the base class.
		return vgEmptyTipContainer;
	}
}
