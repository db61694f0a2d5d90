/*
 * Shows a paged audio list for one family show, chosen by the id passed in the extras, with
 * pull-to-refresh and load-more. Every page request sends that id with currentIndex and is tagged
 * GET_PAGE_DATA_URL. handleResponseMessage unwraps the ShowFamilyBean reply and replaces or
 * appends the adapter data according to the reply's addtional value. Tapping a row records a
 * click, starts playback in the background and opens the player screen.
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
import com.yq008.tinghua.addNewVersion.adapter.ShowFamilyDetailsAdapter;
import com.yq008.tinghua.addNewVersion.base.PLEActivity;
import com.yq008.tinghua.addNewVersion.bean.ShowFamilyBean;
import com.yq008.tinghua.addNewVersion.bean.ShowFamilyListBean;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.ui.activity.AudioPlayAct;

import java.io.File;
import java.util.List;

/**
 * 家人秀  更多页面
 */
public class ShowFamilyMoreActivity extends PLEActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, CanLoadMore, CanRefresh {

	private static final int GET_PAGE_DATA_URL = 1;


	@Bind(R.id.lv_show_progress)
	ListView showList;
	private ShowFamilyDetailsAdapter showFamilyDetailsAdapter;
	private CustomRequest customRequest;
	/**
	 * Key for the show id, which is sent with every page request.
	 */
	public static final String EXTRA_ID = "extra_id";
	private String id;

	/**
	 * Key for the show name. initViews uses it as the title exactly as given, with no fallback.
	 */
	public static final String EXTRA_NAME = "extra_name";
	private String name;

	//空页面 显示的容器
	@Bind(R.id.fl_fragment_list_empty_container)
	ViewGroup vgEmptyTipContainer;

	@Override
	protected int getContentView() {
		return R.layout.activity_common_list;
	}

	@Override
	protected void onInitExtras(@NonNull Bundle bundle) {
		super.onInitExtras(bundle);
		id = bundle.getString(EXTRA_ID);
		name = bundle.getString(EXTRA_NAME);
	}

	@Override
	protected void initViews() {
		super.initViews();
		ButterKnife.bind(this);
		setTitle(name);

	}


	@Override
	public void onBeginRefresh() {
		// A refresh restarts at page 0 for the same id.
		currentIndex = 0;
		customRequest.getShowFamilyMoreListUrl(id,currentIndex, GET_PAGE_DATA_URL);
	}

	@Override
	public void onBeginLoadMore() {
		// Page number is incremented before the request and is rolled back if that page fails.
		currentIndex++;
		customRequest.getShowFamilyMoreListUrl(id,currentIndex, GET_PAGE_DATA_URL);
	}

	@Override
	protected void onViewInitialized() {
		customRequest = new CustomRequest(getHandler());
		// Empty until the first page reply arrives.
		showFamilyDetailsAdapter = new ShowFamilyDetailsAdapter(null, mActivity);
		showList.setAdapter(showFamilyDetailsAdapter);
		showList.setOnItemClickListener(this);
		getData();


	}

	private void getData() {
		// Shows the loading state and restarts at page 0. onClick calls this to reload.
		handleLoadingContent();
		currentIndex = 0;
		getPageData();

	}

	private void getPageData() {
		// Skips the request if onViewInitialized has not yet created the helper.
		if (customRequest != null) {

			customRequest.getShowFamilyMoreListUrl(id,currentIndex, GET_PAGE_DATA_URL);
		}
	}

	@Override
	protected void handleResponseMessage(Message msg, Response response) {
		super.handleResponseMessage(msg, response);
		switch (msg.what) {
			case GET_PAGE_DATA_URL:

				handleRefreshState(response, showFamilyDetailsAdapter);

				if (response.isSuccessful) {

					// The reply wraps the rows in a ShowFamilyBean, so the list is taken from it.
					ShowFamilyBean bean=(ShowFamilyBean)response.obj;
					List<ShowFamilyListBean> list = bean.getList();
					// An empty first page shows status 4 with the not-found text and passes this
					// activity, whose onClick calls getData. An empty later page goes to
					// setPageData and appends nothing.
					if (currentIndex ==0 && list.size() == 0) {
						onContentStatusChanged(4, getString(R.string.not_find_data), this);
					} else {
						onContentStatusChanged(3);
						setPageData(list, response.addtional);

					}
				} else {
					// Only a failure on page 0 (addtional 0) replaces the content with the code's
					// description.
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

	private void setPageData(List<ShowFamilyListBean> obj, int index) {
		// index comes from addtional. A value of 0 replaces the rows, and any other value, such as
		// 1, adds them after the current rows.
		switch (index) {
			case 0:
				showFamilyDetailsAdapter.setData(obj);

				break;

			default:
				showFamilyDetailsAdapter.addDataToLast(obj);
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The click is recorded under the row's id before playback starts.
		ShowFamilyListBean bean = showFamilyDetailsAdapter.getItem(position);
		customRequest.addClick(bean.getId(), 888);
		playAudio(bean);

	}

	private void playAudio(ShowFamilyListBean id) {

		DataPlayBase onlineMusic = new DataPlayBase();
		onlineMusic.setA_id(id.getId());
		String musicDir = FileUtils.getMusicDir();
		// A local file at the music folder plus title plus .mp3 is used when it exists. Otherwise
		// the item carries only the id.
		String s = musicDir + id.getTitle() + ".mp3";

		if (new File(s).exists()) {
			onlineMusic.setPath(s);

		}

		// Playback starts in the background while the player screen opens at once.
		play(onlineMusic);
		launchActivity(AudioPlayAct.class, "online_music", onlineMusic,
				"extra_type", 1


		);


	}


	private void play(DataPlayBase onlineMusic) {
		// Only a successful run hands the prepared music to the shared play service, and failures
		// are ignored.
		PlayOnlineMusic playMusicTask = new PlayOnlineMusic(this, onlineMusic) {
			@Override
			public void onPrepare() {

			}

			@Override
			public void onExecuteSuccess(Music music) {
				AppCache.getPlayService().play(music);
			}

			@Override
			public void onExecuteFail(Exception e) {

			}

		};
		playMusicTask.execute();
	}

	@Override
	protected ViewGroup getEmptyContainerView() {
		// Hands the bound empty-tip container to the base class.
		return vgEmptyTipContainer;
	}
}
