/*
 * Robolectric tests of the bookshelf tab, whose pager holds a recommended feed, a subscription
 * feed and a collection list. They tap rows and check which activity each tap starts for
 * logged-out, non-VIP and VIP users. Collect, uncollect and subscribe are confirmed by asking the
 * server directly through post, not only through the UI. A last test checks the data binding of
 * the subscribe item layout against its bean, with no server involved.
 */
package com.yq008.tinghua.home;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataColumnSub;
import com.yq008.tinghua.databinding.ItemSubAddLayoutBinding;
import com.yq008.tinghua.ui.TinghuaMainAct;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.ui.activity.AuditionAct;
import com.yq008.tinghua.ui.activity.SubscribeAddAct;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.ui.setting.SettingJoinAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookshelfTest extends HomeTestBase {

    /**
     * Base of the user endpoints called directly below (getUserCollect, getRead, exchange) to read
     * or change server state for user 1.
     */
    static final String USER_A = "http://p1.service.example/Home/User/";

    /**
     * Switches the main screen to the book tab and waits for a known recommended row, so callers
     * get a page whose feed has loaded; it is called again after the server's data changes to get
     * a fresh screen.
     */
    static TinghuaMainAct openBookshelf() throws Exception {
        TinghuaMainAct main = openMain();
        main.findViewById(R.id.tab_main_book).performClick();
        waitShown(main, "学而时习之，不亦说乎。");
        return main;
    }

    /** Recommended feed taps, collect (gated), the collection list and uncollect. */
    @Test
    public void recommendedCollectAndCollections() throws Exception {
        loginDemoUser();
        final TinghuaMainAct main = openBookshelf();
        waitShown(main, "人之初，性本善。");
        View book = main.findViewById(R.id.vp_book_fragments);
        tap(book, "学而时习之，不亦说乎。");
        // Waits until a start is queued, then next checks which activity it was; the free audio
        // goes to the player.
        waitFor(started(main));
        next(main, AudioPlayAct.class);
        tap(book, "人之初，性本善。");                     // VIP audio, non-VIP user
        waitFor(started(main));
        next(main, AuditionAct.class);

        // Collecting the VIP audio as non-VIP opens the join page; collecting the free one is
        // confirmed only on the server, polled until its list names the column.
        row(book, "人之初，性本善。").findViewById(R.id.tv_sub_collect).performClick();
        next(main, SettingJoinAct.class);                  // collecting a VIP audio: join page
        row(book, "学而时习之，不亦说乎。").findViewById(R.id.tv_sub_collect).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return post(USER_A + "getUserCollect", "u_id=1&page=1&pagenum=10").contains("论语·学而");
            }
        });

        final TinghuaMainAct again = openBookshelf();      // the 收藏 page lists it; uncollect
        // Index 2 among the pager's children is the collection page, so the finds below are scoped
        // to it.
        final View collected = ((android.view.ViewGroup) again.findViewById(R.id.vp_book_fragments)).getChildAt(2);
        waitFor(new Callable<Boolean>() {                  // its own reply, not the 推荐 page's same title
            @Override
            public Boolean call() {
                return find(collected, "论语·学而") != null;
            }
        });
        View row = row(collected, "论语·学而");
        assertTrue(row.findViewById(R.id.iv_collect_sub) != null);
        // Uncollect is confirmed the same way, polling until the server's list no longer names the
        // column.
        row.findViewById(R.id.iv_collect_sub).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !post(USER_A + "getUserCollect", "u_id=1&page=1&pagenum=10").contains("论语·学而");
            }
        });
    }

    /** The subscribe gate; a VIP user picks columns and the 订阅 feed shows their audios. */
    @Test
    public void chooseSubscribedColumnsAndReadTheFeed() throws Exception {
        loginDemoUser();
        TinghuaMainAct main = openBookshelf();
        main.findViewById(R.id.tv_add_sub).performClick();
        next(main, SettingJoinAct.class);                  // non-VIP: join page

        // The upgrade is done by a direct server call, and its reply must report success.
        assertTrue(post(USER_A + "exchange", "u_id=1&key=VIP2024TRY").contains("兑换成功"));
        loginDemoUser();                                   // the login reply now says VIP
        main = openBookshelf();
        waitShown(main, "暂无订阅数据");                    // the 订阅 page's reply lands on its own
        main.findViewById(R.id.tv_add_sub).performClick();
        // As VIP the same button opens the column picker; a tap checks the column's box, and the
        // sure button sends the choice, finishes the picker and shows a toast.
        final SubscribeAddAct add = startNext(main, SubscribeAddAct.class);
        waitShown(add, "国学经典");
        tap(root(add), "国学经典");
        assertTrue(((CheckBox) find(root(add), "国学经典")).isChecked());
        add.findViewById(R.id.btn_sub_add_sure).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.isFinishing();
            }
        });
        assertEquals("添加订阅成功！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The server's read feed now carries an audio of the chosen column.
        assertTrue(post(USER_A + "getRead", "u_id=1&page=1&pagenum=10").contains("论语·学而"));

        TinghuaMainAct after = openBookshelf();
        waitShown(after, "三字经");
        final View feed = after.findViewById(R.id.vp_book_fragments);
        // The column name must be followed directly by one of its audio titles in view order, so
        // the header sits above its rows.
        waitFor(() -> java.util.Collections.indexOfSubList(texts(feed), java.util.Arrays.asList("国学经典", "三字经")) >= 0);   // the column's header
        assertFalse(texts(after.findViewById(R.id.vp_book_fragments)).contains("暂无订阅数据"));
    }

    /** Logged out: collect and subscribe go to the login screen. */
    @Test
    public void loggedOutGoesToLogin() throws Exception {
        TinghuaMainAct main = openBookshelf();
        row(main.findViewById(R.id.vp_book_fragments), "学而时习之，不亦说乎。").findViewById(R.id.tv_sub_collect).performClick();
        next(main, LoginIndexAct.class);
        main.findViewById(R.id.tv_add_sub).performClick();
        next(main, LoginIndexAct.class);
    }

    /** A *Binding inflated through DataBindingUtil shows its bean, re-binds on change, writes back. */
    @Test
    public void subscribeItemBindingShowsAndFollowsItsBean() {
        // A plain Activity only supplies a context for inflation.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ItemSubAddLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(host), R.layout.item_sub_add_layout, null, false);
        CheckBox box = (CheckBox) binding.getRoot();
        DataColumnSub bean = new DataColumnSub();
        bean.setCt_name("国学经典");
        bean.setSubscribe(1);
        // executePendingBindings applies the binding at once, so the asserts see the updated views
        // synchronously.
        binding.setData(bean);
        binding.executePendingBindings();
        assertEquals("国学经典", box.getText().toString());
        // Subscribe set to 1 is enough here for the box to show checked.
        assertTrue(box.isChecked());

        bean.setCt_name("成语故事");                        // bean change: re-bound
        bean.setIs_checked(false);
        // Bean setters mark the binding dirty; after re-binding the box follows is_checked,
        // unchecked while subscribe is still 1.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("成语故事", box.getText().toString());
        assertFalse(box.isChecked());

        // The click writes the checked state back to is_checked only; subscribe stays 1.
        box.performClick();                                // user toggles: written back to the bean
        assertTrue(bean.is_checked());
        assertEquals(1, bean.getSubscribe());
    }

    /**
     * waitFor condition that is true once the activity has queued a start; peek leaves the start
     * queued for the following next.
     */
    static Callable<Boolean> started(final Activity a) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        };
    }
}
