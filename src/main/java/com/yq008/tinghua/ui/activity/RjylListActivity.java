/*
 * Shows a paged list of audio items for one column whose title, id and type arrive as intent
 * extras. Type 101 switches the list request to API.Method.SHOVE. Each row carries three pieces of
 * state: whether it is the current song, its saved progress, and whether a local mp3 exists.
 * currentSongPos and the progress map from AppCache link these flags to the player. A sub-category
 * popup is built from the reply, and picking an entry reloads page 1 from another endpoint.
 * onRestart re-syncs the row flags, onDestroy saves the progress, and a download listener passes
 * task state to the adapter.
 */
package com.yq008.tinghua.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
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
import com.yq008.tinghua.databean.DataListChoiceLocal;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.DataRjylListBean;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.music.server.PlayService;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.adapter.ListChoiceAdapter;
import com.yq008.tinghua.ui.adapter.ListRjylItemAdapter;
import com.yq008.tinghua.ui.setting.SettingJoinAct;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.widget.popup.PopListSelect;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public class RjylListActivity extends AbListBindingAct<ArrayList, DataPlayBase, ListRjylItemAdapter>
        implements PopListSelect.OnListSelectedListener {


    private String title = "";
    private String ctId;
    private DataArticleTypeBean bean;
    private String method = API.Method.LIST_COLUMN;

    private ArrayList<DataListChoiceLocal> lsSub = new ArrayList<>();
    private PopListSelect popListSelect;
    private boolean isFirst = true;
    private int currentSongPos;
    private Map<String, String> musicPro;
    public static String DATE_LABEL = "";
    public static int typePos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the product list, super.onCreate runs first, so setTitle() reads the title extra
        // directly and the field is applied afterwards at setTitle(title).
        super.onCreate(savedInstanceState);
        bean = new DataArticleTypeBean();
        bean.setColumn(getIntent().getStringExtra("title"));
        bean.setId(getIntent().getStringExtra("id"));
        bean.setType(getIntent().getIntExtra("type", 0));
        // typePos is static and shared, so it is reset to 0 each time this screen is created.
        typePos = 0;
        title = bean.getColumn();
        ctId = bean.getId();
        setTitle(title);
        if (bean.getType() == 101) {
            method = API.Method.SHOVE;
        }
        // When checkServiceAlive() reports false, onCreate stops here, so no list, adapter or item
        // click listener is set up.
        if (checkServiceAlive() == false) {
            return;
        }
        titleBar.setRightImageResource(R.mipmap.home_play_icon);
        // -1 means no row has yet been matched to the current song id from Preferences.
        currentSongPos = -1;
        // musicPro maps an item's a_id to its saved progress string.
        musicPro = AppCache.getMusicProgress();
        initListView(2, new ListRjylItemAdapter(this), null);
        getListData();
        setLoadMoreEnable();

        setOnItemClickListener(new OnItemClickListener<DataPlayBase, ListRjylItemAdapter>() {
            @Override
            public void onItemClick(ListRjylItemAdapter adapter, View view, DataPlayBase item, final int position) {
                // Only logged-in users react. Tapping the row that is already the current song
                // just opens the player, and any other row fetches its details first, with a vip
                // value of "1" marking it as VIP-only.
                if (isLogin()) {
                    if (item.getA_id().equals(Preferences.getCurrentSongId() + "")) {
                        openActivity(AudioPlayAct.class);
                    } else {
                        getAudioData(item.getA_id(), item.getVip().equals("1"), position);
                    }
                }
            }
        });
        AppCache.getMusicList().clear();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        long songid = Preferences.getCurrentSongId();
        musicPro = AppCache.getMusicProgress();
        ArrayList<DataPlayBase> templs = (ArrayList) adapter.getData();
        int size = templs.size();
        // The full re-scan runs only when a song is set, a row is known and that row is no longer
        // the current song. For example, if row 2 was marked but the current song is now at row 5,
        // row 2 is unmarked, row 5 is marked and currentSongPos becomes 5. Otherwise only progress
        // values are refreshed.
        if (songid >= 0 && currentSongPos >= 0 && !adapter.getItem(currentSongPos).getA_id().equals(songid + "")) {
            for (int i = 0; i < size; i++) {
                DataPlayBase dataPlayBase = templs.get(i);
                String aid = dataPlayBase.getA_id();
                if (musicPro.containsKey(aid)) {
                    dataPlayBase.setProgress(musicPro.get(aid));
                }
                if (aid.equals(songid + "")) {
                    adapter.getItem(currentSongPos).setIs_playing(false);
                    dataPlayBase.setIs_playing(true);
                    currentSongPos = i;
                }
                // A row counts as downloaded when a file named after its title plus ".mp3" exists
                // in the music folder.
                String path = FileUtils.getMusicDir() + dataPlayBase.getA_title() + ".mp3";
                if (!new File(path).exists()) {
                    dataPlayBase.setIs_loaded(false);
                } else {
                    dataPlayBase.setIs_loaded(true);
                }
            }
            adapter.notifyDataSetChanged();
        } else if (musicPro != null && musicPro.size() != 0) {
            for (int i = 0; i < size; i++) {
                DataPlayBase playBase = templs.get(i);
                String aid = playBase.getA_id();
                if (musicPro.containsKey(aid)) {
                    playBase.setProgress(musicPro.get(aid));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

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


    private void getAudioData(final String aid, final boolean isVip, final int position) {
        // Posts ONLINE_AUDIO with the item id and user id to fetch the playable record. A VIP item
        // opened by a non-VIP user stops playback and opens AuditionAct with the whole list as
        // JSON and the tapped position. Any other item gets its saved progress and local path
        // before it plays.
        ParamsString parmas = new ParamsString(API.Method.ONLINE_AUDIO);
        parmas.add("a_id", aid).add("u_id", Preferences.getUserId());
        sendJsonObjectPost(parmas, getString(R.string.loading), new HttpCallBack<MyJsonObject>() {

            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        DataPlayBase music = new Gson().fromJson(jObj.getJsonDataString(), DataPlayBase.class);
                        if (music != null) {
                            if (isVip && !Preferences.isVip()) {
                                PlayService playService = AppCache.getPlayService();
                                if (playService != null) {
                                    playService.stop();
                                }
                                Intent intent = new Intent(RjylListActivity.this, AuditionAct.class);
                                String json = new Gson().toJson(adapter.getData());
                                intent.putExtra("online_music_list", json);
                                intent.putExtra("position", position);
                                startActivity(intent);
                            } else {
                                if (musicPro.containsKey(aid)) {
                                    music.setProgress(musicPro.get(aid));
                                }
                                String path = FileUtils.getMusicDir() + music.getA_title() + ".mp3";
                                if (new File(path).exists()) {
                                    music.setPath(path);
                                }
                                play(music);
                                openActivity(AudioPlayAct.class, "online_music", music);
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

    private void getData() {
        if (currentPage == 1) {
            DATE_LABEL = "";
        }
        // method is LIST_COLUMN, SHOVE or LIST_SUB, depending on the column type and on the popup
        // choice. Ten items are requested per page.
        ParamsString parmas = new ParamsString(method);
        parmas.add("ct_id", ctId).add("page", currentPage + "")
                .add("pagenum", "10");
        sendJsonObjectPost(parmas, isFirst ? "加载中..." : null, new HttpCallBack<MyJsonObject>() {

            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        ArrayList<DataPlayBase> data = parseColumnData(jObj.getJsonDataString());
                        setListData(data);
                        // updateSetData() is called after every successful page so the adapter can
                        // refresh its own derived state.
                        adapter.updateSetData();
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

    private ArrayList<DataPlayBase> parseColumnData(String obj) {
        ArrayList<DataPlayBase> templs = new ArrayList<>();
        if (!StringUtils.isEmpty(obj)) {
            DataRjylListBean dataBean = new Gson().fromJson(obj, DataRjylListBean.class);
            // A missing or empty content list returns an empty list before the sub-category popup
            // is touched.
            if (dataBean == null || dataBean.getContent() == null || dataBean.getContent().size()==0) {
                return templs;
            }
            ArrayList<DataPlayBase> tempContent;
            if (dataBean.getSub() != null && dataBean.getSub().size() != 0) {
                // The popup is rebuilt on every reply that carries sub-categories. Entry 0 is
                // always the local "全部" item, created as selected, and the server entries follow
                // it.
                lsSub.clear();
                lsSub.add(new DataListChoiceLocal("全部", true));
                lsSub.addAll(dataBean.getSub());
                ListChoiceAdapter adapter = new ListChoiceAdapter(lsSub);
                popListSelect = new PopListSelect(this, adapter);
                popListSelect.setOnPopItemClick(this);
                tempContent = dataBean.getContent();
                templs = findCurrentSong(tempContent);
            } else if (currentSongPos < 0) {
                templs = dataBean.getContent();
            } else {
                templs = findCurrentSong(dataBean.getContent());
            }
        }
        return templs;
    }

    /**
     * Works on the list in place and returns the same list. With no current song (id below 0),
     * only saved progress is copied, and only if the map is non-empty. Otherwise each row also
     * gets its playing flag and downloaded flag, and the matching row's index within this list is
     * stored in currentSongPos.
     */
    private ArrayList<DataPlayBase> findCurrentSong(ArrayList<DataPlayBase> tempContent) {
        ArrayList<DataPlayBase> templs;
        int size = tempContent.size();
        if (Preferences.getCurrentSongId() < 0) {
            templs = tempContent;
            if (musicPro != null && musicPro.size() != 0) {
                for (DataPlayBase contentBean : tempContent) {
                    String aid = contentBean.getA_id();
                    if (musicPro.containsKey(aid)) {
                        contentBean.setProgress(musicPro.get(aid));
                    }
                }
            }
        } else {
            String songId = Preferences.getCurrentSongId() + "";
            for (int i = 0; i < size; i++) {
                DataPlayBase contentBean = tempContent.get(i);
                String aid = contentBean.getA_id();
                if (aid.equals(songId)) {
                    currentSongPos = i;
                    contentBean.setIs_playing(true);
                }
                if (musicPro.containsKey(aid)) {
                    contentBean.setProgress(musicPro.get(aid));
                }
                String path = FileUtils.getMusicDir() + contentBean.getA_title() + ".mp3";
                if (!new File(path).exists()) {
                    contentBean.setIs_loaded(false);
                } else {
                    contentBean.setIs_loaded(true);
                }
            }
            templs = tempContent;
        }
        return templs;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_category_rjyl_list:
                // The popup exists only after a reply with sub-categories, so before that a toast
                // is shown instead.
                if (popListSelect == null || lsSub == null || lsSub.size() == 0) {
                    MyToast.showOk("暂无分类列表");
                    return;
                }
                popListSelect.showPopupWindow();
                break;
            case R.id.ll_download_rjyl_list:
                if (isLogin()) {
                    // Type 101 columns send the download button to SettingJoinAct. Other columns
                    // open MultDownloadAct with the current ct_id.
                    if (bean.getType() == 101) {
                        openActivity(SettingJoinAct.class);
                        return;
                    }
                    openActivity(MultDownloadAct.class, "ct_id", ctId);
                }
                break;
        }
    }

    @Override
    public int setContentView() {
        return R.layout.activity_rjyl_list;
    }

    @Override
    public String setTitle() {
        // Reads the intent extra because the title field is still empty while super.onCreate runs.
        String title = getIntent().getStringExtra("title");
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
    public void onSucceed(int i, ArrayList o) {

    }

    @Override
    public void onListItemSelected(int pos) {
        // Position 0 is the "全部" entry and restores the column's own id and LIST_COLUMN. Any other
        // position uses that entry's ct_id with LIST_SUB; for example, position 1 picks the first
        // server sub-category. Paging then restarts at page 1.
        if (pos == 0) {
            ctId = bean.getId();
            method = API.Method.LIST_COLUMN;
        } else {
            ctId = lsSub.get(pos).ct_id;
            method = API.Method.LIST_SUB;
        }
        currentPage = 1;
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers a new download listener on every resume.
        Aria.download(this).addSchedulerListener(new MySchedulerListener());
    }

    @Override
    protected void onDestroy() {
        // Stores the shared progress map in Preferences before the activity is torn down.
        Preferences.saveMusicPro(AppCache.getMusicProgress());
        super.onDestroy();
    }

    //下载监听器
    final class MySchedulerListener extends Aria.DownloadSchedulerListener {

        @Override
        public void onTaskStart(DownloadTask task) {
            super.onTaskStart(task);
        }

        @Override
        public void onTaskRunning(DownloadTask task) {
            super.onTaskRunning(task);
            // Both running and completed tasks pass their download entity to the adapter so it can
            // update the matching row's download state.
            adapter.updateState(task.getDownloadEntity());
        }

        @Override
        public void onTaskComplete(DownloadTask task) {
            super.onTaskComplete(task);
            adapter.updateState(task.getDownloadEntity());
        }
    }

}
