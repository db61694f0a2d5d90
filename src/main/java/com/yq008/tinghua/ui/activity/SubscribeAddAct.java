/*
 * Lets the user choose subscription columns. getData fetches the column tree for the user, and
 * parseData builds one section per top-level column, each with a three-wide grid of its
 * sub-columns and its own SubscribeAddAdapter. Any click runs subscribe, which reads the checked
 * state back out of every adapter in adapterLs, sends the joined ids, and on success closes with
 * RESULT_OK.
 */
package com.yq008.tinghua.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataColumnSub;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.adapter.SubscribeAddAdapter;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.binding.Bind;

import java.util.ArrayList;

import org.json.JSONException;

public class SubscribeAddAct extends AbAct {
    public static final int SUB_CODE=1010;
    @Bind(R.id.ll_sub_add_parent)
    private LinearLayout layoutParent;

    /**
     * One adapter per section, in the same order as the sections; subscribe reads selections only
     * from these.
     */
    private ArrayList<SubscribeAddAdapter> adapterLs=new ArrayList<>();

    /**
     * Ids from the last subscribe call. The success callback reads this field to pick its toast,
     * so the value must not change between sending and the reply.
     */
    String columnIds="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
    }

    private void getData(){
        ParamsString parmas=new ParamsString(API.Method.SELECT_COLUM);
        parmas.add("u_id", Preferences.getUserId());
        sendJsonObjectPost(parmas, getString(R.string.loading), new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if(jObj.isSuccess()){
                        if(!StringUtils.isEmpty(jObj.getJsonDataString())){
                            parseData((ArrayList<DataColumnSub>)new Gson()
                                    .fromJson(jObj.getJsonDataString(), new TypeToken<ArrayList<DataColumnSub>>(){}.getType()));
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
     * A null or empty list leaves the screen without sections. Each child view is inserted at
     * index i, so sections appear in server order ahead of any views already in the layout.
     */
    private void parseData(ArrayList<DataColumnSub> templs){
        adapterLs.clear();
        if(templs==null||templs.size()==0)return;

        LayoutInflater inflater=LayoutInflater.from(this);
        int size=templs.size();
        for(int i=0;i<size;i++){
            DataColumnSub sub=templs.get(i);
            View child=inflater.inflate(R.layout.include_sub_add_layout,null);
            TextView tvName=(TextView)child.findViewById(R.id.tv_sub_name);
            tvName.setText(sub.getCt_name());
            RecyclerView rv=(RecyclerView)child.findViewById(R.id.rv_sub_child);
            rv.setLayoutManager(new GridLayoutManager(this,3));
            rv.setHasFixedSize(true);
            // The sub-columns, with their checked flags, become the adapter's items, and subscribe
            // later reads is_checked from them.
            ArrayList<DataColumnSub> tempData=sub.getCt_sub();
            SubscribeAddAdapter adapter=new SubscribeAddAdapter(tempData);
            adapterLs.add(adapter);
            rv.setAdapter(adapter);

            layoutParent.addView(child,i);

        }

    }

    /**
     * 订阅
     */
    private void subscribe(){
        // With no sections loaded, nothing is sent.
        if(adapterLs==null||adapterLs.size()==0)return;
        // Every checked id is followed by a comma, so ids 3 and 7 give "3,7,". When nothing is
        // checked an empty string is sent, and the reply handler reports that as cancelling the
        // subscription.
        columnIds="";
        for(SubscribeAddAdapter adapter:adapterLs){
            int count=adapter.getItemCount();
            for(int i=0;i<count;i++){
                DataColumnSub data=adapter.getItem(i);
                if(data.is_checked()){
                    columnIds+=data.getCt_id()+",";
                }
            }
        }

        ParamsString parmas=new ParamsString(API.Method.SUBSCRIBE);
        parmas.add("u_id",user.u_id).add("column",columnIds);
        sendJsonObjectPost(parmas, getString(R.string.loading), new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if(jObj.isSuccess()){
                        if(StringUtils.isEmpty(columnIds)){
                            MyToast.showOk("取消订阅成功！");
                        }else{
                            MyToast.showOk("添加订阅成功！");
                        }
                        setResult(RESULT_OK);
                        closeActivity();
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
     * Every click routed here runs subscribe, whatever view was clicked.
     */
    public void onClick(View v){
        subscribe();
    }
    @Override
    public int setContentView() {
        return R.layout.activity_subscribe_add;
    }

    @Override
    public String setTitle() {
        return "添加订阅栏目";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }
}
