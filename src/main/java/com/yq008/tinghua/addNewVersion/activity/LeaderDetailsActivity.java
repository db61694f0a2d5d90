/*
 * Shows one leader's page: a header holding a banner image, a title, an HTML description and a
 * recent-audio list, sitting above a paged list of messages. onViewInitialized starts the chain by
 * requesting the leader details. handleResponseMessage takes every reply by msg.what; on the
 * details reply it stores the bean and copies its course id into messageId, and only then requests
 * message pages, because getData sends messageId. Taps on recent audio either download the item
 * through Aria or open the player, taps on a message toggle a like, and the share button builds a
 * share link from the loaded bean. Fields such as positions, positionDownLoad and currentIndex
 * carry an index from a tap or page request over to the reply that arrives later.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.NetWorkImageHolderView;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.gson.Gson;
import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.utils.Response;
import com.alnelin.common.widgets.EnoughHeightListView;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.adapter.RecentAudioAdapter;
import com.yq008.tinghua.addNewVersion.adapter.SelectMessageAdapter;
import com.yq008.tinghua.addNewVersion.base.PLEActivity;
import com.yq008.tinghua.addNewVersion.bean.AudioListBean;
import com.yq008.tinghua.addNewVersion.bean.LeaderDetailsBean;
import com.yq008.tinghua.addNewVersion.bean.SelectMessageBean;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;
import com.yq008.tinghua.addNewVersion.share.ListPopShare;
import com.yq008.tinghua.addNewVersion.utils.ParseHtmlCode;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.activity.AudioPlayAct;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class LeaderDetailsActivity extends PLEActivity implements ListAdapter.ViewClickedListener, CanLoadMore, ListPopShare.OnPopShareSuccess {
    /**
     * Intent extra keys. onInitExtras reads EXTRA_ID as the leader id for getLeaderDetailsUrl and
     * EXTRA_TITLE as the page title.
     */
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_MESSAGE = "extra_message";
    /**
     * Request codes given to CustomRequest and returned as msg.what, so handleResponseMessage can
     * tell which reply arrived.
     */
    private static final int GET_PAGE_DATA_URL = 1;
    private static final int GET_PAGE_DATA_AUDIO_URL = 2;
    private static final int GET_PAGE_DATA_LIKES_URL = 3;

    ConvenientBanner banner;

    EnoughHeightListView recentAudioList;

    TextView title;

    TextView not_message;

    WebView leader_content;
    private CustomRequest customRequest;
    /**
     * Details from the first reply. It stays null until then, so the share button does nothing
     * before the page has loaded.
     */
    LeaderDetailsBean bean;
    RecentAudioAdapter recentAudioAdapter;
    SelectMessageAdapter selectMessageAdapter;
    @Bind(R.id.list_common)
    ListView listView;
    String userId;
    /**
     * Index of the message whose like was last tapped. The like reply is applied to the item at
     * this index, so the message list must not change before that reply arrives.
     */
    private int positions;

    private String id;
    /**
     * Index of the recent-audio item being downloaded. onTaskComplete reads it back to mark that
     * item as downloaded.
     */
    private int positionDownLoad;

    @Bind(R.id.fl_fragment_list_empty_container)

    ViewGroup vgEmptyTipContainer;
    /**
     * Course id taken from the details reply. It keys the message page requests and the
     * write-message screen, and it is null until the details have loaded.
     */
    private String messageId;
    String extraTitle = "";

    @Override
    protected int getContentView() {
        return R.layout.common_listview;
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        id = extras.getString(EXTRA_ID);
        extraTitle = extras.getString(EXTRA_TITLE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setTitle(extraTitle);
        ImageView share = new ImageView(this);
        share.setImageResource(R.drawable.share_white);
        share.setId(R.id.share);
        addRightView(share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins every recent-audio id with "_" and cuts the trailing separator, so ids 3,
                // 5 and 8 give "3_5_8" for the ids parameter.
                if (bean != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < recentAudioAdapter.getDatas().size(); i++) {
                        stringBuilder.append(recentAudioAdapter.getDatas().get(i).getId()).append("_");
                    }
                    // 去掉末尾多余的分隔符
                    if (stringBuilder.length() > 0) {
                        stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
                    }
                    // Jsoup strips the HTML from the full description, so the share text is plain
                    // body text.
                    Document doc = Jsoup.parse(bean.getAuthor().getFulldesc());
                    ListPopShare listPopShare = new ListPopShare(((Activity) mActivity), bean.getAuthor().getName() + "|" + bean.getAuthor().getDesc(),
                            doc.body().text(), bean.getAuthor().getBannerimg(), "http://share.example/index.php/SHARE/Index/linxiu?id=" + bean.getAuthor().getId() +
                            "&courseId=" + bean.getCourseId() + "&ids=" + stringBuilder + "&uid=" + Preferences.getUserId());
                    // The cast expects mActivity to implement OnPopShareSuccess, as this class
                    // does, so a successful share reaches onShareSuccess.
                    listPopShare.setOnPopShareCallback(((ListPopShare.OnPopShareSuccess) mActivity));
                    listPopShare.showPopupWindow();
                }
            }
        });
    }

    @Override
    protected void onViewInitialized() {
        userId = Preferences.getUserId();
        // Requests are built on this activity's handler; their replies come back through
        // handleResponseMessage with the request code as msg.what.
        customRequest = new CustomRequest(getHandler());
        View view = getLayoutInflater().inflate(R.layout.view_leader_details, null);
        // The header is added before setAdapter, because older Android ListView versions accept
        // header views only before an adapter is set.
        listView.addHeaderView(view);
        banner = ((ConvenientBanner) view.findViewById(R.id.cb_banner));
        recentAudioList = ((EnoughHeightListView) view.findViewById(R.id.recent_audio_list));
        title = ((TextView) view.findViewById(R.id.title));
        not_message = ((TextView) view.findViewById(R.id.not_message));
        view.findViewById(R.id.write_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10000 is the one onActivityResult checks to reload the messages.
                // messageId is passed as the id.
                launchActivityForResult(WriteMessageActivity.class, 10000, EXTRA_ID, messageId,
                        "extra_type", 2);
            }
        });

        leader_content = ((WebView) view.findViewById(R.id.leader_content));

        // Both adapters start with no data and report their button taps to onViewClicked, which
        // tells them apart by view id.
        recentAudioAdapter = new RecentAudioAdapter(null, mActivity);
        recentAudioList.setAdapter(recentAudioAdapter);
        recentAudioAdapter.setOnViewClickedListener(this);

        selectMessageAdapter = new SelectMessageAdapter(null, mActivity);
        listView.setAdapter(selectMessageAdapter);
        selectMessageAdapter.setOnViewClickedListener(this);
        initBanner();
        // This is the first request. Everything else on the page waits for its reply.
        if (customRequest != null)
            customRequest.getLeaderDetailsUrl(id, GET_PAGE_DATA_URL);
    }

    /**
     * Sets a centred indicator and an auto-turn interval, then turns off looping, auto-turning and
     * the indicator, so the single banner image stays still.
     */
    private void initBanner() {
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        //设置指示器样式
        banner.setPageIndicator(new int[]{R.drawable.banner_page_indicator_ponit_uncheck, R.drawable.banner_page_indicator_point_checked});
        //设置自动翻页时间间隔
        banner.startTurning(5000);
        //是否循环播放
        banner.setCanLoop(false);
        //取消翻页播放
        banner.stopTurning();
        //取消翻页指示器
        banner.setPointViewVisible(false);
    }

    /**
     * Restarts paging at page 0 before fetching.
     */
    private void getPageData() {
        currentIndex = 0;
        getData();
    }

    /**
     * Asks for message page currentIndex of the current course. The reply comes back under
     * GET_PAGE_DATA_AUDIO_URL.
     */
    private void getData() {
        customRequest.getMessageCourseUrl(messageId, currentIndex, userId, 0, GET_PAGE_DATA_AUDIO_URL);
    }

    @Override
    public void onBeginRefresh() {

    }

    @Override
    public void onBeginLoadMore() {
        // Moves to the next page before requesting it, so after page 0 the next call asks for page
        // 1.
        currentIndex++;
        getData();
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case GET_PAGE_DATA_URL:
                if (response.isSuccessful) {
                    bean = (LeaderDetailsBean) response.obj;
                    // messageId must be set before getPageData, because getData sends it as the
                    // course key.
                    messageId = bean.getCourseId();
                    getPageData();
                    setPageDataBase(bean);
                } else {
                    showToast(CodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case GET_PAGE_DATA_AUDIO_URL:
                // handleRefreshState runs on both success and failure, before the content is
                // updated.
                handleRefreshState(response, selectMessageAdapter);
                if (response.isSuccessful) {
                    List<SelectMessageBean> list = (List<SelectMessageBean>) response.obj;
                    // addtional 0 marks a first-page reply. An empty first page shows the
                    // no-message text.
                    if (response.addtional == 0) {
                        if (list.isEmpty()) {
                            not_message.setVisibility(View.VISIBLE);
                        }
                    }
                    onContentStatusChanged(3);
                    setPageData(list, response.addtional);
                } else {
                    // Only a failed first page switches to the error state; a failed later page
                    // leaves the loaded messages in place.
                    if (response.addtional == 0) {
                        onContentStatusChanged(4, CodeTable.getInstance().getCodeDescription(response));
                    }
                }
                break;
            case GET_PAGE_DATA_LIKES_URL:
                if (response.isSuccessful) {
                    // The reply is a numeric string. 1 means the like was added, and any other
                    // value means it was removed; the count at index positions moves by one in
                    // that direction, so a count of 4 becomes 5 or 3.
                    int result = Integer.parseInt((String) response.obj);
                    if (result == 1) {
                        showToast("点赞成功！");
                        selectMessageAdapter.getDatas().get(positions).setIsagree(1);
                        selectMessageAdapter.getDatas().get(positions).setAgree(selectMessageAdapter.getDatas().get(positions).getAgree() + 1);
                    } else {
                        showToast("取消点赞！");
                        selectMessageAdapter.getDatas().get(positions).setIsagree(0);
                        selectMessageAdapter.getDatas().get(positions).setAgree(selectMessageAdapter.getDatas().get(positions).getAgree() - 1);
                    }
                    selectMessageAdapter.notifyDataSetChanged();
                } else {
                    showToast(CodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }

    /**
     * Type 0 replaces the list, as for a first page; any other type appends the page to the end.
     */
    private void setPageData(List<SelectMessageBean> list, int type) {
        switch (type) {
            case 0:
                selectMessageAdapter.setData(list);
                break;
            default:
                selectMessageAdapter.addDataToLast(list);
                break;
        }
    }

    /**
     * Fills the header: the banner gets a one-item URL list, the title shows "name | desc", the
     * WebView loads the processed HTML with no base URL, and the recent-audio list gets the bean's
     * list.
     */
    private void setPageDataBase(LeaderDetailsBean fourElementBean) {
        List<String> urlList = new ArrayList<>();
        urlList.add(fourElementBean.getAuthor().getBannerimg());
        banner.setPages(new CBViewHolderCreator<Holder<String>>() {
            @Override
            public Holder<String> createHolder() {
                return new NetWorkImageHolderView();
            }
        }, urlList);
        title.setText(fourElementBean.getAuthor().getName() + " | " + fourElementBean.getAuthor().getDesc());
        leader_content.loadDataWithBaseURL(null, ParseHtmlCode.parseHtmlCode(fourElementBean.getAuthor().getFulldesc()), "text/html", "utf-8", null);
        recentAudioAdapter.setData(fourElementBean.getList());

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstance) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstance) {

    }

    @Override
    public void onViewClicked(int position, View v) {
        switch (v.getId()) {
            case R.id.down_load:
                positionDownLoad = position;
                // Checks run in order: a usable path, a file already on disk, then the item's
                // downloaded flag. Only when all three pass are all items disabled and the
                // download started.
                AudioListBean bean = recentAudioAdapter.getItem(position);
                String path = getMusicPath(bean.getTitle());
                // getMusicPath returns null when the title would place the file outside the music
                // directory.
                if (path == null) {
                    MyToast.showError("下载出错，请重试！");
                    return;
                }
                File file = new File(path);
                if (file.exists()) {
                    showToast("该音频已下载");
                    return;
                }
                if (bean.getIsCheck() == 1) {
                    MyToast.showOk("该音频已下载");
                    return;
                }
                enableClicked(1);
                download(bean);
                break;
            case R.id.ll_click:
                AudioListBean beans = recentAudioAdapter.getItem(position);
                playAudio(beans);
                break;
            case R.id.thumbs_up_number:
                // Stored before the request, so the reply can find which message to update.
                positions = position;
                SelectMessageBean selectMessageBean = selectMessageAdapter.getItem(position);
                customRequest.messagePressLikeUrl(selectMessageBean.getId(), userId, GET_PAGE_DATA_LIKES_URL);
                break;
        }
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgEmptyTipContainer;
    }

    /**
     * Builds dir + title + ".mp3" and returns it only when its canonical form lies inside the
     * canonical music directory. For example, with dir "/m/", title "a" gives "/m/a.mp3", while
     * title "../x" resolves outside "/m" and gives null. An IOException also gives null.
     */
    private static String getMusicPath(String title) {
        String dir = FileUtils.getMusicDir();
        String path = dir + title + ".mp3";
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Adding the separator stops a sibling such as "/music2" from matching the base
            // "/music".
            if (target.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
                return path;
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    private void download(AudioListBean alBean) {
        // The path is checked again here. On failure every item is re-enabled, because the caller
        // has already disabled them.
        String downloadPath = getMusicPath(alBean.getTitle());
        if (downloadPath == null) {
            MyToast.showError("下载出错，请重试！");
            enableClicked(0);
            return;
        }
        DataPlayBase item = new DataPlayBase();
        item.setA_author(bean.getAuthor().getName());
        item.setA_title(alBean.getTitle());
        item.setA_duration(alBean.getDuration() + "");
        item.setA_content(alBean.getVoice());
        item.setA_size(alBean.getSize());
        item.setA_id(String.valueOf(alBean.getId()));
        item.setCt_name("领袖风采");
        item.setA_title(alBean.getTitle());
        DownloadEntity downloadEntity = new DownloadEntity();
        // The item metadata is stored as JSON on the download entity, so it travels with the task.
        downloadEntity.setStr(new Gson().toJson(item));
        downloadEntity.setDownloadUrl(alBean.getVoice())
                .setDownloadPath(downloadPath)
                .setFileName(alBean.getTitle());
        Aria.download(this)
                .load(downloadEntity)
                .start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches the download listener each time the activity resumes.
        Aria.download(this)
                .addSchedulerListener(new MySchedulerListener());
    }

    /**
     * Reacts to Aria download events with toasts. A completed download also records it on the
     * server, marks the item as downloaded and re-enables the list.
     */
    private final class MySchedulerListener extends Aria.DownloadSchedulerListener {
        @Override
        public void onTaskStart(DownloadTask task) {
            super.onTaskStart(task);
            showToast("开始下载");
        }

        @Override
        public void onTaskComplete(DownloadTask task) {
            super.onTaskComplete(task);
            showToast("下载成功！");
            customRequest.downLoadRecord(userId, id, 999);
            // Marks the item at positionDownLoad, so a later tap on it shows "already downloaded"
            // instead of downloading again.
            recentAudioAdapter.getItem(positionDownLoad).setIsCheck(1);
            recentAudioAdapter.notifyDataSetChanged();
            enableClicked(0);
        }

        @Override
        public void onTaskFail(DownloadTask task) {
            super.onTaskFail(task);
            MyToast.showError("下载出错，请重试！");
            enableClicked(0);
        }
    }

    @Override
    public void onShareSuccess() {
        showToast("分享成功!");
        // A successful share sends the same downLoadRecord call that a finished download does.
        customRequest.downLoadRecord(userId, id, 999);
    }

    /**
     * Sets every recent-audio item's enable flag to type and redraws the list. It is called with 1
     * when a download starts and 0 when one ends or fails.
     */
    public void enableClicked(int type) {
        for (AudioListBean bean : recentAudioAdapter.getDatas()) {
            bean.setIsEnable(type);
        }
        recentAudioAdapter.notifyDataSetChanged();
    }

    /**
     * Reports the click, then plays the item and opens the player screen with the same
     * DataPlayBase.
     */
    private void playAudio(AudioListBean id) {
        customRequest.addClick(id.getId(), 888);
        DataPlayBase base = new DataPlayBase();
        base.setA_id(id.getId());
        String path = getMusicPath(id.getTitle());
        // A file already downloaded to the music directory is used as the local path; otherwise
        // only the id is set.
        if (path != null && new File(path).exists()) {
            base.setPath(path);
        }
        play(base);
        launchActivity(AudioPlayAct.class, "online_music", base
                , "extra_type", 1, "extra_from_title_name", extraTitle);
    }

    /**
     * 准备并播放网络音乐
     *
     * @param onlineMusic 网络音乐
     */
    private void play(DataPlayBase onlineMusic) {
        // PlayOnlineMusic prepares the item, and onExecuteSuccess hands the resulting Music to the
        // shared play service.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A message was written on the screen started with code 10000, so the messages are fetched
        // again from page 0.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            currentIndex = 0;
            getData();
        }
    }
}
