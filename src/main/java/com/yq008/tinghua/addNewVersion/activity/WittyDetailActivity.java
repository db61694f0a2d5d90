/*
 * Shows one witty article as a list header, with paged user messages as the list rows, and offers
 * share, play, download and write-message actions. onViewInitialized builds the header and fires
 * the article detail request and the first message-page request. Replies come back through
 * handleResponseMessage, keyed by request code. The detail reply fills wittyDetailsBean, and
 * share, play and download all do nothing until it is set. Message pages are replaced on page 0
 * and appended otherwise. Likes, download state and the write-message result feed back into the
 * same adapter and fields.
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
import android.widget.LinearLayout;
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
import com.alnelin.common.widgets.RoundedImageView;
import com.alnelin.imageloader.ImageLoader;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.adapter.SelectMessageAdapter;
import com.yq008.tinghua.addNewVersion.base.PLEActivity;
import com.yq008.tinghua.addNewVersion.bean.SelectMessageBean;
import com.yq008.tinghua.addNewVersion.bean.WittyDetailsBean;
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
import com.yq008.tinghua.util.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class WittyDetailActivity extends PLEActivity implements ListAdapter.ViewClickedListener, View.OnClickListener, CanLoadMore, ListPopShare.OnPopShareSuccess {

    /**
     * Article id from the launching intent; it is used by the detail request, every message page,
     * likes records and the write-message screen.
     */
    public static final String EXTRA_ID = "extra_id";

    /**
     * Type 1 selects the plain detail endpoint and 2 the audio one. Any other value sends no
     * detail request, so the header stays empty and share, play and download stay inert.
     */
    public static final String EXTRA_TYPE = "extra_type";
    /**
     * Used as the screen title and as the player subtitle; a null or empty value falls back to the
     * default title.
     */
    public static final String EXTRA_TITLE_NAME = "extra_title";
    private int otherStatus;
    @Bind(R.id.list_common)
    ListView listView;
    @Bind(R.id.fl_fragment_list_empty_container)
    ViewGroup vgEmptyTipContainer;

    private String id;
    /**
     * Request code for the detail reply, shared by both detail endpoints chosen in
     * onViewInitialized.
     */
    private static final int GET_PAGE_DATA_URL = 1;
    /**
     * Tags the message-page requests sent by getData, whatever the constant's name suggests.
     */
    private static final int GET_PAGE_DATA_AUDIO_URL = 2;

    /**
     * Request code for the like/unlike toggle reply.
     */
    private static final int GET_PAGE_DATA_LIKES_URL = 3;
    /**
     * Created in onViewInitialized with this activity's handler, so its replies arrive in
     * handleResponseMessage.
     */
    private CustomRequest customRequest;
    /**
     * Set only by a successful detail reply; null before that, which the share, play and download
     * handlers check.
     */
    WittyDetailsBean wittyDetailsBean;
    SelectMessageAdapter selectMessageAdapter;
    private int type;
    private String titleName;
    ConvenientBanner banner;
    TextView title;
    RoundedImageView head;
    TextView user_name;
    TextView date;
    WebView reduce_content;
    LinearLayout llAudio;
    ImageView img_play;
    TextView audio_name;
    TextView audio_time;
    ImageView img_down_load;
    /**
     * Set to 1 when loadAudio finds the play service already playing this article.
     */
    private int playStatus;
    /**
     * Stays 0 until a download completes in this activity, then 1; after that a download tap only
     * shows the already-downloaded toast.
     */
    private int downLoadFlag;
    /**
     * Read once in onViewInitialized and sent with message pages, likes and download records.
     */
    String userId;
    @Override
    protected int getContentView() {
        return R.layout.common_listview;
    }

    /**
     * Puts a share icon in the title bar; its handler builds the share popup from the loaded
     * article.
     */
    @Override
    protected void initViews() {
        super.initViews();
        // Fills listView and vgEmptyTipContainer, which onViewInitialized and
        // getEmptyContainerView use.
        ButterKnife.bind(this);
        setTitle(titleName == null || titleName.equals("") ? "妙语" : titleName);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.share_white);
        imageView.setId(R.id.share);
        addRightView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // wittyDetailsBean is null until the detail response arrives, so tapping share
                // before then does nothing. The plain text of the HTML body becomes the share
                // description.
                if (wittyDetailsBean == null) {
                    return;
                }
                Document doc = Jsoup.parse(wittyDetailsBean.getArticle().getContent());
                // The share link carries the article id and the current user id as query
                // parameters; the title and image come from the article.
                ListPopShare popShare = new ListPopShare((Activity) mActivity, wittyDetailsBean.getArticle().getTitle(), doc.body().text(), wittyDetailsBean.getArticle().getImg(), "http://share.example/index.php/SHARE/Index/index?id=" + wittyDetailsBean.getArticle().getId() + "&uid=" + Preferences.getUserId());
                popShare.setOnPopShareCallback((ListPopShare.OnPopShareSuccess) mActivity);
                popShare.showPopupWindow();
            }
        });
    }

    @Override
    public void onBeginRefresh() {

    }

    @Override
    public void onBeginLoadMore() {
        // The page index is advanced before the request. A failed load-more steps it back, so the
        // next attempt asks for that page again.
        currentIndex++;
        getData();
    }

    @Override
    protected void onInitExtras(@NonNull Bundle savedInstance) {
        super.onInitExtras(savedInstance);
        // getInt returns 0 when the type extra is missing, which matches neither detail branch.
        id = savedInstance.getString(EXTRA_ID);
        type = savedInstance.getInt(EXTRA_TYPE);
        titleName = savedInstance.getString(EXTRA_TITLE_NAME);
    }

    @Override
    protected void onViewInitialized() {
        userId = Preferences.getUserId();
        // The local variable head shadows the field of the same name, so the field is assigned
        // through this.head below.
        View head = getLayoutInflater().inflate(R.layout.view_witty_details_header, null);
        banner = (ConvenientBanner) head.findViewById(R.id.cb_banner);
        title = (TextView) head.findViewById(R.id.title);
        this.head = (RoundedImageView) head.findViewById(R.id.head);
        user_name = (TextView) head.findViewById(R.id.user_name);
        date = (TextView) head.findViewById(R.id.date);
        reduce_content = (WebView) head.findViewById(R.id.reduce_content);

        llAudio = (LinearLayout) head.findViewById(R.id.ll_audio);
        img_play = (ImageView) head.findViewById(R.id.img_play);
        img_play.setOnClickListener(this);
        audio_name = (TextView) head.findViewById(R.id.audio_name);
        audio_time = (TextView) head.findViewById(R.id.audio_time);
        img_down_load = (ImageView) head.findViewById(R.id.img_down_load);
        img_down_load.setOnClickListener(this);

        head.findViewById(R.id.img_write_message).setOnClickListener(this);
        // The header is added before setAdapter, an order older ListView versions require.
        listView.addHeaderView(head);

        customRequest = new CustomRequest(getHandler());
        // The adapter starts empty; the message-page replies fill it through setPageData.
        selectMessageAdapter = new SelectMessageAdapter(null, mActivity);
        listView.setAdapter(selectMessageAdapter);
        selectMessageAdapter.setOnViewClickedListener(this);
        initBanner();

        // Both detail endpoints reply under GET_PAGE_DATA_URL, so a single handler covers them.
        if (type == 1) {
            customRequest.getWittyDetailsUrl(id, GET_PAGE_DATA_URL);
        } else if (type == 2) {
            customRequest.getWittyAudioDetailsUrl(id, GET_PAGE_DATA_URL);
        }
        // The message request goes out without waiting for the detail reply. Each reply updates
        // separate views, so their order does not matter.
        getPageData();
    }

    private void getPageData() {
        // Page 0 makes the reply replace the adapter's rows instead of appending to them.
        currentIndex = 0;
        getData();
    }

    /**
     * Requests page currentIndex of messages for this article and user; null-guarded because
     * customRequest only exists after onViewInitialized.
     */
    private void getData() {
        if (customRequest != null) {
            customRequest.getMessageArticleUrl(id, currentIndex, userId, 0, GET_PAGE_DATA_AUDIO_URL);
        }
    }

    /**
     * startTurning(5000) is immediately undone by stopTurning, and looping is turned off, so the
     * banner shows its single page without auto-paging.
     */
    private void initBanner() {
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setPageIndicator(new int[]{R.drawable.banner_page_indicator_ponit_uncheck, R.drawable.banner_page_indicator_point_checked});
        banner.setPointViewVisible(false);
        banner.startTurning(5000);//启动自动翻页
        banner.setCanLoop(false);//取消循环播放
        banner.stopTurning();//取消自动翻页
    }

    /**
     * Dispatches each reply by msg.what, using the request codes passed to customRequest.
     */
    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case GET_PAGE_DATA_URL:
                if (response.isSuccessful) {
                    setPageData((WittyDetailsBean) response.obj);
                } else {
                    showToast(CodeTable.getInstance().getCodeDescription(response));
                }
                break;

            case GET_PAGE_DATA_AUDIO_URL:
                // Runs for success and failure alike, before any data is applied.
                handleRefreshState(response, selectMessageAdapter);
                if (response.isSuccessful) {
                    List<SelectMessageBean> list = (List<SelectMessageBean>) response.obj;
                    onContentStatusChanged(3);

                    // The reply's addtional value decides whether the rows replace the list (0) or
                    // are appended.
                    setPageData(list, response.addtional);
                } else {
                    // Only a failed first page switches to the error state; a failed later page
                    // leaves the rows already shown.
                    if (response.addtional == 0) {
                        onContentStatusChanged(4, CodeTable.getInstance().getCodeDescription(response));
                    }
                }
                break;
            case GET_PAGE_DATA_LIKES_URL:
                if (response.isSuccessful) {
                    // The reply is a numeric string, and parseInt throws on anything else. A
                    // result of 1 means the message is now liked; any other value is handled as an
                    // unlike.
                    int result = Integer.parseInt((String) response.obj);
                    if (result == 1) {
                        showToast("点赞成功！");
                        // Updates the row saved in positions. For example, agree 5 becomes 6 with
                        // isagree 1 on a like, or 4 with isagree 0 on an unlike.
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
     * For example, a page 2 reply is appended after the rows of pages 0 and 1, while a page 0
     * reply drops all existing rows first.
     */
    private void setPageData(List<SelectMessageBean> obj, int index) {
        switch (index) {
            case 0:
                selectMessageAdapter.setData(obj);
                break;
            default:
                selectMessageAdapter.addDataToLast(obj);
                break;
        }
    }

    /**
     * Storing the bean first enables share, play and download, even if a later header step fails.
     */
    private void setPageData(WittyDetailsBean obj) {
        wittyDetailsBean = obj;

        List<String> networkImages = new ArrayList<>();
        networkImages.add(obj.getArticle().getImg());
        // The banner gets a single page holding the article image.
        banner.setPages(
                new CBViewHolderCreator<Holder<String>>() {
                    @Override
                    public Holder<String> createHolder() {
                        return new NetWorkImageHolderView();
                    }
                }, networkImages);

        title.setText(obj.getArticle().getTitle());
        ImageLoader.getInstance().display(head, obj.getAuthor().getHeadimg());
        user_name.setText(obj.getAuthor().getName());
        date.setText(obj.getArticle().getAddtime());
        // The article HTML is preprocessed by ParseHtmlCode and loaded with no base URL.
        reduce_content.loadDataWithBaseURL(null, ParseHtmlCode.parseHtmlCode(obj.getArticle().getContent()),
                "text/html", "utf-8", null);
        audio_name.setText(obj.getArticle().getTitle());
        // Fills the two placeholders of the string resource with the add time and the duration
        // converted by TimeUtils.
        audio_time.setText(getString(R.string.double_value_show_time, obj.getArticle().getAddtime(), TimeUtils.convertSecondToMin(obj.getArticle().getDuration())));
        loadAudio(wittyDetailsBean);
    }

    /**
     * Shows the stop icon only when the service is playing this same article; ids are compared as
     * strings. The && short-circuits, so the playing music is only read while the service reports
     * playing.
     */
    private void loadAudio(WittyDetailsBean obj) {
        Music music = AppCache.getPlayService().getPlayingMusic();
        if (AppCache.getPlayService().isPlaying() && String.valueOf(music.getId()).equals(obj.getArticle().getId())) {
            img_play.setImageResource(R.drawable.black_stop);
            playStatus = 1;
        }
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstance) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstance) {

    }

    /**
     * Only the thumbs-up view is handled: the tapped row index is saved and a like toggle is sent
     * for that message.
     */
    @Override
    public void onViewClicked(int position, View view) {
        switch (view.getId()) {
            case R.id.thumbs_up_number:
                positions = position;
                SelectMessageBean bean = selectMessageAdapter.getItem(position);
                customRequest.messagePressLikeUrl(bean.getId(), userId, GET_PAGE_DATA_LIKES_URL);
                break;
        }
    }

    /**
     * Row index of the last like tap, read when the like reply arrives. Only the latest tap is
     * kept, so each reply updates that row.
     */
    private int positions;

    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgEmptyTipContainer;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_write_message:
                // Request code 10000 is matched in onActivityResult; the article id and type 1 go
                // to the write-message screen.
                launchActivityForResult(WriteMessageActivity.class, 10000, new Object[]{"extra_id", id, "extra_type", 1});
                break;

            case R.id.img_play:

                playAudio();

                break;
            case R.id.img_down_load:
                if (wittyDetailsBean == null) {
                    return;
                }
                // This is the same path that download writes to: the music directory plus the
                // article title and .mp3.
                String a_id = FileUtils.getMusicDir() + wittyDetailsBean.getArticle().getTitle() + ".mp3";
                // A title containing path segments such as ../ could resolve outside the music
                // directory; such paths get the error toast instead.
                if (!isInsideMusicDir(a_id)) {
                    MyToast.showError("下载出错，请重试！");
                    return;
                }
                File file = new File(a_id);
                // A file already on disk counts as downloaded, even one from an earlier session.
                if (file.exists()) {
                    showToast("该音频已下载");
                    return;
                }
                if (downLoadFlag == 0) {
                    // The button stays disabled until the scheduler listener reports completion or
                    // failure, so repeated taps cannot start a second download.
                    img_down_load.setEnabled(false);
                    download(wittyDetailsBean);
                    // The download record is sent when the download starts, not when it completes.
                    customRequest.downLoadRecord(userId, id, 999);
                } else {
                    showToast("该音频已下载");
                }

                break;
        }
    }

    /**
     * Compares canonical paths, so . and .. segments and links are resolved first. The base ends
     * with a separator, so a sibling such as /x/music2/a.mp3 does not match base /x/music/. Any
     * IOException counts as outside.
     */
    private static boolean isInsideMusicDir(String path) {
        try {
            String base = new File(FileUtils.getMusicDir()).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Serializes the article metadata to JSON on the download entity. The voice URL is downloaded
     * into the same path onClick checks, with the title as the file name.
     */
    private void download(WittyDetailsBean playEntity) {
        DataPlayBase beans = new DataPlayBase();
        beans.setA_author(playEntity.getAuthor().getName());
        beans.setA_title(playEntity.getArticle().getTitle());
        beans.setA_duration(playEntity.getArticle().getDuration() + "");
        beans.setA_content(playEntity.getArticle().getVoice());
        beans.setA_size(playEntity.getArticle().getSize());
        beans.setA_id(String.valueOf(playEntity.getArticle().getId()));
        beans.setCt_name("解读");
        beans.setA_title(playEntity.getArticle().getTitle());

        DownloadEntity downloadEntity = new DownloadEntity();
        String str = new Gson().toJson(beans);
        downloadEntity.setStr(str);
        downloadEntity.setDownloadUrl(playEntity.getArticle().getVoice())
                .setDownloadPath(FileUtils.getMusicDir() + playEntity.getArticle().getTitle() + ".mp3")
                .setFileName(playEntity.getArticle().getTitle());
        Aria.download(this)
                .load(downloadEntity)
                .start();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume, so download callbacks update this activity's views.
        Aria.download(this).addSchedulerListener(new MySchedulerListener());
    }

    private final class MySchedulerListener extends Aria.DownloadSchedulerListener {
        @Override
        public void onTaskStart(DownloadTask task) {
            super.onTaskStart(task);
            showToast("开始下载");
        }


        @Override
        public void onTaskComplete(DownloadTask task) {
            super.onTaskComplete(task);
            // Marks the download as done, so later taps only toast; the button is re-enabled with
            // the done icon.
            downLoadFlag = 1;
            showToast("下载成功！");
            img_down_load.setImageResource(R.drawable.single_choice_icon);
            img_down_load.setEnabled(true);
        }

        @Override
        public void onTaskFail(DownloadTask task) {
            super.onTaskFail(task);
            MyToast.showError("下载出错，请重试！");
            // Only the button is re-enabled; downLoadFlag stays 0, so the user can tap again to
            // retry.
            img_down_load.setEnabled(true);
        }
    }

    @Override
    public void onShareSuccess() {
        showToast("分享成功!");
        customRequest.downLoadRecord(userId, id, 999);
    }

    /**
     * Only the article id and subtitle are filled in before playback starts. The player screen
     * opens at once, without waiting for the music to be prepared.
     */
    private void playAudio() {
        if (wittyDetailsBean == null) {
            return;
        }
        DataPlayBase dataPlayBase = new DataPlayBase();
        dataPlayBase.setCustomSubTitle(titleName);
        dataPlayBase.setA_id(wittyDetailsBean.getArticle().getId());
        play(dataPlayBase);

        launchActivity(AudioPlayAct.class, new Object[]{
                "online_music", dataPlayBase,
                "extra_type", 1,
                "extra_from_title_name", titleName
        });
    }

    /**
     * A successful lookup hands the music to the play service. Prepare and failure do nothing, so
     * a failed lookup shows no message.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a message is written, page 0 is requested again, so the list is replaced and
        // includes the new message.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            currentIndex = 0;
            getData();
        }
    }
}
