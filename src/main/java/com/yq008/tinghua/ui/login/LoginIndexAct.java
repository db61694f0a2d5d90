/*
 * Offers two login paths. login() checks the form and posts userLogin with the hashed password;
 * User.setLoginData stores the result, and user is reloaded from UserDataHelper. loginOther
 * records the platform type and starts a LoginApi sign-in with this screen as listener. onLogin
 * copies the platform id, avatar and nickname onto the in-memory user, then hands over to
 * BindPhoneAct and closes this screen.
 */
package com.yq008.tinghua.ui.login;

import android.os.Bundle;
import android.view.View;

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
import com.yq008.tinghua.MyApp;
import com.yq008.tinghua.R;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databinding.LoginIndexBinding;
import com.yq008.tinghua.db.bean.User;
import com.yq008.tinghua.ui.activity.BindPhoneAct;
import com.yq008.tinghua.util.UserDataHelper;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 登录: phone and password against the server, or WeChat/QQ sign-in followed by binding a phone
 * number (BindPhoneAct). Links to register and find the password.
 */
public class LoginIndexAct extends LoginBaseAct<LoginIndexBinding> implements View.OnClickListener, OnLoginListener {

    /**
     * 1 WeChat, 2 QQ: the type BindPhoneAct sends with the platform id.
     */
    private int loginType;
    private LoginApi loginApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding gets this activity as its act; the WeChat and QQ rows are wired directly
        // below.
        binding.setAct(this);
        initBaseView();
        binding.llLoginWeixin.setOnClickListener(this);
        binding.llLoginQq.setOnClickListener(this);
    }

    @Override
    public int setContentView() {
        return R.layout.login_index;
    }

    @Override
    public String setTitle() {
        return "登录";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.launchStatusBarColor;
    }

    @Override
    public void onClick(View v) {
        baseOnClick(v);
        switch (v.getId()) {
            case R.id.btn_sure:
                login();
                break;
            case R.id.tv_findPwd:
                openActivity(LoginFindPwdtAct.class);
                break;
            case R.id.tv_regist:
                openActivity(LoginRegistAct.class);
                break;
            case R.id.ll_login_weixin:
                // 1 and 2 feed loginType; onLogin handles every type other than 1 as QQ.
                loginOther(1, Wechat.NAME);
                break;
            case R.id.ll_login_qq:
                loginOther(2, QQ.NAME);
                break;
        }
    }

    /**
     * Checks the phone number, then the password, and logs in; the saved login returns RESULT_OK to
     * the screen that asked for it.
     */
    private void login() {
        if (getPhoneNum() && getPwd()) {
            ParamsString params = new ParamsString(API.Method.userLogin)
                    .add(API.Params.phone, phoneNum)
                    .add(API.Params.pass, getEncryptPassword());
            sendJsonObjectPost(params, "登录中...", new HttpCallBack<MyJsonObject>() {
                @Override
                public void onSucceed(int what, MyJsonObject jObj) {
                    try {
                        if (jObj.isSuccess()) {
                            User.setLoginData(LoginIndexAct.this, jObj, true);
                            // user is reloaded after setLoginData so this screen's field matches
                            // what was just stored.
                            user = UserDataHelper.getInstance().getUser(null);
                            MyToast.showOk(jObj.getMsg());
                            setResult(RESULT_OK);
                            closeActivity();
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

    private void loginOther(int type, String platform) {
        loginType = type;
        // Created on first use and reused; each call resets its platform and listener, since one
        // LoginApi serves both WeChat and QQ.
        if (loginApi == null) {
            loginApi = new LoginApi();
        }
        loginApi.setPlatform(platform);
        loginApi.setOnLoginListener(this);
        // The sign-in result comes back through onLogin, as this screen is the listener.
        loginApi.login(this);
    }

    /**
     * The platform account is put on the current user, then the phone number must be bound; that
     * screen finishes the login.
     */
    @Override
    public void onLogin(Platform platform, HashMap<String, Object> res) {
        PlatformDb db = platform.getDb();
        // With no current user a fresh User is made; otherwise the existing object is changed in
        // place.
        if (user == null) {
            user = new User();
        }
        // Profile keys of the platforms' user info: WeChat nickname/headimgurl, QQ
        // nickname/figureurl_qq_2.
        if (loginType == 1) {
            // WeChat fills u_openid and QQ fills u_qqid; the other id keeps whatever the user
            // already had.
            user.u_openid = db.getUserId();
            user.u_head = valueOf(res, "headimgurl");
        } else {
            user.u_qqid = db.getUserId();
            user.u_head = valueOf(res, "figureurl_qq_2");
        }
        // A missing nickname or avatar key becomes an empty string rather than null, through
        // valueOf.
        user.u_name = valueOf(res, "nickname");
        // Held in memory only; BindPhoneAct reads it and saves the user once the phone is bound.
        MyApp.data.put(User.class.getName(), user);
        openActivity(BindPhoneAct.class, BindPhoneAct.LOGIN_TYPE, loginType);
        // This screen closes as the bind screen opens, so no RESULT_OK is set on this path.
        closeActivity();
    }

    private static String valueOf(HashMap<String, Object> res, String key) {
        // A null map or missing key gives null here and then ""; any other value becomes its
        // string form, e.g. an Integer 5 becomes "5".
        Object value = res == null ? null : res.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
