/*
 * Shows one item's details in a list header (banner, title, author, date, HTML body, audio row)
 * above a paged list of messages, with like, write, share, play and download actions.
 * onViewInitialized sends two requests on the shared CustomRequest: the details
 * (GET_PAGE_DATA_URL) and message page 0 (GET_PAGE_DATA_AUDIO_URL). Like toggles reply as
 * GET_PAGE_DATA_LIKES_URL, and handleResponseMessage routes all three by msg.what. The details
 * reply fills the bean field that share, play and download read, so each of them returns early
 * until that reply arrives. Downloads run through Aria and report back via MySchedulerListener,
 * which sets downLoadFlag and re-enables the button.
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
import com.yq008.tinghua.addNewVersion.bean.BlackHorseDetailsBean;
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
import com.yq008.tinghua.util.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class BlackHorseDetailsActivity extends PLEActivity  implements View.OnClickListener,ListAdapter.ViewClickedListener, CanLoadMore, ListPopShare.OnPopShareSuccess{

    /**
     * EXTRA_ID names the item for the requests; EXTRA_TITLE becomes the screen title and is passed
     * on to the player screen.
     */
    public static final String EXTRA_ID ="extra_id";
    public static final String EXTRA_TITLE ="extra_title";

    /**
     * Message 'what' tags; each pairs a CustomRequest call with its case in handleResponseMessage.
     */
    private static final int GET_PAGE_DATA_URL = 1;
    private static final int GET_PAGE_DATA_AUDIO_URL = 2;//回复
    private static final int GET_PAGE_DATA_LIKES_URL = 3;//点赞

    @Bind(R.id.list_common) ListView listView;
    @Bind(R.id.fl_fragment_list_empty_container) ViewGroup vgEmptyTipContainer;

    private SelectMessageAdapter selectMessageAdapter;
    private CustomRequest customRequest;

    /**
     * Header views, looked up by hand in onViewInitialized because they live in the inflated
     * header rather than the content view.
     */
    ConvenientBanner banner;
    TextView title,user_name,date,audio_name,audio_time;
    RoundedImageView head;
    WebView reduce_content;
    LinearLayout llAudio;
    ImageView img_play,img_down_load;

    /**
     * Set only by setPageDataBase when the details reply succeeds; null until then.
     */
    BlackHorseDetailsBean bean;
    private String titleName;
    String userId;
    /**
     * Row index of the last like tap, read back when the like reply arrives so that row can be
     * updated.
     */
    private int positions;
    /**
     * Set to 1 only in onTaskComplete and never reset, so after one finished download a later tap
     * only shows a toast.
     */
    private int downLoadFlag;//记录下载状态(0-未下载，1-下载完成)
    private int playStatus;
    private int otherStatus;
    /**
     * Item id from EXTRA_ID, sent with the details, message, download-record and write-message
     * requests.
     */
    private String id;
    @Override
    protected int getContentView() {
        return R.layout.common_listview;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setTitle(titleName);
        // The share button is created in code and added to the right of the title bar, with
        // R.id.share as its id.
        ImageView shareImage = new ImageView(this);
        shareImage.setImageResource(R.drawable.share_white);
        shareImage.setId(R.id.share);
        addRightView(shareImage);
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share text is the article body with its HTML tags removed; tapping before
                // the details load does nothing.
                if (bean == null) {
                    return;
                }
                // Jsoup parses the HTML body so that only its visible text is used as the share
                // description.
                Document doc = Jsoup.parse(bean.getArticle().getContent());
                ListPopShare listPopShare = new ListPopShare((Activity) mActivity,bean.getArticle().getTitle(),doc.body().text(),bean.getArticle().getImg(),
                        "http://share.example/index.php/SHARE/Index/index?id="+bean.getArticle().getId()+"&uid="+ Preferences.getUserId());
                // The cast needs mActivity to implement OnPopShareSuccess; this class does, and
                // onShareSuccess handles the callback.
                listPopShare.setOnPopShareCallback((ListPopShare.OnPopShareSuccess)mActivity);
                listPopShare.showPopupWindow();
            }
        });
    }


    @Override
    protected void onInitExtras(@NonNull Bundle bundle) {
        super.onInitExtras(bundle);
        id = bundle.getString(EXTRA_ID);
        titleName = bundle.getString(EXTRA_TITLE);
    }
    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstance) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstance) {

    }

    @Override
    public void onBeginRefresh() {

    }
    @Override
    public void onBeginLoadMore() {
        // Advances the shared page counter before requesting, so getData asks for the next page.
        currentIndex ++;
        getData();
    }

    private void getData() {
        // The user id is re-read from Preferences on each call, shadowing the userId field set in
        // onViewInitialized.
        String userId = Preferences.getUserId();
        // Requests page currentIndex of this item's messages; the reply is handled under
        // GET_PAGE_DATA_AUDIO_URL.
        customRequest.getMessageArticleUrl(id,currentIndex,userId,0,GET_PAGE_DATA_AUDIO_URL);
    }

    @Override
    protected void onViewInitialized() {
        userId = Preferences.getUserId();
        // Inflated with no parent because the ListView takes it as a header view; its click
        // targets all route to onClick.
        View headerView = getLayoutInflater().inflate(R.layout.view_black_horse_details_header,null);
        banner = (ConvenientBanner) headerView.findViewById(R.id.cb_banner);
        title = (TextView) headerView.findViewById(R.id.title);
        head = (RoundedImageView) headerView.findViewById(R.id.head);
        user_name = (TextView) headerView.findViewById(R.id.user_name);
        date = (TextView) headerView.findViewById(R.id.date);
        reduce_content = (WebView) headerView.findViewById(R.id.reduce_content);
        llAudio = (LinearLayout) headerView.findViewById(R.id.ll_audio);
        img_play = (ImageView) headerView.findViewById(R.id.img_play);
        img_play.setOnClickListener(this);
        audio_name = (TextView) headerView.findViewById(R.id.audio_name);
        audio_time = (TextView) headerView.findViewById(R.id.audio_time);
        img_down_load = (ImageView) headerView.findViewById(R.id.img_down_load);
        img_down_load.setOnClickListener(this);
        headerView.findViewById(R.id.img_write_message).setOnClickListener(this);
        // The header is added before setAdapter, the order that older ListView versions require
        // for header views.
        listView.addHeaderView(headerView);

        // Created before the first requests below; getData uses it without a null check, so it
        // must exist before any page is requested.
        customRequest = new CustomRequest(getHandler());
        selectMessageAdapter = new SelectMessageAdapter(null,mActivity);
        listView.setAdapter(selectMessageAdapter);
        selectMessageAdapter.setOnViewClickedListener(this);

        initBanner();
        // The details and the first message page are requested back to back; their replies are
        // handled independently, in whatever order they arrive.
        if(customRequest!=null){
            customRequest.getBlackHorseDetailsUrl(id,GET_PAGE_DATA_URL);
        }
        getPageData();


    }

    /**
     * 获取列表数据
     */

    private void getPageData() {
        currentIndex = 0;
        getData();
    }

    /**
     * Sets the indicator drawables and alignment, hides the points, disables looping and ends with
     * turning stopped; setPageDataBase supplies the pages later.
     */
    private void initBanner() {
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setPageIndicator(new int[]{R.drawable.banner_page_indicator_ponit_uncheck, R.drawable.banner_page_indicator_point_checked});
        //开始自动翻页
        banner.startTurning(5000L);
        banner.setPointViewVisible(false);
        banner.setCanLoop(false);
        banner.stopTurning();
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what){
            case GET_PAGE_DATA_URL:
                if (response.isSuccessful) {

                    BlackHorseDetailsBean bean = (BlackHorseDetailsBean) response.obj;
                    //设置列表内容
                    setPageDataBase(bean);

                } else {
                    showToast(CodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case GET_PAGE_DATA_AUDIO_URL:
                // Called before the success check, so the adapter's refresh state is updated on
                // both outcomes.
                handleRefreshState(response,selectMessageAdapter);
                if (response.isSuccessful) {
                    List<SelectMessageBean> list = (List<SelectMessageBean>) response.obj;
                    //切换为正在显示内容布局
                    onContentStatusChanged(3);
                    //设置列表内容
                    setPageData(list,response.addtional);

                } else {

                    // Only a failed first page (addtional 0) switches to the error layout; a
                    // failed later page leaves the loaded messages in place.
                    if (response.addtional == 0) {
                        onContentStatusChanged(4, CodeTable.getInstance().getCodeDescription(response));
                    }
                }
                break;
            case GET_PAGE_DATA_LIKES_URL:
                if (response.isSuccessful) {

                    // The reply body is a numeric string: 1 means the message is now liked, and
                    // any other value means the like was removed. Example: a row with agree 5
                    // shows 6 after a reply of 1, then 5 again after a later reply of 0.
                    int result = Integer.parseInt((String)response.obj);
                    if(result==1){
                        showToast("点赞成功！");
                        selectMessageAdapter.getDatas().get(positions).setIsagree(1);
                        selectMessageAdapter.getDatas().get(positions).setAgree(selectMessageAdapter.getDatas().get(positions).getAgree()+1);
                    }else {
                        showToast("取消点赞！");
                        selectMessageAdapter.getDatas().get(positions).setIsagree(0);
                        selectMessageAdapter.getDatas().get(positions).setAgree(selectMessageAdapter.getDatas().get(positions).getAgree()-1);

                    }
                    // The rows were changed in place, so the adapter has to be told to redraw
                    // them.
                    selectMessageAdapter.notifyDataSetChanged();

                } else {
                    showToast(CodeTable.getInstance().getCodeDescription(response));
                }
                break;
            default:
                break;
        }
    }


    /**
     * 设置列表数据
     *
     * @param obj   数据
     * @param index 是否是刷新
     */
    private void setPageData(List<SelectMessageBean> obj, int index) {
        // Example: addtional 0 replaces all messages, and any other value appends the page after
        // the current rows.
        switch (index) {//刷新
            case 0:
                selectMessageAdapter.setData(obj);
                break;
            default: //加载更多
                selectMessageAdapter.addDataToLast(obj);
                break;
        }
    }

    private void setPageDataBase(BlackHorseDetailsBean obj) {
        // Stored first, so share, play and download stop returning early.
        bean = obj;
        List<String> stringList = new ArrayList<String>();
        stringList.add(obj.getArticle().getImg());
        banner.setPages(new CBViewHolderCreator<com.bigkoo.convenientbanner.holder.Holder<String>>() {
            @Override
            public com.bigkoo.convenientbanner.holder.Holder<String> createHolder() {
                return new NetWorkImageHolderView();
            }
        }, stringList);

        title.setText(obj.getArticle().getTitle());
        ImageLoader.getInstance().display(head,obj.getAuthor().getHeadimg());
        user_name.setText(obj.getAuthor().getName());
        date.setText(obj.getArticle().getAddtime());
        // The body goes through ParseHtmlCode before loading; with a null base URL, relative links
        // in it have no base to resolve against.
        reduce_content.loadDataWithBaseURL(null, ParseHtmlCode.parseHtmlCode(obj.getArticle().getContent()), "text/html", "utf-8", null);

        audio_name.setText(bean.getArticle().getTitle()); //音频名称
        // Fills the double_value_show_time resource with the add time and the duration formatted
        // by TimeUtils.convertSecondToMin.
        audio_time.setText(getString(R.string.double_value_show_time, bean.getArticle().getAddtime(), TimeUtils.convertSecondToMin(bean.getArticle().getDuration())));

    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgEmptyTipContainer;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_write_message:
                // Request code 10000 is checked in onActivityResult, which reloads the first
                // message page after a successful write.
                launchActivityForResult(WriteMessageActivity.class,10000,"extra_id",id,"extra_type",1);
                break;
            case R.id.img_play:
                playAudio();
                break;
            case R.id.img_down_load:
                if (bean == null) {
                    return;
                }
                // Example: a music dir of /sdcard/music/ and the title Song give
                // /sdcard/music/Song.mp3; the title is used as is, so isInsideMusicDir checks the
                // result.
                String path = FileUtils.getMusicDir()+bean.getArticle().getTitle()+ ".mp3";
                File file = new File(path);
                if(!isInsideMusicDir(file)){
                    MyToast.showError("下载出错，请重试！");
                    return;
                }
                // An existing file counts as downloaded even while downLoadFlag is still 0.
                if(file.exists()){
                    showToast("该音频已下载");
                    return;
                }
                if(downLoadFlag==0){
                    // The button stays disabled until MySchedulerListener reports completion or
                    // failure, so further taps are ignored meanwhile.
                    img_down_load.setEnabled(false);
                    download(bean);
                    customRequest.downLoadRecord(userId,id,999);
                }else {
                    showToast("该音频已下载");
                }
                break;

        }

    }

    @Override
    public void onViewClicked(int position, View view) {
        switch (view.getId()){
            case R.id.thumbs_up_number:  //点赞

                // Remembered for the like reply, which updates that row's agree count and flag.
                positions = position;
                SelectMessageBean otherLikeBean = selectMessageAdapter.getItem(position);
                customRequest.messagePressLikeUrl(otherLikeBean.getId(),userId,GET_PAGE_DATA_LIKES_URL);
                break;
        }

    }
    /**
     * 下载任务
     */
    private void download(BlackHorseDetailsBean bean) {
        // If the path is rejected here, the button is re-enabled, undoing the disable done in
        // onClick.
        if(!isInsideMusicDir(new File(FileUtils.getMusicDir()+bean.getArticle().getTitle()+ ".mp3"))){
            MyToast.showError("下载出错，请重试！");
            img_down_load.setEnabled(true);
            return;
        }
        // The item's metadata is serialized with Gson into the entity's string field so it travels
        // with the download task.
        DataPlayBase beans = new DataPlayBase();
        beans.setA_author(bean.getAuthor().getName());
        beans.setA_title(bean.getArticle().getTitle());
        beans.setA_duration(""+bean.getArticle().getDuration());
        beans.setA_content(bean.getArticle().getVoice());
        beans.setA_size(bean.getArticle().getSize());
        beans.setA_id(String.valueOf(bean.getArticle().getId()));
        beans.setCt_name("黑马营地");
        beans.setA_title(bean.getArticle().getTitle());

        DownloadEntity entity = new DownloadEntity();

        Gson gson = new Gson();

        entity.setStr(gson.toJson(beans));
        // Downloads the voice URL to the same title-based .mp3 path whose existence onClick
        // checks.
        entity.setDownloadUrl(bean.getArticle().getVoice())
                .setDownloadPath(FileUtils.getMusicDir()+bean.getArticle().getTitle()+ ".mp3")
                .setFileName(bean.getArticle().getTitle());
        Aria.download(this).load(entity).start();
    }

    /**
     * Resolves both paths canonically, which removes '..' segments and follows symbolic links,
     * then requires the target to start with the music directory plus a separator. Example: base
     * /sdcard/music and title ../x give /sdcard/x.mp3, which fails the check; the added separator
     * also keeps /sdcard/musicOther from matching. Any IOException while resolving counts as
     * outside.
     */
    private static boolean isInsideMusicDir(File file) {
        try {
            String base = new File(FileUtils.getMusicDir()).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 监听下载
     */

    @Override
    protected void onResume() {
        super.onResume();
        // Registers a new scheduler listener on every resume; its callbacks drive the toasts,
        // downLoadFlag and the download button.
        Aria.download(this).addSchedulerListener(new MySchedulerListener());
    }

    private final class MySchedulerListener extends Aria.DownloadSchedulerListener {
        @Override public void onTaskStart(DownloadTask task) {
            super.onTaskStart(task);
            showToast("开始下载");
        }

        @Override
        public void onTaskComplete(DownloadTask task) {
            super.onTaskComplete(task);
            // Marks the audio as downloaded, so later taps only show the already-downloaded toast.
            downLoadFlag = 1;
            showToast("下载成功！");
            img_down_load.setImageResource(R.drawable.single_choice_icon);
            img_down_load.setEnabled(true);
        }

        @Override
        public void onTaskFail(DownloadTask task) {
            super.onTaskFail(task);
            MyToast.showError("下载出错，请重试！");
            img_down_load.setEnabled(true);

        }
    }

    /**
     * 分享成功
     */

    @Override
    public void onShareSuccess() {
        showToast("分享成功!");
        // A successful share also sends the same download-record request that a download start
        // sends.
        customRequest.downLoadRecord(userId,id,999);
    }

    /**
     * 开始播放
     */
    private void playAudio() {
        // Nothing to play until the details reply has set bean.
        if (bean == null) {
            return;
        }
        //进行统计播放数量
        customRequest.addClick(bean.getArticle().getId(),888);
        // Only the item id is set; PlayOnlineMusic receives this object and, on success, hands the
        // resulting Music to the play service.
        DataPlayBase base = new DataPlayBase();
        base.setA_id(bean.getArticle().getId());
        play(base);
        launchActivity(AudioPlayAct.class, "online_music",base,"extra_type",1,"extra_from_title_name",titleName);
    }

    private void play(DataPlayBase onlineMusic) {

        // onPrepare and onExecuteFail do nothing, so a failed preparation leaves playback
        // unchanged and shows no message.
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
        // Only a successful return from the write-message screen (request 10000) reloads page 0,
        // so the new message appears.
        if(requestCode==10000&&resultCode==RESULT_OK){

            currentIndex = 0;
            getData();
        }
    }
}
