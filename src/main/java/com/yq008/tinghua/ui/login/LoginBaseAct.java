/*
 * Subclasses call initBaseView() once their layout exists, then use getPhoneNum() and getPwd() to
 * check and fill phoneNum and pwd before building requests. getEncryptPassword() reads pwd, so
 * getPwd() must have succeeded first. The empty hooks and DownTimeListener callbacks do nothing
 * here and exist to be overridden.
 */
package com.yq008.tinghua.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.util.AppHelper;
import com.yq008.basepro.util.downtime.DownTimeListener;
import com.yq008.basepro.util.downtime.DownTimer;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbBindingAct;
import com.yq008.tinghua.db.bean.User;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.widget.ClearWriteEditText;

/**
 * Shared part of the login, register and find-password screens: the phone and password fields
 * (ids et_phone, et_pwd), their checks, the hashed password and the SMS code countdown.
 */
public abstract class LoginBaseAct<LT> extends AbBindingAct<LT> implements DownTimeListener {

    protected ClearWriteEditText et_phone;
    protected ClearWriteEditText et_pwd;
    /**
     * Trimmed phone field, refreshed on every edit and by getPhoneNum().
     */
    public String phoneNum;
    /**
     * Password field as typed (untrimmed), set by getPwd().
     */
    public String pwd;

    public void initBaseView() {
        // Both ids must be present in the subclass's layout.
        et_phone = findView(R.id.et_phone);
        et_pwd = findView(R.id.et_pwd);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so phoneNum follows the field even when no button is
                // pressed.
                phoneNum = s.toString().trim();
                // Only a full 11-digit entry is checked; anything shorter is still being typed.
                if (phoneNum.length() == 11) {
                    if (StringUtils.checkMobilePhone(phoneNum)) {
                        onPhoneNumInputRight();
                        // Closing the keyboard at a valid 11th digit moves the user on without a
                        // tap; an invalid 11-digit entry keeps the keyboard and toasts again on
                        // every edit that leaves it at 11 characters.
                        AppHelper.getInstance().hideSoftInput(LoginBaseAct.this, et_phone);
                    } else {
                        MyToast.showError("手机号格式不正确");
                    }
                } else {
                    // Fires for every length except 11, shorter or longer alike, e.g. 10 or 12
                    // characters.
                    onPhoneNumLengthError();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Closes the keyboard before a button of the form acts.
     */
    public void baseOnClick(View v) {
        AppHelper.getInstance().hideSoftInput(this, v);
    }

    /**
     * Refreshes phoneNum; on an empty or malformed number shows the error and shakes the field.
     */
    public boolean getPhoneNum() {
        phoneNum = et_phone.getText().toString().trim();
        // The empty check comes before the pattern check, so an empty field shows only the first
        // message.
        if (phoneNum.length() == 0) {
            MyToast.showError("请输入手机号");
            et_phone.setShakeAnimation();
            return false;
        }
        if (!StringUtils.checkMobilePhone(phoneNum)) {
            MyToast.showError("手机号格式不正确");
            et_phone.setShakeAnimation();
            return false;
        }
        return true;
    }

    /**
     * Refreshes pwd; an empty password shows the error and shakes the field.
     */
    public boolean getPwd() {
        // Not trimmed, so spaces count as part of the password and a password of only spaces
        // passes.
        pwd = et_pwd.getText().toString();
        if (pwd.length() == 0) {
            MyToast.showError("请输入密码");
            et_pwd.setShakeAnimation();
            return false;
        }
        return true;
    }

    /**
     * The password as the server stores it (MD5, never the plain text).
     */
    public String getEncryptPassword() {
        // Hashes the pwd field rather than the edit text, so it is stale or null unless getPwd()
        // ran just before.
        return User.MD5Pwd(this, pwd);
    }

    /**
     * 60 s countdown for resending the SMS code, reported through the DownTimeListener callbacks.
     */
    public void startCountDown() {
        // Each call creates a new timer on this screen's Rx manager; callers keep a second tap
        // from starting another.
        new DownTimer(getRxManager(), 60, this);
    }

    public void onPhoneNumInputRight() {
    }

    public void onPhoneNumLengthError() {
    }

    @Override
    public void onTimeStart() {
    }

    @Override
    public void onTimeNext(Long second) {
    }

    @Override
    public void onTimeCompleted() {
    }
}
