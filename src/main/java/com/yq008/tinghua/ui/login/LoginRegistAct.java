/*
 * Registration screen: it checks the phone number, requests an SMS code, checks the form and
 * submits a registration. A valid phone number enables the get-code button unless a countdown is
 * running, and the isTiming flag is shared between that callback and the countdown callbacks for
 * this purpose. A successful code request writes the returned data into the code field and starts
 * the countdown. A successful registration stores the login data and opens UserInfoAct for request
 * 102. Results for request 101 (the agreement screen) update the agreement checkbox, and any other
 * OK result closes this screen.
 */
package com.yq008.tinghua.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.yq008.basepro.applib.bean.DataString;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.util.AppHelper;
import com.yq008.tinghua.R;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databinding.LoginRegesitBinding;
import com.yq008.tinghua.db.bean.User;
import com.yq008.tinghua.ui.activity.UserAgreementAct;
import com.yq008.tinghua.ui.activity.UserInfoAct;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.widget.ClearWriteEditText;

import org.json.JSONException;

/**
 * 用户注册
 */
public class LoginRegistAct extends LoginBaseAct<LoginRegesitBinding> {

    /**
     * Agreement checkbox: it must be checked before registering, and its state is sent to and
     * restored from the agreement screen (request 101).
     */
    CheckBox cb_item;
    EditText et_code;
    ClearWriteEditText extensionEditText;
    /**
     * True from onTimeStart until onTimeCompleted; while true, onPhoneNumInputRight does not
     * re-enable the get-code button.
     */
    boolean isTiming = false;
    public ClearWriteEditText et_pwdConfirm;
    Button btn_getCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands this activity to the generated binding so the layout can refer to it.
        binding.setAct(this);
        initView();
    }

    @Override
    public int setContentView() {
        return R.layout.login_regesit;
    }

    @Override
    public String setTitle() {
        return "注册";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.launchStatusBarColor;
    }

    public void initView() {
        super.initBaseView();
        cb_item = findView(R.id.cb_item);
        // Shows the agreement row on this screen.
        findView(R.id.ll_item).setVisibility(View.VISIBLE);
        et_pwdConfirm = findView(R.id.et_pwd_confirm);
        et_code = findView(R.id.et_code);
        extensionEditText = findView(R.id.et_extension);

        btn_getCode = findView(R.id.btn_getCode);
        // Starts unclickable; onPhoneNumInputRight makes it clickable once the phone number is
        // accepted.
        btn_getCode.setClickable(false);

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the keyboard when the code reaches exactly 6 characters and the phone
                // number is valid, for example on typing the sixth digit; a 7th character does not
                // trigger it again.
                if (s.length() == 6 && StringUtils.checkMobilePhone(phoneNum)) {
                    AppHelper.getInstance().hideSoftInput(LoginRegistAct.this, et_code);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onPhoneNumInputRight() {
        // Without this check, fixing the phone number during a countdown would let the user
        // request a second code before the timer ends.
        if (!isTiming)
            setCodeBtnEnable();
    }

    @Override
    public void onPhoneNumLengthError() {
    }

    public void getVerifyCode() {
        if (getPhoneNum()) {//手机号码输入正确
            // Disabled before the request so repeated taps cannot send a second request; a failed
            // response re-enables it through onTimeCompleted.
            setCodeBtnDisabled();

            ParamsString params = new ParamsString(API.Method.verCode)
                    .add(API.Params.phone, phoneNum);
            sendBeanPost(DataString.class, params, getString(R.string.loading), new HttpCallBack<DataString>() {
                @Override
                public void onSucceed(int what, DataString responseData) {
                    if (responseData.isSuccess()) {
                        // Fills the code field with whatever data the server returns for the code
                        // request.
                        et_code.setText(responseData.data);
                        startCountDown();
                    } else {
                        // On failure no countdown starts, so onTimeCompleted is called directly to
                        // restore the button text, re-enable it if the phone is valid and clear
                        // isTiming.
                        onTimeCompleted();
                        MyToast.showError(responseData.msg);
                    }
                }
            });

        }
    }

    public void onClick(View v) {
        super.baseOnClick(v);
        switch (v.getId()) {
            case R.id.btn_getCode:
                getVerifyCode();
                break;
            case R.id.tv_findPwd:
                openActivity(LoginFindPwdtAct.class);
                break;
            case R.id.tv_item:
                Intent i = new Intent(this,UserAgreementAct.class);
                i.putExtra("check",cb_item.isChecked());
                // Passes the current checkbox state to the agreement screen; the returned state is
                // applied in onActivityResult under request 101.
                openActivityForResult(i, 101);
                break;
            case R.id.btn_sure:
                // Checks run in order: phone, non-empty code, password, agreement checkbox,
                // matching confirmation. The first failure shows a toast and stops, so no request
                // is sent.
                if (getPhoneNum()) {
                    String code = et_code.getText().toString().trim();
                    if (code.length() == 0) {
                        MyToast.showError("请输入验证码");
                        return;
                    }
                    if (getPwd()) {//密码输入正确
                        if (cb_item != null && !cb_item.isChecked()) {
                            MyToast.showError("请先同意平台条款");
                            return;
                        }

                        if (!isPwdEquals()) {//两次密码不一致
                            MyToast.showError("两次密码输入不一致");
                            return;
                        }

                        // The password is sent through getEncryptPassword(); the extension field
                        // is sent as typed and may be empty.
                        ParamsString params = new ParamsString(API.Method.uRegister)
                                .add(API.Params.phone, phoneNum)
                                .add(API.Params.pass, getEncryptPassword())
                                .add(API.Params.codenum, code)
                                .add(API.Params.EXTENSION, extensionEditText.getText().toString());

                        sendJsonObjectPost(params, "请稍候...", new HttpCallBack<MyJsonObject>() {
                            @Override
                            public void onSucceed(int what, MyJsonObject jObj) {
                                try {
                                    if (jObj.isSuccess()) {
                                        // The phone number is kept on user before the login data
                                        // is stored, then UserInfoAct opens under request 102; its
                                        // OK result closes this screen through onActivityResult.
                                        user.u_phone = phoneNum;
                                        User.setLoginData(LoginRegistAct.this, jObj, false);
                                        openActivityForResult(UserInfoAct.class, 102);
                                    } else {
                                        MyToast.showError(jObj.getMsg());
                                    }
                                } catch (JSONException e) {
                                    // A malformed response is only printed, and the user sees no
                                    // message.
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                }
                break;


        }

    }

    public boolean isPwdEquals() {
        // Compares the untrimmed confirmation text with pwd, so a trailing space makes them
        // differ; in onClick it runs only after getPwd() has succeeded.
        return et_pwdConfirm.getText().toString().equals(pwd);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                // The agreement screen reports its checkbox state under "check", and a missing
                // extra counts as unchecked.
                boolean check = data.getBooleanExtra("check", false);
                cb_item.setChecked(check);
            } else {
                // Any other OK result, which here is request 102 from UserInfoAct, ends the
                // registration screen.
                closeActivity();
            }

        }
    }

    /**
     * 倒计时开始
     */
    @Override
    public void onTimeStart() {
        isTiming = true;
    }

    @Override
    public void onTimeNext(Long second) {
        // Shows the remaining seconds, for example 59 becomes "59 秒".
        btn_getCode.setText(second + " 秒");
    }

    @Override
    public void onTimeCompleted() {
        btn_getCode.setText(getString(R.string.send_code));
        // The button becomes clickable again only if the current phone number is still valid;
        // otherwise it waits for onPhoneNumInputRight.
        if (StringUtils.checkMobilePhone(phoneNum)) {
            setCodeBtnEnable();
        }
        isTiming = false;
    }

    private void setCodeBtnEnable() {
        btn_getCode.setClickable(true);
        // Clickability and background change together so the button's look always matches whether
        // it can be tapped.
        btn_getCode.setBackgroundResource(R.drawable.btn_red_select);
    }

    private void setCodeBtnDisabled() {
        btn_getCode.setClickable(false);
        btn_getCode.setBackgroundResource(R.drawable.btn_red_stroke_unable_shape);
    }

}
