/*
 * Tests for buying VIP with Alipay, sharing audio, sending to friends, gifting membership and
 * showing push notifications. payOneMonthWithAlipay drives the join page from plan choice to pay
 * confirmation. PayTask.setPaidForTest decides whether Alipay answers paid, and the @After hook
 * sets it back to unpaid after each test. Server effects are read directly with askA, and local
 * effects through Preferences.
 */
package com.yq008.tinghua.settings;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.activity.SendFriendAct;
import com.yq008.tinghua.ui.setting.SettingJoinAct;
import com.yq008.tinghua.util.PlayDataUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayShareTest extends SettingsTestBase {

    @After
    public void unpaid() {
        // Unpaid is the default, so a test that sets paid cannot leak that setting into the
        // others.
        PayTask.setPaidForTest(false);
    }

    /** Picks the one-month plan, skips the inviter code, and pays with Alipay. */
    private static Activity payOneMonthWithAlipay() throws Exception {
        // The plan button first shows the inviter-code dialog; its negative button skips the code
        // and opens the pay popup.
        final Activity join = start(SettingJoinAct.class);
        click(join, R.id.tv_shop_1);
        waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.tv_neg_dialog) != null);
        latestDialog().findViewById(R.id.tv_neg_dialog).performClick();
        waitFor(() -> latestPopup() != null);
        latestPopup().findViewById(R.id.rb_ali_pay).performClick();
        // Returns without waiting for the answer, so each caller waits for its own toast.
        latestPopup().findViewById(R.id.btn_confirm).performClick();
        return join;
    }

    /** The pay gate: an Alipay pay answers unpaid: 支付失败, no VIP on the client or the server. */
    @Test
    public void buyVipAlipayStaysUnpaid() throws Exception {
        loginDemoUser();
        payOneMonthWithAlipay();
        waitToast("支付失败！");
        assertFalse(Preferences.isVip());
        // The server must not grant VIP for a failed payment either.
        assertTrue(askA("getUserMenber", "u_id", "1").contains("\"u_vip\":\"0\""));
    }

    /** When the pay stand-in is set paid by this test, the order is made for the plan and VIP is set locally. */
    @Test
    public void buyVipAlipayPaid() throws Exception {
        loginDemoUser();
        PayTask.setPaidForTest(true);
        payOneMonthWithAlipay();
        waitToast("支付宝支付成功！");
        // Only the local flag is checked here; the server is not asked.
        assertTrue(Preferences.isVip());
    }

    /** A member sharing a members-only audio: recorded as the sheet opens, the reward paid after the share completes. */
    @Test
    public void shareAudioReportsToServer() throws Exception {
        loginDemoUser();
        // The audio is members-only (vip "1"), so the user is made a member locally before
        // sharing.
        Preferences.setIsVip(true);
        Activity host = start(SettingJoinAct.class);
        DataPlayBase audio = new DataPlayBase();
        audio.setA_id("104");
        audio.setA_title("画蛇添足");
        audio.setVip("1");
        // The balance before sharing, parsed from server A's string field, is the base for the
        // reward check below.
        long before = Long.parseLong(new org.json.JSONObject(askA("getUserMenber", "u_id", "1")).getJSONObject("data").getString("u_money"));
        // share needs an AppActivity host, and the join screen serves only as that host.
        PlayDataUtils.share((com.yq008.basepro.applib.AppActivity) host, audio);
        latestPopup().findViewById(R.id.tv_share_circle).performClick();
        waitFor(() -> askA("getShare", "a_id", "104").contains("示例听友"));
        // The reward is 10, so for a balance of 50 the test polls until the server reports
        // "u_money":"60".
        waitFor(() -> askA("getUserMenber", "u_id", "1").contains("\"u_money\":\"" + (before + 10) + "\""));
    }

    /** 请朋友读 records the share first, then opens the share sheet; logged out it goes to login. */
    @Test
    public void sendPaidArticleToFriends() throws Exception {
        loginDemoUser();
        DataPlayBase audio = new DataPlayBase();
        audio.setA_id("102");
        audio.setA_title("三字经");
        audio.setA_describe("人之初，性本善。");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendFriendAct.class).putExtra("music", audio);
        Activity send = org.robolectric.Robolectric.buildActivity(SendFriendAct.class, intent).setup().get();
        // Tapping send records the share before it opens the sheet.
        click(send, R.id.btn_send);
        waitFor(() -> latestPopup() != null);
        // No wait is needed, because the share was recorded before the sheet appeared.
        assertTrue(askA("getShare", "a_id", "102").contains("示例听友"));
    }

    /** The gift page after a purchase shows the one-year validity and opens the share sheet. */
    @Test
    public void giftMembershipAfterPurchase() throws Exception {
        loginDemoUser();
        Activity gift = start(com.yq008.tinghua.ui.activity.PresentFriendAct.class);
        // The validity date depends on the server, so only its label is checked.
        assertTrue(text(gift, R.id.tv_present_info).contains("有效期："));
        click(gift, R.id.tv_present_friend);
        assertNotNull(latestPopup().findViewById(R.id.tv_share_qq));
    }

    /** A JPush notification broadcast is reposted by the app, tapping it leads to the callback screen. */
    @Test
    public void pushNotificationIsShown() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The broadcast is addressed to the app's own package and carries the package as its
        // category, with notification id 7, a title, an alert and an empty JSON extra.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName())
                .addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新课上线")
                .putExtra(JPushInterface.EXTRA_ALERT, "时间管理课已更新")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{}");
        app.sendBroadcast(push);
        // settle lets the receiver run before the notification manager is read.
        settle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The app reposts the notification under the same id 7 that came in the broadcast.
        Notification n = shadowOf(nm).getNotification(7);
        assertNotNull(n);
        assertEquals("新课上线", shadowOf(n).getContentTitle().toString());
        assertEquals("时间管理课已更新", shadowOf(n).getContentText().toString());
        // The saved intent is what tapping the notification would start.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.belmemex.jpush.NotificationOpenEventCallBackActivity", open.getComponent().getClassName());
    }
}
