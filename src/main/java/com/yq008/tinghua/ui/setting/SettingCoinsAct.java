/*
 * Shows the user's coin balance and routes to help, detail, withdrawal-record, withdraw, exchange
 * and gift-to-friend screens. getData posts the user id to the member endpoint and displays
 * u_money. Withdraw and exchange are opened for a result with the displayed balance; an OK reply
 * reloads the balance and sets hasChanged, which the screen reports back as RESULT_OK on close.
 * onResume refreshes the red dot and the gift entries from Preferences every time the screen
 * returns.
 */
package com.yq008.tinghua.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.CommonWebAct;
import com.yq008.tinghua.ui.activity.ExchToFriendAct;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.binding.Bind;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：
 * 听币
 */

public class SettingCoinsAct extends AbAct {
    @Bind(R.id.tv_coins_count)
     private TextView tvCoinsCount;
    @Bind(R.id.tv_coin_present_friend)
     private TextView tvPresentFriend;
    @Bind(R.id.tv_coin_present_tip)
     private TextView tvPresentTip;
    @Bind(R.id.v_red_tip)
    private View vDotTip;
    /**
     * Set when a withdraw or exchange screen returns OK and never cleared, so the caller learns
     * the balance may have changed.
     */
    private boolean hasChanged=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The red dot follows the stored new-detail flag; opening coin details clears that flag,
        // so the dot is hidden on return.
        vDotTip.setVisibility(Preferences.hasNewCoinDetail()?View.VISIBLE:View.GONE);
        // A nonzero gift right shows both gift views, and the same value is passed later as the
        // "time" extra to ExchToFriendAct.
        if(Preferences.hasPresentRight()!=0) {
            tvPresentFriend.setVisibility(View.VISIBLE);
            tvPresentTip.setVisibility(View.VISIBLE);
        }else {
            tvPresentFriend.setVisibility(View.GONE);
            tvPresentTip.setVisibility(View.GONE);
        }
    }

    private void getData() {
        ParamsString parmas=new ParamsString(API.Method.GET_USER_MEMBER);
        parmas.add("u_id", Preferences.getUserId());
        sendJsonObjectPost(parmas, "加载中...", new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        if(!StringUtils.isEmpty(jObj.getJsonDataString())){
                            JSONObject obj=jObj.getJsonDataObject();
                            // optString yields an empty string when u_money is missing.
                            tvCoinsCount.setText(obj.optString("u_money"));
                        }else{
                            // An empty data string shows "0.0" rather than keeping the previous
                            // text.
                            tvCoinsCount.setText("0.0");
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
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_coin_help:
                openActivity(CommonWebAct.class,"url","http://p1.listen-app.example/Home/Web/graphic/id/2","local","听币指南");
                break;
            case R.id.tv_coin_detail:
                // Cleared before opening, so onResume hides the red dot when the user comes back.
                Preferences.setHasNewCoinDetail(false);
                openActivity(SettingCoinDetailAct.class,"url", API.Method.COIN_DETAILS,"title","听币明细");
                break;
            case R.id.tv_coin_record:
                openActivity(SettingCoinDetailAct.class,"url",API.Method.COIN_WITHDRAW,"title","提现记录");
                break;
            case R.id.tv_coin_withdraw:
                Intent intent=new Intent(this,SettingWithDrawAct.class);
                // The balance is sent as the text view currently shows it, so a tap before getData
                // completes passes whatever text the view held.
                intent.putExtra("coin",tvCoinsCount.getText().toString());
                openActivityForResult(intent,103);
                break;
            case R.id.tv_coin_exchange:
                Intent mintent=new Intent(this,SettingExchangeAct.class);
                mintent.putExtra("coin",tvCoinsCount.getText().toString());
                openActivityForResult(mintent,103);
                break;
            case R.id.tv_coin_present_friend:
                openActivity(ExchToFriendAct.class,"time",Preferences.hasPresentRight());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Withdraw and exchange share request code 103, so an OK result from either one reloads
        // the balance.
        if(resultCode==RESULT_OK&&requestCode==103){
            hasChanged=true;
            getData();
        }
    }

    @Override
    public void closeActivity() {
        // Closing can go through closeActivity or the back key, so both set the result when
        // hasChanged is true.
        if(hasChanged){
            setResult(RESULT_OK);
        }
        super.closeActivity();
    }

    @Override
    public void onBackPressed() {
        if(hasChanged){
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public int setContentView() {
        return R.layout.activity_setting_coins;
    }

    @Override
    public String setTitle() {
        return "听币";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }
}
