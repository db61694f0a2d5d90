/*
 * Searches audio by keyword. On start it fetches a grid of hot keywords. Tapping a keyword or
 * pressing the search button stores the term in hotKey, resets currentPage to 1 and posts a paged
 * search whose results fill the inherited list. The click handlers, searchData and getListData all
 * share hotKey, so later pages reuse the last term. Tapping a result asks the server for that
 * audio's play data, then opens either the audition screen or the player, depending on the item's
 * VIP flag and the user's VIP status.
 */
package com.yq008.tinghua.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.VerticalSwipeRefreshLayout;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBaseAdapter;
import com.yq008.basepro.applib.widget.recyclerview.listener.OnItemClickListener;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbListBindingAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.DataSearchKeyBean;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.adapter.SearchHotAdapter;
import com.yq008.tinghua.ui.adapter.SearchResultAdapter;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.binding.Bind;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 搜索
 */
public class SearchActivity extends AbListBindingAct<ArrayList, DataPlayBase, SearchResultAdapter> implements RecyclerBaseAdapter.OnItemClickListener {

    @Bind(R.id.vsrl_search)
    private VerticalSwipeRefreshLayout refreshLayout;

    @Bind(R.id.rv_hot_search)
    private RecyclerView rv_hotKey;

    @Bind(R.id.tv_search_label)
    private TextView tv_hotLabel;

    @Bind(R.id.et_search_key)
    private EditText etSearch;

    private SearchHotAdapter adapterHot;

    /**
     * Current search term. It stays empty until the user picks a hot keyword or types one, and
     * searchData does nothing while it is empty.
     */
    private String hotKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hot-keyword adapter starts with an empty list; getData's callback fills it later.
        ArrayList<DataSearchKeyBean> templs=new ArrayList<>();
        adapterHot=new SearchHotAdapter(templs);

        // Hot keywords are laid out four per row.
        rv_hotKey.setLayoutManager(new GridLayoutManager(this,4));
        rv_hotKey.setAdapter(adapterHot);
        adapterHot.setOnItemClickListener(this);

        initListView(8,new SearchResultAdapter(),"该词搜索结果为空");
        setLoadMoreEnable();
        // A result whose vip value is "1" is treated as VIP content, and getAudioData uses that
        // flag to choose between audition and full playback.
        setOnItemClickListener(new OnItemClickListener<DataPlayBase, SearchResultAdapter>() {
            @Override
            public void onItemClick(SearchResultAdapter adapter, View view, DataPlayBase item, int position) {
                getAudioData(item.getA_id(),item.getVip().equals("1"));
            }
        });
        // Results stay hidden until the first search; searchData makes them visible and hides the
        // hot keyword section.
        refreshLayout.setVisibility(View.GONE);
        getData();
    }

    /**
     * Does nothing when the user is not logged in. On a successful response the play data is
     * parsed with Gson. A VIP item for a non-VIP user opens only the audition screen, while every
     * other case starts playback and opens the player; both screens receive the parsed item under
     * "online_music". A failed response shows the server message.
     */
    private void getAudioData(String aid,final boolean isVip) {
        if (isLogin()) {
            ParamsString parmas = new ParamsString(API.Method.ONLINE_AUDIO);
            parmas.add("a_id", aid).add("u_id", Preferences.getUserId());
            sendJsonObjectPost(parmas, getString(R.string.loading), new HttpCallBack<MyJsonObject>() {
                @Override
                public void onSucceed(int what, MyJsonObject jObj) {
                    try {
                        if (jObj.isSuccess()) {
                            DataPlayBase music = new Gson().fromJson(jObj.getJsonDataString(), DataPlayBase.class);

                            if(music!=null){
                                if(isVip&&!user.is_vip()){
                                    openActivity(AuditionAct.class,"online_music",music);
                                }else{
                                    play(music);
                                    openActivity(AudioPlayAct.class,"online_music",music);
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

    }


    /**
     * Resolves the online item into a Music via PlayOnlineMusic and hands it to the shared play
     * service. The prepare and failure handlers are empty, so a failed lookup leaves playback as
     * it was.
     */
    private void play(final DataPlayBase onlineMusic) {
        new PlayOnlineMusic(this,onlineMusic){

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
    public void onSucceed(int what, ArrayList obj) {

    }
    /**
     * Loads hot keywords for the current user and replaces the grid's data; an empty data string
     * leaves the grid unchanged.
     */
    private void getData(){
        ParamsString parmas=new ParamsString(API.Method.SEARCH_HOT_KEY);
        parmas.add("userId", Preferences.getUserId());
        sendJsonObjectPost(parmas, getString(R.string.loading), new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if(jObj.isSuccess()){
                        if(!StringUtils.isEmpty(jObj.getJsonDataString())){

                            adapterHot.setNewData((ArrayList<DataSearchKeyBean>)new Gson()
                                    .fromJson(jObj.getJsonDataString(),
                                            new TypeToken<ArrayList<DataSearchKeyBean>>(){}.getType()));

                        }
                    }else{
                        MyToast.showError(jObj.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Posts the search for hotKey at currentPage with 10 items per page and no loading dialog,
     * then passes a non-empty result to setListData. The visibility switch happens before the
     * request and nothing in this class switches it back, so once a search runs the hot keyword
     * section stays hidden.
     */
    private void searchData(){

        if(!StringUtils.isEmpty(hotKey)) {
            refreshLayout.setVisibility(View.VISIBLE);
            tv_hotLabel.setVisibility(View.GONE);
            rv_hotKey.setVisibility(View.GONE);
            ParamsString parmas=new ParamsString(API.Method.SEARCH);
            parmas.add("userId", Preferences.getUserId());
            parmas.add("key",hotKey).add("page", "" + currentPage).add("pagenum", "10");
            sendJsonObjectPost(parmas, null, new HttpCallBack<MyJsonObject>() {
                @Override
                public void onSucceed(int what, MyJsonObject jObj) {
                    try {
                        if (jObj.isSuccess()) {
                            if (!StringUtils.isEmpty(jObj.getJsonDataString())) {

                                setListData((ArrayList<DataPlayBase>) new Gson()
                                        .fromJson(jObj.getJsonDataString(),
                                                new TypeToken<ArrayList<DataPlayBase>>() {
                                                }.getType()));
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
    }

    /**
     * List hook from the base class. It repeats the search with the stored term and the current
     * page, which is how further pages keep the same keyword.
     */
    @Override
    public void getListData() {
        searchData();

    }


    /**
     * The search button takes the trimmed input text. Resetting currentPage to 1 before searching
     * makes a new term start from its first page.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                closeActivity();
                break;
            case R.id.tv_search_start:
                hotKey=etSearch.getText().toString().trim();
                currentPage = 1;
                searchData();
                break;
        }
    }


    @Override
    public int setContentView() {
        return R.layout.activity_search;
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    public void onItemClick(RecyclerBaseAdapter adapter, View view, int position) {
        hotKey=adapterHot.getItem(position).getName();
        currentPage = 1;
        searchData();
    }
}
