/*
 * Shows the user's collected audio items as a paged list and marks each item before it is
 * displayed. On every resume, getListData requests a page from the collect endpoint. paseData and
 * refreshData then mark the item whose id matches the stored current song id as playing, copy its
 * saved progress from the cached progress map, and flag whether an mp3 named after its title
 * exists in the music directory. Tapping an item either reopens the player for the current song or
 * fetches that item's audio data and routes it to the audition screen or to playback. A download
 * listener, registered on resume, passes running and completed download entities to the adapter.
 */
package com.yq008.tinghua.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.yq008.tinghua.ui.adapter.ListSubCollectAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public class BookCollectFragment extends AbListBindFragment<FragmentBookSubBinding, ArrayList, DataPlayBase, ListSubCollectAdapter> {

    private static final String ARG_PARAM1 = "param1";

    private String mParam1;
    /**
     * Index, within the last marked list, of the item flagged as playing; -1 means none has been
     * flagged yet.
     */
    private int currentSongPos = -1;

    /**
     * Saved progress keyed by item id, taken from AppCache in onViewCreated; refreshData reads it,
     * so it must be set before the first list response arrives.
     */
    private Map<String, String> musicPro;

    public static BookCollectFragment newInstance(String param1) {
        BookCollectFragment fragment = new BookCollectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        musicPro = AppCache.getMusicProgress();
        initListView(2, new ListSubCollectAdapter(), "暂无收藏数据");
        setLoadMoreEnable();
        setOnItemClickListener(new OnItemClickListener<DataPlayBase, ListSubCollectAdapter>() {
            @Override
            public void onItemClick(ListSubCollectAdapter listRecommendAdapter, View view, DataPlayBase item, int position) {
                // Taps do nothing unless logged in. The id match is a string comparison: a current
                // song id of 42 becomes "42" and matches a_id "42", which reopens the player
                // without a request. The VIP flag is true only when the vip field is exactly "1".
                if (isLogin())
                    if (item.getA_id().equals("" + Preferences.getCurrentSongId())) {
                        openActivity(AudioPlayAct.class);
                    } else
                        getAudioData(item.getA_id(), item.getVip().equals("1"));
            }
        });
    }

    /**
     * Posts the item id and user id with a loading message, then decides between audition and
     * playback from the parsed DataPlayBase and the user's VIP status.
     */
    private void getAudioData(String aid, boolean isVip) {
        ParamsString parmas = new ParamsString(API.Method.ONLINE_AUDIO);
        parmas.add("a_id", aid).add("u_id", Preferences.getUserId());
        ((AbAct) getActivity()).sendJsonObjectPost(parmas, getString(R.string.loading), new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        DataPlayBase music = new Gson().fromJson(jObj.getJsonDataString(), DataPlayBase.class);
                        if (music != null) {
                            // A VIP item for a non-VIP user opens the audition screen with the
                            // item and starts no playback.
                            if (isVip && !Preferences.isVip()) {
                                openActivity(AuditionAct.class, "online_music", music);
                            } else {
                                // The local file is found by title alone, so the path is set only
                                // when the music directory holds "<title>.mp3".
                                String path = FileUtils.getMusicDir() + music.getA_title() + ".mp3";
                                if (new File(path).exists())
                                    music.setPath(path);
                                // Playback is started before the player screen opens, and both
                                // receive the same item.
                                play(music);
                                openActivity(AudioPlayAct.class, "online_music", music);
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
     * Runs a PlayOnlineMusic task for the item; only success acts, handing the resulting Music to
     * the shared play service, while prepare and failure are ignored.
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

    @Override
    public int setContentView() {
        return R.layout.fragment_book_sub;
    }

    @Override
    protected String setTitle() {
        return "收藏";
    }

    @Override
    protected int setPageHeadColor() {
        return 0;
    }

    @Override
    public void getListData() {
        getData();
    }

    /**
     * Requests page currentPage with 10 items per page and no loading message; the parsed list is
     * marked, passed to setListData, and then the adapter is told to refresh.
     */
    private void getData() {
        ParamsString parmas = new ParamsString(API.Method.GET_COLLECT);
        parmas.add("u_id", Preferences.getUserId()).add("page", currentPage + "").add("pagenum", "10");

        ((AbAct) getActivity()).sendJsonObjectPost(parmas, null, new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        setListData(paseData(new Gson().fromJson(jObj.getJsonDataString(), new TypeToken<ArrayList<DataPlayBase>>() {
                        }.getType())));
                        adapter.updateSetData();
                    } else
                        MyToast.showError(jObj.getMsg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Returns the same list it receives; only a non-null, non-empty list is marked, and null
     * passes through unchanged.
     */
    private ArrayList<DataPlayBase> paseData(ArrayList<DataPlayBase> templs) {
        if (templs != null && templs.size() > 0) {
            refreshData(templs);
        }
        return templs;
    }

    /**
     * The list is fetched and marked again on every resume, and a scheduler listener is added on
     * each resume as well.
     */
    @Override
    public void onResume() {
        super.onResume();
        getListData();
        Aria.download(this)
                .addSchedulerListener(new MySchedulerListener());
    }

    // Marks the currently playing item, restores saved progress and flags downloaded files.
    private void refreshData(ArrayList<DataPlayBase> templs) {
        if (templs != null && templs.size() > 0) {
            String songId = "" + Preferences.getCurrentSongId();
            for (int i = 0, size = templs.size(); i < size; i++) {
                DataPlayBase bean = templs.get(i);
                String aid = bean.getA_id();
                if (songId.equals(aid)) {
                    // currentSongPos comes from an earlier list, so it is bounds-checked against
                    // this one: with a previous position of 5 and a new list of size 3, nothing is
                    // cleared.
                    if (currentSongPos >= 0 && currentSongPos < size)
                        templs.get(currentSongPos).setIs_playing(false);
                    currentSongPos = i;

                    bean.setIs_playing(true);
                }
                if (musicPro.containsKey(aid))
                    bean.setProgress(musicPro.get(aid));
                // The downloaded flag is recomputed for every item on each load from whether the
                // title-named mp3 exists.
                String path = FileUtils.getMusicDir() + bean.getA_title() + ".mp3";
                if (!new File(path).exists()) {
                    bean.setIs_loaded(false);
                } else {
                    bean.setIs_loaded(true);
                }
            }
        }
    }

    /**
     * This fragment's list results are handled in getData's own callback; this override does
     * nothing.
     */
    @Override
    public void onSucceed(int what, ArrayList list) {

    }

    /**
     * Passes the download entity to adapter.updateState while a task runs and when it completes;
     * the start callback only defers to the base listener.
     */
    final
    class MySchedulerListener extends Aria.DownloadSchedulerListener {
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
