/*
 * Robolectric tests of the home tab: the feed's sections, and where each kind of item tap goes for
 * logged-in, logged-out and non-VIP users. They check the extras the section buttons pass to their
 * list screens and banner and scheme-link handling in WebClickUtils. They also cover the
 * once-per-id recommendation popup, the guess-you-like reload, and the lesson and web pages.
 * Navigation is checked by taking each started Intent in turn with next, so the order of taps and
 * next calls must match.
 */
package com.yq008.tinghua.home;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.ui.CommonWebAct;
import com.yq008.tinghua.ui.TinghuaMainAct;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.ui.activity.AuditionAct;
import com.yq008.tinghua.ui.activity.JdkcListActivity;
import com.yq008.tinghua.ui.activity.PlayPreActivity;
import com.yq008.tinghua.ui.activity.RjylListActivity;
import com.yq008.tinghua.ui.activity.SearchActivity;
import com.yq008.tinghua.ui.activity.ZZWebActivity;
import com.yq008.tinghua.ui.course.activity.LessonListActivity;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.ui.setting.SettingJoinAct;
import com.yq008.tinghua.util.WebClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends HomeTestBase {

    /** The feed's sections, and item taps sent by the VIP gate. */
    @Test
    public void feedShowsSectionsAndItemTapsFollowTheVipGate() throws Exception {
        loginDemoUser();
        TinghuaMainAct main = openMain();
        List<String> seen = texts(root(main));
        for (String s : new String[]{"直播", "每晚八点直播", "为您定制", "日积月累", "经典课程", "经典课程/会员", "猜您喜欢", "热门排行"}) {
            // The message prints every text found, so a missing section shows what was there
            // instead.
            assertTrue(s + " in " + seen, seen.contains(s));
        }
        // The live block is display only.
        sectionMore(main, "直播").performClick();
        tap(root(main), "每晚八点直播");
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(root(main), "守株待兔");                       // free column item: plays
        Intent play = next(main, AudioPlayAct.class);
        // The tapped audio reaches the player as a DataPlayBase parcelable under online_music.
        assertEquals("守株待兔", ((DataPlayBase) play.getParcelableExtra("online_music")).getA_title());
        tap(root(main), "画蛇添足");                       // VIP column item, non-VIP user: preview
        // A VIP column item opens preview, while a VIP item in the ranking grid, tapped within its
        // own section, opens audition.
        assertTrue(next(main, PlayPreActivity.class).hasExtra("music"));
        tap(section(main, "热门排行"), "三字经");            // VIP item in 热门排行 grid: audition
        Intent audition = next(main, AuditionAct.class);
        assertTrue(audition.getStringExtra("online_music_list").contains("三字经"));
        tap(root(main), "学而时习之，不亦说乎。");            // customer block item: no gate
        assertTrue(next(main, AudioPlayAct.class).hasExtra("online_music"));
    }

    /** The login gate on column items, the customer block without it, and the section buttons. */
    @Test
    public void loggedOutTapsGoToLoginAndSectionButtonsOpenTheirLists() throws Exception {
        TinghuaMainAct main = openMain();
        // Logged out, a column item queues the login screen.
        tap(root(main), "守株待兔");
        next(main, LoginIndexAct.class);
        tap(section(main, "经典课程"), "高效沟通课");
        next(main, LoginIndexAct.class);                 // the 经典课程 row (type 2) is gated too

        // The more buttons pass type, id and title; getIntExtra defaults to 0, so a missing type
        // fails the assert instead of passing.
        sectionMore(main, "日积月累").performClick();
        Intent rjyl = next(main, RjylListActivity.class);
        assertEquals(1, rjyl.getIntExtra("type", 0));
        assertEquals("1", rjyl.getStringExtra("id"));
        assertEquals("日积月累", rjyl.getStringExtra("title"));
        sectionMore(main, "热门排行").performClick();
        Intent hot = next(main, JdkcListActivity.class);
        // 热门排行 sends type 101 with an empty id.
        assertEquals(101, hot.getIntExtra("type", 0));
        assertEquals("", hot.getStringExtra("id"));
        sectionMore(main, "经典课程/会员").performClick();
        next(main, LessonListActivity.class);
        // The search icon opens the search screen.
        main.findViewById(R.id.iv_search_home).performClick();
        next(main, SearchActivity.class);
        sectionMore(main, "为您定制").performClick();      // customer "more" switches to the 定制 tab
        assertEquals(R.id.tab_main_customer, ((RadioGroup) main.findViewById(R.id.rg_main_tab_change)).getCheckedRadioButtonId());
    }

    /** Banners and scheme links through WebClickUtils. */
    @Test
    public void bannerAndSchemeLinks() throws Exception {
        loginDemoUser();
        final TinghuaMainAct main = openMain();
        View banner = main.findViewById(R.id.banner_home_view);
        clickBanner(banner, 0);                            // tinghua://app?action=openAddVipView
        next(main, SettingJoinAct.class);
        clickBanner(banner, 1);                            // openAudioView&audioId=101 asks "details"
        // The audio banner waits on a server reply before it starts anything, hence the wait.
        waitFor(started(main));
        Intent audio = next(main, AudioPlayAct.class);
        assertTrue(audio.hasExtra("online_music"));

        // dealWebEvent returns true for the links it handles itself: scheme actions, tel: and the
        // signUp view.
        assertTrue(WebClickUtils.dealWebEvent(main, "tinghua://app?action=openAudioView&audioId=102", null));
        waitFor(started(main));
        next(main, AuditionAct.class);                    // VIP audio, non-VIP user
        // The title argument arrives unchanged as the local extra and target as the url extra.
        assertTrue(WebClickUtils.dealWebEvent(main, "tinghua://app?action=openWebView&target=http://p1.service.example/Home/Web/graphic/id/2", "听币指南", null));
        Intent web = next(main, ZZWebActivity.class);
        assertEquals("听币指南", web.getStringExtra("local"));
        assertEquals("http://p1.service.example/Home/Web/graphic/id/2", web.getStringExtra("url"));
        // The message parameter is percent-decoded before the toast shows it.
        assertTrue(WebClickUtils.dealWebEvent(main, "tinghua://app?action=toast&message=%E4%BD%A0%E5%A5%BD", null));
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        // A tel: link becomes an ACTION_VIEW intent.
        assertTrue(WebClickUtils.dealWebEvent(main, "tel:4000000000", null));
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        // openView with target signUp starts the registration activity, checked by class name.
        assertTrue(WebClickUtils.dealWebEvent(main, "tinghua://app?action=openView&target=signUp", null));
        assertEquals("com.yq008.tinghua.ui.login.LoginRegistAct", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A plain http link returns false and starts nothing.
        assertFalse(WebClickUtils.dealWebEvent(main, "http://p1.service.example/Home/Web/graphic/id/1", null));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The recommendation popup shows once per id; its image opens the page. */
    @Test
    public void recommendationPopupShowsOncePerId() throws Exception {
        final TinghuaMainAct main = openMain();
        // The popup shows without a login; clicking its image opens CommonWebAct with the title in
        // local and the page in url.
        waitFor(windowShown(R.id.pop_ads_img));
        window(R.id.pop_ads_img).findViewById(R.id.pop_ads_img).performClick();
        Intent web = next(main, CommonWebAct.class);
        assertEquals("本周推荐", web.getStringExtra("local"));
        assertEquals("http://p1.service.example/Home/Web/graphic/id/6", web.getStringExtra("url"));
        // settle lets the dismissal run before the window is checked.
        settle();
        assertNull(window(R.id.pop_ads_img));             // a tap dismisses it

        openMain();                                        // same id again: not shown
        settle();
        assertNull(window(R.id.pop_ads_img));
    }

    /** 换一换 reloads the guess-you-like grid. */
    @Test
    public void guessYouLikeReloads() throws Exception {
        loginDemoUser();
        final TinghuaMainAct main = openMain();
        // The grid view itself is kept so the wait compares that same view's texts before and
        // after 换一换.
        final View grid = section(main, "猜您喜欢").findViewById(R.id.rv_home_rjyl);
        final List<String> before = texts(grid);
        sectionMore(main, "猜您喜欢").performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requires a non-empty grid that differs, so a grid emptied mid-reload does not
                // pass.
                return !texts(grid).isEmpty() && !texts(grid).equals(before);
            }
        });
        String first = texts(grid).get(0);
        tap(grid, first);
        // Any start is accepted, since the new first item may be free or VIP.
        assertTrue(shadowOf(main).getNextStartedActivity() != null);
    }

    /** The lesson list, a lesson page, and the generic web page. */
    @Test
    public void lessonsAndWebPages() throws Exception {
        loginDemoUser();
        TinghuaMainAct main = openMain();
        // A lesson on home opens ZZWebActivity with its page in the url extra.
        tap(root(main), "时间管理训练营");                    // lesson on home opens its page
        Intent page = next(main, ZZWebActivity.class);
        assertEquals("http://p1.service.example/Home/Web/graphic/id/4", page.getStringExtra("url"));

        sectionMore(main, "经典课程/会员").performClick();
        LessonListActivity lessons = startNext(main, LessonListActivity.class);
        waitShown(lessons, "亲子沟通课");
        tap(root(lessons), "亲子沟通课");
        ZZWebActivity web = startNext(lessons, ZZWebActivity.class);
        // The lesson screen shows its title and its WebView loaded the lesson's page; get fetches
        // that page from the server to check it has content.
        assertTrue(texts(root(web)).contains("亲子沟通课"));
        WebView view = findWebView(root(web));
        assertEquals("http://p1.service.example/Home/Web/graphic/id/5", shadowOf(view).getLastLoadedUrl());
        assertTrue(get("http://p1.service.example/Home/Web/graphic/id/5").contains("课程介绍"));

        // CommonWebAct built directly shows its local extra as text.
        Intent promote = new Intent(main, CommonWebAct.class).putExtra("url", "http://p1.service.example/Home/Web/graphic/id/6").putExtra("local", "推广");
        CommonWebAct share = Robolectric.buildActivity(CommonWebAct.class, promote).setup().get();
        assertTrue(texts(root(share)).contains("推广"));
    }

    /**
     * Depth-first search that returns the first WebView found, checking a view before its children
     * in index order; returns null when there is none.
     */
    static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /**
     * Same peek-based condition as BookshelfTest.started, so the following next can still take the
     * queued start.
     */
    static Callable<Boolean> started(final TinghuaMainAct main) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(main).peekNextStartedActivity() != null;
            }
        };
    }
}
