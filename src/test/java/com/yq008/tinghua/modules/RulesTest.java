/*
 * Pins down the rules the module screens depend on. It checks how server B's base URL joins action
 * paths, and how its error codes show up as toasts, a logout or the error view. It also checks
 * that CustomRequest replies reach a caller's Handler as Response objects carrying the request's
 * what, and that a failed server A request ends in the default onFailed toast. The last test
 * points the HTTP proxy port at a closed port and puts the old value back afterwards.
 */
package com.yq008.tinghua.modules;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.alnelin.common.requests.BaseURLConst;
import com.alnelin.common.utils.Response;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.activity.BlackHorseDetailsActivity;
import com.yq008.tinghua.addNewVersion.activity.KangMeiMoreActivity;
import com.yq008.tinghua.addNewVersion.activity.WriteMessageActivity;
import com.yq008.tinghua.addNewVersion.bean.WittyDetailsBean;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.ui.demo.layout.DemoConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the module jobs rest on: server B's URLs, its code table, replies to a Handler, server A's failure path. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends ModuleTestBase {

    /** Server B's URL joining as the app installs it on its start path; the upload action keeps its own query. */
    @Test
    public void urlJoining() {
        BaseURLConst urls = BaseURLConst.getInstance();
        assertEquals("http://media.sample-app.example:81/index.php/APP", urls.getBaseURL());
        // A path with or without a leading slash joins to the same URL, so the slash is never
        // doubled.
        assertEquals("http://media.sample-app.example:81/index.php/APP/Player/get", urls.concatAction("/Player/get"));
        assertEquals("http://media.sample-app.example:81/index.php/APP/Player/get", urls.concatAction("Player/get"));
        // The upload path's query string survives the join unchanged.
        assertEquals("http://media.sample-app.example:81/index.php/APP/app/users/uploadPic?dir=users&isTumb=1",
                urls.concatAction(urls.getImageUploadUrl()));
    }

    /** Server B's failures as the screens show them: not logged in ends the session, empty data and a failed first page show the reply's text. */
    @Test
    public void codeTable() throws Exception {
        Preferences.setLoginState(true, false, "999");        // a session for a user the server no longer knows
        // Type 1 is passed as an int extra, as the message screen reads it.
        WriteMessageActivity write = start(WriteMessageActivity.class,
                WriteMessageActivity.EXTRA_ID, "1000001", WriteMessageActivity.EXTRA_TYPE, 1);
        ((EditText) write.findViewById(R.id.suggest_info_et)).setText("未登录的留言");
        // The submit goes out under the stale session, so the server answers with its
        // not-logged-in code.
        write.findViewById(R.id.submit).performClick();
        waitToast("请先登录");                               // -999 with the server's msg
        assertFalse(Preferences.isLogin());                   // UserManager.onUserExited through handleResponseMessage logs out
        // Ending the session also starts the login screen from the message page.
        assertEquals(LoginIndexAct.class.getName(), started(write));
        // After the failure the submit button is enabled again, so the message can be sent once
        // more.
        assertTrue(write.findViewById(R.id.submit).isEnabled());

        start(BlackHorseDetailsActivity.class, BlackHorseDetailsActivity.EXTRA_ID, "999", BlackHorseDetailsActivity.EXTRA_TITLE, "黑马");
        // An unknown id yields the not-found code, which is shown only as a toast.
        waitToast("内容不存在");                              // 20008

        KangMeiMoreActivity album = start(KangMeiMoreActivity.class, "extra_id", "99", "extra_name", "无", "extra_audio_id", "");
        // For a paged list, the same code replaces the first page with an error view holding the
        // reply's text, found with a substring wait.
        waitText(album, "内容不存在");                         // failed first page: the error view
    }

    /** A request to the loopback server comes back to the caller's Handler as a Response with its what, a failed code as a failed Response. */
    @Test
    public void replyToHandler() throws Exception {
        final List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain copies the message, because the Looper recycles the original once
                // handleMessage returns.
                got.add(Message.obtain(msg));
            }
        };
        // 7 is the what that the reply must carry back; the reply is handled on the main looper.
        new CustomRequest(handler).getAudioNumUrl(7);
        waitFor(() -> got.size() == 1);
        assertEquals(7, got.get(0).what);
        Response ok = (Response) got.get(0).obj;
        assertTrue(ok.isSuccessful);
        // A successful Response carries the parsed bean in obj, and its count is read as a string.
        assertEquals("2", ((WittyDetailsBean) ok.obj).getCount());

        new CustomRequest(handler).downLoadRecord("", "1000001", 8);     // no user: the server's not-logged-in code
        waitFor(() -> got.size() == 2);
        Response failed = (Response) got.get(1).obj;
        assertEquals(8, got.get(1).what);
        assertEquals(false, failed.isSuccessful);
        // errorCode holds the server's code, which matches both the constant and the table's
        // value.
        assertEquals(CodeTable.ERROR_NOT_LOGIN, failed.errorCode);
        assertEquals(CodeTable.getInstance().getNotLoginCode(), failed.errorCode);
    }

    /** Server A unreachable: the request ends in HttpCallBack.onFailed, whose default tells the user. */
    @Test
    public void serverAFailure() throws Exception {
        Activity act = start(DemoConstraintLayout.class);
        // -1 means no callback yet and -2 means success was reported, so only a non-negative what
        // from onFailed passes.
        final int[] failedWhat = {-1};
        String port = System.getProperty("http.proxyPort");
        // Pointing the proxy at a port where nothing listens makes the connection fail without
        // reaching any server.
        System.setProperty("http.proxyPort", String.valueOf(deadPort()));
        try {
            ((DemoConstraintLayout) act).sendJsonObjectPost(new ParamsString("customerIndex"), new HttpCallBack<MyJsonObject>() {
                @Override
                public void onSucceed(int what, MyJsonObject response) {
                    failedWhat[0] = -2;
                }

                @Override
                public void onFailed(int what, com.yq008.basepro.http.rest.Response<MyJsonObject> response) {
                    failedWhat[0] = what;
                    // Calling super keeps the default behaviour, which shows the failure toast
                    // checked below.
                    super.onFailed(what, response);
                }
            });
            waitFor(() -> failedWhat[0] != -1);
        } finally {
            // The old port is put back even when the wait fails.
            System.setProperty("http.proxyPort", port);
        }
        assertTrue(failedWhat[0] >= 0);
        assertEquals("网络请求失败，请稍后重试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    private static int deadPort() throws Exception {
        // Port 0 lets the system pick a free port; the socket closes when the try block ends,
        // leaving a port on which nothing listens.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
