/*
 * Drives the album home screen and the single-album screen against the test server, using the
 * ModuleTestBase helpers. Each test calls openMain first so that a play service exists. It then
 * starts the screen with the extras a caller would send, waits for the loaded rows, taps views and
 * reads the intent the screen started. The album test starts its screen twice, so the second load
 * shows the listen count that the first tap raised.
 */
package com.yq008.tinghua.modules;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.activity.KangMeiActivity;
import com.yq008.tinghua.addNewVersion.activity.KangMeiMoreActivity;
import com.yq008.tinghua.addNewVersion.activity.WittyDetailActivity;
import com.yq008.tinghua.ui.activity.AudioPlayAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KangMeiTest extends ModuleTestBase {

    /** Album groups with their audios; a tap plays the audio, "more" opens the album with the chosen audio. */
    @Test
    public void albums() throws Exception {
        openMain();
        KangMeiActivity act = start(KangMeiActivity.class, "extra_title_name", "康美宝典");
        ListView list = (ListView) act.findViewById(R.id.list);
        // The list carries header views, so the count is read from the wrapped adapter through
        // inner; a count of two means both album groups have arrived.
        waitFor(() -> inner(list) != null && ((ListAdapter) inner(list)).getCount() == 2);
        ListAdapter groups = inner(list);
        // getView with a null convertView builds a fresh group row, whose nested list of audios is
        // filled from the same data.
        View group = groups.getView(0, null, list);
        assertEquals("养生专辑", texts(group).get(0));
        ListView audios = (ListView) group.findViewById(R.id.listView);
        assertEquals(2, audios.getAdapter().getCount());
        View audio = audios.getAdapter().getView(0, null, audios);
        String title = texts(audio).get(0);
        audio.findViewById(R.id.name).performClick();
        // started consumes the player intent, so the next getNextStartedActivity call sees only
        // the intent from the "more" tap.
        assertEquals(AudioPlayAct.class.getName(), started(act));
        groups.getView(0, null, list).findViewById(R.id.tv_search_more).performClick();
        Intent more = shadowOf(act).getNextStartedActivity();
        assertEquals(KangMeiMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("41", more.getStringExtra("extra_id"));
        assertEquals("养生专辑", more.getStringExtra("extra_name"));
        // The audio's title is the failure message, so a mismatch names the row that was tapped.
        assertTrue(title, more.getStringExtra("extra_audio_id").startsWith("100003"));

        // Position 0 of the outer adapter, not the wrapped one, is the header row that holds the
        // banner; clickBanner is given index 1.
        clickBanner(list.getAdapter().getView(0, null, list).findViewById(R.id.cb_banner), 1);   // a voice banner
        Intent voice = shadowOf(act).getNextStartedActivity();
        assertEquals(WittyDetailActivity.class.getName(), voice.getComponent().getClassName());
        assertEquals("1000002", voice.getStringExtra("extra_id"));
    }

    /** The album's audios; a tap plays it and the server counts the listen. */
    @Test
    public void album() throws Exception {
        openMain();
        KangMeiMoreActivity act = start(KangMeiMoreActivity.class, "extra_id", "42", "extra_name", "作息专辑", "extra_audio_id", "");
        ListView list = (ListView) act.findViewById(R.id.lv_show_progress);
        waitFor(() -> inner(list) != null && ((ListAdapter) inner(list)).getCount() == 1);
        assertTrue(screen(act).contains("作息专辑"));
        ListAdapter rows = inner(list);
        // The third text of the row ends in 人收听; stripping that suffix leaves the number, so
        // "12人收听" parses to 12.
        int listens = Integer.parseInt(texts(rows.getView(0, null, list)).get(2).replace("人收听", ""));
        rows.getView(0, null, list).findViewById(R.id.name).performClick();
        assertEquals(AudioPlayAct.class.getName(), started(act));
        // Pending work is run before the second start, so the reload sees the count as it stands
        // after the tap.
        settle();
        KangMeiMoreActivity again = start(KangMeiMoreActivity.class, "extra_id", "42", "extra_name", "作息专辑", "extra_audio_id", "");
        ListView list2 = (ListView) again.findViewById(R.id.lv_show_progress);
        waitFor(() -> inner(list2) != null && ((ListAdapter) inner(list2)).getCount() == 1);
        // With 12 listens read before the tap, the row must now show "13人收听".
        assertTrue(texts(((ListAdapter) inner(list2)).getView(0, null, list2)).contains((listens + 1) + "人收听"));
    }
}
