/*
 * Runs an audio player screen. It picks the audio to show from the launching Intent or from the
 * last played song id, fetches its details, and fills in the title, author, description, collect
 * count, comments and sharers. Playback is handed to the shared play service reached through
 * AppCache. Ids of 1000000 or more use CustomRequest, whose replies come back in
 * handleResponseMessage keyed by request codes; smaller ids use sendJsonObjectPost with inline
 * callbacks. Both paths turn list pages into Music objects in lsPlayMusic, publish them through
 * AppCache.setMusicList and ask the service to reload its online list, while the service reports
 * back through the OnPlayerEventListener callbacks that drive the seek bar, the time labels and
 * the turntable.
 */
package com.yq008.tinghua.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnelin.common.utils.Response;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBaseAdapter;
import com.yq008.basepro.applib.widget.recyclerview.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yq008.basepro.http.Http;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.util.autolayout.utils.AutoUtils;
import com.yq008.tinghua.MyApp;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.addNewVersion.bean.AudioListBean;
import com.yq008.tinghua.addNewVersion.bean.AudioPlayBean;
import com.yq008.tinghua.addNewVersion.bean.SelectMessageBean;
import com.yq008.tinghua.addNewVersion.bean.ShareBean;
import com.yq008.tinghua.addNewVersion.bean.VoiceBean;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataMessageBean;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.music.server.OnPlayerEventListener;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.music.utils.ImageUtils;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.music.utils.ScreenUtils;
import com.yq008.tinghua.music.views.AlbumCoverView;
import com.yq008.tinghua.music.views.CoverLoader;
import com.yq008.tinghua.ui.adapter.CommentPlayItemAdapter;
import com.yq008.tinghua.ui.adapter.ListPlayPopAdapter;
import com.yq008.tinghua.ui.setting.SettingJoinAct;
import com.yq008.tinghua.util.PlayDataUtils;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.TimeUtils;
import com.yq008.tinghua.util.binding.Bind;
import com.yq008.tinghua.util.binding.ViewBinder;
import com.yq008.tinghua.widget.MarqueTextView;
import com.yq008.tinghua.widget.popup.PopListSelect;
import com.yq008.tinghua.widget.popup.PopShare;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * The one activity instance receives seek-bar, player-event, popup-selection, share-result and
 * load-more callbacks; onCreate registers it with the play service as its event listener.
 */
public class AudioPlayAct extends AbAct implements SeekBar.OnSeekBarChangeListener, OnPlayerEventListener, PopListSelect.OnListSelectedListener
        , PopShare.OnPopShareSuccess, RecyclerBaseAdapter.RequestLoadMoreListener {


    /**
     * Last details reply from the newer interface. initView reads its share list when type is 1,
     * and the details case assigns it before calling initView.
     */
    AudioPlayBean audioPlayBean;
    /**
     * Audios passed under KEY_AUDIO_LIST. When this is non-null the queue came whole from the
     * Intent, so initView leaves load-more off in the popup list.
     */
    List<DataPlayBase> dataPlayBaseList;
    /**
     * Round cover built on a worker thread by urlToBitmap and applied on the main thread by
     * handler message 101.
     */
    private Bitmap currentBitmap;


    @Bind(R.id.ll_play_top_layout)
    private LinearLayout llContent;
    @Bind(R.id.album_cover_view)
    private AlbumCoverView mAlbumCoverView;//转盘
    @Bind(R.id.sb_progress)
    private SeekBar sbProgress;//滚动条

    @Bind(R.id.tv_current_time)
    private TextView tvCurrentTime//当前播放时间
            ;
    @Bind(R.id.tv_total_time)
    private TextView tvTotalTime;//总播放时间
    @Bind(R.id.tv_play_content)
    private MarqueTextView tvContent;//播放介绍

    @Bind(R.id.tv_play_collect)
    private TextView tvCollect;
    @Bind(R.id.tv_play_download)
    private TextView tvDownload;
    @Bind(R.id.tv_title)
    private TextView tvTitle;
    @Bind(R.id.tv_play_auther_name)
    private TextView tvName;
    @Bind(R.id.iv_play)
    private ImageView ivPlay;


    @Bind(R.id.rv_play_comment)
    private RecyclerView rvPlayComment;
    @Bind(R.id.rv_play_member)
    private RecyclerView rvPlayMember;

    @Bind(R.id.tv_play_comment_empty)
    private TextView tvCommentEmpty;
    @Bind(R.id.tv_play_member_empty)
    private TextView tvMemeberEmpty;
    /**
     * Both lists share one adapter class: comments use the boolean constructor, sharers use the
     * member item layout.
     */
    private CommentPlayItemAdapter adapterComment;
    private CommentPlayItemAdapter adapterShare;
    /**
     * Audio currently shown. getAudioData sets it to null before its request, so every click
     * except back is ignored until a reply fills it again.
     */
    private DataPlayBase onlineMusic;
    private PopListSelect popListSelect;
    private ListPlayPopAdapter popListadapter;
    /**
     * Whether the user has collected the shown audio. Both collect reply handlers flip it only
     * after a successful reply.
     */
    private boolean isCollected;
    private CustomRequest customRequest;

    /**
     * Decimal id of the shown audio. Every Integer.parseInt comparison with 1000000 reads it, so a
     * non-numeric value throws NumberFormatException.
     */
    private String aid = "";
    /**
     * Play queue behind the popup list. Loaders clear and refill it in place and pass it to
     * AppCache.setMusicList; initView instead takes the list AppCache returns.
     */
    private ArrayList<Music> lsPlayMusic = new ArrayList<>();
    /**
     * Stays true until the first onChange finishes. That first call only refreshes the download
     * label, the progress and the cover, because onCreate has already requested the details.
     */
    private boolean isFistIn = true;
    /**
     * Saved play progress keyed by audio id, as percentages: initView scales a value by the total
     * milliseconds and divides by 100.
     */
    private Map<String, String> musicPro = new HashMap<>();

    //1 表示新版接口的音频（id 不小于 1000000）
    int type = 0;

    /**
     * Intent extra keys. The from-title becomes each Music's custom subtitle, KEY_AUDIO carries
     * one audio, and KEY_AUDIO_LIST carries a whole queue.
     */
    public static final String EXTRA_FROM_TITLE_NAME = "extra_from_title_name";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String KEY_AUDIO = "online_music";
    public static final String KEY_AUDIO_LIST = "online_music_list";
    /**
     * Read once when the activity object is built, so a later login change is not seen by this
     * screen.
     */
    private String userId = Preferences.getUserId();

    /**
     * List page to request next. It starts at 1 and onLoadMore raises it; every loader replaces
     * the queue on page 1 and appends on later pages.
     */
    private int page = 1;

    /**
     * Request codes given to CustomRequest and matched against msg.what in handleResponseMessage.
     */
    private static final int GET_AUDIO_DETAILS_URL = 1;
    private static final int GET_AUDIO_LIST_URL = 2;
    private static final int GET_MESSAGE_LIST_URL = 3;
    private static final int SHOU_CHANG_URL = 4;

    //是否刷新
    boolean isRefresh;

    private String mFromTitleName;
    /**
     * Position in ms at which the current-time label was last written. onPublish rewrites the
     * label only after playback has moved 1000 ms past it.
     */
    private int mLastProgress;

    /**
     * Built on the main thread, so message 101 sent from urlToBitmap's worker thread sets the
     * cover on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    mAlbumCoverView.setCoverBitmap(currentBitmap);

                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets a shared application flag each time this screen is created.
        MyApp.closeByUser = false;
        // Must run before any @Bind field is touched; initSystemBar, called below, already pads
        // llContent.
        ViewBinder.bind(this);
        // Loaded before initMusicListWithDataList, which copies saved progress into each Music.
        musicPro = AppCache.getMusicProgress();

        // Requests made through this object carry the codes above, and their replies are read in
        // handleResponseMessage.
        customRequest = new CustomRequest(getHandler());

        initSystemBar();

        //传进来的音频相关信息
        dataPlayBaseList = getIntent().getParcelableArrayListExtra(KEY_AUDIO_LIST);
        mFromTitleName = getIntent().getStringExtra(EXTRA_FROM_TITLE_NAME);
        // A non-empty list wins over a single audio; its first entry becomes the shown audio and
        // the whole list becomes the queue.
        if (dataPlayBaseList != null && dataPlayBaseList.size() > 0) {
            // playPause is the same toggle the play button uses when the service is playing or
            // paused; it runs here before the queue is swapped.
            AppCache.getPlayService().playPause();
            onlineMusic = dataPlayBaseList.get(0);
            initMusicListWithDataList(dataPlayBaseList);
            aid = onlineMusic.getA_id();
            // Example: aid "1000005" gives type 1 and the CustomRequest path; aid "523" gives type
            // 0 and getAudioData.
            type = (Integer.parseInt(aid) >= 1000000) ? 1 : 0;
            if (type == 1) {
                customRequest.getAudioDetails(aid, userId, GET_AUDIO_DETAILS_URL);
            } else {
                getAudioData(aid, false);
            }
        } else {
            // No list was passed, so the screen falls back to a single audio, or failing that to
            // the stored current song.
            onlineMusic = getIntent().getParcelableExtra(KEY_AUDIO);
            if (null == onlineMusic) {
                //未传入音频时使用当前歌曲 id
                aid = "" + Preferences.getCurrentSongId();
                type = (Integer.parseInt(aid) >= 1000000) ? 1 : 0;
                if (type == 1) {
                    customRequest.getAudioDetails(aid, userId, GET_AUDIO_DETAILS_URL);
                    isRefresh = false;
                } else {
                    getAudioData(aid, false);
                }
            } else {
                if (onlineMusic.getFrom() == 1) {
                    aid = onlineMusic.getA_id();
                    type = (Integer.parseInt(aid) >= 1000000) ? 1 : 0;
                    if (type == 1) {
                        customRequest.getAudioDetails(aid, userId, GET_AUDIO_DETAILS_URL);
                        isRefresh = false;
                    } else {
                        getAudioData(aid, false);
                    }
                } else {
                    aid = onlineMusic.getA_id();
                    type = (Integer.parseInt(aid) >= 1000000) ? 1 : 0;
                    if (type == 1) {
                        customRequest.getAudioDetails(aid, userId, GET_AUDIO_DETAILS_URL);
                        isRefresh = false;
                    } else {
                        getAudioData(aid, false);
                    }
                }
            }

        }

        // The listener is attached after the data requests are sent; their replies arrive later as
        // callbacks or handler messages.
        sbProgress.setOnSeekBarChangeListener(this);
        AppCache.getPlayService().setOnPlayEventListener(this);
        // Shows the true state of a track that was already playing: needle position, play button
        // and the seek bar range in ms.
        boolean isPlaying = AppCache.getPlayService().isPlaying();
        mAlbumCoverView.initNeedle(isPlaying);

        ivPlay.setSelected(isPlaying);
        if (isPlaying) {
            int duration = (int) AppCache.getPlayService().getPlayingMusic().getDuration();
            sbProgress.setMax(duration);
            tvTotalTime.setText(formatTime(duration));
        }
    }


    /**
     * Fills the screen from onlineMusic. Both detail paths call it on a first load; refreshes
     * patch the views directly instead.
     */
    private void initView() {
        if (onlineMusic != null) {
            // The popup opens with the cached queue and marks AppCache.playingPos as the selected
            // row.
            lsPlayMusic = (ArrayList<Music>) AppCache.getMusicList();
            popListadapter = new ListPlayPopAdapter(lsPlayMusic);
            popListadapter.setOnLoadMoreListener(this);
            popListSelect = new PopListSelect(AudioPlayAct.this, popListadapter, AppCache.playingPos);
            popListSelect.setOnPopItemClick(this);

            tvName.setText(StringUtils.isEmpty(onlineMusic.getA_author()) ? "" : onlineMusic.getA_author());
            tvTitle.setText(onlineMusic.getA_title());
            tvContent.setText(onlineMusic.getA_describe());
            // An empty count becomes "0" because both collect handlers later parse the label text
            // with Integer.valueOf.
            String collect = onlineMusic.getCollect();
            if (collect == null || collect.length() == 0)
                collect = "0";
            tvCollect.setText(collect);
            isCollected = onlineMusic.getIs_collect() == 1 ? true : false;

            // Example: duration "300" s gives total 300000 ms; a saved "40" gives 40 * 300000 /
            // 100 = 120000 ms on the bar, with the label at that time. The multiply is done in int
            // before the divide.
            if (musicPro.containsKey(onlineMusic.getA_id())) {
                //更新滚动条
                int total = Integer.valueOf(onlineMusic.getA_duration()) * 1000;
                int progress = (Integer.valueOf(musicPro.get(onlineMusic.getA_id())) * total) / 100;
                sbProgress.setMax(total);
                sbProgress.setProgress(progress);
                onlineMusic.setProgress(musicPro.get(onlineMusic.getA_id()));
                tvCurrentTime.setText(formatTime(progress));
            }
            changeCollectState(isCollected);

            /*评论*/
            rvPlayComment.setLayoutManager(new LinearLayoutManager(AudioPlayAct.this));
            rvPlayComment.addItemDecoration(
                    new HorizontalDividerItemDecoration.Builder(Http.getContext()).size(AutoUtils.getWidthSizeBigger(1))
                            .color(getResources().getColor(R.color.gray_bg))
                            .build());
            ArrayList<DataMessageBean> templsComment = onlineMusic.getArticle_message();
            showOrHideEmptyView(templsComment, tvCommentEmpty);
            adapterComment = new CommentPlayItemAdapter(templsComment, true);
            rvPlayComment.setAdapter(adapterComment);

            // 分享
            ArrayList<DataMessageBean> tempMember;
            // On the newer path the sharers come from audioPlayBean and are copied into
            // DataMessageBean with name, head image and add time, so one adapter type serves both
            // paths.
            if (type == 1 && audioPlayBean != null) {
                List<ShareBean> shareBean = audioPlayBean.getShare();
                tempMember = new ArrayList<>();
                for (ShareBean sb : shareBean) {
                    DataMessageBean beans = new DataMessageBean();
                    beans.setU_name(sb.getName());
                    beans.setU_head(sb.getImg());
                    beans.setAm_add_time(sb.getAddtime());
                    tempMember.add(beans);
                }
            } else {
                tempMember = onlineMusic.getArticle_share();
            }
            // Sharers are shown five per row.
            rvPlayMember.setLayoutManager(new GridLayoutManager(AudioPlayAct.this, 5));
            rvPlayMember.setHasFixedSize(true);
            showOrHideEmptyView(tempMember, tvMemeberEmpty);
            adapterShare = new CommentPlayItemAdapter(tempMember, R.layout.item_member_play_layout);
            rvPlayMember.setAdapter(adapterShare);

            // Load-more stays on only when the queue was not supplied whole by the Intent.
            popListadapter.setEnableLoadMore(dataPlayBaseList == null);
        }
    }


    @Override
    protected boolean needShow() {
        return false;
    }

    /**
     * On API 21 and above, layout extends under a transparent status bar; on API 19 and 20 the bar
     * is made translucent. From API 19 up, llContent is padded by the status bar height so its
     * content starts below the bar.
     */
    private void initSystemBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            //获取window的decorView
            View decorView = getWindow().getDecorView();
            //布局延伸到状态栏下方
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //设置状体栏透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int top = ScreenUtils.getSystemBarHeight();
            llContent.setPadding(0, top, 0, 0);
        }
        //顶部留出状态栏的高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int top = ScreenUtils.getSystemBarHeight();
            llContent.setPadding(0, top, 0, 0);
        }
    }

    /**
     * Receives the play position in ms. The seek bar follows every tick, but the time label
     * changes only once per second of progress.
     */
    @Override
    public void onPublish(int progress) {
        sbProgress.setProgress(progress);

        // Example: with mLastProgress 5000, progress 5800 leaves the label alone and 6000 updates
        // it. A backward jump gives a negative gap, which is why onStopTrackingTouch resets
        // mLastProgress itself.
        if (progress - mLastProgress >= 1000) {
            tvCurrentTime.setText(formatTime(progress));
            mLastProgress = progress;
        }
    }


    /**
     * Called by the service when the track changes. aid is updated every time; from the second
     * call on, details are fetched in refresh mode so the lists are patched rather than rebuilt.
     */
    @Override
    public void onChange(Music music) {
        if (music != null) {
            aid = "" + music.getId();
            if (!isFistIn) {
                tvTitle.setText(music.getTitle());
                tvContent.setText(music.getA_describe());
                type = (Integer.parseInt(aid) >= 1000000) ? 1 : 0;
                if (type == 1) {
                    customRequest.getAudioDetails(String.valueOf(music.getId()), userId, GET_AUDIO_DETAILS_URL);
                    isRefresh = true;
                } else {
                    getAudioData("" + music.getId(), true);
                }
            }
            // The download label depends only on whether a file named after the title exists in
            // the music directory, the same path that download writes to.
            String path = FileUtils.getMusicDir() + music.getTitle() + ".mp3";
            File file = new File(path);
            if (file.exists()) {
                tvDownload.setText("已下载");
            } else {
                tvDownload.setText("下载");
            }
            onPlay(music);
            isFistIn = false;
        }
    }

    @Override
    public void onPlayerPause() {

        ivPlay.setSelected(false);
        mAlbumCoverView.pause();
    }

    /**
     * A new track has started: the bar range becomes the track duration in ms, and the progress
     * and throttle both go back to zero.
     */
    @Override
    public void onPlayerStart() {
        ivPlay.setSelected(true);
        int duratioin = (int) AppCache.getPlayService().getPlayingMusic().getDuration();
        sbProgress.setMax(duratioin);
        sbProgress.setProgress(0);
        mLastProgress = 0;
        tvCurrentTime.setText(getString(R.string.default_time));
        tvTotalTime.setText(formatTime(duratioin));
    }

    @Override
    public void onPlayerResume() {
        ivPlay.setSelected(true);
        mAlbumCoverView.start();
    }

    @Override
    public void onTimer(long remain) {

    }

    @Override
    public void onMusicListUpdate() {

    }

    /**
     * Back always closes the screen. Every other button needs onlineMusic, which is null while
     * getAudioData is waiting for a reply.
     */
    public void onClick(View v) {

        if (v.getId() == R.id.iv_back) {
            closeActivity();
            return;
        } else if (onlineMusic != null) {

            switch (v.getId()) {
                case R.id.iv_share:
                    // Newer ids share through a PopShare popup whose link carries the audio id and
                    // the current user id as query parameters; a successful share calls
                    // onShareSuccess on this activity.
                    if (Integer.parseInt(aid) >= 1000000) {
                        PopShare popShare = new PopShare(activity);
                        popShare.setContent(onlineMusic.getA_title(), onlineMusic.getA_describe(), onlineMusic.getA_cover(), "http://audio.example/index.php/APP/PlayShot/PlayShot?aid=" + onlineMusic.getA_id() + "&uid=" + Preferences.getUserId() + "&from=singlemessage&isappinstalled=0");
                        popShare.setOnPopShareCallback((PopShare.OnPopShareSuccess) activity);
                        // 显示窗口
                        popShare.showPopupWindow();
                    } else {
                        PlayDataUtils.share(this, onlineMusic);
                    }
                    break;
                case R.id.tv_play_list:
                    // With an empty queue the current page is requested first. The popup opens at
                    // once and fills when the reply arrives.
                    if (lsPlayMusic == null || lsPlayMusic.size() == 0) {
                        if (popListSelect != null) {
                            if (Integer.parseInt(aid) >= 1000000) {
                                getMusicByType(aid);
                            } else {
                                getMusicList();
                            }
                            popListSelect.showPopupWindow();
                        }
                    } else if (popListSelect != null) {
                        popListSelect.showPopupWindow();
                    }
                    break;
                case R.id.tv_play_comment:
                    // Request code 101 makes onActivityResult reload the details when the comment
                    // screen returns RESULT_OK.
                    Intent intent = new Intent(AudioPlayAct.this, MessageSendAct.class);
                    intent.putExtra("aid", onlineMusic.getA_id());
                    intent.putExtra("type", onlineMusic.getA_id());
                    openActivityForResult(intent, 101);
                    break;
                case R.id.tv_play_collect:
                    if (Integer.parseInt(aid) >= 1000000) {
                        customRequest.collectAudioUrl(Preferences.getUserId(), aid, SHOU_CHANG_URL);
                    } else {
                        collectAudio();
                    }
                    // Kept disabled until the collect reply re-enables it, so a second tap cannot
                    // send another toggle while one is pending.
                    tvCollect.setEnabled(false);
                    break;
                case R.id.tv_play_download:
                    // The label text is the only download state checked; onChange and
                    // MySchedulerListener set it.
                    if (tvDownload.getText().equals("已下载")) {
                        MyToast.showOk("该音频已下载");
                        return;
                    }
                    download(onlineMusic);
                    break;
                case R.id.tv_play_share:
                    //分享给朋友
                    if (Preferences.isVip() == false) {
                        openActivity(SettingJoinAct.class);
                    } else {
                        intent = new Intent(AudioPlayAct.this, SendFriendAct.class);
                        intent.putExtra("music", onlineMusic);
                        openActivityForResult(intent, 101);
                    }

                    break;
                case R.id.tv_play_comment_more:
                    openActivity(MessageListAct.class, "aid", onlineMusic.getA_id());
                    break;
                case R.id.tv_play_member_more:
                    openActivity(ShareListAct.class, "aid", onlineMusic.getA_id());
                    break;
                case R.id.iv_prev:
                    prev();
                    break;
                case R.id.iv_play:
                    play();
                    break;
                case R.id.iv_next:
                    next();
                    break;
            }
        }
    }

    /**
     * Called by the popup adapter when it reaches its end. Raises page first, so the reply is
     * treated as an append.
     */
    @Override
    public void onLoadMore() {
        page++;
        if (type == 1) {
            getMusicByType(aid);
        } else {
            getMusicList();
        }
    }


    /**
     * Turns the Intent's audio list into the play queue, pushes it to AppCache and reloads the
     * service list. Load-more is switched off because the list is already complete.
     */
    private void initMusicListWithDataList(List<DataPlayBase> templs) {
        ArrayList<Music> tempMusicls = new ArrayList<Music>();
        if (templs != null) {
            for (DataPlayBase music : templs) {
                Music music1 = new Music();
                music1.setType(Music.Type.ONLINE);
                if (StringUtils.isEmpty(music.getA_duration())) {
                    // A missing duration falls back to 60000 ms; otherwise seconds are scaled, so
                    // "95" becomes 95000.
                    music1.setDuration(60000l);
                } else {
                    music1.setDuration(Long.valueOf(music.getA_duration()) * 1000l);
                }

                // A file already downloaded under the title is played locally; otherwise the
                // remote content address is used.
                String path = FileUtils.getMusicDir() + music.getA_title() + ".mp3";
                File file = new File(path);
                if (file.exists()) {
                    music1.setPath(path);
                } else {
                    music1.setPath(music.getA_content());
                }
                String musicAid = music.getA_id();
                music1.setTitle(music.getA_title());
                music1.setAlbum(music.getA_title());
                music1.setCoverPath(music.getA_cover());
                // Long.valueOf throws on an empty or non-numeric id, which would stop building the
                // queue.
                music1.setId(Long.valueOf(musicAid));
                music1.setTypeName(music.getCt_name());
                music1.setCustomSubTitle(mFromTitleName);
                music1.setArtist(music.getA_author());
                music1.setA_describe(music.getA_describe());
                music1.setTypeId(music.getCt_pid());

                // Copies saved progress so the service can resume each item from where it stopped.
                if (musicPro != null && musicPro.containsKey(musicAid)) {
                    music1.setProgress(musicPro.get(musicAid));
                }

                tempMusicls.add(music1);
            }
        }
        // Refilling the same list object keeps the reference that AppCache already holds.
        lsPlayMusic.clear();
        lsPlayMusic.addAll(tempMusicls);

        AppCache.setMusicList(lsPlayMusic);
        if (popListadapter != null) {
            popListadapter.setEnableLoadMore(false);
            popListadapter.notifyDataSetChanged();
        }
        AppCache.getPlayService().updateOnlineMusicList();
    }

    /**
     * 列表
     */
    private void getMusicList() {
        if (onlineMusic != null) {
            ParamsString parmas = new ParamsString(API.Method.GET_MUSIC_LIST);
            // The category parameter uses ct_pid, or ct_id when ct_pid is empty; pages are asked
            // for ten at a time.
            parmas.add("a_id", aid).add("ct_pid", StringUtils.isEmpty(onlineMusic.getCt_pid()) ? onlineMusic.getCt_id() : onlineMusic.getCt_pid()).add("page", "" + page)
                    .add("pagenum", "10");
            // The loading text is shown only for page 1, so load-more pages fetch without a
            // dialog.
            sendJsonObjectPost(parmas, page == 1 ? getString(R.string.loading) : null, new HttpCallBack<MyJsonObject>() {
                @Override
                public void onSucceed(int what, MyJsonObject jObj) {

                    try {
                        if (jObj.isSuccess()) {
                            ArrayList<DataPlayBase> templs = new Gson().fromJson(jObj.getJsonDataString(), new TypeToken<ArrayList<DataPlayBase>>() {
                            }.getType());
                            ArrayList<Music> tempMusicls = new ArrayList<Music>();
                            if (templs != null) {
                                for (DataPlayBase music : templs) {
                                    Music music1 = new Music();
                                    music1.setType(Music.Type.ONLINE);
                                    if (StringUtils.isEmpty(music.getA_duration())) {
                                        music1.setDuration(60000l);
                                    } else {
                                        music1.setDuration(Long.valueOf(music.getA_duration()) * 1000l);
                                    }

                                    String path = FileUtils.getMusicDir() + music.getA_title() + ".mp3";
                                    File file = new File(path);
                                    if (file.exists()) {
                                        music1.setPath(path);
                                    } else {
                                        music1.setPath(music.getA_content());
                                    }
                                    String musicAid = music.getA_id();
                                    music1.setTitle(music.getA_title());
                                    music1.setAlbum(music.getA_title());
                                    music1.setCoverPath(music.getA_cover());
                                    music1.setId(Long.valueOf(musicAid));
                                    music1.setTypeName(music.getCt_name());
                                    music1.setCustomSubTitle(mFromTitleName);
                                    music1.setArtist(music.getA_author());
                                    music1.setA_describe(music.getA_describe());
                                    music1.setTypeId(music.getCt_pid());

                                    if (musicPro != null && musicPro.containsKey(musicAid)) {
                                        music1.setProgress(musicPro.get(musicAid));
                                    }

                                    tempMusicls.add(music1);
                                }
                            }

                            // On page 1 an empty reply only disables load-more and shows a toast;
                            // the existing queue is kept.
                            if (page == 1) {
                                if (tempMusicls.size() == 0) {
                                    popListadapter.setEnableLoadMore(false);
                                    MyToast.showOk("暂无播放列表");
                                } else {
                                    lsPlayMusic.clear();
                                    lsPlayMusic.addAll(tempMusicls);
                                    AppCache.setMusicList(lsPlayMusic);
                                    if (popListadapter != null) {
                                        // Load-more stays on only after a full page: 10 items
                                        // means another page may exist, 7 means this was the last.
                                        popListadapter.setEnableLoadMore(tempMusicls.size() > 9 ? true : false);
                                        popListadapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // Ends the popup's load-more spinner before the new rows are added
                                // or load-more is disabled.
                                popListSelect.onLoadComplete();
                                if (tempMusicls.size() == 0) {
                                    popListadapter.setEnableLoadMore(false);
                                } else {
                                    lsPlayMusic.addAll(tempMusicls);
                                    AppCache.setMusicList(lsPlayMusic);
                                    popListadapter.setEnableLoadMore(tempMusicls.size() > 9 ? true : false);
                                    popListadapter.notifyDataSetChanged();
                                }
                            }
                            // The service reloads its online list after every successful page,
                            // even one with no items.
                            AppCache.getPlayService().updateOnlineMusicList();
                        } else
                            MyToast.showError(jObj.getMsg());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Newer ids record the share and then reload the details in refresh mode; older ids go through
     * shareSuccess, which refreshes after the server confirms.
     */
    @Override
    public void onShareSuccess() {
        MyToast.showOk("分享成功！");
        if (Integer.parseInt(aid) >= 1000000) {
            customRequest.shareRecord(Preferences.getUserId(), aid, 999);
            customRequest.getAudioDetails(aid, userId, GET_AUDIO_DETAILS_URL);
            isRefresh = true;
        } else {
            shareSuccess();
        }
    }

    /**
     * Reports a share on the older interface and, on success, reloads the details in refresh mode
     * so the sharer list includes the new entry.
     */
    private void shareSuccess() {
        ParamsString parmas = new ParamsString(API.Method.SHARE_SUCC);
        parmas.add("a_id", aid).add("u_id", Preferences.getUserId());
        sendJsonObjectPost(parmas, getString(R.string.loading), new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        getAudioData(aid, true);
                    } else
                        MyToast.showError(jObj.getMsg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Downloads the audio into the music directory under its title. Progress is saved onto the
     * bean and the bean is stored as JSON on the DownloadEntity, so the whole record travels with
     * the file.
     */
    private void download(DataPlayBase bean) {

        String downloadPath = FileUtils.getMusicDir() + bean.getA_title() + ".mp3";
        // A title containing path parts such as "../x" resolves outside the music directory and is
        // refused with an error toast.
        if (!isInMusicDir(downloadPath)) {
            MyToast.showError("下载出错，请重试！");
            return;
        }
        if (musicPro != null && musicPro.containsKey(aid)) {
            bean.setProgress(musicPro.get(aid));
        }
        DownloadEntity downloadEntity = new DownloadEntity();
        downloadEntity.setStr(new Gson().toJson(bean));
        downloadEntity.setDownloadUrl(bean.getA_content())
                .setDownloadPath(downloadPath)
                .setFileName(bean.getA_title());

        // Reports the download to the server; the reply is ignored and the download starts without
        // waiting for it.
        sendJsonObjectPost(new ParamsString("DownloadRecord").add("aid", bean.getA_id()).add("uid", user.getU_id()), new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject responseData) {

            }
        });

        Aria.download(this)
                .load(downloadEntity)     //读取下载地址
                .start();   //启动下载
    }

    /**
     * Canonical paths resolve "." and ".." and links before they are compared. Adding a trailing
     * separator to the base stops a sibling such as "music2" from matching "music". An IOException
     * counts as outside, so the download is refused.
     */
    private static boolean isInMusicDir(String path) {
        try {
            String base = new File(FileUtils.getMusicDir()).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Keeps the download label in step with Aria task events. A failure only shows a toast, and
     * the label keeps the text set when the task started.
     */
    final class MySchedulerListener extends Aria.DownloadSchedulerListener {
        @Override
        public void onTaskStart(DownloadTask task) {
            super.onTaskStart(task);
            tvDownload.setText("下载中");
            tvDownload.setEnabled(false);
        }

        @Override
        public void onTaskComplete(DownloadTask task) {
            super.onTaskComplete(task);
            tvDownload.setText("已下载");
            tvDownload.setEnabled(true);

        }


        @Override
        public void onTaskFail(DownloadTask task) {
            super.onTaskFail(task);
            MyToast.showError("下载出错，请重试！");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches a scheduler listener each time the screen resumes, so download events update
        // this screen.
        Aria.download(this).addSchedulerListener(new MySchedulerListener());
    }

    /**
     * True when the shown audio uses the newer interface; setCoverAndBg reads it.
     */
    public boolean isFromNewVersion() {
        return type == 1;
    }


    /**
     * Older-interface details loader. It clears onlineMusic and returns at once for "-1". On
     * success it loads the queue if empty, then either patches the views (refresh) or builds them
     * and starts playback. The isRefresh parameter hides the field of the same name.
     */
    private void getAudioData(final String aid, final boolean isRefresh) {
        onlineMusic = null;
        if ("-1".equals(aid)) {
            return;
        }
        ParamsString parmas = new ParamsString(API.Method.ONLINE_AUDIO);
        parmas.add("a_id", aid).add("u_id", Preferences.getUserId());

        sendJsonObjectPost(parmas, getString(R.string.loading), new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        String jsonDataString = jObj.getJsonDataString();
                        DataPlayBase temp = new Gson().fromJson(jsonDataString, DataPlayBase.class);
                        if (temp != null) {
                            onlineMusic = temp;
                            if (lsPlayMusic.isEmpty())
                                getMusicList();
                            if (isRefresh) {
                                ArrayList<DataMessageBean> tempComment = onlineMusic.getArticle_message();
                                showOrHideEmptyView(tempComment, tvCommentEmpty);
                                if (adapterComment != null)
                                    adapterComment.setNewData(tempComment);

                                ArrayList<DataMessageBean> tempMember = onlineMusic.getArticle_share();
                                showOrHideEmptyView(tempMember, tvMemeberEmpty);
                                if (adapterShare != null)
                                    adapterShare.setNewData(tempMember);

                                // Only refresh mode rebuilds the cover here; the first load relies
                                // on onChange and setCoverAndBg.
                                urlToBitmap();
                                tvName.setText(onlineMusic.getA_author());

                                String collect = onlineMusic.getCollect();
                                if (collect == null || collect.length() == 0)
                                    collect = "0";
                                tvCollect.setText(collect);
                                isCollected = onlineMusic.getIs_collect() == 1 ? true : false;
                                changeCollectState(isCollected);
                            } else {
                                initView();
                                long musicId = AppCache.getPlayService().getPlayingMusic() != null ? AppCache.getPlayService().getPlayingMusic().getId() : 0;
                                // Example: if the service is playing id 523 and the reply's id is
                                // "523", nothing restarts; if it is paused, or another id is
                                // playing, the audio is started again.
                                if (!AppCache.getPlayService().isPlaying() || musicId != Long.parseLong(onlineMusic.getA_id()))
                                    playOnlineMusic(onlineMusic);
                            }
                        }
                    } else
                        MyToast.showError(jObj.getMsg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 处理有统一解析和拦截处理的请求消息
     *
     * @param msg
     * @param response
     */
    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        // Each case matches the request code used when the call was made. Only a successful
        // response changes state, except the collect case, which also re-enables the button on
        // failure.
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case GET_AUDIO_DETAILS_URL:
                //获得音频详情
                if (response.isSuccessful) {
                    // The comment request goes out before onlineMusic is filled below; its reply
                    // is read in a later GET_MESSAGE_LIST_URL message, which uses onlineMusic as
                    // set here.
                    customRequest.getMessageArticleUrl(aid, 0, userId, 0, GET_MESSAGE_LIST_URL);

                    audioPlayBean = (AudioPlayBean) response.obj;
                    VoiceBean bean = audioPlayBean.getVoice();
                    // A fresh DataPlayBase is created when none exists, for example when onCreate
                    // started from a stored song id.
                    if (onlineMusic == null)
                        onlineMusic = new DataPlayBase();
                    onlineMusic.setA_title(bean.getTitle());
                    onlineMusic.setA_content(bean.getVoice());
                    if (bean.getDescribe() != null && !bean.getDescribe().equals("")) {
                        // The description arrives as HTML, and Jsoup reduces it to the body's
                        // plain text for the marquee.
                        Document html = Jsoup.parse(bean.getDescribe());
                        onlineMusic.setA_describe(html.body().text());
                    } else {
                        onlineMusic.setA_describe("");
                    }

                    onlineMusic.setCt_name(bean.getDescribe());
                    onlineMusic.setA_duration(bean.getDuration());
                    onlineMusic.setIs_collect(bean.getIscollect());
                    onlineMusic.setCollect(bean.getCollect());
                    onlineMusic.setIs_loaded(false);
                    onlineMusic.setCustomSubTitle(mFromTitleName);
                    // Modules 1 and 3 take their cover from the play image; any other module uses
                    // the regular image.
                    if (bean.getModuleid() == 1 || bean.getModuleid() == 3) {
                        onlineMusic.setA_cover(bean.getPlay_img());
                    } else {
                        onlineMusic.setA_cover(bean.getImg());
                    }
                    onlineMusic.setA_author(bean.getAuthorname());
                    onlineMusic.setA_id(aid);
                    if (lsPlayMusic.isEmpty()) {
                        getMusicByType(aid);
                    }
                    // Reads the isRefresh field, which onCreate, onChange, onShareSuccess and
                    // onActivityResult set around their details requests.
                    if (isRefresh) {
                        ArrayList<DataMessageBean> tempComment = onlineMusic.getArticle_message();
                        showOrHideEmptyView(tempComment, tvCommentEmpty);
                        if (adapterComment != null)
                            adapterComment.setNewData(tempComment);


                        ArrayList<DataMessageBean> tempMember = new ArrayList<>();
                        for (ShareBean sb : audioPlayBean.getShare()) {
                            DataMessageBean beans = new DataMessageBean();
                            beans.setU_name(sb.getName());
                            beans.setU_head(sb.getImg());
                            beans.setAm_add_time(sb.getAddtime());
                            tempMember.add(beans);
                        }
                        showOrHideEmptyView(tempMember, tvMemeberEmpty);
                        if (adapterShare != null)
                            adapterShare.setNewData(tempMember);

                        tvName.setText(onlineMusic.getA_author());

                        String collect = onlineMusic.getCollect();
                        if (collect == null || collect.length() == 0)
                            collect = "0";
                        tvCollect.setText(collect);
                        isCollected = onlineMusic.getIs_collect() == 1 ? true : false;
                        changeCollectState(isCollected);
                    } else {
                        initView();
                        long musicId = AppCache.getPlayService().getPlayingMusic() != null ? AppCache.getPlayService().getPlayingMusic().getId() : 0;
                        if (!AppCache.getPlayService().isPlaying() || musicId != Long.parseLong(onlineMusic.getA_id())) {
                            playOnlineMusic(onlineMusic);
                            // A click is recorded only when playback is actually started for this
                            // audio.
                            customRequest.addClick(aid, 888);
                        }
                    }
                    // The cover bitmap is rebuilt after every successful details reply, in both
                    // modes.
                    urlToBitmap();
                }
                break;
            case SHOU_CHANG_URL:
                //处理收藏消息返回数据
                tvCollect.setEnabled(true);
                if (response.isSuccessful) {
                    String s = (String) response.obj;
                    // Example: reply "0" sets isCollected true, lowers the count by 1, shows the
                    // gray icon and the cancel toast, then flips it to false. Reply "1" raises the
                    // count, shows red and the success toast, and ends true. An empty reply skips
                    // the count change.
                    isCollected = s.equals("0") ? true : false;

                    if (s.length() > 0) {
                        tvCollect.setText(String.valueOf(Integer.valueOf(tvCollect.getText().toString()) + (isCollected ? -1 : 1)));
                    }
                    changeCollectState(!isCollected);
                    MyToast.showOk(!isCollected ? "收藏成功！" : "取消收藏成功");
                    isCollected = !isCollected;
                } else {
                    MyToast.showError(CodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case GET_MESSAGE_LIST_URL:
                //处理文章评论列表数据
                if (response.isSuccessful) {
                    // Turns each comment into a DataMessageBean. Its add time, in yyyy-MM-dd HH:mm
                    // form, becomes epoch seconds as a string, with 0 when it cannot be parsed.
                    ArrayList<DataMessageBean> templs = new ArrayList<>();
                    List<SelectMessageBean> list = (List<SelectMessageBean>) response.obj;
                    for (SelectMessageBean bean : list) {
                        DataMessageBean data = new DataMessageBean();
                        data.setA_id(bean.getId());
                        data.setUser_id(Preferences.getUserId());
                        data.setAm_content(bean.getContent());
                        data.setAm_add_time(String.valueOf(getSecondsFromDate(bean.getAddtime())));
                        data.setU_head(bean.getHeadimg());
                        data.setU_name(bean.getName());
                        templs.add(data);
                    }
                    onlineMusic.setArticle_message(templs);
                    // A new adapter replaces the one initView set, so the list always shows this
                    // reply's comments.
                    adapterComment = new CommentPlayItemAdapter(onlineMusic.getArticle_message(), true);
                    rvPlayComment.setAdapter(adapterComment);
                    if (onlineMusic.getArticle_message().isEmpty()) {
                        tvCommentEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvCommentEmpty.setVisibility(View.GONE);
                    }
                } else {
                    MyToast.showError(CodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case GET_AUDIO_LIST_URL:
                //处理音频列表数据
                if (response.isSuccessful) {
                    // Older and newer list items are mapped to the same Music fields. The paging
                    // rules match getMusicList, except that an empty first page shows no toast.
                    List<AudioListBean> listBean = (List<AudioListBean>) response.obj;
                    ArrayList<Music> tempMusicls = new ArrayList<Music>();
                    if (listBean != null) {
                        for (AudioListBean music : listBean) {
                            Music music1 = new Music();
                            music1.setCustomSubTitle(mFromTitleName);
                            music1.setType(Music.Type.ONLINE);
                            if (StringUtils.isEmpty(music.getDuration() + "")) {
                                music1.setDuration(60000l);
                            } else {
                                // The duration comes in seconds and is stored in ms, so 120
                                // becomes 120000.
                                music1.setDuration(music.getDuration() * 1000);
                            }

                            String path = FileUtils.getMusicDir() + music.getTitle() + ".mp3";
                            File file = new File(path);
                            if (file.exists()) {
                                music1.setPath(path);
                            } else {
                                music1.setPath(music.getVoice());
                            }
                            // An item without an id takes the shown audio's id, so Long.valueOf
                            // still gets a number.
                            String musicAid = music.getId() == null ? aid : music.getId();
                            music1.setTitle(music.getTitle());
                            music1.setAlbum(music.getTitle());
                            if (music.getModule_id().equals("1") || music.getModule_id().equals("3")) {
                                music1.setCoverPath(music.getPlay_img());
                            } else {
                                music1.setCoverPath(music.getImg());
                            }

                            music1.setId(Long.valueOf(musicAid));
                            music1.setArtist(music.getAuthorname());
                            music1.setTypeName(music.getModulename());
                            if (music.getDescribe() != null && !music.getDescribe().equals("")) {
                                Document html = Jsoup.parse(music.getDescribe());
                                music1.setA_describe(html.body().text());

                            } else {
                                music1.setA_describe("");
                            }

                            if (musicPro != null && musicPro.containsKey(musicAid)) {
                                music1.setProgress(musicPro.get(musicAid));
                            }

                            tempMusicls.add(music1);
                        }
                    }


                    if (page == 1) {
                        if (tempMusicls.size() == 0) {
                            popListadapter.setEnableLoadMore(false);
                        } else {
                            lsPlayMusic.clear();
                            lsPlayMusic.addAll(tempMusicls);
                            AppCache.setMusicList(lsPlayMusic);
                            if (popListadapter != null) {
                                popListadapter.setEnableLoadMore(tempMusicls.size() > 9 ? true : false);
                                popListadapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        popListSelect.onLoadComplete();
                        if (tempMusicls.size() == 0) {
                            popListadapter.setEnableLoadMore(false);
                        } else {
                            lsPlayMusic.addAll(tempMusicls);
                            AppCache.setMusicList(lsPlayMusic);
                            popListadapter.setEnableLoadMore(tempMusicls.size() > 9 ? true : false);
                            popListadapter.notifyDataSetChanged();
                        }
                    }
                    AppCache.getPlayService().updateOnlineMusicList();
                }
                break;
        }
    }

    /**
     * Parses text in yyyy-MM-dd HH:mm form in the device's default time zone and returns seconds
     * since the epoch. Null or blank input returns 0, and so does a parse failure after its stack
     * trace is printed.
     */
    public static long getSecondsFromDate(String expireDate) {
        long result = 0;
        if (expireDate == null || expireDate.trim().equals("")) {
            return result;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        try {
            result = sdf.parse(expireDate).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Requests the newer play list at the current page; the reply is handled in the
     * GET_AUDIO_LIST_URL case.
     */
    private void getMusicByType(String aid) {
        customRequest.getAudioPageList(aid, page, GET_AUDIO_LIST_URL);
    }

    /**
     * Shows the placeholder for a null or empty list and hides it otherwise.
     */
    private void showOrHideEmptyView(ArrayList<?> data, View emptyView) {
        emptyView.setVisibility((data == null || data.size() == 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends collect or cancel on the older interface, depending on isCollected. On success it
     * moves the count label by one and switches the icon, then flips the flag. m_id is sent as an
     * empty string when it is missing.
     */
    private void collectAudio() {
        ParamsString parmas = new ParamsString(isCollected ? API.Method.CANCEL_COLLECT : API.Method.COLLECT);
        parmas.add("a_id", aid).add("m_id", StringUtils.isEmpty(onlineMusic.getM_id()) ? "" : onlineMusic.getM_id()).add("u_id", Preferences.getUserId());
        sendJsonObjectPost(parmas, getString(R.string.loading), new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    tvCollect.setEnabled(true);
                    if (jObj.isSuccess()) {
                        String s = tvCollect.getText().toString();
                        if (s.length() > 0) {
                            // Example: label "5" with isCollected false becomes "6"; with
                            // isCollected true it becomes "4".
                            tvCollect.setText(String.valueOf(Integer.valueOf(tvCollect.getText().toString()) + (isCollected ? -1 : 1)));
                        }
                        changeCollectState(!isCollected);
                        MyToast.showOk(!isCollected ? "收藏成功！" : "取消收藏成功");

                        isCollected = isCollected ? false : true;
                    } else
                        MyToast.showError(jObj.getMsg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Red text and the pressed icon mark a collected audio; gray text and the selector icon mark
     * one that is not. setBounds is required because setCompoundDrawables draws the drawable using
     * the bounds it already has.
     */
    private void changeCollectState(boolean isRed) {
        if (isRed) {
            tvCollect.setTextColor(ContextCompat.getColor(activity, R.color.launchStatusBarColor));
            Drawable drawableRed = ContextCompat.getDrawable(activity, R.drawable.play_collect_pressed);
            drawableRed.setBounds(0, 0, drawableRed.getMinimumWidth(), drawableRed.getMinimumHeight());
            tvCollect.setCompoundDrawables(null, drawableRed, null, null);
        } else {
            tvCollect.setTextColor(ContextCompat.getColor(activity, R.color.gray_9));
            Drawable drawableRed = ContextCompat.getDrawable(activity, R.drawable.play_collect_selector);
            drawableRed.setBounds(0, 0, drawableRed.getMinimumWidth(), drawableRed.getMinimumHeight());
            tvCollect.setCompoundDrawables(null, drawableRed, null, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // Code 101 comes back from the comment and send-friend screens; a RESULT_OK
                    // reloads the details in refresh mode to show new comments or sharers.
                    type = (Integer.parseInt(aid) >= 1000000) ? 1 : 0;
                    if (type == 1) {
                        customRequest.getAudioDetails(aid, userId, GET_AUDIO_DETAILS_URL);
                        isRefresh = true;
                    } else {
                        getAudioData(aid, true);
                    }
                    break;

            }

        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seeks only when a track is playing or paused; otherwise the bar snaps back to 0. Resetting
     * mLastProgress lets the onPublish throttle count from the new position, even after a backward
     * seek.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (AppCache.getPlayService().isPlaying() || AppCache.getPlayService().isPausing()) {
            int progress = seekBar.getProgress();
            AppCache.getPlayService().seekTo(progress);
            tvCurrentTime.setText(formatTime(progress));
            mLastProgress = progress;
        } else {
            seekBar.setProgress(0);
        }
    }


    /**
     * 播放
     *
     * @param music
     */
    private void onPlay(Music music) {
        if (null == music) {
            return;
        }

        int duratioin = (int) AppCache.getPlayService().getPlayingMusic().getDuration();
        sbProgress.setMax(duratioin);
        sbProgress.setProgress(0);
        mLastProgress = 0;
        tvCurrentTime.setText(getString(R.string.default_time));
        tvTotalTime.setText(formatTime(duratioin));
        if (isFistIn) {
            setCoverAndBg(music);
        }
        if (AppCache.getPlayService().isPlaying() || AppCache.getPlayService().isPreparing()) {
            ivPlay.setSelected(true);
            mAlbumCoverView.start();
        } else {
            ivPlay.setSelected(false);
            mAlbumCoverView.pause();
        }

    }

    /**
     * Toggles a track that is playing or paused; otherwise it starts onlineMusic from the
     * beginning.
     */
    private void play() {
        if (AppCache.getPlayService().isPlaying() || AppCache.getPlayService().isPausing()) {
            AppCache.getPlayService().playPause();
        } else {
            playOnlineMusic(onlineMusic);
        }
    }

    /*生成图片*/
    private void urlToBitmap() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //Glide 加载图片简单用法
                    currentBitmap = Glide.with(AudioPlayAct.this)
                            .load(onlineMusic.getA_cover())
                            .asBitmap() //必须
                            .centerCrop()
                            .into(ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenWidth() / 2)
                            .get();
                    currentBitmap = ImageUtils.createCircleImage(currentBitmap);
                    handler.sendEmptyMessage(101);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void next() {
        AppCache.getPlayService().next();
    }

    private void prev() {
        AppCache.getPlayService().prev();
    }

    /**
     * 播放在线音乐
     */
    private void playOnlineMusic(DataPlayBase onlineMusic) {
        // PlayOnlineMusic resolves the DataPlayBase into a Music; on success the service plays it,
        // and the prepare and failure callbacks do nothing. The parameter hides the field of the
        // same name.
        new PlayOnlineMusic(this, onlineMusic) {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onExecuteSuccess(Music music) {
                if (null != music) {
                    AppCache.getPlayService().play(music);
                }
            }

            @Override
            public void onExecuteFail(Exception e) {
            }
        }.execute();
    }

    /**
     * 设置专辑封面
     */
    private void setCoverAndBg(Music music) {
        // Newer audios pass null in place of the track, and urlToBitmap later replaces that cover
        // with the real image.
        if (isFromNewVersion()) {
            mAlbumCoverView.setCoverBitmap(CoverLoader.getInstance().loadRound((Music) null));
        } else {
            mAlbumCoverView.setCoverBitmap(CoverLoader.getInstance().loadRound(music));
        }
    }

    /**
     * 格式化时间
     *
     * @param time
     * @return
     */
    private String formatTime(long time) {
        return TimeUtils.formatTime("mm:ss", time);
    }


    /**
     * pos indexes the service's list, the queue published through AppCache; the track change then
     * reaches onChange.
     */
    @Override
    public void onListItemSelected(int pos) {
        AppCache.getPlayService().play(pos);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int setContentView() {
        return R.layout.activity_audio_play;
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }
}
