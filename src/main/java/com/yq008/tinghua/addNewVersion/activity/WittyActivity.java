/*
 * Shows a screen with an image banner on top and a two-page pager below, a picture-text page and
 * an audio page, with tab headers, a sort toggle and a download button. onViewInitialized wires
 * the pager and banner and then issues two requests through CustomRequest. Replies come back
 * through handleResponseMessage, keyed by request code, and fill the banner and the total count.
 * Banner clicks dispatch on each item's type to a web page, a detail screen or audio playback. The
 * sort and download buttons find the currently visible page fragment through the fragment manager
 * and reach it via the two nested interfaces or AudioFragment's static data.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.NetWorkImageHolderView;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.alnelin.common.utils.Response;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.adapter.CommondityDetailAdapter;
import com.yq008.tinghua.addNewVersion.base.TitleActivity;
import com.yq008.tinghua.addNewVersion.bean.AudioListBean;
import com.yq008.tinghua.addNewVersion.bean.NewBannerBean;
import com.yq008.tinghua.addNewVersion.bean.WittyDetailsBean;
import com.yq008.tinghua.addNewVersion.fragment.AudioFragment;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;
import com.yq008.tinghua.addNewVersion.utils.ResourcesUtil;
import com.yq008.tinghua.addNewVersion.utils.SuperScrollView;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.ui.activity.MultDownloadAct;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WittyActivity extends TitleActivity implements OnItemClickListener, ViewPager.OnPageChangeListener {


	//轮播图、
	@Bind(R.id.cb_banner)
	ConvenientBanner banner;
	@Bind(R.id.laySroll)
	public SuperScrollView mScrollView;
	//描述
	@Bind(R.id.user_name)
	TextView user_name;
	@Bind(R.id.click_num)
	TextView click_num;
	@Bind(R.id.contentLayout)
	ViewPager mViewPager;
	@Bind(R.id.watch_pic)
	TextView mWatchPic;    //看图
	@Bind(R.id.listen_audio)
	TextView mListenAudio;    //听音频
	@Bind(R.id.line1)
	View mLine1;
	@Bind(R.id.line2)
	View mLine2;
	@Bind(R.id.total_num)
	TextView total_num;
	@Bind(R.id.down_load)
	ImageView down_load;
	@Bind(R.id.paixu)
	ImageView paixu;
	@Bind(R.id.watch_pic_ly)
	LinearLayout mWatchPicLy;
	@Bind(R.id.listen_audio_ly)
	LinearLayout mListenAudioLy;
	WittyDetailsBean countBean;
	private CustomRequest customRequest;
	/**
	 * Request codes passed to CustomRequest and returned as msg.what in handleResponseMessage.
	 * They must differ so that each reply reaches its own branch.
	 */
	private static final int GET_PAGE_DATA_URL = 1;
	private static final int GET_AUDIO_NUM_URL = 2;
	/**
	 * 轮播数据
	 */
	List<String> bannerList = new ArrayList<>();
	/**
	 * Banner items in display order, replaced by the server list on success. Both the banner page
	 * listener and onItemClick index it by banner position, so its order must match bannerList.
	 */
	List<NewBannerBean> newBanner = new ArrayList<>();
	/**
	 * Intent extra keys read in onInitExtras: the title shown in the bar and passed on to child
	 * screens, and the pager page to open first.
	 */
	public static final String EXTRA_TITLE_NAME = "extra_title_name";
	public static final String EXTRA_INDEX = "extra_index";
	/**
	 * Current sort direction of the audio and picture-text pages, toggled between 0 and 1 on each
	 * sort click. 0 shows the positive_sequence icon and 1 shows the daoxu icon.
	 */
	int typeAudio = 0;
	int typeTuWen = 0;

	@Override
	protected int getContentView() {
		return R.layout.activity_witty;
	}

	private String titleName = "";
	private int index;

	@Override
	protected void onInitExtras(@NonNull Bundle extras) {
		super.onInitExtras(extras);
		// getString returns null when the extra is absent, which initViews handles with a fallback
		// title. A missing index reads as 0, the picture-text page.
		titleName = extras.getString(EXTRA_TITLE_NAME);
		index = extras.getInt(EXTRA_INDEX);
	}

	@Override
	protected void initViews() {
		// Binding must run before any view field is used. It goes through the generated binder,
		// which also attaches the click handlers.
		ButterKnife.bind(this);
		setTitle(titleName != null && !titleName.equals("") ? titleName : "测试林");
		ResourcesUtil.init(getResources());

	}

	@Override
	protected void onViewInitialized() {
		// The handler routes request results to handleResponseMessage, so customRequest must exist
		// before getPageData runs.
		customRequest = new CustomRequest(getHandler());

		//viewpage适配器
		CommondityDetailAdapter adapter = new CommondityDetailAdapter(getSupportFragmentManager(), titleName);
		mViewPager.setAdapter(adapter);
		// A limit of 2 keeps both pages alive, so switching tabs does not recreate the fragments
		// that the sort and download code look up.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setOnPageChangeListener(this);
		// Runs after the synchronous setCurrentItem(index) below. If the selection moved,
		// onPageSelected has already stored it in position. The explicit call covers the case
		// where nothing changed, such as index 0, so the tab styling is applied at least once.
		mViewPager.post(new Runnable() {
			@Override
			public void run() {
				if (mViewPager != null)
					mViewPager.setCurrentItem(position);

				onPageSelected(position);
			}
		});

		mViewPager.setCurrentItem(index);

		// The banner is configured before data is requested, so setPageData only has to supply the
		// pages.
		initBanner();
		getPageData();
	}

	private void initBanner() {
		//指示器水平居中对齐
		banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
		banner.setPageIndicator(new int[]{R.drawable.banner_page_indicator_ponit_uncheck,
				R.drawable.banner_page_indicator_point_checked});
		banner.setOnItemClickListener(this);
		banner.setPointViewVisible(false);
		banner.startTurning(5000);//自动翻页
		banner.setCanLoop(true);//是否开启循环
		//切换时更新描述和点击数
		banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// position indexes newBanner directly, which relies on setPageData having filled
				// the banner from this same list.
				if (user_name == null || click_num == null || newBanner == null)
					return;
				user_name.setText(newBanner.get(position).getDesc());
				click_num.setText(getString(R.string.some_click, newBanner.get(position).getClick()));

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private void getPageData() {

		if (customRequest != null) {
			// The two requests are independent and their replies may arrive in either order.
			// onPageSelected re-applies the count text whenever countBean is already present.
			customRequest.getWittyHomeUrl(GET_PAGE_DATA_URL);
			customRequest.getAudioNumUrl(GET_AUDIO_NUM_URL);
		}

	}

	@Override
	protected void handleResponseMessage(Message msg, Response response) {
		super.handleResponseMessage(msg, response);
		switch (msg.what) {
			case GET_PAGE_DATA_URL:
				if (response.isSuccessful) {
					// obj is cast to the type that the matching CustomRequest call delivers. The
					// stored list is later indexed by the banner callbacks.
					newBanner = (List<NewBannerBean>) response.obj;
					setPageData(newBanner);
				} else {
					// Failures only show the text that CodeTable maps from the response, and the
					// existing data is left as it was.
					showToast(CodeTable.getInstance().getCodeDescription(response));
				}
				break;
			case GET_AUDIO_NUM_URL:

				if (response.isSuccessful) {
					countBean = (WittyDetailsBean) response.obj;
					// For example, a count of 12 shows 共12条.
					if (total_num != null)
						total_num.setText("共" + countBean.getCount() + "条");

				} else {
					showToast(CodeTable.getInstance().getCodeDescription(response));
				}
				break;
		}
	}

	private void setPageData(List<NewBannerBean> newBanner) {
		if (banner == null || user_name == null || click_num == null)
			return;
		// Image urls are appended to bannerList in the same order as newBanner, so a banner
		// position maps to the same item in both lists.
		for (NewBannerBean bannerBean : newBanner) {
			bannerList.add(bannerBean.getImg());
		}

		// With exactly one image, looping and the 5000 ms auto-turn started in initBanner are
		// switched off so the banner stays still.
		if (bannerList.size() == 1) {
			banner.setCanLoop(false);
			banner.stopTurning();
		}

		banner.setPages(new CBViewHolderCreator<Holder<String>>() {
			@Override
			public Holder<String> createHolder() {
				return new NetWorkImageHolderView();
			}
		}, bannerList);


		// The page-change listener only fires on a change, so the first item's description and
		// click count are set here directly.
		if (!newBanner.isEmpty()) {
			user_name.setText(newBanner.get(0).getDesc());
			click_num.setText(getString(R.string.some_click, newBanner.get(0).getClick()));
		}
	}

	@Override
	public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstance) {

	}

	@Override
	public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstance) {

	}

	//banner点击回调
	@Override
	public void onItemClick(int position) {
		// The item's type selects the action. Every branch skips an empty url, and any type not
		// listed here does nothing.
		int type = newBanner.get(position).getType();
		switch (type) {
			case 0:
				//跳转网页
				if (!newBanner.get(position).getUrl().equals(""))
					launchActivity(WebViewActivity.class, "extra_id", newBanner.get(position).getUrl());

				break;
			case 1:
				//进行图文详情呢
				if (!newBanner.get(position).getUrl().equals(""))
					launchActivity(WittyDetailActivity.class, "extra_id", newBanner.get(position).getUrl(), "extra_type", 1, "extra_title", newBanner.get(position).getModuleName(), "extra_title", titleName);

				break;
			case 2:
				if (!newBanner.get(position).getUrl().equals(""))
					launchActivity(WittyDetailActivity.class, "extra_id", newBanner.get(position).getUrl(), "extra_type", 2, "extra_title", newBanner.get(position).getModuleName(), "extra_title", titleName);

				break;
			case 3:
				// For type 3, url is used as the audio id and desc as the file name for the
				// local-copy lookup in playAudio.
				if (!newBanner.get(position).getUrl().equals(""))
					playAudio(newBanner.get(position).getUrl(), newBanner.get(position).getDesc());
				break;
			case 5:
				if (!newBanner.get(position).getUrl().equals(""))
					launchActivity(BlackHorseDetailsActivity.class, "extra_title", newBanner.get(position).getModuleName(), "extra_id", newBanner.get(position).getUrl());

				break;
		}
	}


	private int position;


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	int pauseStatus;

	@Override
	public void onPageSelected(int position) {
		// position is kept for the runnable posted in onViewInitialized. Page 0 is the
		// picture-text page and page 1 the audio page. Download shows only on page 1, the active
		// tab is drawn red with its underline, and the sort icon reflects that page's own
		// direction.
		this.position = position;
		down_load.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		if (countBean != null && total_num != null)
			total_num.setText("共" + countBean.getCount() + "条");
		if (position == 0) {
			mWatchPic.setTextColor(ContextCompat.getColor(mActivity, R.color.common_red_color));
			mListenAudio.setTextColor(ContextCompat.getColor(mActivity, R.color.common_text_color_five));
			mLine1.setVisibility(View.VISIBLE);
			mLine2.setVisibility(View.GONE);
			paixu.setImageResource(typeTuWen == 0 ? R.drawable.positive_sequence : R.drawable.daoxu);
		} else {
			mWatchPic.setTextColor(ContextCompat.getColor(mActivity, R.color.common_text_color_five));
			mListenAudio.setTextColor(ContextCompat.getColor(mActivity, R.color.common_red_color));
			mLine1.setVisibility(View.GONE);
			mLine2.setVisibility(View.VISIBLE);
			paixu.setImageResource(typeAudio == 0 ? R.drawable.positive_sequence : R.drawable.daoxu);
		}
	}


	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@OnClick({R.id.watch_pic_ly, R.id.listen_audio_ly, R.id.paixu, R.id.down_load})
	void onClicked(View view) {
		// Tab clicks switch the page and restyle the tabs at once. onPageSelected repeats the
		// styling and also updates the sort icon and download button.
		switch (view.getId()) {
			case R.id.watch_pic_ly:
				mViewPager.setCurrentItem(0);
				mWatchPic.setTextColor(ContextCompat.getColor(mActivity, R.color.common_red_color));
				mListenAudio.setTextColor(ContextCompat.getColor(mActivity, R.color.common_text_color_five));
				mLine1.setVisibility(View.VISIBLE);
				mLine2.setVisibility(View.GONE);
				break;
			case R.id.listen_audio_ly:
				mViewPager.setCurrentItem(1);
				mWatchPic.setTextColor(ContextCompat.getColor(mActivity, R.color.common_text_color_five));
				mListenAudio.setTextColor(ContextCompat.getColor(mActivity, R.color.common_red_color));
				mLine1.setVisibility(View.GONE);
				mLine2.setVisibility(View.VISIBLE);
				break;

			case R.id.paixu:  //排序逻辑

				// Only a fragment that is shown, marked user-visible and implements the interface
				// for the current page gets sort. It receives the current direction, which is then
				// flipped and reflected in the icon. For example, typeAudio 0 sorts with 0,
				// becomes 1, and the icon switches to daoxu.
				List<android.support.v4.app.Fragment> list = getSupportFragmentManager().getFragments();
				android.support.v4.app.Fragment F;
				if (list != null) {

					for (int i = 0; i < list.size(); i++) {
						F = list.get(i);
						if (mViewPager.getCurrentItem() == 1) {
							if (F.isVisible() && F.getUserVisibleHint() && F instanceof sortPageDataAudio) {
								((sortPageDataAudio) F).sort(typeAudio);

								typeAudio = typeAudio == 0 ? 1 : 0;
								paixu.setImageResource(typeAudio == 0 ? R.drawable.positive_sequence : R.drawable.daoxu);
							}
						} else {
							if (F.isVisible() && F.getUserVisibleHint() && F instanceof sortPageDataTuWen) {
								((sortPageDataTuWen) F).sort(typeTuWen);
								typeTuWen = typeTuWen == 0 ? 1 : 0;
								paixu.setImageResource(typeTuWen == 0 ? R.drawable.positive_sequence : R.drawable.daoxu);
							}
						}
					}
				}

				break;
			case R.id.down_load:
				List<android.support.v4.app.Fragment> list1 = getSupportFragmentManager().getFragments();
				List<AudioListBean> lists = new ArrayList<>();
				android.support.v4.app.Fragment F1;
				if (list1 != null) {

					for (int i = 0; i < list1.size(); i++) {
						F1 = list1.get(i);
						// When no visible audio fragment is found, lists stays empty and the
						// download screen opens with no items.
						if (F1.isVisible() && F1.getUserVisibleHint() && F1 instanceof sortPageDataAudio) {
							lists = AudioFragment.retrunData();
						}
					}
				}
				List<DataPlayBase> s_list = new ArrayList<>();
				// Each audio entry becomes a DataPlayBase. The voice goes into the content field,
				// the duration becomes text, and the category name is the screen title.
				for (int i = 0; i < lists.size(); i++) {
					DataPlayBase mbean = new DataPlayBase();
					AudioListBean bbb = lists.get(i);
					mbean.setA_title(bbb.getTitle());
					mbean.setA_duration("" + bbb.getDuration());
					mbean.setA_content(bbb.getVoice());
					mbean.setA_size(bbb.getSize());
					mbean.setA_id(String.valueOf(bbb.getId()));
					mbean.setCt_name(titleName);
					mbean.setA_title(bbb.getTitle());
					s_list.add(mbean);
				}
				launchActivity(MultDownloadAct.class, "extra_data", s_list, "type", 1);
				break;

		}
	}


	/**
	 * Implemented by the page fragments so that onClicked can request a sort without knowing their
	 * classes. type is the current direction, 0 or 1.
	 */
	public interface sortPageDataTuWen {
		void sort(int type);
	}


	public interface sortPageDataAudio {
		void sort(int type);
	}

	//点击某一个音频事件
	private void playAudio(String audioId, String audioName) {
		// The click is reported with the audio id before playback starts.
		customRequest.addClick(audioId, 888);
		//跳到音频播放页
		DataPlayBase datas = new DataPlayBase();
		datas.setA_id(audioId);
		// For example, audioName abc gives the music dir followed by abc.mp3. When that file
		// exists its path is set on the data, so the local copy can be used.
		String filename = FileUtils.getMusicDir() + "" + audioName +
				".mp3";
		File file = new File(filename);
		if (file.exists())
			datas.setPath(filename);

		// Playback is started first, then the player screen is launched with the same data object
		// and the title.
		play(datas);

		launchActivity(AudioPlayAct.class, "online_music", datas, "extra_from_title_name", titleName, "extra_type", 1);

	}

	private void play(DataPlayBase onlineMusic) {
		// Only success has an effect: the resolved Music is handed to the shared play service. The
		// prepare and fail callbacks are empty, so a failure leaves playback unchanged.
		new PlayOnlineMusic(WittyActivity.this, onlineMusic) {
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


	@Override
	protected void onBackClicked(View v) {
		// The title-bar back button and the system back key both just close this screen.
		finish();
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
