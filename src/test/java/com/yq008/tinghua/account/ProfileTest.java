/*
 * Checks profile and account settings against the sample backend. Editing the profile rejects a
 * blank nickname, feeds a picked picture back into the profile screen, and waits for its upload
 * before saving. Binding tries the platform account first and then the phone row. The last test
 * shows that a not-logged-in reply from server B wipes the stored token both in TokenManager and
 * in its preferences file. Results are checked on screen, in toasts, and in the user record read
 * back through Probe.
 */
package com.yq008.tinghua.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alnelin.common.managements.user.TokenManager;
import com.yq008.basepro.applib.imageselector.view.ImageSelectorActivity;
import com.yq008.tinghua.JobTestSupport;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.activity.WriteMessageActivity;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.TinghuaMainAct;
import com.yq008.tinghua.ui.activity.BindPhoneAct;
import com.yq008.tinghua.ui.activity.UserInfoAct;
import com.yq008.tinghua.ui.setting.SettingAccountAct;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import cn.sharesdk.framework.ShareSDK;

import static com.yq008.tinghua.account.LoginTest.clickForToast;
import static com.yq008.tinghua.account.LoginTest.getSmsCode;
import static com.yq008.tinghua.account.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit profile and avatar, bind phone / WeChat to the account, auto-logout on server B's not-logged-in code. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends JobTestSupport {

    @Test
    public void editNameAndUploadAvatar() throws Exception {
        loginDemoUser();
        Application app = RuntimeEnvironment.getApplication();
        final UserInfoAct info = Robolectric.buildActivity(UserInfoAct.class, new Intent(app, UserInfoAct.class)).setup().get();
        // The nickname field starts with the demo user's name from the sample data.
        assertEquals("示例听友", ((EditText) info.findViewById(R.id.ui_et_name)).getText().toString());
        type(info, R.id.ui_et_name, " ");
        clickForToast(info, R.id.ui_btn_save, "请输入昵称");
        // the user lets the app read pictures and picks one
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO",
                "android.permission.CAMERA");
        info.findViewById(R.id.ui_ll_head).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker's result carries a file path, so the sample picture is copied to a temporary
        // file the upload can read.
        File picture = File.createTempFile("head", ".png");
        Files.copy(Paths.get("stubs/server/data/files/head.png"), picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Delivered by hand, as if the picker had returned a cropped image.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(ImageSelectorActivity.EXTRA_OUTPUT_CROP, picture.getPath()));
        // The screen's dialog stays up during the upload, so its closing marks the upload as
        // finished.
        waitFor(() -> !info.getDialog().isShowing());
        type(info, R.id.ui_et_name, "新昵称");
        clickForToast(info, R.id.ui_btn_save, "保存成功");
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertTrue(info.isFinishing());
        JSONObject user = Probe.serverA("getUserMenber", "u_id", "1");
        assertEquals("新昵称", user.getString("u_name"));
        // The head URL must point into the upload location, which shows the picture reached the
        // server.
        assertTrue(user.getString("u_head"), user.getString("u_head").contains("/Uploads/"));
    }

    @Test
    public void bindWechatAndPhoneToAccount() throws Exception {
        loginDemoUser();
        final SettingAccountAct account = Robolectric.buildActivity(SettingAccountAct.class).setup().get();
        final TextView wx = (TextView) account.findViewById(R.id.tv_bind_wx);
        // The demo user starts with a phone but no platform binding.
        assertEquals("未绑定", wx.getText().toString());
        assertEquals("已绑定", ((TextView) account.findViewById(R.id.tv_bind_phone)).getText().toString());
        ShareSDK.setPlatformUser("wx-openid-9", "微信听友", "http://p1.service.example/files/head.png");
        try {
            account.findViewById(R.id.ll_bind_wx).performClick();
            // The label changes only after the binding reply, so the test waits on it and checks
            // the toast afterwards.
            waitFor(() -> "已绑定".equals(wx.getText().toString()));
        } finally {
            ShareSDK.setPlatformUser(null, null, null);
        }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("wx-openid-9", Probe.serverA("getUserMenber", "u_id", "1").getString("u_openid"));
        // the phone row opens the phone binding (type 101), which logs in again and reopens the main screen
        account.findViewById(R.id.ll_bind_phone).performClick();
        Intent next = shadowOf(account).peekNextStartedActivity();
        assertEquals(101, next.getIntExtra(BindPhoneAct.LOGIN_TYPE, 0));
        final BindPhoneAct bind = startNext(account, BindPhoneAct.class);
        type(bind, R.id.et_phone, DEMO_PHONE);
        getSmsCode(bind, DEMO_PHONE);
        bind.findViewById(R.id.btn_sure).performClick();
        // Binding ends by starting the main screen once the renewed login succeeds.
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        startNext(bind, TinghuaMainAct.class);
        assertTrue(Preferences.isLogin());
        // Binding the same phone again keeps the demo user's record.
        assertEquals("1", Preferences.getUserId());
    }

    @Test
    public void notLoggedInReplyClearsStoredToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a token kept from an earlier session, read back as on a process start
        app.getSharedPreferences("alnelin_token", 0).edit().putString("token", "t-1").commit();
        TokenManager.getInstance().init(app);
        assertEquals("t-1", TokenManager.getInstance().getTokeValue());
        // logged out, a message is posted from the message screen of an article
        final WriteMessageActivity write = Robolectric.buildActivity(WriteMessageActivity.class,
                new Intent(app, WriteMessageActivity.class).putExtra("extra_id", "1000003").putExtra("extra_type", 1)).setup().get();
        // Lets the screen finish its startup loading before the field is filled.
        settle();
        ((EditText) write.findViewById(R.id.suggest_info_et)).setText("写得真好");
        // No user is logged in, so server B answers with its not-logged-in code.
        write.findViewById(R.id.submit).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // That reply must clear the token both in memory and in the preferences file.
        assertNull(TokenManager.getInstance().getTokeValue());
        assertNull(app.getSharedPreferences("alnelin_token", 0).getString("token", null));
    }
}
