/*
 * Gives every job test a running backend loaded with the sample data, routes plain HTTP to it
 * through the JVM proxy properties, and binds the play service before each test. After each test
 * it wipes the static state that would otherwise carry over. The helpers drive screens the way a
 * user does and wait for asynchronous replies by spinning the main looper: waitFor polls a
 * condition until a deadline, while settle runs the looper for a fixed time. texts and find walk
 * the view tree depth first and ignore anything not visible.
 */
package com.yq008.tinghua;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.yq008.basepro.App;
import com.yq008.basepro.applib.db.helper.DaoHelper;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.login.LoginIndexAct;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.server.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the job tests: the backend stand-in on a free loopback port, reached through the JVM proxy
 * setting as in the README start; the bound play service handed over as the host would; the demo user's
 * login through the app's own login screen.
 */
public abstract class JobTestSupport {
    /** The sample data's demo user. */
    protected static final String DEMO_PHONE = "13800000000";
    protected static final String DEMO_PASSWORD = "123456";

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port, which port() reads back for the proxy setting.
        server = BackendServer.start(0, Paths.get("stubs/server/data/sample.json"));
        // Clients that honor the standard proxy properties send every plain HTTP request to the
        // local server, whatever host the URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void bindPlayService() {
        Host.bindPlayService();
    }

    /**
     * Lets replies still on their way land in the test that asked for them, then leaves the next test a
     * new app process: statics outlive one test in Robolectric.
     */
    @After
    public void endProcess() throws Exception {
        // Runs first so that late replies are handled while the statics they touch still belong to
        // this test.
        settle();
        AppCache.setPlayService(null);
        AppCache.setMusicList(null);
        AppCache.playingPos = 0;
        staticField(AppCache.class, "sMusicProgress").set(null, null);
        App.data.clear();
        Map<?, ? extends OrmLiteSqliteOpenHelper> helpers =
                (Map<?, ? extends OrmLiteSqliteOpenHelper>) staticField(DaoHelper.class, "HELPERS").get(null);
        // Closes each cached database helper before clearing the map, so the next test opens its
        // helpers anew.
        for (OrmLiteSqliteOpenHelper helper : helpers.values()) {
            helper.close();
        }
        helpers.clear();
        // ButterKnife's click debounce re-enables itself by a post that dies with the old looper.
        staticField(DebouncingOnClickListener.class, "enabled").setBoolean(null, true);
        // Cleared so that a toast kept from this test is not reused by the next.
        staticField(com.yq008.basepro.widget.Toast.class, "toast").set(null, null);
    }

    private static Field staticField(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Runs the main looper until the condition holds: replies come back from worker threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 seconds. Each round runs pending main-thread work, checks the
        // condition, then sleeps 20 ms so worker threads can deliver.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // Reached only when the deadline passes.
        fail("condition not met in time");
    }

    /** Lets the main looper run for a while (for answers that are checked by their absence). */
    protected static void settle() throws Exception {
        // 25 rounds of idle plus a 20 ms sleep, about half a second.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Logs the demo user in through LoginIndexAct, as a user does. */
    protected static void loginDemoUser() throws Exception {
        final Activity login = Robolectric.buildActivity(LoginIndexAct.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(DEMO_PHONE);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(DEMO_PASSWORD);
        login.findViewById(R.id.btn_sure).performClick();
        // Waits on the stored login flag rather than a toast, so the helper does not depend on
        // which message the screen shows.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Preferences.isLogin();
            }
        });
    }

    /** Taps the banner's page at the position, as the user does (the banner laid out first). */
    protected static void clickBanner(View banner, int position) {
        // Without a measure and layout at 1080 by 400 the pages would have no size. The banner's
        // first child holds one child per page, and position indexes into it.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 400);
        ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(position).performClick();
    }

    /** Starts the activity the given one started last, as Android would. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Short-circuits on null so the message reports null instead of failing on getComponent;
        // classes are compared by full name.
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        // Built with the captured intent, so the new screen sees the extras the app put on it.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The shown texts under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is gone or invisible hides its whole subtree, so its descendants are skipped
        // too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The shown text view with the given text, or null. */
    protected static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Compares the whole text; the preorder walk means the first match in layout order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
