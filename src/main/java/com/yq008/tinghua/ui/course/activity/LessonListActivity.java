/*
 * Screen that lists lessons page by page and opens a tapped lesson's link in ZZWebActivity.
 * onCreate sets up the list and requests the first page; getListData posts a "lessonList" request
 * for currentPage with a page size of 10. On success the JSON data is parsed into LessonBean
 * objects and passed to setListData; on an error response or a failed request, setListData gets
 * null.
 */
package com.yq008.tinghua.ui.course.activity;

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
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.activity.ZZWebActivity;
import com.yq008.tinghua.ui.course.adapter.LessonAdapter;
import com.yq008.tinghua.ui.course.bean.LessonBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * Describe:经典课程
 */
public class LessonListActivity extends AbListBindingAct<ArrayList, LessonBean, LessonAdapter> {

    /**
     * True only until the first request is sent, so only the first load shows a loading dialog.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        titleBar.setRightImageResource(R.mipmap.home_play_icon);
        initListView(8, new LessonAdapter(), null);
        // The first page is requested before load-more is enabled.
        getListData();
        setLoadMoreEnable();
        setOnItemClickListener(new OnItemClickListener<LessonBean, LessonAdapter>() {
            @Override
            public void onItemClick(LessonAdapter lessonAdapter, View view, LessonBean lessonBean, int i) {
                // Passes the lesson's title and link, with an empty third argument.
                ZZWebActivity.startActivity(LessonListActivity.this,lessonBean.getTitle(),lessonBean.getLink(),"");
            }
        });
    }

    /**
     * Left empty; results are handled in the callback inside getListData.
     */
    @Override
    public void onSucceed(int i, ArrayList arrayList) {

    }

    @Override
    public void getListData() {
        ParamsString parmas = new ParamsString("lessonList");
        parmas.add("userId", Preferences.getUserId())
                .add("page", currentPage + "")
                .add("pageSize", "10");
        // The message text is passed only on the first request; later page loads pass null.
        sendJsonObjectPost(parmas, isFirst ? "加载中..." : null, new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        //成功
                        Type type = new TypeToken<ArrayList<LessonBean>>() {
                        }.getType();
                        ArrayList<LessonBean> lessonList = new Gson().fromJson(jObj.getJsonDataString(), type);
                        setListData(lessonList);
                    } else {
                        MyToast.showError(jObj.getMsg());
                        // Null is passed on a server error, as on failure, so the list code sees
                        // that the load has ended.
                        setListData(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, MyJsonObject responseData) {
                super.onFailed(what, responseData);
                setListData(null);
            }
        });
        // Cleared right after sending, before the response arrives, because the callback runs
        // asynchronously.
        isFirst = false;
    }

    @Override
    public int setContentView() {
        return R.layout.demo_list;
    }

    @Override
    public String setTitle() {
        return "经典课程/会员";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }


}
