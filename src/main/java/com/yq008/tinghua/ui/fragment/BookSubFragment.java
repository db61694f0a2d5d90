/*
 * Shows the user's subscribed audio items as a paged list. Each row is marked with whether it is
 * playing, how far it was listened to and whether it is downloaded, and rows are updated as
 * downloads progress. getData posts a page request, parseColumnData turns the JSON array into
 * records, and refreshData decorates each record from the current song id, the saved progress map
 * and the music directory before setListData shows them. musicPro is loaded in onViewCreated
 * before the first request, since both refreshData and getAudioData read it. Tapping works like
 * the recommendation list, but saved progress is also restored before playback.
 */
package com.yq008.tinghua.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.applib.widget.recyclerview.listener.OnItemClickListener;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.ab.AbListBindFragment;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.databinding.FragmentBookSubBinding;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.ui.activity.AuditionAct;
import com.yq008.tinghua.ui.adapter.ListSubscriptAdapter;
import com.yq008.tinghua.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

/**
 * Use the {@link BookSubFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BookSubFragment extends AbListBindFragment<FragmentBookSubBinding, ArrayList, DataPlayBase, ListSubscriptAdapter> {

    /**
     * Key under which newInstance stores its argument.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    /**
     * Index, within the latest parsed page, of the item that is the current song; -1 until a match
     * is found. A page without a match leaves the old value in place.
     */
    private int currentSongPos = -1;
    /**
     * Static, so it is shared by every instance. It is cleared whenever the first page is
     * requested.
     */
    public static String DATE_LABEL = "";
    /**
     * Saved listening progress keyed by audio id, taken from AppCache when the view is created.
     */
    private Map<String, String> musicPro;




    public static BookSubFragment newInstance(String param1) {
        BookSubFragment fragment = new BookSubFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loaded before the first page is requested, so refreshData has it when rows arrive.
        musicPro = AppCache.getMusicProgress();

        initListView(2, new ListSubscriptAdapter(activity), "暂无订阅数据");
        setLoadMoreEnable();

        // Loads the first page as soon as the view exists.
        getListData();
        setOnItemClickListener(new OnItemClickListener<DataPlayBase, ListSubscriptAdapter>(){
            @Override
            public void onItemClick(ListSubscriptAdapter adapter, View view, DataPlayBase item, int i) {
                if (isLogin()) {
                    // A tap on the item that is already current only reopens the player. Any other
                    // item is fetched, with vip "1" meaning members only.
                    if (item.getA_id().equals("" + Preferences.getCurrentSongId())) {
                        openActivity(AudioPlayAct.class);
                    } else {
                        getAudioData(item.getA_id(), item.getVip().equals("1"));
                    }
                }
            }
        });
    }

    /**
     * Resolves the record through PlayOnlineMusic and passes the resulting Music to the shared
     * play service. The prepare and failure callbacks do nothing.
     */
    private void play(DataPlayBase onlineMusic) {
        new PlayOnlineMusic(getActivity(), onlineMusic) {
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

    /**
     * Fetches the full record for aid with the user id, showing the loading dialog while it waits.
     */
    private void getAudioData(String aid,boolean isVip) {
        ParamsString parmas = new ParamsString(API.Method.ONLINE_AUDIO);
        parmas.add("a_id", aid);
        parmas.add("u_id", Preferences.getUserId());
        ((AbAct) getActivity()).sendJsonObjectPost(parmas, getString(R.string.loading), new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {

                try {
                    if (jObj.isSuccess()) {
                        DataPlayBase music = new Gson().fromJson(jObj.getJsonDataString(), DataPlayBase.class);
                        if (music != null) {

                            // Non-members who tap a members-only item get the audition screen
                            // instead of playback.
                            if (isVip && !Preferences.isVip()){
                                openActivity(AuditionAct.class, "online_music", music);
                            }else{
                                // Saved progress for this id is copied onto the record before
                                // playback.
                                if (musicPro.containsKey(aid)){
                                    music.setProgress(musicPro.get(aid));
                                }
                                // A downloaded copy named <music dir><title>.mp3 is attached to
                                // the record when the file exists.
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

    @Override
    public void onSucceed(int i, ArrayList arrayList) {

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_book_sub;
    }

    @Override
    protected String setTitle() {
        return "订阅";
    }

    @Override
    protected int setPageHeadColor() {
        return 0;
    }

    @Override
    public void getListData() {
        getData();
    }

    private void getData() {

        // Starting over from the first page clears the shared date label.
        if (currentPage == 1){
            DATE_LABEL = "";
        }
        ParamsString parmas = new ParamsString(API.Method.GET_READ);
        parmas.add("u_id", Preferences.getUserId());
        parmas.add("page", currentPage + "");
        parmas.add("pagenum", 10 + "");
        ((AbAct) getActivity()).sendJsonObjectPost(parmas, null, new HttpCallBack<MyJsonObject>() {

            @Override
            public void onSucceed(int what, MyJsonObject jObj) {

                try {
                    if (jObj.isSuccess()) {
                          // Rows are parsed and decorated before the base class receives them. The
                          // adapter's updateSetData then runs.
                          setListData(parseColumnData(jObj.getJsonDataString()));
                          adapter.updateSetData();
                    } else {
                        MyToast.showError(jObj.getMsg());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Empty input returns an empty list without parsing. A parse error is logged and the empty
     * list is kept, so malformed text yields zero rows instead of an exception.
     */
    private ArrayList<DataPlayBase> parseColumnData(String obj) {
        ArrayList<DataPlayBase> templs = new ArrayList<>();

        if (StringUtils.isEmpty(obj)) {
            return templs;
        }
        try {
            templs = new Gson().fromJson(obj, new TypeToken<ArrayList<DataPlayBase>>() {
            }.getType());

        } catch (Exception ex) {
            Log.e("tag", "parseColumnData: --->" + ex.getMessage());
        }


        return refreshData(templs);
    }

    /**
     * For each record, refreshData does three things. When the id equals the current song id, it
     * marks the record as playing and remembers the index. When the progress map has the id, it
     * copies the saved progress onto the record. It sets is_loaded from whether <music
     * dir><title>.mp3 exists. Null or empty input is returned unchanged.
     */
    private ArrayList<DataPlayBase> refreshData(ArrayList<DataPlayBase> templs) {

        if (templs != null && templs.size() > 0) {
            String songId = Preferences.getCurrentSongId() + "";
            int size = templs.size();
            for (int i = 0; i < size; i++) {
                DataPlayBase bean = templs.get(i);
                String aid = bean.getA_id();
                if (songId.equals(aid)) {
                    templs.get(i).setIs_playing(false);
                    currentSongPos = i;
                    bean.setIs_playing(true);
                }

                if (musicPro.containsKey(aid)){
                    bean.setProgress(musicPro.get(aid));
                }

                String path = FileUtils.getMusicDir() + bean.getA_title() + ".mp3";
                if (!new File(path).exists()) {
                    bean.setIs_loaded(false);
                } else {
                    bean.setIs_loaded(true);
                }
            }
        }


        return templs;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 1010 reloads the list through onRefresh.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 1010)) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the download callbacks on each resume, so rows follow download progress while
        // the screen is shown.
        Aria.download(this).addSchedulerListener(new MySchedulerListener());
    }
    /**
     * Passes the download entity of running and completed tasks to the adapter, so the matching
     * row's state changes. The start callback only calls the base implementation.
     */
    final class MySchedulerListener extends Aria.DownloadSchedulerListener {
        @Override
        public void onTaskStart(DownloadTask task) {
            super.onTaskStart(task);
        }

        @Override
        public void onTaskRunning(DownloadTask task) {
            super.onTaskRunning(task);

            adapter.updateState(task.getDownloadEntity());
        }

        @Override
        public void onTaskComplete(DownloadTask task) {
            super.onTaskComplete(task);
            adapter.updateState(task.getDownloadEntity());
        }
    }


}
