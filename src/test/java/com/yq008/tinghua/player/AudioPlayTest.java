/*
 * Plays one list item through the player screen and checks its controls against the play service.
 * The play button toggles pause and resume, the seek bar moves playback, the play-list popup loads
 * the queue, and next and prev move through it. After a seek, the playback position is compared
 * with the clock time that has passed since.
 */
package com.yq008.tinghua.player;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ui.activity.AudioPlayAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayTest extends PlayerTestBase {

    /** A list row opens the player with one item; it plays; pause/resume, seek, next/prev. */
    @Test
    public void playerPlaysPausesSeeksAndSkips() throws Exception {
        AudioPlayAct player = playFromList(openMain().get(), "101", "论语·学而");
        assertEquals("论语·学而", text(player, R.id.tv_title));
        assertEquals("孔子", text(player, R.id.tv_play_auther_name));
        // A selected play button marks playback as running.
        assertTrue(player.findViewById(R.id.iv_play).isSelected());

        click(player, R.id.iv_play);
        assertTrue(service().isPausing());
        assertFalse(player.findViewById(R.id.iv_play).isSelected());
        click(player, R.id.iv_play);
        assertTrue(service().isPlaying());

        // the user drags the bar to 1:00 and lets go: playback goes on from there
        SeekBar bar = (SeekBar) player.findViewById(R.id.sb_progress);
        bar.setProgress(60000);
        // onStopTrackingTouch is called by hand, as the release of a drag would call it, so that
        // the seek is sent.
        player.onStopTrackingTouch(bar);
        // The time of the seek is kept so the expected position can be worked out after playing
        // on.
        long seekedAt = SystemClock.uptimeMillis();
        assertEquals("01:00", text(player, R.id.tv_current_time));
        playFor(1500);
        // the player's clock runs on from 1:00 (a seek that was lost would show the old position)
        assertEquals(60000 + SystemClock.uptimeMillis() - seekedAt, bar.getProgress(), 500);

        // the queue is the item's column, newest first (104, 103, 102, 101), as 播放列表 shows it once it has
        // come: next wraps round, prev goes back
        click(player, R.id.tv_play_list);
        waitFor(() -> latestPopup() != null
                && ((RecyclerView) latestPopup().findViewById(R.id.lv_single_choice)).getChildCount() == 4);
        // The popup is closed before skipping.
        latestPopup().findViewById(R.id.wheel_choose_cancel_tv).performClick();
        click(player, R.id.iv_next);
        // The starting item is last in the queue, so next wraps round to the first entry.
        waitFor(playing("画蛇添足"));
        waitFor(textIs(player, R.id.tv_title, "画蛇添足"));
        click(player, R.id.iv_prev);
        waitFor(playing("论语·学而"));

    }
}
