/*
 * Tests the ranking screens. A ranked list opens a detail screen for a row and a category screen
 * from "see more". The category list loads ten rows per page and asks for the next page when
 * scrolling stops at its end, and each category's grid opens a member's detail. The detail screen
 * shows the article, opens the player and the message page, and downloads the audio to the music
 * directory. A second download tap then finds the saved file.
 */
package com.yq008.tinghua.modules;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.activity.BlackHorseActivity;
import com.yq008.tinghua.addNewVersion.activity.BlackHorseDetailsActivity;
import com.yq008.tinghua.addNewVersion.activity.BlackHorseMoreActivity;
import com.yq008.tinghua.addNewVersion.activity.WriteMessageActivity;
import com.yq008.tinghua.ui.activity.AudioPlayAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import com.yq008.tinghua.music.utils.FileUtils;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackHorseTest extends ModuleTestBase {

    /** The ranked list (medals for the first three, then the rank), a row opens its detail, "see more" the categories. */
    @Test
    public void list() throws Exception {
        BlackHorseActivity act = start(BlackHorseActivity.class, BlackHorseActivity.EXTRA_TITLE_NAME, "黑马榜");
        ListView list = (ListView) act.findViewById(R.id.listView);
        waitRows(list, 3);
        assertTrue(screen(act).contains("黑马榜"));
        // The first two texts of row 0 are its title and a date line with the two-minute length.
        assertEquals(Arrays.asList("从零到一的创业路", "2024-03-09 时长 02:00"), texts(row(list, 0)).subList(0, 2));
        clickRow(list, 0);
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(BlackHorseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is given the row's id as a string extra.
        assertEquals("1000021", detail.getStringExtra(BlackHorseDetailsActivity.EXTRA_ID));
        act.findViewById(R.id.see_more).performClick();
        // The title is passed on under the plain key "extra_name", which the categories test
        // starts with as well.
        assertEquals("黑马榜", startNext(act, BlackHorseMoreActivity.class).getIntent().getStringExtra("extra_name"));
    }

    /** All categories with their members, ten a page, the list's end loads the next; a member opens its detail under the screen's title. */
    @Test
    public void categories() throws Exception {
        BlackHorseMoreActivity act = start(BlackHorseMoreActivity.class, "extra_name", "黑马榜");
        ListView list = (ListView) act.findViewById(R.id.lv_show_progress);
        // Waits for the first page, whose ten rows end at index 9.
        waitRows(list, 10);
        // Selecting index 9 puts the last row of page 1 in view, as a user scrolling to the end
        // would.
        list.setSelection(9);                             // the user scrolls to the end
        View root = act.getWindow().getDecorView();
        // An exact 1080x1920 measure and layout gives the list real child positions. Without it
        // the list has no visible range for the scroll check to read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The screen's scroll listener is held in AbsListView's private field mOnScrollListener.
        // It is read by reflection and told that scrolling has stopped, since Robolectric produces
        // no real fling.
        java.lang.reflect.Field scroll = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
        scroll.setAccessible(true);
        ((android.widget.AbsListView.OnScrollListener) scroll.get(list)).onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // An eleventh row appearing shows page 2 was requested and added after the ten rows
        // already there.
        waitRows(list, 11);
        assertEquals("环保黑马", texts(row(list, 10)).get(0));
        GridView grid = (GridView) row(list, 0).findViewById(R.id.grid_view);
        assertEquals("创业黑马", texts(row(list, 0)).get(0));
        // Row 0's category has two members in its nested grid.
        assertEquals(2, grid.getAdapter().getCount());
        clickRow(grid, 0);
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(BlackHorseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("黑马榜", detail.getStringExtra("extra_title"));
        // Member ids share a prefix, so the check covers whichever member sits at grid index 0.
        assertTrue(detail.getStringExtra("extra_id").startsWith("100002"));
    }

    /** The article with its author, play opens the player, write opens the message page for articles, download completes. */
    @Test
    public void detail() throws Exception {
        openMain();
        BlackHorseDetailsActivity act = start(BlackHorseDetailsActivity.class,
                BlackHorseDetailsActivity.EXTRA_ID, "1000021", BlackHorseDetailsActivity.EXTRA_TITLE, "黑马榜");
        waitText(act, "从零到一的创业路");
        assertTrue(screen(act).contains("赵创"));
        act.findViewById(R.id.img_write_message).performClick();
        Intent write = shadowOf(act).getNextStartedActivity();
        assertEquals(WriteMessageActivity.class.getName(), write.getComponent().getClassName());
        // The message page is given type 1, which the test's own comment ties to articles.
        assertEquals(1, write.getIntExtra(WriteMessageActivity.EXTRA_TYPE, 0));
        act.findViewById(R.id.img_play).performClick();
        assertEquals(AudioPlayAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The download runs (the screen registers no listener for its end: no toast), a second tap finds the file.
        act.findViewById(R.id.img_down_load).performClick();
        // The file's path is the music directory joined directly to the title and ".mp3".
        waitFor(() -> new File(FileUtils.getMusicDir() + "从零到一的创业路.mp3").exists());
        act.findViewById(R.id.img_down_load).performClick();
        // A second tap finds the file already saved and shows a toast instead of downloading
        // again.
        assertEquals("该音频已下载", ShadowToast.getTextOfLatestToast());
    }
}
