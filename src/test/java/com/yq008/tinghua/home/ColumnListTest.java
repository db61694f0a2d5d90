/*
 * Robolectric tests of the column and ranking lists reached from the home sections' more buttons.
 * They cover the list contents, the sub-category popup that narrows a list, and where a row tap
 * goes for non-VIP and logged-out users. They also cover the row and batch download buttons. One
 * list is built straight from an Intent with type 101 and an empty id, the extras the home 热门排行
 * button sends.
 */
package com.yq008.tinghua.home;

import android.content.Intent;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ui.TinghuaMainAct;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.ui.activity.AuditionAct;
import com.yq008.tinghua.ui.activity.JdkcListActivity;
import com.yq008.tinghua.ui.activity.MultDownloadAct;
import com.yq008.tinghua.ui.activity.RjylListActivity;
import com.yq008.tinghua.ui.setting.SettingJoinAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ColumnListTest extends HomeTestBase {

    /** The column list from home "更多", its sub-category popup, taps by the VIP gate, batch download. */
    @Test
    public void columnListWithSubCategories() throws Exception {
        loginDemoUser();
        TinghuaMainAct main = openMain();
        sectionMore(main, "日积月累").performClick();
        final RjylListActivity list = startNext(main, RjylListActivity.class);
        waitShown(list, "论语·学而");
        List<String> all = texts(root(list));
        // The unfiltered list mixes audios of several sub-categories; on failure the message
        // prints the whole list.
        assertTrue(all.toString(), all.contains("日积月累") && all.contains("三字经") && all.contains("守株待兔"));

        // The category button opens a popup window with a single-choice list; the narrowing is
        // checked by waiting until a row outside the picked sub-category disappears.
        list.findViewById(R.id.ll_category_rjyl_list).performClick();
        waitFor(windowShown(R.id.lv_single_choice));
        tap(window(R.id.lv_single_choice), "成语故事（2）");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(list), "论语·学而") == null;
            }
        });
        assertTrue(texts(root(list)).contains("守株待兔"));

        // As non-VIP a VIP row opens audition, whose list extra is a string that also names the
        // free audio; the free row goes to the player.
        tap(root(list), "画蛇添足");                       // VIP audio, non-VIP user
        waitFor(startedFrom(list));
        Intent audition = next(list, AuditionAct.class);
        assertTrue(audition.getStringExtra("online_music_list").contains("守株待兔"));
        tap(root(list), "守株待兔");
        waitFor(startedFrom(list));
        next(list, AudioPlayAct.class);

        // The row's show button is clicked before its download button; downloading a VIP audio as
        // non-VIP opens the join page.
        row(root(list), "画蛇添足").findViewById(R.id.iv_list_rjyl_items_show).performClick();
        row(root(list), "画蛇添足").findViewById(R.id.iv_list_rjyl_download).performClick();
        next(list, SettingJoinAct.class);                  // row download of a VIP audio: join page
        // For this user batch download opens the multi-download screen, unlike the type 101 list
        // below.
        list.findViewById(R.id.ll_download_rjyl_list).performClick();
        assertEquals("12", next(list, MultDownloadAct.class).getStringExtra("ct_id")); // the chosen sub-category
    }

    /** 热门排行 list and the type 101 column list (shove); its batch download leads to the join page. */
    @Test
    public void rankingLists() throws Exception {
        loginDemoUser();
        TinghuaMainAct main = openMain();
        sectionMore(main, "热门排行").performClick();
        JdkcListActivity hot = startNext(main, JdkcListActivity.class);
        waitShown(hot, "三字经");
        assertTrue(texts(root(hot)).contains("热门排行"));
        tap(root(hot), "三字经");                          // VIP
        waitFor(startedFrom(hot));
        next(hot, AuditionAct.class);
        tap(root(hot), "论语·学而");
        waitFor(startedFrom(hot));
        next(hot, AudioPlayAct.class);

        // Type 101 with an empty id and the 推荐 title, built without any tap.
        Intent shove = new Intent(main, RjylListActivity.class).putExtra("type", 101).putExtra("id", "").putExtra("title", "推荐");
        RjylListActivity list = org.robolectric.Robolectric.buildActivity(RjylListActivity.class, shove).setup().get();
        waitShown(list, "三字经");
        // Here batch download leads to the join page, and the category button only toasts because
        // the list has no sub-categories.
        list.findViewById(R.id.ll_download_rjyl_list).performClick();
        next(list, SettingJoinAct.class);
        list.findViewById(R.id.ll_category_rjyl_list).performClick();
        assertEquals("暂无分类列表", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The windowShown condition is called once directly to assert that no popup opened.
        assertFalse(windowShown(R.id.lv_single_choice).call());
    }

    /** Rows of a logged-out user go to the login screen. */
    @Test
    public void loggedOutTapGoesToLogin() throws Exception {
        TinghuaMainAct main = openMain();
        sectionMore(main, "热门排行").performClick();
        JdkcListActivity hot = startNext(main, JdkcListActivity.class);
        waitShown(hot, "三字经");
        tap(root(hot), "论语·学而");
        next(hot, com.yq008.tinghua.ui.login.LoginIndexAct.class);
    }

    /**
     * Same peek-based condition as BookshelfTest.started, for any activity, so next can still take
     * the queued start.
     */
    static Callable<Boolean> startedFrom(final android.app.Activity a) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null;
            }
        };
    }
}
