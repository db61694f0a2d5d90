/*
 * Covers the account flows a user drives from the login screen, all against the sample backend.
 * Screens are built directly, driven through their fields and buttons, and followed into the
 * activities they start with startNext. type, clickForToast and getSmsCode are the shared steps,
 * and the other account tests use them too. Server-side effects are checked by reading the stored
 * user record back through Probe, and the platform user injected into ShareSDK is always reset in
 * a finally block.
 */
package com.yq008.tinghua.account;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.yq008.tinghua.JobTestSupport;
import com.yq008.tinghua.R;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.TinghuaMainAct;
import com.yq008.tinghua.ui.activity.BindPhoneAct;
import com.yq008.tinghua.ui.activity.UserAgreementAct;
import com.yq008.tinghua.ui.activity.UserInfoAct;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.ui.login.LoginRegistAct;
import com.yq008.tinghua.ui.setting.UserSettingAct;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone+password login, WeChat sign-in then bind phone, register, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends JobTestSupport {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and waits for the toast. */
    static void clickForToast(Activity a, int id, final String toast) throws Exception {
        // Resetting first means an earlier toast with the same text cannot satisfy the wait; only
        // the one this click causes counts.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for the SMS code; the screen fills in the code the server sent to the phone. */
    static void getSmsCode(final Activity a, final String phone) throws Exception {
        a.findViewById(R.id.btn_getCode).performClick();
        // Holds once the server has recorded a code for the phone and the screen's code field
        // shows exactly that code, which confirms the screen filled it in.
        waitFor(() -> server.lastSmsCode(phone) != null
                && server.lastSmsCode(phone).equals(((EditText) a.findViewById(R.id.et_code)).getText().toString()));
    }

    @Test
    public void loginWithPhoneAndPassword() throws Exception {
        LoginIndexAct login = Robolectric.buildActivity(LoginIndexAct.class).setup().get();
        type(login, R.id.et_phone, DEMO_PHONE);
        type(login, R.id.et_pwd, DEMO_PASSWORD);
        clickForToast(login, R.id.btn_sure, "登录成功");
        assertTrue(Preferences.isLogin());
        // The demo user is record 1 in the sample data.
        assertEquals("1", Preferences.getUserId());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginChecksFieldsAndShowsServerRefusal() throws Exception {
        LoginIndexAct login = Robolectric.buildActivity(LoginIndexAct.class).setup().get();
        clickForToast(login, R.id.btn_sure, "请输入手机号");
        // Same length as the demo phone but with a different first digit, so the format check
        // rejects it rather than the empty check.
        type(login, R.id.et_phone, "23800000000");
        clickForToast(login, R.id.btn_sure, "手机号格式不正确");
        type(login, R.id.et_phone, DEMO_PHONE);
        clickForToast(login, R.id.btn_sure, "请输入密码");
        type(login, R.id.et_pwd, "wrong");
        // All local checks pass here, so this message is the server's refusal.
        clickForToast(login, R.id.btn_sure, "密码错误");
        assertFalse(Preferences.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wechatSignInThenBindPhone() throws Exception {
        final LoginIndexAct login = Robolectric.buildActivity(LoginIndexAct.class).setup().get();
        // no platform user: the sign-in is refused
        clickForToast(login, R.id.ll_login_weixin, "授权失败");
        assertNull(shadowOf(login).getNextStartedActivity());
        ShareSDK.setPlatformUser("wx-openid-7", "微信听友", "http://p1.service.example/files/head.png");
        try {
            login.findViewById(R.id.ll_login_weixin).performClick();
            // The binding screen starts only after the sign-in completes asynchronously, hence the
            // wait before startNext.
            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            BindPhoneAct bind = startNext(login, BindPhoneAct.class);
            type(bind, R.id.et_phone, "13900000007");
            getSmsCode(bind, "13900000007");
            bind.findViewById(R.id.btn_sure).performClick();
            waitFor(() -> Preferences.isLogin());
            startNext(bind, TinghuaMainAct.class);
            // The new record must carry the bound phone, the platform id and the platform
            // nickname.
            JSONObject user = Probe.serverA("getUserMenber", "u_id", Preferences.getUserId());
            assertEquals("13900000007", user.getString("u_phone"));
            assertEquals("wx-openid-7", user.getString("u_openid"));
            assertEquals("微信听友", user.getString("u_name"));
        } finally {
            ShareSDK.setPlatformUser(null, null, null);
        }
    }

    @Test
    public void registerWithSmsCodeAfterAcceptingTerms() throws Exception {
        LoginIndexAct login = Robolectric.buildActivity(LoginIndexAct.class).setup().get();
        login.findViewById(R.id.tv_regist).performClick();
        LoginRegistAct regist = startNext(login, LoginRegistAct.class);
        type(regist, R.id.et_phone, "13900000008");
        getSmsCode(regist, "13900000008");
        type(regist, R.id.et_pwd, "abc123");
        type(regist, R.id.et_pwd_confirm, "abc124");
        // The unticked terms box is reported before the password mismatch, so the mismatch message
        // can only appear once the terms are accepted.
        clickForToast(regist, R.id.btn_sure, "请先同意平台条款");
        // the terms are accepted on the agreement screen, which hands the tick back
        regist.findViewById(R.id.tv_item).performClick();
        UserAgreementAct terms = startNext(regist, UserAgreementAct.class);
        terms.findViewById(R.id.cb_item).performClick();
        assertTrue(terms.isFinishing());
        // Robolectric does not deliver activity results by itself, so the agreement screen's
        // result is fed back to the register screen by hand.
        shadowOf(regist).receiveResult(shadowOf(regist).getNextStartedActivityForResult().intent,
                shadowOf(terms).getResultCode(), shadowOf(terms).getResultIntent());
        assertTrue(((CheckBox) regist.findViewById(R.id.cb_item)).isChecked());
        clickForToast(regist, R.id.btn_sure, "两次密码输入不一致");
        type(regist, R.id.et_pwd_confirm, "abc123");
        regist.findViewById(R.id.btn_sure).performClick();
        // A successful registration opens the profile screen asynchronously.
        waitFor(() -> shadowOf(regist).peekNextStartedActivity() != null);
        startNext(regist, UserInfoAct.class);
        // the new account logs in with its password
        LoginIndexAct again = Robolectric.buildActivity(LoginIndexAct.class).setup().get();
        type(again, R.id.et_phone, "13900000008");
        type(again, R.id.et_pwd, "abc123");
        clickForToast(again, R.id.btn_sure, "登录成功");
    }

    @Test
    public void logoutUploadsListenTimeAndOpensLogin() throws Exception {
        loginDemoUser();
        long before = Probe.serverA("getUserMenber", "u_id", "1").getLong("u_learn");
        Preferences.setLastTime("1704067200");
        // A listen length of 60000 must raise u_learn by exactly 60, as the final wait checks.
        Preferences.setListenLength(60000);
        UserSettingAct setting = Robolectric.buildActivity(UserSettingAct.class).setup().get();
        setting.findViewById(R.id.btn_user_login_out).performClick();
        // The logout state changes at once, while the listen-time upload arrives later, hence the
        // waitFor at the end.
        assertFalse(Preferences.isLogin());
        assertEquals("", Preferences.getUserId());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());
        assertEquals(LoginIndexAct.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> Probe.serverA("getUserMenber", "u_id", "1").getLong("u_learn") == before + 60);
    }
}
