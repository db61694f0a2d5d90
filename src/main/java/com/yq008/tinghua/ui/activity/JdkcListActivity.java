/*
 * Shows a paged list of audio items for one column, built from the title, id and type extras of
 * the launching intent. Each page is requested with a JSON POST, and the response's content list
 * is passed to the base list. Tapping an item does nothing unless the user is logged in. For a
 * logged-in user, the item that is already the current song opens the player directly. Any other
 * item first fetches its audio details; a VIP item for a non-VIP user goes to the audition screen
 * with the whole list, and anything else starts playback and opens the player.
 */
package com.yq008.tinghua.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.applib.widget.recyclerview.listener.OnItemClickListener;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbListBindingAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataArticleTypeBean;
import com.yq008.tinghua.databean.DataJdkcListBean;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.music.server.PlayService;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.adapter.ListJdkcItemAdapter;
import com.yq008.tinghua.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 专栏的列表
 */
public class JdkcListActivity extends
		AbListBindingAct<ArrayList, DataPlayBase, ListJdkcItemAdapter> {

	public static final String KEY_ARTICLE = "article";

	/**
	 * Static, so every instance shares it; getData resets it to an empty string whenever page 1 is
	 * requested.
	 */
	public static String DATE_LABEL = "";

	private String ctId;

	private DataArticleTypeBean bean;

	private String title = "";

	/**
	 * Request method for every page; a type of 101 replaces it with API.Method.SHOVE in onCreate
	 * before the first request is sent.
	 */
	private String method = API.Method.LIST_COLUMN;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Fields are filled before super.onCreate, so title, ctId and method already hold the
		// intent's values when super.onCreate and the first getListData run.
		bean = new DataArticleTypeBean();
		bean.setColumn(getIntent().getStringExtra("title"));
		bean.setId(getIntent().getStringExtra("id"));
		// A missing type extra reads as 0, which keeps the default list method.
		bean.setType(getIntent().getIntExtra("type", 0));

		title = bean.getColumn();
		ctId = bean.getId();
		if (bean.getType() == 101) {
			method = API.Method.SHOVE;
		}
		super.onCreate(savedInstanceState);
		titleBar.setRightImageResource(R.mipmap.home_play_icon);
		initListView(8, new ListJdkcItemAdapter(), null);// 初始化listview
		getListData();
		setLoadMoreEnable();
		setOnItemClickListener(new OnItemClickListener<DataPlayBase, ListJdkcItemAdapter>() {

			@Override
			public void onItemClick(ListJdkcItemAdapter adapter, View view,
					DataPlayBase item, int position) {
				// 设计的是进入界面请求数据，跳转播放界面
				if (isLogin()) {
					// 比较Preferences.getCurrentSongId() 中的ID
					if (item.getA_id().equals(Preferences.getCurrentSongId() + "")) {
						openActivity(AudioPlayAct.class);
					} else {
						// Only a vip value of exactly "1" marks the item as VIP.
						getAudioData(item.getA_id(), item.getVip().equals("1"), position);
					}
				}
			}
		});

		// Empties the shared music list held by AppCache each time this screen is created.
		AppCache.getMusicList().clear();

	}

	private void getAudioData(String aid, final boolean isVip, final int position) {

		ParamsString parmas = new ParamsString(API.Method.ONLINE_AUDIO);
		parmas.add("a_id", aid).add("u_id", Preferences.getUserId());
		sendJsonObjectPost(parmas, getString(R.string.loading),
				new HttpCallBack<MyJsonObject>() {
					@Override
					public void onSucceed(int what, MyJsonObject jObj) {
						try {
							if (jObj.isSuccess()) {
								DataPlayBase music = new Gson().fromJson(
										jObj.getJsonDataString(),
										DataPlayBase.class);
								if (music != null) {
									// A VIP item for a non-VIP user stops any current playback. It
									// then hands AuditionAct the whole adapter list as JSON, plus
									// the tapped position.
									if (isVip && !Preferences.isVip()) {
										// 试听（此处需要播放暂停操作）
										PlayService playService = AppCache.getPlayService();
										if (playService != null)
											playService.stop();
										Intent intent = new Intent(
												JdkcListActivity.this,
												AuditionAct.class);
										String json = new Gson()
												.toJson(((ListJdkcItemAdapter) adapter).getData());
										intent.putExtra("online_music_list",
												json);
										intent.putExtra("position", position);
										startActivity(intent);
									} else {// 播放
										// Playback is prepared asynchronously, while the player
										// screen opens at once with the fetched item.
										play(music);
											openActivity(AudioPlayAct.class,
													"online_music", music);
									}
								}
							} else {
								MyToast.showError(jObj.getMsg());
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private boolean isFirst = true;

	private void getData() {
		// Page 1 means a fresh list, so the shared label starts over.
		if (currentPage == 1)
			DATE_LABEL = "";
		ParamsString parmas = new ParamsString(method);
		parmas.add("ct_id", ctId).add("page", currentPage + "").add("pagenum", "10");
		// Only the first request shows the loading text. isFirst is cleared just after sending,
		// not on the response, so later pages and refreshes load silently.
		sendJsonObjectPost(parmas, isFirst ? "加载中..." : null,
				new HttpCallBack<MyJsonObject>() {
					@Override
					public void onSucceed(int what, MyJsonObject jObj) {
						try {
							if (jObj.isSuccess()) {
								setListData(parseColumnData(jObj
										.getJsonDataString()));
							} else {
								MyToast.showError(jObj.getMsg());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		isFirst = false;
	}

	/**
	 * Of the three callbacks, only onExecuteSuccess acts: it hands the prepared Music to the
	 * shared PlayService; prepare and failure are ignored.
	 */
	private void play(DataPlayBase onlineMusic) {
		new PlayOnlineMusic(this, onlineMusic) {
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
		}.execute();

	}

	/**
	 * Returns an empty list for an empty string, a null bean, or null or empty content; otherwise
	 * it returns the bean's own content list. For example, data with no content entries yields an
	 * empty list rather than null.
	 */
	private ArrayList<DataPlayBase> parseColumnData(String obj) {
		ArrayList<DataPlayBase> templs = new ArrayList<DataPlayBase>();
		if (!StringUtils.isEmpty(obj)) {
			DataJdkcListBean bean = new Gson().fromJson(obj,
					DataJdkcListBean.class);
			if (bean != null&&bean.getContent()!=null&&bean.getContent().size()!=0) {
				templs = bean.getContent();
				}
		}
		return templs;
	}

	@Override
	public int setContentView() {
		return R.layout.demo_list;
	}

	@Override
	public String setTitle() {
		return title;
	}

	@Override
	public boolean isAddBackButton() {
		return true;
	}

	@Override
	public void getListData() {
		getData();
	}

	@Override
	public void onSucceed(int what, ArrayList list) {}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
	}

}
