/*
 * Robolectric tests that run the real launch activity into the main screen and check what startup
 * does. It starts an initialization service, shows the four tabs and the home feed, uploads the
 * stored listening time, and opens an ad dialog or a forced update dialog. A back press asks for
 * confirmation before the screen finishes. Each test builds LaunchAct, expects it to finish at
 * once, and works on the main activity it started, so login state, preferences and server data are
 * set before that launch. The shared server field is replaced for one test and always restored in
 * a finally block.
 */
package com.yq008.tinghua.account;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RadioButton;

import com.yq008.tinghua.JobTestSupport;
import com.yq008.tinghua.R;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.server.InitializeService;
import com.yq008.tinghua.ui.TinghuaMainAct;
import com.yq008.tinghua.ui.dialog.AdsDialog;
import com.yq008.tinghua.ui.launch.LaunchAct;
import com.yq008.tinghua.ui.login.LoginIndexAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import standin.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Process start, launcher to the four-tab main screen, startup sync and ads, update check, exit. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest extends JobTestSupport {

    /**
     * Runs LaunchAct through its whole lifecycle; it must finish by itself, and the activity it
     * queued must be TinghuaMainAct, which startNext hands back so the tests act on the screen the
     * launcher really opened.
     */
    private TinghuaMainAct launch() {
        Activity launch = Robolectric.buildActivity(LaunchAct.class).setup().get();
        assertTrue(launch.isFinishing());
        return startNext(launch, TinghuaMainAct.class);
    }

    @Test
    public void launchShowsMainTabsAndHomeFeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No activity has been built yet, so this expects the application itself to have started
        // InitializeService as its first service.
        assertEquals(InitializeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        loginDemoUser();
        final TinghuaMainAct main = launch();
        waitFor(() -> Probe.texts(main).contains("热门排行"));
        List<String> texts = Probe.texts(main);
        assertTrue(texts.containsAll(Arrays.asList("首页", "订阅", "定制", "我的")));
        // sections and rows of the stand-in's home data
        assertTrue(texts.containsAll(Arrays.asList("为您定制", "日积月累", "猜您喜欢", "论语·学而", "两只老虎", "时间管理训练营")));
        // A logged-in start queues nothing on top of the main screen, unlike the login gate in the
        // next test.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(AppCache.getPlayService());
        // a tab is shown once picked
        main.findViewById(R.id.tab_main_user).performClick();
        waitFor(() -> Probe.texts(main).contains("示例听友"));
        assertFalse(Probe.texts(main).contains("热门排行"));
    }

    @Test
    public void loggedOutStartHitsLoginGateAndCustomerTabIsBlocked() throws Exception {
        TinghuaMainAct main = launch();
        // Logged out, the main screen still opens but at once queues the login screen.
        assertEquals(LoginIndexAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        RadioButton customer = (RadioButton) main.findViewById(R.id.tab_main_customer);
        // A real touch pair rather than performClick; logged out, the customer tab stays unchecked
        // and home keeps the check.
        tap(customer);
        assertFalse(customer.isChecked());
        assertTrue(((RadioButton) main.findViewById(R.id.tab_main_home)).isChecked());
        // After logging in on the same activity the same touch checks the tab, so the gate is read
        // on each touch, not fixed at launch.
        loginDemoUser();
        tap(customer);
        assertTrue(customer.isChecked());
    }

    /**
     * Sends a down and an up event 50 ms apart at (5, 5) inside the view, then settles so the
     * click's effects are applied before the caller asserts.
     */
    private static void tap(android.view.View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
    }

    @Test
    public void startupUploadsListenTimeAndShowsAdPopup() throws Exception {
        loginDemoUser();
        // Seeds an unsent listening record. Startup must upload it, clear both values, and raise
        // u_learn by 125, a thousandth of 125400 in whole units.
        Preferences.setLastTime("1704067200");
        Preferences.setListenLength(125400);
        // The server's count is read before launch so the assertion checks the increase, not an
        // absolute value.
        final long before = Probe.serverA("getUserMenber", "u_id", "1").getLong("u_learn");
        launch();
        // Waiting on the cleared length lets the upload finish before the other preference and the
        // server are checked.
        waitFor(() -> Preferences.getListenLength() == 0);
        assertEquals("", Preferences.getLastTime());
        assertEquals(before + 125, Probe.serverA("getUserMenber", "u_id", "1").getLong("u_learn"));
        // The ad dialog is awaited rather than asserted at once; its WebView gets the page as
        // inline data, which is why the text is sought in the loadDataWithBaseURL data.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AdsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        android.webkit.WebView page = (android.webkit.WebView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_webView);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("新年活动进行中"));   // the pop-up's page, not an address
    }

    @Test
    public void newerVersionShowsForcedUpdateDialog() throws Exception {
        // the server is given a newer, forced version than the app's versionCode 1
        Path data = Files.createTempFile("update", ".json");
        // Rewrites two exact JSON fragments of the sample data; if the sample's spacing differs,
        // replace matches nothing and the test times out waiting for the dialog.
        String sample = new String(Files.readAllBytes(Paths.get("stubs/server/data/sample.json")), StandardCharsets.UTF_8);
        Files.write(data, sample.replace("\"code\": \"1\"", "\"code\": \"2\"").replace("\"isForce\": \"0\"", "\"isForce\": \"1\"")
                .getBytes(StandardCharsets.UTF_8));
        restartServer(data);
        try {
            launch();
            waitFor(() -> Probe.dialogWith("有重大更新，请立即升级!") != null);
            Dialog update = Probe.dialogWith("有重大更新，请立即升级!");
            // A forced update must ignore back and stay shown.
            update.onBackPressed();
            assertTrue(update.isShowing());
        } finally {
            // Restores the default data so later tests in the same run see the normal server
            // again.
            restartServer(Paths.get("stubs/server/data/sample.json"));
        }
    }

    /**
     * Stops the shared server, starts a new one on a free port (0) with the given data file, and
     * points http.proxyPort at that port.
     */
    private static void restartServer(Path data) throws Exception {
        server.stop();
        server = BackendServer.start(0, data);
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @Test
    public void backAsksThenExits() throws Exception {
        loginDemoUser();
        TinghuaMainAct main = launch();
        // Startup is let settle before back, so the dialog found by its text is the exit
        // confirmation.
        settle();
        // onKeyDown is called directly; the first back only shows the confirmation, and the
        // activity finishes only after the positive button.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog confirm = Probe.dialogWith("确定退出听话吗？");
        assertNotNull(confirm);
        confirm.findViewById(R.id.tv_pos_dialog).performClick();
        assertTrue(main.isFinishing());
    }
}
