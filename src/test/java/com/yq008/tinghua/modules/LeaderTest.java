/*
 * Checks the leader screens: the latest-talks list, the grid of all leaders and one leader's
 * detail page. Rows are clicked through the list's item-click path with clickRow. Each navigation
 * is checked by reading the next intent from the shadow activity, along with its extras. The
 * detail test opens the main screen first, so a play service is bound before a talk is tapped.
 */
package com.yq008.tinghua.modules;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.activity.LeaderDetailsActivity;
import com.yq008.tinghua.addNewVersion.activity.LeaderShowActivity;
import com.yq008.tinghua.addNewVersion.activity.LeaderShowMoreActivity;
import com.yq008.tinghua.addNewVersion.activity.WriteMessageActivity;
import com.yq008.tinghua.ui.activity.AudioPlayAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaderTest extends ModuleTestBase {

    /** The latest talks; a row opens its leader, "more" opens all leaders under the same title. */
    @Test
    public void latest() throws Exception {
        LeaderShowActivity act = start(LeaderShowActivity.class, "extra_title_name", "领袖风采");
        View more = act.findViewById(R.id.tv_search_more);     // the screen's own, before rows with the same id arrive
        ListView list = (ListView) act.findViewById(R.id.listView);
        // waitRows counts the outer adapter, so the three includes any header rows the list
        // carries.
        waitRows(list, 3);
        // The row's texts are the failure message, so a miss shows what the first row held.
        assertTrue(texts(row(list, 0)).toString(), texts(row(list, 0)).contains("决策与担当"));
        clickRow(list, 0);
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(LeaderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 carries leader id 3, the same id that the grid's second entry opens in the all
        // test.
        assertEquals("3", detail.getStringExtra(LeaderDetailsActivity.EXTRA_ID));
        more.performClick();
        // startNext yields the started screen, whose own intent must still carry the title the
        // list screen received.
        assertEquals("领袖风采", startNext(act, LeaderShowMoreActivity.class).getIntent().getStringExtra("extra_title_name"));
    }

    /** Every leader with talks; a tap opens the leader. */
    @Test
    public void all() throws Exception {
        LeaderShowMoreActivity act = start(LeaderShowMoreActivity.class, "extra_title_name", "领袖风采");
        GridView grid = (GridView) act.findViewById(R.id.ehgv_show_store_all_goods);
        waitRows(grid, 2);
        assertTrue(texts(row(grid, 0)).contains("陈领航"));
        // Position 1 is clicked, not 0, so the grid's second leader is the one expected to open.
        clickRow(grid, 1);
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(LeaderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra(LeaderDetailsActivity.EXTRA_ID));
    }

    /** Profile and recent talks; a talk plays or downloads, write opens the course message page. */
    @Test
    public void detail() throws Exception {
        openMain();
        LeaderDetailsActivity act = start(LeaderDetailsActivity.class,
                LeaderDetailsActivity.EXTRA_ID, "2", LeaderDetailsActivity.EXTRA_TITLE, "领袖风采");
        // The talks are read right after this text appears, with no wait of their own, so they
        // must arrive with the detail reply.
        waitText(act, "陈领航 | 企业管理者");
        ListView recent = (ListView) act.findViewById(R.id.recent_audio_list);
        ListAdapter talks = inner(recent);
        assertEquals(2, talks.getCount());
        talks.getView(0, null, recent).findViewById(R.id.ll_click).performClick();
        assertEquals(AudioPlayAct.class.getName(), started(act));
        act.findViewById(R.id.write_message).performClick();
        Intent write = shadowOf(act).getNextStartedActivity();
        assertEquals(WriteMessageActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("2", write.getStringExtra(WriteMessageActivity.EXTRA_ID));
        // The message page gets type 2 as an int extra, read back with 0 as the fallback, so a
        // missing extra also fails.
        assertEquals(2, write.getIntExtra(WriteMessageActivity.EXTRA_TYPE, 0));
        // The second talk's download control is tapped; success is seen only through the toast.
        talks.getView(1, null, recent).findViewById(R.id.down_load).performClick();
        waitToast("下载成功！");
    }
}
