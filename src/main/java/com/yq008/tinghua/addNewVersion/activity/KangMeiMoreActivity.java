/*
 * Shows a paged list of audio entries for the id from the launching extras, asking CustomRequest
 * for page 0 on start, retry or refresh and for later pages on load-more, with replies arriving
 * through handleResponseMessage. Each reply pre-checks the entry matching the audio id extra, then
 * replaces the adapter data for page 0 or appends it for later pages. Tapping an entry's icon,
 * date or name makes it the single checked row, records a click, starts online playback and opens
 * the player screen. On resume the checked marks are resynced with the play service's current
 * state.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.utils.Response;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.adapter.KangMeiDetailsAdapter;
import com.yq008.tinghua.addNewVersion.base.PLEActivity;
import com.yq008.tinghua.addNewVersion.bean.KangMeiBean;
import com.yq008.tinghua.addNewVersion.bean.KangMeiListBean;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.ui.activity.AudioPlayAct;

import java.util.List;

public class KangMeiMoreActivity extends PLEActivity implements View.OnClickListener, ListAdapter.ViewClickedListener, CanLoadMore, CanRefresh {
    /**
     * Passed with each page request and matched against msg.what to recognise the page reply.
     */
    private static final int GET_PAGE_DATA_URL = 1;//获取分页数据

    @Bind(R.id.lv_show_progress)
    ListView showList;

    private String id;

    /**
     * Bundle keys read in onInitExtras; a missing key leaves its field null, and a null or empty
     * audio id skips pre-checking.
     */
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_AUDIO_ID = "extra_audio_id";
    private String name;
    private String aid;

    private CustomRequest customRequest;

    private KangMeiDetailsAdapter kangMeiDetailsAdapter;
    @Bind(R.id.fl_fragment_list_empty_container)
    ViewGroup vgEmptyTipContainer;

    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgEmptyTipContainer;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void onInitExtras(@NonNull Bundle bundle) {
        super.onInitExtras(bundle);
        id = bundle.getString(EXTRA_ID);
        name = bundle.getString(EXTRA_NAME);
        aid = bundle.getString(EXTRA_AUDIO_ID);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // showList and vgEmptyTipContainer stay null until this bind runs.
        ButterKnife.bind(this);
        setTitle(name);
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstance) {

    }

    @Override
    public void onBeginRefresh() {
        // Restarting at page 0 makes the reply replace the adapter data instead of appending to
        // it.
        currentIndex = 0;
        getPageData();
    }

    @Override
    public void onBeginLoadMore() {
        // Incremented before the request; a failed load steps the index back.
        currentIndex++;
        getPageData();
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstance) {

    }

    @Override
    protected void onViewInitialized() {
        // Replies come back through this activity's handler, and the adapter holds no data until
        // the first page arrives.
        customRequest = new CustomRequest(getHandler());
        kangMeiDetailsAdapter = new KangMeiDetailsAdapter(null, mActivity);
        showList.setAdapter(kangMeiDetailsAdapter);
        kangMeiDetailsAdapter.setOnViewClickedListener(this);
        getData();
    }

    @Override
    public void onClick(View v) {
        // Also passed as the click handler of the empty-data tip, so tapping it reloads from page
        // 0 with the loading view shown.
        getData();
    }

    private void getData() {
        handleLoadingContent();
        currentIndex = 0;
        getPageData();
    }

    /**
     * 获取分页数据
     */
    private void getPageData() {
        // customRequest is set only in onViewInitialized, so a refresh or load-more before that
        // sends nothing.
        if (customRequest != null) {
            customRequest.getKangMeiMoreListUrl(id, currentIndex, GET_PAGE_DATA_URL);
        }
    }

    /**
     * 处理响应
     */
    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case GET_PAGE_DATA_URL:
                // Refresh state is updated for success and failure alike, before the body is read.
                handleRefreshState(response, kangMeiDetailsAdapter);
                if (response.isSuccessful) {
                    KangMeiBean responseData = (KangMeiBean) response.obj;
                    List<KangMeiListBean> datas = responseData.getList();
                    // Only the first entry whose id equals aid is checked, for example aid "7"
                    // over ids "3", "7", "7" checks the second entry only.
                    if (aid != null && !aid.equals("")) {
                        for(KangMeiListBean blobs : datas){
                            String id = blobs.getId();
                            if(id.equals(aid)){
                                blobs.setIsCheck(1);
                                break;
                            }
                        }
                    }
                    // An empty first page shows the not-found tip with this activity as its retry
                    // handler; an empty later page still reaches setPageData and appends nothing.
                    if (currentIndex == 0 && datas.size() == 0) {
                        onContentStatusChanged(4, getString(R.string.not_find_data), KangMeiMoreActivity.this);
                    } else {
                        onContentStatusChanged(3);

                        setPageData(datas, response.addtional);
                    }
                } else {
                    // Error text replaces the content only when the failed reply was for page 0,
                    // so a failed load-more leaves the shown list in place.
                    if (response.addtional == 0) {
                        onContentStatusChanged(4, CodeTable.getInstance().getCodeDescription(response));
                    }
                }
                break;
        }
    }

    /**
     * currIndex is the page index carried by the response rather than currentIndex, so the reply
     * itself decides between replacing and appending.
     */
    private void setPageData(List<KangMeiListBean> datas, int currIndex) {
        switch (currIndex) {
            case 0:
                // 设置数据
                kangMeiDetailsAdapter.setData(datas);
                break;
            default:
                // 向后添加数据
                kangMeiDetailsAdapter.addDataToLast(datas);
                break;
        }
    }

    @Override
    public void onViewClicked(final int position, View v) {
        switch (v.getId()) {
            case R.id.icon:
            case R.id.date:
            case R.id.name:
                List<KangMeiListBean> datas = kangMeiDetailsAdapter.getDatas();
                // Selection is exclusive: every other row is unchecked, tapping an already checked
                // row unchecks it, and aid changes only when a row becomes checked; playback
                // starts in both cases.
                for (int i = 0; i < datas.size(); i++) {
                    if (i == position) {
                        if (datas.get(i).getIsCheck() == 1) {
                            datas.get(i).setIsCheck(0);
                        } else {
                            datas.get(i).setIsCheck(1);
                            aid = datas.get(i).getId();
                        }
                    } else {
                        datas.get(i).setIsCheck(0);
                    }
                }
                kangMeiDetailsAdapter.notifyDataSetChanged();
                playAudio(kangMeiDetailsAdapter.getItem(position));
                break;
        }
    }

    private void playAudio(KangMeiListBean data) {
        // Records the click for this entry, starts it playing in the background, then opens
        // AudioPlayAct with the same DataPlayBase and type 1.
        int code = 888;
        customRequest.addClick(data.getId(), code);
        DataPlayBase onlineMusic = new DataPlayBase();
        onlineMusic.setA_id(data.getId());
        play(onlineMusic);
        launchActivity(AudioPlayAct.class, "online_music", onlineMusic, "extra_type", 1);


    }

    private void play(DataPlayBase data) {
        // PlayOnlineMusic resolves the entry into a Music on execute; only success acts, passing
        // it to the shared play service, while prepare and failure do nothing.
        new PlayOnlineMusic(this, data) {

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
    protected void onResume() {
        super.onResume();
        // While playing, only the row whose id equals the playing music's id, compared as strings,
        // stays checked; while pausing every row is cleared; in any other state the marks stay as
        // they were.
        if (kangMeiDetailsAdapter != null && !kangMeiDetailsAdapter.getDatas().isEmpty()) {
            Music LocalMusic = AppCache.getPlayService().getPlayingMusic();
            for (KangMeiListBean lists : kangMeiDetailsAdapter.getDatas()) {
                if (AppCache.getPlayService().isPlaying()) {
                    if (lists.getId().equals(String.valueOf(LocalMusic.getId()))) {
                        lists.setIsCheck(1);
                    } else {
                        lists.setIsCheck(0);
                    }
                } else if (AppCache.getPlayService().isPausing()) {
                    lists.setIsCheck(0);
                }
            }
            kangMeiDetailsAdapter.notifyDataSetChanged();
        }
    }
}
