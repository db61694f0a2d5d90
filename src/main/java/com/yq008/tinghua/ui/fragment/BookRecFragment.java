/*
 * Shows a paged list of recommended audio items and starts playback when one is tapped.
 * getListData posts a request with type 1 for the current page of ten items and passes the parsed
 * content to setListData. onResume repeats that request every time the fragment resumes. A tap by
 * a logged-in user either reopens the player for the item that is already current or fetches the
 * item's record through getAudioData. Members-only items go to the audition screen for
 * non-members. Other items play at once, using a downloaded copy when one exists.
 */
package com.yq008.tinghua.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.applib.widget.recyclerview.listener.OnItemClickListener;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.ab.AbListBindFragment;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataArticleTypeBean;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.databinding.FragmentBookRecBinding;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.ui.activity.AuditionAct;
import com.yq008.tinghua.ui.adapter.ListRecommendAdapter;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * Use the {@link BookRecFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BookRecFragment extends AbListBindFragment<FragmentBookRecBinding, ArrayList, DataPlayBase, ListRecommendAdapter> {

    private String TAG = "tag";
    /**
     * True until the first list request is sent. Only that request shows the loading text, so
     * later page loads and resume refreshes run without the dialog.
     */
    private boolean isFirst = true;

    /**
     * Attaches an empty arguments bundle so the framework can recreate the fragment.
     */
    public static BookRecFragment newInstance(String content) {
        BookRecFragment fragment = new BookRecFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets up the list with its adapter and the empty-state text shown when no recommendations
        // come back.
        initListView(2, new ListRecommendAdapter(), "暂无推荐数据");
        setLoadMoreEnable();

        setOnItemClickListener(new OnItemClickListener<DataPlayBase, ListRecommendAdapter>() {
            @Override
            public void onItemClick(ListRecommendAdapter listRecommendAdapter, View view, DataPlayBase item, int i) {
                if (isLogin()) {
                    // The current song id is turned into a string before it is compared with the
                    // item's id. A match means the item is already loaded, so only the player
                    // screen opens and no request is sent.
                    if (item.getA_id().equals("" + Preferences.getCurrentSongId())) {
                        openActivity(AudioPlayAct.class);
                    } else {
                        // A vip value of "1" marks a members-only item.
                        getAudioData(item.getA_id(), item.getVip().equals("1"));
                    }
                }
            }
        });
    }



    /**
     * Requests the full playable record for aid with the user's id, showing the loading dialog
     * while it waits.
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

                            // Non-members who tap a members-only item get the audition screen with
                            // the record instead of playback.
                            if (isVip && !Preferences.isVip()){
                                openActivity(AuditionAct.class, "online_music", music);
                            }else{
                                // Looks for a downloaded copy by title in the music directory: a
                                // title T gives the path <music dir>T.mp3. When that file exists,
                                // its path is set on the record before playback.
                                String path = FileUtils.getMusicDir() + music.getA_title() + ".mp3";
                                if (new File(path).exists()) {
                                    music.setPath(path);
                                }
                                // Playback is started first, then the player screen opens with the
                                // same record.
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


    /**
     * Resolves the record into a Music object through PlayOnlineMusic and hands the result to the
     * shared play service. The prepare and failure callbacks are empty, so a failed resolve
     * produces no message here.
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
    public void onSucceed(int i, ArrayList arrayList) {

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_book_rec;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected int setPageHeadColor() {
        return 0;
    }

    @Override
    public void getListData() {
        getData();
    }

    private void getData(){

        // Asks for page currentPage with ten items per page. currentPage is kept by the list base
        // class.
        ParamsString parmas = new ParamsString(API.Method.SHOVE);
        parmas.add("type","1");
        parmas.add("u_id", Preferences.getUserId());
        parmas.add("page", currentPage + "");
        parmas.add("pagenum", 10 + "");
        ((AbAct) getActivity()).sendJsonObjectPost(parmas, isFirst ? "加载中..." : null, new HttpCallBack<MyJsonObject>() {

            @Override
            public void onSucceed(int what, MyJsonObject jObj) {

                try {
                    if (jObj.isSuccess()) {
                        DataArticleTypeBean mbean = new Gson().fromJson(jObj.getJsonDataString(), DataArticleTypeBean.class);
                        // The content list of the parsed bean goes straight to the list base
                        // class.
                        setListData(mbean.getContent());
                    } else {
                        MyToast.showError(jObj.getMsg());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Cleared as soon as the request is sent, before any response arrives, so a second call
        // made while the first is pending already runs without the dialog.
        isFirst = false;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume.
        getListData();
    }
}
