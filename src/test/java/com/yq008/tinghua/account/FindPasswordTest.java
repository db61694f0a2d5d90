/*
 * Walks the password reset from the login screen. Each submit is tried with one more field filled
 * in, so every validation message appears in turn before the real SMS code is fetched and the
 * reset succeeds. The same login screen, still alive under the finished reset screen, then shows
 * the server refusing the old password and accepting the new one.
 */
package com.yq008.tinghua.account;

import android.app.Activity;

import com.yq008.tinghua.JobTestSupport;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ui.login.LoginFindPwdtAct;
import com.yq008.tinghua.ui.login.LoginIndexAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.yq008.tinghua.account.LoginTest.clickForToast;
import static com.yq008.tinghua.account.LoginTest.getSmsCode;
import static com.yq008.tinghua.account.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reset the password with an SMS code (own class: it changes the demo user's password). */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest extends JobTestSupport {

    @Test
    public void resetPasswordWithSmsCode() throws Exception {
        LoginIndexAct login = Robolectric.buildActivity(LoginIndexAct.class).setup().get();
        login.findViewById(R.id.tv_findPwd).performClick();
        LoginFindPwdtAct find = startNext(login, LoginFindPwdtAct.class);
        type(find, R.id.et_phone, DEMO_PHONE);
        // Only the phone is filled, so the first missing-field check fires. The order of the type
        // calls decides which message each click produces.
        clickForToast(find, R.id.btn_sure, "请输入验证码");
        type(find, R.id.et_code, "000000");
        type(find, R.id.et_pwd, "654321");
        type(find, R.id.et_pwd_confirm, "654320");
        clickForToast(find, R.id.btn_sure, "两次密码输入不一致");
        type(find, R.id.et_pwd_confirm, "654321");
        // The server has not sent any code yet, so it rejects the typed one once the local checks
        // pass.
        clickForToast(find, R.id.btn_sure, "验证码错误");
        getSmsCode(find, DEMO_PHONE);
        clickForToast(find, R.id.btn_sure, "密码修改成功");
        assertEquals(Activity.RESULT_OK, shadowOf(find).getResultCode());
        assertTrue(find.isFinishing());
        // the old password is refused, the new one logs in
        type(login, R.id.et_phone, DEMO_PHONE);
        type(login, R.id.et_pwd, DEMO_PASSWORD);
        clickForToast(login, R.id.btn_sure, "密码错误");
        type(login, R.id.et_pwd, "654321");
        clickForToast(login, R.id.btn_sure, "登录成功");
    }
}
