/*
 * Drives the custom tab of the main screen under Robolectric and checks where its icon grid, top
 * list and leader list lead. Each click is followed by getNextStartedActivity, which takes the
 * next started intent off Robolectric's queue. So the asserts must follow the clicks in the same
 * order, and a click that starts nothing gives null there. The fragment's view is taken once and
 * searched by id for the grid and both lists.
 */
package com.yq008.tinghua.modules;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.activity.BlackHorseActivity;
import com.yq008.tinghua.addNewVersion.activity.BlackHorseDetailsActivity;
import com.yq008.tinghua.addNewVersion.activity.WittyActivity;
import com.yq008.tinghua.addNewVersion.activity.WittyDetailActivity;
import com.yq008.tinghua.addNewVersion.bean.CustomBottomDetailsBean;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.ui.activity.AudioPlayAct;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomHomeTest extends ModuleTestBase {

    /** The 定制 tab of a type-2 user shows the native home; its icon grid, top list and Witty titles open the modules. */
    @Test
    public void customHome() throws Exception {
        Activity main = openMain();
        main.findViewById(R.id.tab_main_customer).performClick();
        waitText(main, "康美事业加油站");
        // Keeps the view of the last CustomerFragment in the manager; with none it stays null and
        // the lookup in the wait below throws.
        View customer = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.yq008.tinghua.ui.fragment.CustomerFragment) {
                customer = f.getView();
            }
        }
        // A final copy, since the lambda can capture only effectively final locals and customer is
        // reassigned in the loop.
        final View page = customer;
        waitFor(() -> page.findViewById(R.id.grid_view) != null);
        final GridView grid = (GridView) page.findViewById(R.id.grid_view);
        waitRows(grid, 5);
        // Rows are clicked by position, so the grid is waited on first: position 2 must open
        // BlackHorseActivity and position 0 WittyActivity.
        clickRow(grid, 2);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BlackHorseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(grid.getAdapter().getItem(2).getClass().getSimpleName(), "CustomIcon");
        clickRow(grid, 0);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(WittyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("extra_index", 0));

        ListView top = (ListView) page.findViewById(R.id.center_listView);
        assertEquals(5, top.getAdapter().getCount());
        clickRow(top, 2);                         // module 3 (黑马) opens its detail
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(BlackHorseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1000021", next.getStringExtra("extra_id"));

        // a leader entry whose audio is already downloaded plays from its own file
        ListView leaders = (ListView) page.findViewById(R.id.center_listView1);
        // The expected cache path is the music dir, then the first title of the first leader
        // entry, then .mp3; an empty file there is all the play intent below needs to carry that
        // path.
        String cached = FileUtils.getMusicDir() + ((CustomBottomDetailsBean) leaders.getAdapter().getItem(0)).getList().get(0).getTitle() + ".mp3";
        new File(cached).getParentFile().mkdirs();
        // createNewFile returns false when the file already exists, so this also fails on a file
        // left from an earlier run.
        assertTrue(new File(cached).createNewFile());
        row(leaders, 0).findViewById(R.id.title_one).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(AudioPlayAct.class.getName(), next.getComponent().getClassName());
        assertEquals(cached, ((DataPlayBase) next.getParcelableExtra("online_music")).getPath());

        assertTrue(screen(main).toString(), screen(main).contains("1.笑对人生") || page.findViewById(R.id.title_one).isShown());
        // findViewById gives the first title_one in the page's view tree, which here must open the
        // Witty detail as type 2, not a player.
        page.findViewById(R.id.title_one).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(WittyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("extra_type", 0));
    }
}
