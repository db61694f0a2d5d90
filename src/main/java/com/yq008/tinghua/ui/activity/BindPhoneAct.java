/*
 * Binds a phone number to the user's account. The user types a number, requests a verification
 * code, then submits the number and code, plus third-party profile fields when a login type is
 * given. Text watchers enable the code button and hide the keyboard once the input is complete. A
 * 60-second DownTimer keeps the button disabled and shows the countdown through the
 * DownTimeListener callbacks, tracked by isTiming. A successful bind that returns data stores the
 * login and opens the main screen.
 */
package com.yq008.tinghua.ui.activity;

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
import com.yq008.basepro.util.downtime.DownTimeListener;
import com.yq008.basepro.util.downtime.DownTimer;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.db.bean.User;
import com.yq008.tinghua.ui.TinghuaMainAct;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.widget.ClearWriteEditText;

import org.json.JSONException;

public class BindPhoneAct extends AbAct implements DownTimeListener {

    private ClearWriteEditText et_phone, extensionEditText;
    private EditText et_code;
    private Button btn_getCode;
    private CheckBox cb_item;
    private String phoneNum;
    /**
     * True between onTimeStart and onTimeCompleted; it stops onPhoneNumInputRight from re-enabling
     * the code button during a countdown.
     */
    boolean isTiming = false;
    /**
     * Read from the intent under LOGIN_TYPE with a default of 0. In onClick, 1 adds u_openid, 2
     * adds u_qqid, and any other value sends only the phone and code.
     */
    private int loginType=0;
    public static final String LOGIN_TYPE = "type";
    public static final int LOGIN_WX = 101;
    public static final int LOGIN_QQ = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    @Override
    public String setTitle() {
        return "绑定手机号";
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
    public int setContentView() {
        return R.layout.activity_bind_phone;
    }

    public void initView() {
        loginType=getIntent().getIntExtra(LOGIN_TYPE,0);
        et_phone = findView(R.id.et_phone);
        et_code = findView(R.id.et_code);
        btn_getCode = findView(R.id.btn_getCode);
        extensionEditText = findView(R.id.et_extension);
        // The code button stays unclickable until a valid number has been typed.
        btn_getCode.setClickable(false);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Once six characters are entered and the phone number is valid, the keyboard is
                // hidden.
                if (s.length() == 6) {
                    if (StringUtils.checkMobilePhone(et_phone.getText().toString())) {
                        AppHelper.getInstance().hideSoftInput(BindPhoneAct.this, et_code);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // phoneNum is refreshed on every edit, but validation runs only when the raw text
                // is exactly 11 characters. A valid number enables the button unless a countdown
                // is running; an invalid one shows an error. Other lengths never disable the
                // button again.
                phoneNum = charSequence.toString().trim();
                if (charSequence.length() == 11) {
                    if (StringUtils.checkMobilePhone(phoneNum)) {
                        onPhoneNumInputRight();
                        AppHelper.getInstance().hideSoftInput(BindPhoneAct.this, et_phone);
                    } else {
                        MyToast.showError("手机号格式不正确");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getCode:
                getVerifyCode();
                break;
            // The phone number is validated again at submit time, and an empty code stops the
            // request before anything is sent.
            case R.id.btn_sure:
                if (getPhoneNum()) {
                    String code = et_code.getText().toString().trim();
                    if (code.length() == 0) {
                        MyToast.showError("请输入验证码");
                        return;
                    }
                    ParamsString params = new ParamsString(API.Method.BIND_PHONE);
                    params.add(API.Params.phone, phoneNum).add(API.Params.codenum, code);
                    if (loginType == 1) {
                        params.add(API.Params.type, "1").add("uniqid", user.u_openid).add("u_head", user.u_head).add("u_name", user.u_name).add("u_sex", user.u_sex);
                    } else if (loginType == 2) {
                        params.add(API.Params.type, "2").add("uniqid", user.u_qqid).add("u_head", user.u_head).add("u_name", user.u_name).add("u_sex", user.u_sex);
                    }
                    sendJsonObjectPost(params, new HttpCallBack<MyJsonObject>() {

                        @Override
                        public void onSucceed(int what, MyJsonObject jObj) {
                            try {
                                if (jObj.isSuccess()) {
                                    // The phone number is stored on the in-memory user first. The
                                    // main screen opens only when the response carries a non-empty
                                    // data string; otherwise the screen stays open with no
                                    // message.
                                    user.u_phone = phoneNum;

                                    if (!StringUtils.isEmpty(jObj.getJsonDataString())) {
                                        User.setLoginData(BindPhoneAct.this, jObj,true);
                                        openActivity(TinghuaMainAct.class);
                                        closeActivity();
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
                break;
        }
    }


    /**
     * The button is disabled before the request and the countdown starts right after it is sent,
     * without waiting for the response. A successful response writes the returned data into the
     * code field.
     */
    public void getVerifyCode() {
        if (getPhoneNum()) {
            setCodeBtnDisabled();

            ParamsString params = new ParamsString(API.Method.verCode).add(API.Params.phone, phoneNum);
            sendBeanPost(DataString.class, params, getString(R.string.loading), new HttpCallBack<DataString>() {

                @Override
                public void onSucceed(int what, DataString responseData) {

                    if (responseData.isSuccess()) {
                        et_code.setText(responseData.data);
                    } else {
                        MyToast.showError(responseData.msg);
                    }

                }
            });
            startCountDown();
        }
    }


    public void startCountDown() {
        // Counts 60 seconds using the activity's Rx manager; the timer is not kept in a field, and
        // its progress arrives through this activity's DownTimeListener methods.
        DownTimer downTimer = new DownTimer(getRxManager(), 60, this);
    }

    /**
     * Reads and trims the field into phoneNum, and returns true only for a non-empty number that
     * passes checkMobilePhone. On failure it shows an error and shakes the field.
     */
    public boolean getPhoneNum() {
        boolean valid = false;
        phoneNum = et_phone.getText().toString().trim();
        if (phoneNum.length() == 0) {
            MyToast.showError("请输入手机号");
            et_phone.setShakeAnimation();
        } else {
            if (!StringUtils.checkMobilePhone(phoneNum)) {
                MyToast.showError("手机号格式不正确");
                et_phone.setShakeAnimation();
            } else {
                valid = true;
            }
        }
        return valid;
    }

    public void onPhoneNumInputRight() {
        if (!isTiming) {
            setCodeBtnEnable();
        }
    }

    private void setCodeBtnEnable() {
        btn_getCode.setClickable(true);
        btn_getCode.setBackgroundResource(R.drawable.btn_red_select);
    }

    private void setCodeBtnDisabled() {
        btn_getCode.setClickable(false);
        btn_getCode.setBackgroundResource(R.drawable.btn_red_stroke_unable_shape);
    }

    @Override
    public void onTimeStart() {
        isTiming = true;
    }

    @Override
    public void onTimeNext(Long second) {
        // Shows the remaining seconds on the code button during the countdown.
        btn_getCode.setText(second + " 秒");
    }

    @Override
    public void onTimeCompleted() {
        btn_getCode.setText(getString(R.string.send_code));
        setCodeBtnEnable();
        isTiming = false;
    }
}
