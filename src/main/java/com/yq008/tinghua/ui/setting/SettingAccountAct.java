/*
 * Shows whether the user's phone, WeChat and QQ accounts are bound, based on the fields of user.
 * Tapping the phone row opens BindPhoneAct. Tapping WeChat or QQ records a loginType, then runs
 * that platform's login through LoginApi. onLogin builds a bind request from the platform user id
 * and stores it in fields that sendLogin then posts. On success the matching row is marked bound
 * and the updated user is saved through UserDao and UserDataHelper.
 */
package com.yq008.tinghua.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.login.LoginApi;
import com.yq008.basepro.login.OnLoginListener;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.db.dao.UserDao;
import com.yq008.tinghua.ui.activity.BindPhoneAct;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.UserDataHelper;
import com.yq008.tinghua.util.binding.Bind;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingAccountAct extends AbAct implements OnLoginListener {

    @Bind(R.id.tv_bind_phone)
    private TextView tvBindPhone;
    @Bind(R.id.tv_bind_wx)
    private TextView tvBindWx;
    @Bind(R.id.tv_bind_qq)
    private TextView tvBindQQ;
    @Bind(R.id.ll_bind_phone)
    private LinearLayout layoutPhone;
    @Bind(R.id.ll_bind_qq)
    private LinearLayout layoutQQ;
    @Bind(R.id.ll_bind_wx)
    private LinearLayout layoutWx;

    /**
     * Bind type sent to the server: 1 for WeChat, 2 for QQ, set on each click. sendLogin treats
     * any value other than 1 as QQ.
     */
    private int loginType = 3;
    private LoginApi loginApi;
    /**
     * Built in onLogin and posted by sendLogin, so onLogin must run first.
     */
    private ParamsString parmas;
    /**
     * Kept from onLogin so that the success callback can store the same platform user id on user.
     */
    private PlatformDb platDB;
    private int colorRed;
    private int colorBlack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginApi = new LoginApi();
        // Red marks unbound rows; black is applied once a bind succeeds.
        colorRed = getResources().getColor(R.color.launchStatusBarColor);
        colorBlack = getResources().getColor(R.color.black_3);
        // Only unbound rows are changed here; bound rows keep their layout text.
        if (StringUtils.isEmpty(user.u_phone)) {
            tvBindPhone.setText("未绑定");
            tvBindPhone.setTextColor(colorRed);
        }
        if (StringUtils.isEmpty(user.u_openid)) {
            tvBindWx.setTextColor(colorRed);
            tvBindWx.setText("未绑定");
        }
        if (StringUtils.isEmpty(user.u_qqid)) {
            tvBindQQ.setText("未绑定");
            tvBindQQ.setTextColor(colorRed);
        }

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bind_phone:
                // The phone row opens BindPhoneAct with type 101 and returns early, skipping the
                // third-party login below.
                openActivity(BindPhoneAct.class, "type", 101);
                return;
            case R.id.ll_bind_wx:
                loginType = 1;
                loginApi.setPlatform(Wechat.NAME);
                break;
            case R.id.ll_bind_qq:
                loginType = 2;
                loginApi.setPlatform(QQ.NAME);
                break;
        }
        // The listener is set again before each login, so onLogin always reports to this activity.
        loginApi.setOnLoginListener(this);
        loginApi.login(this);

    }

    @Override
    public int setContentView() {
        return R.layout.activity_setting_account;
    }

    @Override
    public String setTitle() {
        return "账号";
    }


    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    public void onLogin(Platform platform, HashMap<String, Object> res) {
        JSONObject obj = new JSONObject(res);
        if (obj != null) {
            // Shows a loading dialog before the bind request is built and sent.
            getDialog().showLoading("加载中。。。");
            platDB = platform.getDb();
            parmas = new ParamsString(API.Method.BIND_OTHER_ACCOUNT);
            // type is the loginType as a string, uniqid the platform's user id and u_id the
            // current user.
            parmas.add(API.Params.type, loginType + "")
                    .add("uniqid", platDB.getUserId())
                    .add("u_id", user.u_id);
            sendLogin();
        }
    }

    private void sendLogin() {
        sendJsonObjectPost(parmas, getString(R.string.loading), new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        UserDao userDao = new UserDao();
                        // loginType decides which row and which user field get updated: 1 changes
                        // WeChat's u_openid, anything else changes QQ's u_qqid.
                        if (loginType == 1) {
                            tvBindWx.setText("已绑定");
                            tvBindWx.setTextColor(colorBlack);
                            user.u_openid = platDB.getUserId();
                        } else {
                            tvBindQQ.setText("已绑定");
                            tvBindQQ.setTextColor(colorBlack);
                            user.u_qqid = platDB.getUserId();
                        }
                        // The user is saved through UserDao and also passed to UserDataHelper.
                        userDao.save(user);
                        UserDataHelper.getInstance().updateUser(user);
                        MyToast.showOk(jObj.getMsg());
                    } else {
                        // On failure the row keeps its "未绑定" state and the server message is
                        // shown.
                        MyToast.showError(jObj.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
