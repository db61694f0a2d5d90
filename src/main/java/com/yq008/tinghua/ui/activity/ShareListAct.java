/*
 * Lists the members who shared an audio item, paging through one of two backends chosen by the
 * item id passed as "aid". Ids of 1000000 and above go through CustomRequest, whose reply arrives
 * on the activity handler and is turned into DataMessageBean rows in handleResponseMessage.
 * Smaller ids use a direct JSON post in getData. Both paths read the inherited currentPage and end
 * in setListData.
 */
package com.yq008.tinghua.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnelin.common.utils.Response;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbListBindingAct;
import com.yq008.tinghua.addNewVersion.bean.ShareBean;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataMessageBean;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.adapter.CommentPlayItemAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class ShareListAct extends AbListBindingAct<ArrayList, DataMessageBean, CommentPlayItemAdapter> {
    /**
     * Request code that tags CustomRequest replies so handleResponseMessage can pick them out.
     */
    private final static int GET_PAGE_DATA = 0x001;
    private String aId;
    private CustomRequest customRequest;
    /**
     * Shows the loading dialog only for the first getData request. The flag is cleared right after
     * the request is sent, not when the reply arrives.
     */
    private boolean isFrist = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setRightImageResource(R.mipmap.home_play_icon);
        // CustomRequest gets the activity's handler, which is how its replies reach
        // handleResponseMessage.
        customRequest = new CustomRequest(getHandler());
        Intent intent = getIntent();
        aId = intent.getStringExtra("aid");
        initListView(2, new CommentPlayItemAdapter(R.layout.item_share_list_layout), "暂无分享过的会员");
        // Requests the first page right away, using the same backend choice as any later call to
        // getListData.
        getListData();
        setLoadMoreEnable();
    }

    /**
     * Fetches up to 10 entries of page currentPage from GET_SHARE for aId and passes the parsed
     * list to setListData.
     */
    private void getData() {
        ParamsString parmas = new ParamsString(API.Method.GET_SHARE);
        parmas.add("a_id", aId).add("page", "" + currentPage).add("pagenum", "10");
        sendJsonObjectPost(parmas, isFrist ? "加载中..." : null, new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        setListData((ArrayList<DataMessageBean>) new Gson()
                                .fromJson(jObj.getJsonDataString(),
                                        new TypeToken<ArrayList<DataMessageBean>>() {
                                        }.getType()));
                    } else {
                        MyToast.showError(jObj.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        isFrist = false;
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case GET_PAGE_DATA:
                if (response.isSuccessful) {
                    ArrayList<DataMessageBean> tempMember = new ArrayList<DataMessageBean>();
                    List<ShareBean> list = (List<ShareBean>) response.obj;
                    for (ShareBean sb : list) {
                        DataMessageBean beans = new DataMessageBean();
                        beans.setU_name(sb.getName());
                        beans.setU_head(sb.getImg());
                        beans.setAm_add_time(String.valueOf(getSecondsFromDateYMD(sb.getAddtime())));
                        tempMember.add(beans);
                    }
                    setListData(tempMember);
                } else {
                    MyToast.showError(CodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }

    /**
     * Parses a yyyy-MM-dd string in the default time zone and returns the start of that day as
     * seconds since the epoch. Null, empty or blank input returns 0, and so does a string that
     * fails to parse, after its stack trace is printed.
     */
    public static long getSecondsFromDateYMD(String expireDate) {
        if (expireDate == null || expireDate.trim().equals("")) {
            return 0;
        }
        long seconds = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = format.parse(expireDate);
            seconds = date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return seconds;
    }

    @Override
    public int setContentView() {
        return R.layout.activity_share_list;
    }

    @Override
    public String setTitle() {
        return "分享的会员";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    public void getListData() {
        // Example: aid "1000000" with currentPage 1 calls CustomRequest with page 0, because that
        // call is passed currentPage minus one. Aid "999999" goes to getData, which sends page 1.
        if (Integer.parseInt(aId) >= 1000000) {
            customRequest.getShareArticleUrl(aId, currentPage - 1, Preferences.getUserId(), GET_PAGE_DATA);
        } else {
            getData();
        }
    }

    @Override
    public void onSucceed(int what, ArrayList obj) {

    }
}
