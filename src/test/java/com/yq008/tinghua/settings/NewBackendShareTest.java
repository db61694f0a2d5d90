/*
 * Tests for audio screens backed by server B and for WeChat's pay result screen. The player, witty
 * and leader tests first build the main activity so the play service is bound, then open their
 * screen. They check results on screen, by toast, or by asking server B directly with askB. The
 * pay test builds the intent WeChat would return and starts WXPayEntryActivity with it while the
 * join page is paused, then resumes the join page to see how it reacts. The @After hook resets the
 * static MyApp.payCode so that a result from one test never reaches the next.
 */
package com.yq008.tinghua.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yq008.tinghua.MyApp;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.activity.LeaderDetailsActivity;
import com.yq008.tinghua.addNewVersion.activity.WittyActivity;
import com.yq008.tinghua.addNewVersion.fragment.AudioFragment;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.ui.activity.MessageListAct;
import com.yq008.tinghua.ui.activity.MessageSendAct;
import com.yq008.tinghua.ui.activity.ShareListAct;
import com.yq008.tinghua.ui.setting.SettingJoinAct;
import com.yq008.tinghua.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The new backend (server B, ids from 1000000): comments, sharers and shares; the WeChat pay result screen. */
@RunWith(RobolectricTestRunner.class)
public class NewBackendShareTest extends SettingsTestBase {

    @After
    public void noPayResult() {
        // Runs after every test, pass or fail, so a pay result stored here never carries into
        // another test.
        MyApp.payCode = 0;
    }

    /** Share and comments on a new-backend audio: from the player, share (recorded on server B), comment, then both lists. */
    @Test
    public void commentAndShareNewBackendAudio() throws Exception {
        loginDemoUser();
        // Without a provider, Robolectric's media player rejects unknown data sources. Here every
        // source reports a 120000 ms (two-minute) length and prepares with no delay.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(120000, 0));
        // The main activity is built only so that it binds the play service, which the player
        // reads through AppCache.
        Robolectric.buildActivity(com.yq008.tinghua.ui.TinghuaMainAct.class).setup();
        waitFor(() -> com.yq008.tinghua.music.AppCache.getPlayService() != null);
        DataPlayBase audio = new DataPlayBase();
        // Only the id is set; the player fetches the title and the rest from the server, which the
        // wait below confirms.
        audio.setA_id("1000002");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AudioPlayAct.class).putExtra(AudioPlayAct.KEY_AUDIO, audio);
        AudioPlayAct player = Robolectric.buildActivity(AudioPlayAct.class, open).setup().get();
        waitFor(() -> "幽默的力量".equals(text(player, R.id.tv_title)));

        click(player, R.id.iv_share);
        latestPopup().findViewById(R.id.tv_share_wx).performClick();
        // The toast appears only after the share reports back.
        waitToast("分享成功！");
        click(player, R.id.tv_play_member_more);
        // The sharers list opened from the player must already contain the user who just shared.
        waitShown(startNext(player, ShareListAct.class), "示例听友");

        click(player, R.id.tv_play_comment);
        // The send screen is started from the player, so the comment is attached to audio 1000002.
        MessageSendAct send = startNext(player, MessageSendAct.class);
        type(send, R.id.et_message_text, "幽默让人轻松");
        clickText(send, "发送");
        waitFor(send::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(send).getResultCode());
        // The comments list opened from the player must show the comment just sent.
        click(player, R.id.tv_play_comment_more);
        waitShown(startNext(player, MessageListAct.class), "幽默让人轻松");
    }

    /** The 妙语 audio tab's "more" → share: ShareSDK reports complete, server B lists the user as a sharer; a leader page shares too. */
    @Test
    public void shareNewModuleAudio() throws Exception {
        loginDemoUser();
        Robolectric.buildActivity(com.yq008.tinghua.ui.TinghuaMainAct.class).setup();   // binds the play service
        waitFor(() -> com.yq008.tinghua.music.AppCache.getPlayService() != null);
        WittyActivity witty = start(WittyActivity.class, "extra_title_name", "妙语连珠", "extra_index", 1);
        ListView list = null;
        // Finds the audio tab's list among the activity's fragments. If there is no AudioFragment,
        // list stays null and the wait below fails.
        for (Fragment f : witty.getSupportFragmentManager().getFragments()) {
            if (f instanceof AudioFragment) {
                list = (ListView) f.getView().findViewById(R.id.list_view);
            }
        }
        // The lambda below needs an effectively final copy of list.
        final ListView audios = list;
        // rows unwraps any header adapter, so the count covers only the two audio rows.
        waitFor(() -> rows(audios).getCount() == 2);
        // getView with a null convertView builds a fresh row for position 0 instead of reading a
        // laid-out one.
        assertTrue(texts(rows(audios).getView(0, null, audios)).contains("笑对人生"));
        rows(audios).getView(0, null, audios).findViewById(R.id.more_audio).performClick();
        // The more dialog leads to a share dialog, which then offers the WeChat Moments button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_circle).performClick();
        waitToast("分享成功！");
        // Server B records the share some time after the toast, so the test polls its sharer list
        // for article 1000001 until the user appears.
        waitFor(() -> askB("/Share/get", "userId", "1", "uid", "1", "page", "1", "articleId", "1000001").contains("示例听友"));

        // the leader page's share button opens the same sheet; the share reports back on the page
        LeaderDetailsActivity leader = start(LeaderDetailsActivity.class, LeaderDetailsActivity.EXTRA_ID, "2", LeaderDetailsActivity.EXTRA_TITLE, "领袖风采");
        waitShown(leader, "陈领航 | 企业管理者");
        click(leader, R.id.share);
        latestPopup().findViewById(R.id.tv_share_qq).performClick();
        // This toast ends with an ASCII "!", unlike the full-width "！" above, and waitToast
        // compares exactly.
        waitToast("分享成功!");
    }

    /**
     * WeChat opens WXPayEntryActivity with its pay result (an intent as the WeChat SDK reads it).
     * After a WeChat pay started from the join page: a cancel leaves the user without VIP; a paid result
     * sets VIP on the client and the join page shows its success tip, while the server (which grants VIP
     * only on the pay platform's notice) still says not VIP.
     */
    @Test
    public void wechatPayResult() throws Exception {
        loginDemoUser();
        // The controller is kept so that the join page can be paused and resumed around each
        // result screen.
        ActivityController<SettingJoinAct> join = Robolectric.buildActivity(SettingJoinAct.class).setup();
        // Same path as the Alipay purchase: the first plan, skip the inviter code, then choose
        // WeChat in the pay popup.
        click(join.get(), R.id.tv_shop_1);
        waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.tv_neg_dialog) != null);
        latestDialog().findViewById(R.id.tv_neg_dialog).performClick();
        waitFor(() -> latestPopup() != null);
        latestPopup().findViewById(R.id.rb_wx_pay).performClick();
        latestPopup().findViewById(R.id.btn_confirm).performClick();
        // The WeChat app is absent under Robolectric, so the join page only shows this toast; the
        // result below is delivered by hand.
        waitToast("请安装微信客户端");
        // Pausing the join page stands for WeChat being in front while the user pays.
        join.pause();

        // errCode -2 is the WeChat SDK's user-cancel code; the result screen shows its toast and
        // closes.
        Activity result = Robolectric.buildActivity(WXPayEntryActivity.class, wechatPayResult(-2)).setup().get();
        assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
        // On resume the join page reacts to the cancel, and VIP stays unset.
        join.resume();
        assertFalse(Preferences.isVip());
        join.pause();

        // errCode 0 is the WeChat SDK's success code.
        result = Robolectric.buildActivity(WXPayEntryActivity.class, wechatPayResult(0)).setup().get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
        join.resume();
        assertTrue(Preferences.isVip());
        // After the paid result, the resumed join page shows its success popup.
        waitFor(() -> latestPopup() != null);
        // Server A still reports u_vip 0, because the client's result screen alone does not grant
        // VIP on the server.
        assertTrue(askA("getUserMenber", "u_id", "1").contains("\"u_vip\":\"0\""));
    }

    /** The intent WeChat sends back to <package>.wxapi.WXPayEntryActivity, with the SDK's own checksum. */
    private static Intent wechatPayResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle writes the response's fields, including errCode, into the extras that the
        // result screen reads.
        resp.toBundle(extras);
        // The content string and package name are the ones WeChat sends with a response.
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, pkg));
    }

    /**
     * A ListView with headers or footers wraps its adapter in a HeaderViewListAdapter. Unwrapping
     * it means counts and positions cover data rows only; a plain adapter is returned as it is.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Asks server B back the way the app does: POST form to http://media.sample-app.example:81/index.php/APP<action>. */
    private static String askB(String action, String... params) throws Exception {
        // params are key/value pairs; an odd trailing key is dropped. Only values are URL-encoded,
        // so keys must already be form-safe.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(params[i]).append('=')
                    .append(java.net.URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        // action is appended as given, so callers pass it with its leading slash, as in
        // "/Share/get".
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL("http://media.sample-app.example:81/index.php/APP" + action).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // The \A delimiter makes the whole body a single token, and an empty body returns "". A
        // non-2xx status makes getInputStream throw an IOException.
        try (java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
