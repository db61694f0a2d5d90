/*
 * Tests for the main screen's My tab and the settings, redeem, web, feedback and push screens it
 * leads to. myTab builds a fresh main activity on each call, so every call reloads the user's data
 * from the server. Assertions read TextViews by id, check started intents in the order they were
 * queued, and read Preferences, the static store that the screens write to. find walks the view
 * tree to reach views that have no id, such as the WebView.
 */
package com.yq008.tinghua.settings;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.webkit.WebView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.CommonWebAct;
import com.yq008.tinghua.ui.TinghuaMainAct;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.ui.setting.SettingAboutUsAct;
import com.yq008.tinghua.ui.setting.SettingChangeCodeAct;
import com.yq008.tinghua.ui.setting.SettingCoinsAct;
import com.yq008.tinghua.ui.setting.SettingContactAct;
import com.yq008.tinghua.ui.setting.SettingHelpAct;
import com.yq008.tinghua.ui.setting.SettingMessageAct;
import com.yq008.tinghua.ui.setting.SettingPushAct;
import com.yq008.tinghua.ui.setting.UserSettingAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends SettingsTestBase {

    /**
     * Builds a new main activity on every call, so data loaded earlier, such as VIP status, is
     * fetched again. settle lets the tab switch and the requests it starts run before the activity
     * is returned.
     */
    private static Activity myTab() throws Exception {
        Activity main = Robolectric.buildActivity(TinghuaMainAct.class).setup().get();
        click(main, R.id.tab_main_user);
        settle();
        return main;
    }

    /** The My tab shows the server's name, coins, unread count, study days; entries open their screens. */
    @Test
    public void myTabOverviewAndEntries() throws Exception {
        loginDemoUser();
        Activity main = myTab();
        // The name arrives from the server after the tab opens, so the check polls until it
        // appears.
        waitFor(() -> "示例听友".equals(text(main, R.id.tv_pull_head_name)));
        assertEquals("1200", text(main, R.id.tv_setting_coins_count));
        assertEquals("1", text(main, R.id.tv_setting_message));
        // The day count depends on the server's data, so only the unit suffix is checked.
        assertTrue(text(main, R.id.tv_pull_head_last_length).endsWith("天"));
        assertEquals("加入会员", text(main, R.id.tv_setting_join));
        // Each entry is checked right after its own click, because next consumes started intents
        // one at a time in order.
        click(main, R.id.ll_setting_message);
        assertEquals(SettingMessageAct.class.getName(), next(main).getComponent().getClassName());
        click(main, R.id.ll_setting_listen_coins);
        assertEquals(SettingCoinsAct.class.getName(), next(main).getComponent().getClassName());
    }

    /** The gate: logged out the tab shows dashes and every entry goes to login. */
    @Test
    public void myTabNeedsLogin() throws Exception {
        loggedOut();
        Activity main = myTab();
        assertEquals("——", text(main, R.id.tv_pull_head_name));
        for (int id : new int[]{R.id.ll_setting_listen_coins, R.id.tv_setting_set, R.id.tv_pull_head_chang_code}) {
            click(main, id);
            // One tap can queue more than one start before login. The loop drains intents until it
            // finds the login screen, and i becomes null when the queue runs out, which fails the
            // assertNotNull below.
            Intent i = next(main);
            while (i != null && !LoginIndexAct.class.getName().equals(i.getComponent().getClassName())) {
                i = next(main);
            }
            assertNotNull(i);
        }
    }

    /** A redeemed code shows 兑换成功 (a reused one the server's refusal), and the My tab then shows 菁英会员. */
    @Test
    public void redeemCodeThenTabShowsVip() throws Exception {
        loginDemoUser();
        Activity main = myTab();
        click(main, R.id.tv_pull_head_chang_code);
        Activity redeem = startNext(main, SettingChangeCodeAct.class);
        // A four-character code is too short, so the confirm button must stay disabled; setText
        // fires the text watchers as typing would.
        type(redeem, R.id.et_code_input, "VIP2");
        assertFalse(redeem.findViewById(R.id.btn_confirm).isEnabled());
        type(redeem, R.id.et_code_input, "VIP2024TRY");
        click(redeem, R.id.btn_confirm);
        // The answer dialog appears only after the server replies, so the test polls for it.
        waitFor(() -> latestDialog() != null && texts(latestDialog()).contains("兑换成功！"));
        // Submitting the same code a second time must be refused by the server.
        click(redeem, R.id.btn_confirm);
        waitFor(() -> texts(latestDialog()).contains("该兑换码已被使用"));
        // Redeeming alone does not set the local VIP flag; it is set only once the reloaded My tab
        // reads membership from the server.
        assertFalse(Preferences.isVip());

        Activity again = myTab();
        waitFor(() -> "菁英会员".equals(text(again, R.id.tv_setting_join)));
        assertTrue(Preferences.isVip());
    }

    /** Study record and promote pages load their uid URLs; the promote page's share sheet opens. */
    @Test
    public void studyRecordAndPromotePages() throws Exception {
        loginDemoUser();
        Activity main = myTab();
        click(main, R.id.ll_user_study_length);
        CommonWebAct record = startNext(main, CommonWebAct.class);
        assertTrue(shows(record, "学习记录"));
        // The URL ends in uid 1, the id of the logged-in demo user.
        assertTrue(shadowOf(findWeb(record)).getLastLoadedUrl().endsWith("/Home/Web/userInfo/uid/1"));
        click(main, R.id.tv_setting_recommend);
        CommonWebAct promote = startNext(main, CommonWebAct.class);
        assertTrue(shadowOf(findWeb(promote)).getLastLoadedUrl().endsWith("/Home/Web/shareApp/uid/1"));
        findShareButton(promote).performClick();
        assertNotNull(latestPopup().findViewById(R.id.tv_share_wx));
        // The step passes as long as handling the WeChat share tap throws nothing.
        latestPopup().findViewById(R.id.tv_share_wx).performClick();
        settle();
    }

    /** Settings toggles are kept, about-us shows the server's phone/email, help page opens, logout logs out. */
    @Test
    public void appSettingsAboutUsAndLogout() throws Exception {
        loginDemoUser();
        Activity main = myTab();
        click(main, R.id.tv_setting_set);
        Activity settings = startNext(main, UserSettingAct.class);
        CompoundButton ear = (CompoundButton) settings.findViewById(R.id.cb_setting_listen);
        // Each toggle writes to Preferences at once. Comparing against the box's own state works
        // whatever value an earlier run left behind.
        ear.performClick();
        assertEquals(ear.isChecked(), Preferences.useEarPhone());
        CompoundButton auto = (CompoundButton) settings.findViewById(R.id.cb_setting_download);
        auto.performClick();
        assertEquals(auto.isChecked(), Preferences.autoDownload());
        click(settings, R.id.tv_setting_help);
        assertEquals(SettingHelpAct.class.getName(), next(settings).getComponent().getClassName());
        click(settings, R.id.tv_setting_about_us);
        Activity about = startNext(settings, SettingAboutUsAct.class);
        waitFor(() -> "400-000-0000".equals(text(about, R.id.tv_about_phone)));
        assertEquals("service@sample-app.example", text(about, R.id.tv_about_email));
        click(about, R.id.tv_user_agreement);
        // The agreement page is opened with its title in the "local" extra.
        assertEquals("用户协议", next(about).getStringExtra("local"));

        // Logging out clears the login, returns RESULT_OK and finishes the settings screen.
        click(settings, R.id.btn_user_login_out);
        assertFalse(Preferences.isLogin());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }

    /** Feedback (nothing opens it) shows the WeChat account, refuses blank text, sends text and closes. */
    @Test
    public void feedbackScreen() throws Exception {
        loginDemoUser();
        Activity contact = start(SettingContactAct.class);
        // The WeChat account comes from the server, so the test polls until it shows.
        waitFor(() -> text(contact, R.id.tv_contact_wx).contains("tinghua_service"));
        // Submitting with nothing typed is refused by a toast, and the screen stays open.
        clickText(contact, "提交");
        assertEquals("内容不可为空！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(contact, R.id.et_commit_content, "希望多些儿歌");
        clickText(contact, "提交");
        waitFor(contact::isFinishing);
        assertEquals("提交成功！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The push switch (nothing opens it) stops and resumes JPush and is kept. */
    @Test
    public void pushSwitch() throws Exception {
        // No login is needed, because the push switch only touches Preferences and JPush.
        Activity push = start(SettingPushAct.class);
        CompoundButton box = (CompoundButton) push.findViewById(R.id.cb_setting_push);
        // The starting state is whatever Preferences kept from earlier runs, so every check below
        // is relative to was.
        boolean was = box.isChecked();
        box.performClick();
        assertEquals(was ? "已关闭" : "已开启", text(push, R.id.tv_push_state));
        assertEquals(!was, Preferences.getPushOpen());
        // Checked means push is on, so after the first click push is stopped exactly when it had
        // been on. The second click reverses this.
        assertEquals(was, JPushInterface.isPushStopped(push));
        box.performClick();
        assertEquals(!was, JPushInterface.isPushStopped(push));
    }

    /**
     * Returns the first WebView in a depth-first walk of the window, or null if there is none.
     */
    private static WebView findWeb(Activity a) {
        return find(a.getWindow().getDecorView(), WebView.class);
    }

    /**
     * The share button is the title bar's right-hand image.
     */
    private static android.view.View findShareButton(CommonWebAct a) {
        return a.titleBar.getRightImageView();
    }

    /**
     * A pre-order, depth-first search: the view itself wins if it matches; otherwise children are
     * searched in order and the first match is returned; null means no match anywhere below.
     */
    @SuppressWarnings("unchecked")
    private static <V> V find(android.view.View v, Class<V> type) {
        if (type.isInstance(v)) {
            return (V) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                V f = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
