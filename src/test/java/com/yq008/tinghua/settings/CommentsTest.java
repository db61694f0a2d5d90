/*
 * Robolectric tests for writing and reading audio comments, the sharers list and the system inbox,
 * run against the live server A. Each test logs in or out through the shared base, starts a screen
 * with the extras its caller would pass, acts on its views, then polls until the result shows on
 * screen. Some tests also read server A directly with askA. Each test uses its own audio id (103,
 * 104, 106), so one test's comments or shares never appear in another test's lists.
 */
package com.yq008.tinghua.settings;

import android.app.Activity;
import android.content.Intent;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ui.activity.MessageListAct;
import com.yq008.tinghua.ui.activity.MessageSendAct;
import com.yq008.tinghua.ui.activity.ShareListAct;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.ui.setting.SettingMessageAct;
import com.yq008.tinghua.ui.setting.SettingMsgDetailAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends SettingsTestBase {

    /** A comment written on an audio is sent, the screen closes OK, and the list shows it. */
    @Test
    public void writeCommentThenReadAll() throws Exception {
        loginDemoUser();
        // Extras go in as key/value pairs, and both values are Strings, so start stores them as
        // String extras.
        final Activity send = start(MessageSendAct.class, "aid", "103", "type", "103");
        // The padded text still counts as non-blank, and the list check below matches by
        // containment, so it passes whether or not the spaces are kept.
        type(send, R.id.et_message_text, "  守株待兔好故事  ");
        clickText(send, "发送");
        // Sending waits on the server, so the result code and toast are only read once the screen
        // has finished.
        waitFor(send::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        assertEquals("留言成功！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // A fresh list screen for the same audio loads its comments from the server, so the new
        // comment must have been stored there.
        Activity list = start(MessageListAct.class, "aid", "103");
        waitShown(list, "守株待兔好故事");
        assertTrue(shows(list, "示例听友"));
    }

    /** Comment gates: logged out goes to login; blank text is refused; nothing reaches the server. */
    @Test
    public void commentNeedsLoginAndText() throws Exception {
        loggedOut();
        Activity send = start(MessageSendAct.class, "aid", "104", "type", "104");
        type(send, R.id.et_message_text, "hello");
        clickText(send, "发送");
        // next returns the first activity started since the click, so the send screen must open
        // login instead of posting.
        assertEquals(LoginIndexAct.class.getName(), next(send).getComponent().getClassName());

        loginDemoUser();
        send = start(MessageSendAct.class, "aid", "104", "type", "104");
        // Only spaces: the blank check must treat whitespace-only text as empty.
        type(send, R.id.et_message_text, "   ");
        clickText(send, "发送");
        settle();
        assertEquals("内容为空，不能发送！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // After the refusal the screen stays open so the user can edit the text.
        assertTrue(!send.isFinishing());
        // Page 1 of audio 104 is still empty, which shows that neither the logged-out attempt nor
        // the blank attempt reached the server.
        assertTrue(askA("getMessage", "a_id", "104", "page", "1", "pagenum", "10").contains("\"data\":[]"));
        Activity list = start(MessageListAct.class, "aid", "104");
        waitShown(list, "暂无留言，快成为第一个留言的人吧！");
    }

    /** After the user shared an audio, the sharers list shows the user. */
    @Test
    public void sharersList() throws Exception {
        loginDemoUser();
        // The share is recorded on the server directly for user 1, so this test needs no share
        // sheet.
        askA("shareCallback", "a_id", "106", "u_id", "1");
        Activity list = start(ShareListAct.class, "aid", "106");
        waitShown(list, "示例听友");
    }

    /** The system inbox lists the messages; a tap opens the detail page with title and content. */
    @Test
    public void systemInboxAndDetail() throws Exception {
        loginDemoUser();
        Activity inbox = start(SettingMessageAct.class);
        waitShown(inbox, "欢迎使用听话");
        android.support.v7.widget.RecyclerView rv = findRecycler(inbox.getWindow().getDecorView());
        // Row 0 is the newest message; tapping it only queues an intent and does not start the
        // detail screen.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = next(inbox);
        assertEquals(SettingMsgDetailAct.class.getName(), detail.getComponent().getClassName());
        // Robolectric does not launch queued intents, so the detail screen is built here from the
        // captured intent.
        Activity page = org.robolectric.Robolectric.buildActivity(SettingMsgDetailAct.class, detail).setup().get();
        assertEquals("欢迎使用听话", text(page, R.id.tv_msg_detail_title));
        assertTrue(text(page, R.id.tv_msg_detail_time).matches("\\d{4}-\\d{2}-\\d{2}"));   // a date, not seconds
        assertEquals("每天听一点，成长多一点。", text(page, R.id.tv_msg_detail_content));
    }
}
