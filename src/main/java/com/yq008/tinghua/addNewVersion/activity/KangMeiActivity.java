/*
 * Shows grouped audio items in a ListView under an image banner header, and starts playback when
 * an item or a banner entry is tapped. onViewInitialized adds the header, creates the adapter and
 * request helper, then sends the banner request and the list request. Their replies come back
 * through handleResponseMessage tagged GET_BANNER_URL or GET_PAGE_DATA_URL. Selection is kept in
 * each KangMeiListBean's isCheck flag, and at most one item is ticked after a tap. onResume
 * re-syncs those flags with the shared play service from AppCache.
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.utils.Response;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.adapter.KangMeiAdapter;
import com.yq008.tinghua.addNewVersion.base.TitleActivity;
import com.yq008.tinghua.addNewVersion.bean.KangMeiBean;
import com.yq008.tinghua.addNewVersion.bean.KangMeiListBean;
import com.yq008.tinghua.addNewVersion.bean.NewBannerBean;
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

public class KangMeiActivity extends TitleActivity implements OnItemClickListener,ListAdapter.ViewClickedListener,KangMeiAdapter.ViewPlayClickedListener{

    /**
     * Looked up inside the inflated header view rather than bound by ButterKnife, so it is only
     * set once onViewInitialized has run.
     */
    ConvenientBanner banner;

    private CustomRequest       customRequest;
    @Bind(R.id.list)
    ListView listView;
    /**
     * Image addresses for the banner; each banner reply appends to this list.
     */
    List<String>       bannerList = new ArrayList<>();
    List<NewBannerBean> newBanner;

    KangMeiAdapter kangMeiAdapter;

    /**
     * Group and child index of the last item tapped through onPlayViewClicked; both start at 0,
     * and onViewClicked reads them to choose the audio id it passes on.
     */
    private int positionOne;
    private int positionTwo;
    /**
     * Stays 0 until the first item tap starts playback and sets it to 1. While it is nonzero,
     * tapping the item whose id is stored in id reopens the player instead of playing again.
     */
    private int playStatus;

    /**
     * Id of the last audio started from the list or from a type-3 banner entry.
     */
    private String id = "";
    private String titleName = "";

    private static final int GET_PAGE_DATA_URL = 1;
    private static final int GET_BANNER_URL    = 2;

    public static final String EXTRA_TITLE_NAME            = "extra_title_name";//标题


    @Override
    protected int getContentView() {
        return R.layout.activity_kangmei;
    }

    @Override
    protected void onInitExtras(@NonNull Bundle bundle) {
        super.onInitExtras(bundle);
        titleName = bundle.getString(EXTRA_TITLE_NAME);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // Falls back to a fixed title when the extra is null or empty.
        setTitle(titleName != null && !titleName.equals("")?titleName:"康美宝典");
    }

    @Override
    protected void onViewInitialized() {
        // The header is added before setAdapter, the order that older ListView versions require
        // for headers.
        View headView = getLayoutInflater().inflate(R.layout.view_header_banner, null);
        banner = (ConvenientBanner) headView.findViewById(R.id.cb_banner);
        listView.addHeaderView(headView);
        customRequest = new CustomRequest(getHandler());
        kangMeiAdapter = new KangMeiAdapter(null,mActivity);
        listView.setAdapter(kangMeiAdapter);
        kangMeiAdapter.setOnViewClickedListener(this);
        // Second registration: this one routes play taps, with group and child index, to
        // onPlayViewClicked.
        kangMeiAdapter.ViewPlayClickedListener(this);
        initBanner();
        mocoData();
        getPageData();
    }

    private void mocoData() {
        customRequest.getCommonBannerUrl("kang", GET_BANNER_URL);
    }

    private void initBanner()
    {
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setPageIndicator(new int[]{R.drawable.banner_page_indicator_ponit_uncheck, R.drawable.banner_page_indicator_point_checked});
        banner.setOnItemClickListener(this);
        // Pages every 5000 ms; the banner reply later restarts or stops turning depending on how
        // many images arrive.
        banner.startTurning(5000);
        banner.setCanLoop(true);
    }

    private void getPageData() {
        if (customRequest != null) {
            customRequest.getKangMeiList(GET_PAGE_DATA_URL);
        }
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case GET_PAGE_DATA_URL:
                if (response.isSuccessful) {
                    // response.obj is cast without a check, so the reply under this tag must hold
                    // a List<KangMeiBean>.
                    setPageData((List<KangMeiBean>) response.obj);
                } else {
                    showToast(CodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case GET_BANNER_URL:
                if (response.isSuccessful) {
                    newBanner = (List<NewBannerBean>) response.obj;
                    for (NewBannerBean banner : newBanner) {
                        bannerList.add(banner.getImg());
                    }
                    // Any count other than one, zero included, turns on the indicator dots and
                    // looping. For example, three images loop, while a single image stays still
                    // with its dots hidden.
                    if (bannerList != null && bannerList.size() != 1) {
                        banner.setPointViewVisible(true);
                        banner.setCanLoop(true);
                        banner.startTurning();
                    } else {
                        banner.setCanLoop(false);
                        banner.stopTurning();
                        banner.setPointViewVisible(false);
                    }
                    // Each banner page is a NetWorkImageHolderView built for one address in
                    // bannerList.
                    banner.setPages(new CBViewHolderCreator<NetWorkImageHolderView>() {
                        @Override
                        public NetWorkImageHolderView createHolder() {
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

    private void setPageData(List<KangMeiBean> obj) {
        kangMeiAdapter.setData(obj);
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstance) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstance) {

    }

    @Override
    public void onItemClick(int position) {
        // The type picks the action: 0 opens WebViewActivity, 1 and 2 open WittyDetailActivity
        // with that type, 3 plays audio directly, and 5 opens BlackHorseDetailsActivity. Other
        // types, and entries with an empty url, do nothing.
        int type = newBanner.get(position).getType();
        switch (type)
        {
            case 0:
                if (!newBanner.get(position).getUrl().equals("")) {
                    launchActivity(WebViewActivity.class, "extra_id", newBanner.get(position).getUrl());
                }
                break;
            case 1:
                if (!newBanner.get(position).getUrl().equals("")) {
                    launchActivity(WittyDetailActivity.class, "extra_id", newBanner.get(position).getUrl(), "extra_title", newBanner.get(position).getModuleName(), "extra_type", 1);
                }
                break;
            case 2:
                if (!newBanner.get(position).getUrl().equals("")) {
                    launchActivity(WittyDetailActivity.class, "extra_id", newBanner.get(position).getUrl(), "extra_title", newBanner.get(position).getModuleName(), "extra_type", 2);
                }
                break;
            case 3:
                if (!newBanner.get(position).getUrl().equals("")) {
                    // For type 3 the url field holds the audio id, which is passed to playAudio
                    // and remembered in id.
                    playAudio(newBanner.get(position).getUrl(), newBanner.get(position).getDesc());
                    id = newBanner.get(position).getUrl();
                }
                break;
            case 5:
                if (!newBanner.get(position).getUrl().equals("")) {
                    launchActivity(BlackHorseDetailsActivity.class, "extra_id", newBanner.get(position).getUrl(), "extra_title", newBanner.get(position).getModuleName());
                }
                break;
        }
    }

    @Override
    public void onViewClicked(int position, View view) {
        switch (view.getId()) {
            case R.id.tv_search_more:
                String id = "";
                // Reads the item last tapped through onPlayViewClicked, or 0,0 before any tap. Its
                // id is passed on only if that item is still ticked; otherwise the next screen
                // gets an empty audio id.
                if (kangMeiAdapter.getDatas().get(positionOne).getList().get(positionTwo).getIsCheck() == 1) {
                    id = kangMeiAdapter.getDatas().get(positionOne).getList().get(positionTwo).getId();
                }
                Class<KangMeiMoreActivity> c = KangMeiMoreActivity.class;
                KangMeiBean bean = kangMeiAdapter.getItem(position);
                launchActivity(c, "extra_id", bean.getId(), "extra_name", bean.getName(), "extra_audio_id", id);
                break;
        }
    }

    @Override
    public void onPlayViewClicked(int position, int position1, View view) {
        positionOne = position;
        positionTwo = position1;
        switch (view.getId()) {
            case R.id.icon:
            case R.id.date:
            case R.id.name:
                // Keeps the tapped item's old flag before the loop below clears every flag.
                // Tapping the ticked item therefore unticks it, and tapping any other item ticks
                // only that one.
                int select = kangMeiAdapter.getDatas().get(position).getList().get(position1).getIsCheck();
                //清除上次的选择
                for (KangMeiBean bean : kangMeiAdapter.getDatas()) {
                    for (KangMeiListBean beanList : bean.getList()) {
                        if (beanList.getIsCheck() == 1) {
                            beanList.setIsCheck(0);
                        }
                    }
                }
                //设置点击部分选择
                kangMeiAdapter.getDatas().get(position).getList().get(position1).setIsCheck(select == 1 ? 0 : 1);
                kangMeiAdapter.notifyDataSetChanged();

                // Tapping the item already started (playStatus set and the same id) only reopens
                // AudioPlayAct, without starting playback again.
                if (playStatus != 0 && !id.equals(""))
                {
                    if (kangMeiAdapter.getItem(position).getList().get(position1).getId().equals(id))
                    {
                        launchActivity(AudioPlayAct.class);
                        return;
                    }
                }

                KangMeiListBean bean = kangMeiAdapter.getItem(position).getList().get(position1);
                playAudio(bean.getId(), bean.getTitle());
                playStatus = 1;
                id = bean.getId();
                break;
        }
    }

    private void playAudio(String id, String title)
    {
        // Sends addClick for this id before playback starts.
        customRequest.addClick(id, 888);
        DataPlayBase base = new DataPlayBase();
        base.setA_id(id);
        // Looks for a local copy named title plus .mp3 in the music folder; a title of Intro gives
        // musicDir + Intro.mp3. The path is set only when that file exists.
        String path = FileUtils.getMusicDir() + title + ".mp3";
        if (new File(path).exists())
        {
            base.setPath(path);  //播放本地路径
        }
        play(base);
        // Opens the player screen right after starting playback, passing the play data, type 1 and
        // this screen's title.
        launchActivity(AudioPlayAct.class, "online_music", base, "extra_type", 1,"extra_from_title_name",titleName);
    }

    private void play(DataPlayBase onlineMusic)
    {
        // PlayOnlineMusic turns the play data into a Music, which goes to the shared play service
        // only on success; onPrepare and onExecuteFail do nothing here.
        new PlayOnlineMusic(this, onlineMusic)
        {
            @Override
            public void onPrepare()
            {
            }

            @Override
            public void onExecuteSuccess(Music music)
            {
                AppCache.getPlayService().play(music);
            }

            @Override
            public void onExecuteFail(Exception e)
            {
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // There is nothing to sync before the list has loaded.
        if (kangMeiAdapter == null || kangMeiAdapter.getDatas().isEmpty()) {
            return;
        }
        Music music = AppCache.getPlayService().getPlayingMusic();
        for (KangMeiBean bean : kangMeiAdapter.getDatas()) {
            for (KangMeiListBean beanList : bean.getList()) {
                // While playing, only items whose id equals the playing track's id stay ticked;
                // while paused, every item is unticked. When neither is true, the flags are left
                // as they are.
                if (AppCache.getPlayService().isPlaying()) {
                    if (beanList.getId().equals(String.valueOf(music.getId()))) {
                        beanList.setIsCheck(1);
                    } else {
                        beanList.setIsCheck(0);
                    }
                } else if (AppCache.getPlayService().isPausing()) {
                    beanList.setIsCheck(0);
                }
            }
        }
        kangMeiAdapter.notifyDataSetChanged();
    }
}
