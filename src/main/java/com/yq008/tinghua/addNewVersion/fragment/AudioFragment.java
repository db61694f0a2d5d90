/*
 * Loads pages of audio rows from the server into a static AudioListAdapter and turns row taps into
 * playback, downloads and shares. onViewInitialized reads the id argument, creates the request
 * helper on this fragment's handler and asks for page 0. Replies with the GET_PAGE_DATA_URL code
 * reach handleResponseMessage, which replaces the rows for page 0 and appends later pages that
 * onBeginLoadMore requested. onViewClicked records the tapped row, and onClick then acts on it
 * through Aria downloads or OnekeyShare, whose outcomes return through MySchedulerListener and the
 * PlatformActionListener callbacks. The download listener is attached in onResume and detached in
 * onPause and onDestroyView.
 */
package com.yq008.tinghua.addNewVersion.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.google.gson.Gson;
import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.Response;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.activity.WittyActivity;
import com.yq008.tinghua.addNewVersion.activity.WittyDetailActivity;
import com.yq008.tinghua.addNewVersion.adapter.AudioListAdapter;
import com.yq008.tinghua.addNewVersion.base.PLEFragment;
import com.yq008.tinghua.addNewVersion.bean.AudioListBean;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;
import com.yq008.tinghua.addNewVersion.utils.CustomBottomDialog;
import com.yq008.tinghua.databean.AudioBean;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.activity.AudioPlayAct;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment listing one page-able audio list: tapping a row plays it and opens the player, "more"
 * opens a download/share sheet. The last tapped row is kept in bean and positions, which the
 * download and share buttons read; a finished download finds its row by the id in its task.
 */
public class AudioFragment extends PLEFragment implements ListAdapter.ViewClickedListener, View.OnClickListener, CanLoadMore, WittyActivity.sortPageDataAudio, PlatformActionListener {
    /**
     * Key under which newInstance stores its string; onViewInitialized reads it back into name,
     * which becomes the detail screen's title and the player's subtitle.
     */
    private final static String EXTRA_ID = "extra_color_card_id";
    /**
     * Request code used for the first page and for every load-more, so handleResponseMessage
     * handles both in one branch and tells them apart by page index.
     */
    private final static int GET_PAGE_DATA_URL = 1;

    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.fl_fragment_list_empty_container)
    ViewGroup vgEmptyTipContainer; //空提示
    /**
     * Replaced on every showBottomDialog call; the download, share and cancel handlers dismiss
     * whichever sheet was opened last.
     */
    private CustomBottomDialog mDialog;
    /**
     * share and onCancel dismiss this field, so they rely on showShareDialog having run first.
     */
    private CustomBottomDialog mDialogShare;
    /**
     * Row last tapped in onViewClicked, null until the first tap; download, share, the share
     * record and the scheduler toasts all act on it.
     */
    AudioListBean bean;
    String name;
    private CustomRequest customRequest;
    /**
     * Static, so every instance shares it: each onViewInitialized replaces it, and retrunData and
     * the scheduler listener see whichever adapter was created last.
     */
    static AudioListAdapter mAdapter;
    /**
     * The id is stored in the arguments Bundle; onViewInitialized throws if a fragment was created
     * without arguments.
     */
    public static AudioFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString(EXTRA_ID, id);
        AudioFragment fragment = new AudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_audio;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Fills mListView and vgEmptyTipContainer through AudioFragment$$ViewBinder; both are used
        // later by onViewInitialized and getEmptyContainerView.
        ButterKnife.bind(this, getRootView());
    }

    private void showBottomDialog() {
        // A new sheet is inflated on each call; all three buttons are routed to onClick, which
        // reads bean rather than a row passed in.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_transcation_buttom_audio, null);
        mDialog = new CustomBottomDialog(view, 0, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();

        view.findViewById(R.id.tv_down_load).setOnClickListener(this);
        view.findViewById(R.id.tv_share).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    private void showShareDialog() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_share_layout, null);
        mDialogShare = new CustomBottomDialog(view, 0, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogShare.show();

        view.findViewById(R.id.tv_share_wx).setOnClickListener(this);
        view.findViewById(R.id.tv_share_circle).setOnClickListener(this);
        view.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        view.findViewById(R.id.wheel_choose_cancel_tv).setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        Bundle argument = getArguments();
        if (argument == null) {
            // Fails fast when the fragment was not created with arguments, because name and the
            // title passed to later screens depend on them.
            throw new IllegalArgumentException();
        }
        name = argument.getString(EXTRA_ID);
        customRequest = new CustomRequest(getHandler());

        Aria.download(this).addSchedulerListener(new MySchedulerListener())
                .removeSchedulerListener();

        // Starts empty; rows arrive through setPageData once the first page returns.
        mAdapter = new AudioListAdapter(null, mActivity);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnViewClickedListener(this);

        getPageData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Aria.download(this).removeSchedulerListener();
    }

    private void getPageData() {
        // Resetting currentIndex to 0 makes the reply count as a first page, so setPageData
        // replaces the rows and an empty list shows the empty tip.
        onContentStatusChanged(2);
        currentIndex = 0;
        // customRequest is null until onViewInitialized has created it, and the check skips the
        // request in that case.
        if (customRequest != null)
            customRequest.getWittyAudioUrl(currentIndex, GET_PAGE_DATA_URL);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case GET_PAGE_DATA_URL:
                // handleRefreshState runs on every reply, whether it succeeded or failed.
                handleRefreshState(response, mAdapter);
                if (response.isSuccessful) {
                    AudioBean audioBean = (AudioBean) response.obj;
                    /**首次加载情况下判断是否有数据**/
                    if (currentIndex == 0 && audioBean.getList().isEmpty()) {
                        // getString needs the fragment to be attached to its activity, so an empty
                        // first page that arrives after detaching is ignored.
                        if (isAdded()) {
                            onContentStatusChanged(4, getString(R.string.not_find_data), this);
                        }
                    } else {
                        onContentStatusChanged(3);
                        // response.addtional is handed over as the page index: for example, a
                        // reply for page 0 replaces the rows and a reply for page 2 appends them.
                        setPageData(audioBean.getList(), response.addtional);
                    }
                } else {
                    // A failed later page leaves the rows already shown in place; only a failed
                    // first page swaps in the error text from CodeTable.
                    if (response.addtional == 0) {
                        onContentStatusChanged(4, CodeTable.getInstance().getCodeDescription(response), this);
                    }
                }
                break;
        }
    }

    /**
     * Index 0 replaces all rows; any other index appends the rows after the existing ones.
     */
    private void setPageData(List<AudioListBean> data, int index) {
        switch (index) {
            case 0:
                mAdapter.setData(data);
                break;
            default:
                mAdapter.addDataToLast(data);
                break;
        }
    }

    @Override
    public void onBeginRefresh() {

    }

    @Override
    public void onBeginLoadMore() {
        // The index advances before the request; a failed page steps it back, so the next
        // load-more asks for that page again.
        currentIndex++;
        customRequest.getWittyAudioUrl(currentIndex, GET_PAGE_DATA_URL);
    }

    @Override
    protected void restoreInstanceOnCreateBefore(Bundle savedInstanceState) {

    }

    @Override
    protected void restoreInstanceOnCreateAfter(Bundle savedInstanceState) {

    }

    private int positions;

    @Override
    public void onViewClicked(int position, View view) {
        // Remembered for the dialog buttons, which no longer receive the row.
        positions = position;
        // bean and positions stay set after this call, so the dialog buttons later act on this
        // same row.
        bean = mAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.ll_layout:
            case R.id.is_playing:
                // Clears every other row and flips the tapped row between 0 and 1, so at most one
                // row is checked; tapping row 2 twice leaves it at 1 and then at 0. Playback below
                // still starts on both taps.
                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                    if (i != position) {
                        mAdapter.getDatas().get(i).setIsCheck(0);
                    } else {
                        if (mAdapter.getDatas().get(i).getIsCheck() == 0) {
                            mAdapter.getDatas().get(i).setIsCheck(1);
                        } else {
                            mAdapter.getDatas().get(i).setIsCheck(0);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The player screen receives only the id; the playable data goes to the play
                // service through play(bean).
                DataPlayBase base = new DataPlayBase();
                base.setA_id(bean.getId());
                play(bean);
                mActivity.launchActivity(AudioPlayAct.class, new Object[]{"online_music", base, "extra_type", 1});
                break;
            case R.id.single_audio:
                mActivity.launchActivity(WittyDetailActivity.class, new Object[]{"extra_id", bean.getId(), "extra_type", 2, "extra_title", name});
                break;
            case R.id.more_audio:
                showBottomDialog();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_down_load:
                // The check uses the same path that download() writes to (music dir, then title,
                // then ".mp3"), so two rows with the same title count as one file.
                String path = FileUtils.getMusicDir() + bean.getTitle() + ".mp3";
                File file = new File(path);
                if (file.exists()) {
                    mActivity.showToast("该音频文件已下载~");
                    mDialog.dismiss();
                } else {
                    download(bean);
                    mDialog.dismiss();
                }
                break;
            case R.id.wheel_choose_cancel_tv:
                mDialogShare.dismiss();
                break;
            case R.id.tv_share_wx:
                share(Wechat.NAME);
                break;
            case R.id.tv_share_circle:
                share(WechatMoments.NAME);
                break;
            case R.id.tv_share_qq:
                share(QQ.NAME);
                break;
            // Closes the action sheet before the share sheet opens, so the two sheets are never
            // shown together.
            case R.id.tv_share:
                mDialog.dismiss();
                showShareDialog();
                break;
            case R.id.tv_cancel:
                mDialog.dismiss();
                break;
        }
    }

    /**
     * The row is serialised to JSON on the download entity so that onTaskComplete can read its
     * a_id back when the task finishes.
     */
    private void download(AudioListBean bean) {
        DataPlayBase beans = new DataPlayBase();
        beans.setA_author(bean.getAuthorname());
        beans.setA_title(bean.getTitle());
        beans.setA_duration("" + bean.getDuration());
        beans.setA_content(bean.getVoice());
        beans.setA_size(bean.getSize());
        beans.setA_id(String.valueOf(bean.getId()));
        beans.setCt_name("妙语连珠");
        beans.setA_title(bean.getTitle());

        DownloadEntity downloadEntity = new DownloadEntity();
        downloadEntity.setStr(new Gson().toJson(beans));//将音频信息以JSON保存到下载任务中
        downloadEntity.setDownloadUrl(bean.getVoice())//下载地址
                .setDownloadPath(FileUtils.getMusicDir() + bean.getTitle() + ".mp3")
                .setFileName(bean.getTitle());
        Aria.download(this)
                .load(downloadEntity)
                .start();
    }

    private void share(String name) {
        // The share link carries the row id and the current user id, and the share sheet is closed
        // once OnekeyShare has been started.
        showShare(true, name, bean.getTitle(), bean.getDescribe(), bean.getImg(), "http://share.example/index.php/SHARE/Index/index?id=" + bean.getId() + "&uid=" + Preferences.getUserId());
        mDialogShare.dismiss();
    }

    /**
     * A null platform skips setPlatform and leaves the choice to OnekeyShare. Setting the callback
     * to this routes the results to onComplete, onError and onCancel.
     */
    private void showShare(boolean silent, String platform, String title, String text, String imageUrl, String linkAddress) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }

        //主题样式和官网地址配置
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setSiteUrl(linkAddress);
        oks.setTitleUrl(linkAddress);
        oks.setUrl(linkAddress);
        oks.setTitle(title);

        oks.setVenueName(title);
        oks.setVenueDescription(title);
        // text是分享文本
        oks.setText(text);
        oks.setSite(title);
        oks.setSiteUrl(linkAddress);
        // Only "http:" and "https:" addresses count as remote images; anything else is handed
        // over as a local path.
        if (imageUrl.contains("http:") || imageUrl.contains("https:")) {
            oks.setImageUrl(imageUrl);
        } else {
            oks.setImagePath(imageUrl);
        }

        oks.disableSSOWhenAuthorize(); // 授权时不使用SSO
        oks.setCallback(this);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // 朋友圈使用分享文本作为标题
                if (WechatMoments.NAME.equals(platform.getName())) {
                    paramsToShare.setTitle(text);
                }
            }
        });
        oks.show(mActivity);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When this page becomes visible inside WittyActivity, its list is registered with the
        // activity's scroll view through setRefreshView.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() instanceof WittyActivity) {
                WittyActivity activity = (WittyActivity) getActivity();
                activity.mScrollView.setRefreshView(mListView);
            }
        }
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgEmptyTipContainer;
    }

    @Override
    public void sort(int value) {
        // value is not read; each call reverses the current rows, so [a, b, c] becomes [c, b, a]
        // and a second call restores the order. A null list is left alone.
        List<AudioListBean> list = mAdapter.getDatas();
        if (list != null) {
            Collections.reverse(list);
            mAdapter.setData(list);
        }
    }

    public static List<AudioListBean> retrunData() {
        // Reads the static adapter, so it returns the rows of whichever AudioFragment last ran
        // onViewInitialized.
        List<AudioListBean> list = mAdapter.getDatas();
        return list;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        mActivity.showToast("分享成功！");
        // The share is recorded for bean, the row last tapped, together with the current user id.
        customRequest.shareRecord(Preferences.getUserId(), bean.getId(), 999);
    }

    @Override
    public void onError(final Platform platform, final int errorCode, final Throwable t) {
        // The toast and the log run through runOnUiThread, so this handler works whichever thread
        // calls it.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A toast appears only when errorCode is 9 and the throwable's text names
                // WechatClientNotExist; every error is logged.
                if (errorCode == 9 && t.toString().contains("WechatClientNotExist")) {
                    mActivity.showToast("请安装微信客户端");
                }
                ALog.e("分享失败:" + errorCode + ";Throwable:" + t.toString());
            }
        });

    }

    @Override
    public void onCancel(Platform platform, int action) {
        mDialogShare.dismiss();
    }

    private void showPageBottomLayout(boolean isClick, AudioListBean bean) {
    }

    @Override
    public void onUserHintVisibleChanged(boolean isVisibleToUser, boolean isFirstVisible) {
        super.onUserHintVisibleChanged(isVisibleToUser, isFirstVisible);
        if (isVisibleToUser) {
            // Resyncs the check marks with the play service. While it is playing, only the row
            // whose id equals the playing music's id is checked; for example, music id 7 checks
            // the row with id "7". While it is pausing, all rows are cleared; otherwise the marks
            // stay as they are.
            if (mAdapter != null && !mAdapter.getDatas().isEmpty()) {
                Music music = AppCache.getPlayService().getPlayingMusic();
                for (AudioListBean list : mAdapter.getDatas()) {
                    if (AppCache.getPlayService().isPlaying()) {
                        if (list.getId().equals(String.valueOf(music.getId()))) {
                            list.setIsCheck(1);
                        } else {
                            list.setIsCheck(0);
                        }
                    } else if (AppCache.getPlayService().isPausing()) {
                        list.setIsCheck(0);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered while the fragment is resumed; onPause and onDestroyView remove it again.
        Aria.download(this).addSchedulerListener(new MySchedulerListener());
    }

    @Override
    public void onPause() {
        super.onPause();
        Aria.download(this).removeSchedulerListener();
    }

    /**
     * Each toast below depends on bean being non-null, so nothing is shown until a row in this
     * fragment has been tapped.
     */
    private final class MySchedulerListener extends Aria.DownloadSchedulerListener {

        @Override
        public void onTaskStart(DownloadTask task) {
            super.onTaskStart(task);
            if (bean != null) {
                mActivity.showToast("开始下载");
            }
        }

        @Override
        public void onTaskComplete(DownloadTask task) {
            super.onTaskComplete(task);
            if (bean != null) {
                mActivity.showToast("下载成功！");
                // The finished task's own audio id, kept in its JSON, names the row: another row may
                // have been tapped since.
                String id = new Gson().fromJson(task.getEntity().getStr(), DataPlayBase.class).getA_id();
                customRequest.downLoadRecord(Preferences.getUserId(), id, 999);
                // Every row with that id is marked checked; rows already unchecked for other ids
                // are not reset.
                for (AudioListBean list : mAdapter.getDatas()) {
                    if (list.getId().equals(id)) {
                        list.setIsCheck(1);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onTaskFail(DownloadTask task) {
            super.onTaskFail(task);
            if (bean != null) {
                MyToast.showError("下载出错，请重试！");
            }
        }
    }

    private void play(AudioListBean audioBean) {
        DataPlayBase onlineMusic = new DataPlayBase();

        onlineMusic.setA_title(audioBean.getTitle());
        onlineMusic.setA_content(audioBean.getVoice());
        onlineMusic.setA_describe(audioBean.getDescribe());
        onlineMusic.setCt_name(audioBean.getDescribe());
        onlineMusic.setVip("0");
        onlineMusic.setIs_checked(false);
        onlineMusic.setA_duration("" + audioBean.getDuration());
        onlineMusic.setIs_loaded(false);
        onlineMusic.setCustomSubTitle(name);
        // An empty module_id becomes -1. A value of "1" or "3" selects play_img as the cover; for
        // example, "2" or an empty value falls back to img. A non-numeric value makes
        // Integer.parseInt throw.
        int moduleId = TextUtils.isEmpty(audioBean.getModule_id()) ? -1 : Integer.parseInt(audioBean.getModule_id());
        if (moduleId == 1 || moduleId == 3) {
            onlineMusic.setA_cover(audioBean.getPlay_img());
        } else {
            onlineMusic.setA_cover(audioBean.getImg());

        }
        onlineMusic.setA_author(audioBean.getAuthorname());
        onlineMusic.setA_id(audioBean.getId());
        playOnlineMusic(onlineMusic);
    }

    private void playOnlineMusic(DataPlayBase onlineMusic) {
        // PlayOnlineMusic turns the DataPlayBase into a Music. Only a non-null result is passed to
        // the play service, and the prepare and failure steps do nothing here.
        new PlayOnlineMusic(mActivity, onlineMusic) {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onExecuteSuccess(Music music) {
                if (music != null) {
                    AppCache.getPlayService().play(music);
                }

            }

            @Override
            public void onExecuteFail(Exception e) {

            }
        }.execute();
    }

    private String defaultUserId() {
        return "423";
    }
}
