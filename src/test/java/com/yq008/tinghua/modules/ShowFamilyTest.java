/*
 * Covers the family screens: the group list, with its banner header and nested audio lists, and
 * the single-group list. Each test binds the play service through openMain and waits for the
 * wrapped adapter to hold the expected rows. It then clicks and checks the intent the screen
 * started, along with its extras.
 */
package com.yq008.tinghua.modules;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.activity.ShowFamilyActivity;
import com.yq008.tinghua.addNewVersion.activity.ShowFamilyMoreActivity;
import com.yq008.tinghua.addNewVersion.activity.WittyDetailActivity;
import com.yq008.tinghua.ui.activity.AudioPlayAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowFamilyTest extends ModuleTestBase {

    /** The family groups; an audio plays, "more" opens the group. */
    @Test
    public void groups() throws Exception {
        openMain();
        ShowFamilyActivity act = start(ShowFamilyActivity.class, "extra_title_name", "家风建设");
        ListView list = (ListView) act.findViewById(R.id.list);
        // The count comes from the wrapped adapter, so the banner header is not counted.
        waitFor(() -> inner(list) != null && ((ListAdapter) inner(list)).getCount() == 2);
        // screen(...).contains matches a whole text, so the title must be some view's full text.
        assertTrue(screen(act).contains("家风建设"));
        View group = ((ListAdapter) inner(list)).getView(0, null, list);
        assertEquals("家风故事", texts(group).get(0));
        ListView audios = (ListView) group.findViewById(R.id.listView);
        assertEquals(2, audios.getAdapter().getCount());
        // The nested audio list has no header, so position 0 is its first audio.
        clickRow(audios, 0);
        Intent play = shadowOf(act).getNextStartedActivity();
        assertEquals(AudioPlayAct.class.getName(), play.getComponent().getClassName());
        // The player learns which screen it came from through extra_from_title_name.
        assertEquals("家风建设", play.getStringExtra("extra_from_title_name"));
        // The group row built above is reused; its "more" control opens the group with its id and
        // name.
        group.findViewById(R.id.tv_search_more).performClick();
        Intent more = shadowOf(act).getNextStartedActivity();
        assertEquals(ShowFamilyMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("51", more.getStringExtra("extra_id"));
        assertEquals("家风故事", more.getStringExtra("extra_name"));

        // Position 0 of the outer adapter is the header row holding the banner.
        clickBanner(list.getAdapter().getView(0, null, list).findViewById(R.id.cb_banner), 1);   // an article banner
        Intent article = shadowOf(act).getNextStartedActivity();
        assertEquals(WittyDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1000004", article.getStringExtra("extra_id"));
    }

    /** One group's audios; a tap plays it. */
    @Test
    public void group() throws Exception {
        openMain();
        ShowFamilyMoreActivity act = start(ShowFamilyMoreActivity.class, "extra_id", "52", "extra_name", "家人秀");
        ListView list = (ListView) act.findViewById(R.id.lv_show_progress);
        waitFor(() -> inner(list) != null && ((ListAdapter) inner(list)).getCount() == 1);
        assertTrue(screen(act).contains("家人秀"));
        assertTrue(texts(((ListAdapter) inner(list)).getView(0, null, list)).contains("家人秀：全家读书"));
        // clickRow indexes the outer adapter, so the header count is added to reach the first data
        // row.
        clickRow(list, list.getHeaderViewsCount());
        assertEquals(AudioPlayAct.class.getName(), started(act));
    }
}
