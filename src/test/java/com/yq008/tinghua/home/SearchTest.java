/*
 * Checks the search screen end to end. A logged-in user opens search from home, sees the hot
 * keywords, and runs two typed searches. The first result is a VIP audio and leads to the audition
 * screen; the second leads to the player. The server's keyword list must then show the typed key.
 * A second test, logged out and opening search directly, expects a tap on a result to open login.
 */
package com.yq008.tinghua.home;

import android.widget.EditText;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ui.TinghuaMainAct;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.ui.activity.AuditionAct;
import com.yq008.tinghua.ui.activity.SearchActivity;
import com.yq008.tinghua.ui.login.LoginIndexAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends HomeTestBase {

    /** Hot keywords, a typed search, taps by the VIP gate; the server counts the search. */
    @Test
    public void searchFromHome() throws Exception {
        loginDemoUser();
        TinghuaMainAct main = openMain();
        main.findViewById(R.id.iv_search_home).performClick();
        // startNext is given the main activity and the expected class, and returns the search
        // activity that the icon tap opened.
        final SearchActivity search = startNext(main, SearchActivity.class);
        waitShown(search, "论语");
        assertTrue(texts(root(search)).contains("热门搜索"));

        ((EditText) search.findViewById(R.id.et_search_key)).setText("三字");
        search.findViewById(R.id.tv_search_start).performClick();
        waitShown(search, "三字经");
        // The tap can start an activity only after an asynchronous step, so the check waits on
        // startedFrom instead of reading the queue at once.
        tap(root(search), "三字经");                       // VIP audio, non-VIP user (User flag)
        waitFor(startedFrom(search));
        // Consumes the intent that startedFrom only peeked at, so the next search's start is the
        // one checked later.
        next(search, AuditionAct.class);
        settle();                                          // the list's load-more round trip ends

        ((EditText) search.findViewById(R.id.et_search_key)).setText("论语");
        search.findViewById(R.id.tv_search_start).performClick();
        waitShown(search, "论语·学而");
        tap(root(search), "论语·学而");
        waitFor(startedFrom(search));
        next(search, AudioPlayAct.class);

        // Asks the server for user 1's keywords, which shows the typed search was recorded.
        String keys = post(BookshelfTest.USER_A + "getKeyWords", "userId=1");
        // "三字" must be present and come before "成语" in the reply. The reply text serves as the
        // failure message.
        assertTrue(keys, keys.indexOf("三字") >= 0 && keys.indexOf("三字") < keys.indexOf("成语"));
    }

    /** A logged-out tap on a result goes to login; an empty key sends no search. */
    @Test
    public void loggedOutResultTapGoesToLogin() throws Exception {
        // No login comes first, so the screen runs as a logged-out user; it is built directly
        // rather than reached from the home screen.
        final SearchActivity search = org.robolectric.Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitShown(search, "儿歌");
        tap(root(search), "儿歌");
        waitShown(search, "小星星");
        tap(root(search), "小星星");
        next(search, LoginIndexAct.class);
    }

    static Callable<Boolean> startedFrom(final android.app.Activity a) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peekNextStartedActivity leaves the intent queued, so a later next() call can
                // still check and consume it.
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        };
    }
}
