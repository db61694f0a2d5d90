/*
 * Shows a list of family show entries under a swiping banner header, and reacts to banner taps by
 * each item's type. onViewInitialized inflates the banner header, attaches it to the list,
 * configures the banner and sends two requests, one for banners and one for the list. Each request
 * is tagged so that handleResponseMessage can tell the replies apart. The banner reply fills
 * newBanner and bannerList, which onItemClick later reads by position. Audio banners start
 * playback in the background and open the player screen at the same time.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.NetWorkImageHolderView;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.alnelin.common.utils.Response;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.adapter.ShowFamilyAdapter;
import com.yq008.tinghua.addNewVersion.base.TitleActivity;
import com.yq008.tinghua.addNewVersion.bean.NewBannerBean;
import com.yq008.tinghua.addNewVersion.bean.ShowFamilyBean;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.ui.activity.AudioPlayAct;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *家人秀
 */
public class ShowFamilyActivity extends TitleActivity implements OnItemClickListener {

	public static final String EXTRA_TITLE_NAME = "extra_title_name";


	/**
	 * Tags for the list and banner requests, matched against msg.what.
	 */
	private static final int GET_PAGE_DATA_URL = 1;
	private static final int GET_BANNER_URL = 2;

	@Bind(R.id.list)
    ListView listView;

	private ShowFamilyAdapter showFamilyAdapter;


	ConvenientBanner banner;
	/**
	 * Image addresses shown by the banner. They are built from newBanner in the same order, so a
	 * banner position indexes both lists.
	 */
	List<String> bannerList = new ArrayList<>();

	/**
	 * Set only when the banner reply succeeds. onItemClick reads it by position.
	 */
	List<NewBannerBean> newBanner;
	private CustomRequest customRequest;

	//传过来的标题名字
	private String titleName = "";

	@Override
	protected int getContentView() {
		return R.layout.activity_show_family;
	}

	@Override
	protected void onInitExtras(@NonNull Bundle bundle) {
		super.onInitExtras(bundle);
		titleName = bundle.getString(EXTRA_TITLE_NAME);
	}


	@Override
	protected void initViews() {
		ButterKnife.bind(this);
		setTitle(titleName != null && !titleName.equals("") ? titleName : "\u5bb6\u4eba\u79c0");

	}

	@Override
	protected void onViewInitialized() {
		customRequest = new CustomRequest(getHandler());
		View v = getLayoutInflater().inflate(R.layout.view_header_banner, null);
		banner = (ConvenientBanner) v.findViewById(R.id.cb_banner);
		// The header is added before setAdapter, because on older Android versions ListView
		// rejects addHeaderView once an adapter is set.
		listView.addHeaderView(v);
		// Starts with no data, and setPageData fills it when the list reply arrives. The title is
		// handed to the adapter.
		showFamilyAdapter = new ShowFamilyAdapter(null, mActivity,titleName);
		listView.setAdapter(showFamilyAdapter);


		initBanner();
		mocoData();
		getPageData();
	}

	private void mocoData() {
		// Requests the banners for the family module, tagged GET_BANNER_URL.
		customRequest.getCommonBannerUrl("family",GET_BANNER_URL);
	}
	private void getPageData() {
		if (customRequest != null) {

			customRequest.getFamilyShowList(GET_PAGE_DATA_URL);

		}

	}


	/**
	 * Sets centred indicator dots, click handling and auto-turning every 5000 ms. The banner reply
	 * later re-decides looping from the image count.
	 */
	private void initBanner() {
		//设置指示点居中
		banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
		//设置指示点的显示
		banner.setPageIndicator(new int[]{R.drawable.banner_page_indicator_ponit_uncheck,
				R.drawable.banner_page_indicator_point_checked});
		//图片点击
		banner.setOnItemClickListener(this);
		//设置轮播
		banner.startTurning(5000);
		//设置循环
		banner.setCanLoop(true);

	}

	@Override
	protected void handleResponseMessage(Message msg, Response response) {
		super.handleResponseMessage(msg, response);
		switch (msg.what) {
			case GET_PAGE_DATA_URL:

				if (response.isSuccessful) {
					setPageData((List<ShowFamilyBean>) response.obj);
				} else {

					// A failed list reply only shows a toast, and the list keeps its current
					// contents.
					showToast(CodeTable.getInstance().getCodeDescription(response));
				}
				break;


			case GET_BANNER_URL:

				if (response.isSuccessful) {
					newBanner = (List<NewBannerBean>) response.obj;

					// Each banner contributes its image, which keeps positions aligned with
					// newBanner.
					for (NewBannerBean banner : newBanner) {
						bannerList.add(banner.getImg());
					}
					// Only a single image turns off looping, stops turning and hides the dots. Any
					// other count, zero included, turns them on; for example, 3 images loop with
					// the dots shown.
					if (bannerList != null && bannerList.size() != 1) {
						banner.setPointViewVisible(true);
						banner.setCanLoop(true);
						banner.startTurning();
					} else {
						banner.setCanLoop(false);
						banner.stopTurning();
						banner.setPointViewVisible(false);
					}

					// Each page of the banner is drawn by a NetWorkImageHolderView from the
					// matching bannerList entry.
					banner.setPages(new CBViewHolderCreator<Holder<String>>() {
						@Override
						public Holder<String> createHolder() {
							return new NetWorkImageHolderView();
						}
					}, bannerList);


				} else {
					showToast(CodeTable.getInstance().getCodeDescription(response));

				}
				break;
			default:
				break;

		}

	}

	private void setPageData(List<ShowFamilyBean> obj) {

		showFamilyAdapter.setData(obj);

	}

	@Override
	public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstance) {

	}

	@Override
	public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstance) {

	}


	@Override
	public void onItemClick(int position) {
		//根据类型 进行相应的跳转

		int type = newBanner.get(position).getType();
		switch (type) {
			// 链接

			case 0:

				if (!newBanner.get(position).getUrl().equals("")) {
					launchActivity(WebViewActivity.class, "extra_id", newBanner.get(position).getUrl());
				}
				break;


			// Types 1 and 2 open the same detail screen and differ only in the extra_type value
			// passed.
			case 1:
				if (!newBanner.get(position).getUrl().equals("")) {
					launchActivity(WittyDetailActivity.class,
							"extra_id", newBanner.get(position).getUrl(),
							"extra_title", newBanner.get(position).getModuleName(),
							"extra_type",1

					);
				}
				break;

			case 2:
				if (!newBanner.get(position).getUrl().equals("")) {
					launchActivity(WittyDetailActivity.class,
							"extra_id", newBanner.get(position).getUrl(),
							"extra_title", newBanner.get(position).getModuleName(),
							"extra_type",2

					);
				}
				break;

			//音频

			case 3:
				if (!newBanner.get(position).getUrl().equals("")) {

					// The url field serves as the audio id, and desc serves as the title that
					// names a local file.
					playAudio(newBanner.get(position).getUrl(),newBanner.get(position).getDesc());


				}
				break;
			// Opens the detail screen with the module name as its title and the url as its id.
			case 5:
				if (!newBanner.get(position).getUrl().equals("")) {
					launchActivity(BlackHorseDetailsActivity.class,
							"extra_title",newBanner.get(position).getModuleName(),
							"extra_id",newBanner.get(position).getUrl());
				}
				break;


			default:
				break;


		}
	}

	/**
	 * 播放音频
	 */
	private void playAudio(String id,String title) {
		// Records a click for this id before building the play item.
		customRequest.addClick(id, 888);
		DataPlayBase onlineMusic = new DataPlayBase();
		onlineMusic.setA_id(id);
		String musicDir = FileUtils.getMusicDir();
		// The local path is the music folder, then the title, then .mp3; for example, folder
		// /music/ and title Song give /music/Song.mp3. The path is set only when that file exists,
		// and otherwise the item carries just its id.
		String s = musicDir + title + ".mp3";

		if (new File(s).exists()) {
			onlineMusic.setPath(s);
		}
		// Playback starts in the background while the player screen opens at once, with this
		// screen's title passed along.
		play(onlineMusic);
		launchActivity(AudioPlayAct.class, "online_music", onlineMusic, "extra_type", 1,
				"extra_from_title_name",titleName

		);



	}


	private void play(DataPlayBase onlineMusic) {
		// Only a successful run hands the music to the shared play service. onPrepare and failures
		// do nothing.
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


}
