/*
 * Shows the user's system messages as a paged list, and a tap opens SettingMsgDetailAct with that
 * message's title, content and time. getListData overrides the AbListBindingAct hook and is also
 * called once from onCreate. It posts GET_SYSTEM_MSG for currentPage with ten items per page and
 * hands the parsed list to setListData.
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
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataAlertBean;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.adapter.ListMessageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SettingMessageAct extends AbListBindingAct<ArrayList, DataAlertBean, ListMessageAdapter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initListView receives 2, the adapter, and the text shown when the list is empty.
        initListView(2, new ListMessageAdapter(), "暂无消息");
        getListData();
        setLoadMoreEnable();
        setOnItemClickListener(new OnItemClickListener<DataAlertBean, ListMessageAdapter>() {

            @Override
            public void onItemClick(ListMessageAdapter recyclerAdapter, View view,
                                    DataAlertBean data, int position) {
                // Extras go as key/value pairs: title, content, time from add_time, and local set
                // to "消息详情".
                openActivity(SettingMsgDetailAct.class, "title", data.getTitle(),
                        "content", data.getContent(),
                        "time", data.getAdd_time(), "local", "消息详情");

            }
        });
    }

    /**
     * Left empty because results arrive through the HttpCallBack in getData.
     */
    @Override
    public void onSucceed(int i, ArrayList arrayList) {

    }

    @Override
    public int setContentView() {
        return R.layout.activity_setting_message;
    }

    @Override
    public String setTitle() {
        return "消息库";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    public void getListData() {
        getData();
    }

    private void getData() {
        ParamsString parmas = new ParamsString(API.Method.GET_SYSTEM_MSG);
        // page comes from the base class field currentPage, and pagenum fixes the page size at 10.
        parmas.add("u_id", Preferences.getUserId())
                .add("page", currentPage + "")
                .add("pagenum", 10 + "");

        sendJsonObjectPost(parmas, "加载中...", new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        // The raw List cast hands the parsed ArrayList of DataAlertBean to
                        // setListData, which takes the base class's list type.
                        setListData((List) (new Gson().fromJson(jObj.getJsonDataString(), new TypeToken<ArrayList<DataAlertBean>>() {
                        }.getType())));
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
