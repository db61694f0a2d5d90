/*
 * Reuses the register layout for password reset. The code button starts disabled; the base class's
 * phone watcher enables it through onPhoneNumInputRight unless a countdown is running.
 * getVerifyCode asks the server for a code and starts the resend countdown on success. resetPwd
 * checks every field, then sends the phone, hashed password and code, and returns RESULT_OK on
 * success.
 */
package com.yq008.tinghua.ui.login;

import android.os.Bundle;
import android.view.View;

import com.yq008.basepro.applib.bean.DataString;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databinding.LoginRegesitBinding;
import com.yq008.tinghua.util.StringUtils;

import org.json.JSONException;

/**
 * 找回密码: phone number, SMS code and a new password (twice). Uses the register form with the
 * inviter, terms and find-password parts hidden.
 */
public class LoginFindPwdtAct extends LoginBaseAct<LoginRegesitBinding> implements View.OnClickListener {

    /**
     * True while the resend countdown runs; the code button stays off until it ends.
     */
    private boolean isTiming = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the shared phone and password fields and attaches the phone watcher from
        // LoginBaseAct.
        initBaseView();
        // The binding has no act here, so its first pass would clear click listeners; it runs
        // before the listeners are set.
        binding.executePendingBindings();
        binding.llItem.setVisibility(View.GONE);
        binding.tvFindPwd.setVisibility(View.GONE);
        binding.extendLinearLayout.setVisibility(View.GONE);
        binding.btnSure.setText("确定");
        binding.btnGetCode.setOnClickListener(this);
        binding.btnSure.setOnClickListener(this);
        // Off until a valid 11-digit number is typed and onPhoneNumInputRight turns it on.
        setCodeBtnEnable(false);
    }

    @Override
    public int setContentView() {
        return R.layout.login_regesit;
    }

    @Override
    public String setTitle() {
        return "找回密码";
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
            case R.id.btn_getCode:
                getVerifyCode();
                break;
            case R.id.btn_sure:
                resetPwd();
                break;
        }
    }

    private void getVerifyCode() {
        if (getPhoneNum()) {
            // Disabled right away so a second tap cannot send another request while this one is
            // pending.
            setCodeBtnEnable(false);
            ParamsString params = new ParamsString(API.Method.verCode).add(API.Params.phone, phoneNum);
            sendBeanPost(DataString.class, params, getString(R.string.loading), new HttpCallBack<DataString>() {
                @Override
                public void onSucceed(int what, DataString responseData) {
                    if (responseData.isSuccess()) {
                        binding.etCode.setText(responseData.data);
                        startCountDown();
                    } else {
                        // A refused request is treated like a finished countdown: the label is
                        // reset and the button turns back on if the number is still valid, so the
                        // user can try again.
                        onTimeCompleted();
                        MyToast.showError(responseData.msg);
                    }
                }
            });
        }
    }

    /**
     * Checks in order: phone, code, new password, confirmation; then sends uForgetPass.
     */
    private void resetPwd() {
        if (!getPhoneNum()) {
            return;
        }
        // The code is trimmed and checked only for being non-empty; the server decides whether it
        // is right.
        String code = binding.etCode.getText().toString().trim();
        if (code.length() == 0) {
            MyToast.showError("请输入验证码");
            return;
        }
        if (!getPwd()) {
            return;
        }
        // The confirmation is compared untrimmed with pwd, exactly as typed: "abc " and "abc" do
        // not match.
        if (!binding.etPwdConfirm.getText().toString().equals(pwd)) {
            MyToast.showError("两次密码输入不一致");
            return;
        }
        // pass carries the MD5 form from getEncryptPassword, which uses the pwd just set by
        // getPwd().
        ParamsString params = new ParamsString(API.Method.uForgetPass)
                .add(API.Params.phone, phoneNum)
                .add(API.Params.pass, getEncryptPassword())
                .add(API.Params.codenum, code);
        sendJsonObjectPost(params, "请稍候...", new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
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

    @Override
    public void onPhoneNumInputRight() {
        // During the countdown the button stays off even if the number is retyped correctly;
        // onTimeCompleted turns it back on.
        if (!isTiming) {
            setCodeBtnEnable(true);
        }
    }

    @Override
    public void onTimeStart() {
        isTiming = true;
    }

    @Override
    public void onTimeNext(Long second) {
        // Shows the seconds left on the button, e.g. "42 秒".
        binding.btnGetCode.setText(second + " 秒");
    }

    @Override
    public void onTimeCompleted() {
        binding.btnGetCode.setText(getString(R.string.send_code));
        // Turns back on only if the current phoneNum is valid, so an edited or cleared number
        // leaves the button off.
        setCodeBtnEnable(StringUtils.checkMobilePhone(phoneNum));
        isTiming = false;
    }

    private void setCodeBtnEnable(boolean enable) {
        // Must run after setOnClickListener, which makes a view clickable again; onCreate keeps
        // that order.
        binding.btnGetCode.setClickable(enable);
        binding.btnGetCode.setBackgroundResource(enable ? R.drawable.btn_red_select : R.drawable.btn_red_stroke_unable_shape);
    }
}
