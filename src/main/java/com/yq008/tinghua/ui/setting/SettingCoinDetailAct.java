/*
 * A paged list of coin records whose endpoint and title come from the launching intent's "url" and
 * "title" extras, so one screen serves several record types. getListData is the base class's page
 * hook: getData posts the user id, currentPage and a page size of 10, then hands the Gson-parsed
 * list to setListData. Tapping a row opens a message-detail screen for that record.
 */
package com.yq008.tinghua.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.applib.widget.recyclerview.listener.OnItemClickListener;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbListBindingAct;
import com.yq008.tinghua.databean.DataCoinDetail;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.adapter.CoinDetailAdapter;

import java.util.ArrayList;

import org.json.JSONException;

public class SettingCoinDetailAct extends AbListBindingAct<ArrayList,DataCoinDetail,CoinDetailAdapter> {
    /**
     * The endpoint name is taken from the "url" extra in onCreate, before the first getListData
     * call that uses it.
     */
    private String method="";
    @Override
    public int setContentView() {
        return R.layout.activity_setting_coin_detail;
    }

    @Override
    public String setTitle() {
        // Read from the intent each time the base class asks. Android returns null when the
        // "title" extra is absent.
        return getIntent().getStringExtra("title");
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setRightImageResource(R.mipmap.home_play_icon);
        method=getIntent().getStringExtra("url");
        initListView(2,new CoinDetailAdapter(),"暂无听币明细");
        getListData();
        setLoadMoreEnable();
        setOnItemClickListener(new OnItemClickListener<DataCoinDetail, CoinDetailAdapter>() {
            @Override
            public void onItemClick(CoinDetailAdapter adapter, View view, DataCoinDetail item, int position) {
                // The detail screen gets the record status as its title, the message and balance
                // joined by a newline as content, the time, and a fixed "local" extra.
                openActivity(SettingMsgDetailAct.class,
                        "title",item.getStatus(),
                        "content",item.getMsg()+"\n"+item.getBalance(),
                        "time",item.getTime(),
                        "local",
                        "听币详情");
            }
        });
    }
    private void getData() {
        ParamsString parmas=new ParamsString(method);
        // The page number is the base class's currentPage sent as a string; the page size is fixed
        // at "10".
        parmas.add("u_id", Preferences.getUserId()).add("page",currentPage+"").add("pagenum","10");
        sendJsonObjectPost(parmas, "加载中...", new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        Gson gson = new Gson();
                        setListData(gson.fromJson(jObj.getJsonDataString(), new TypeToken<ArrayList<DataCoinDetail>>() {
                        }.getType()));
                    } else {
                        // A non-success reply shows the server message as an error toast and
                        // passes no rows to setListData.
                        MyToast.showError(jObj.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getListData() {
        getData();
    }

    @Override
    public void onSucceed(int what, ArrayList arrayList) {

    }
}
