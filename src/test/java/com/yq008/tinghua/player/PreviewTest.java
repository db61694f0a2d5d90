/*
 * Checks how PlayDataUtils.openActivity routes a free audio and a VIP audio for a non-VIP user,
 * and how the preview screen enforces its time limit. The started helper peeks at the next
 * started-activity intent without consuming it, so each route is confirmed before
 * getNextStartedActivity or startNext takes it. Time moves only through playFor. Seek delays are
 * set, and cover animation frames are later paused, so the preview's end is reached at a
 * predictable point.
 */
package com.yq008.tinghua.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.yq008.basepro.applib.AppActivity;
import com.yq008.tinghua.R;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.ui.activity.AuditionAct;
import com.yq008.tinghua.ui.setting.SettingJoinAct;
import com.yq008.tinghua.util.PlayDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest extends PlayerTestBase {

    /**
     * A VIP audio opened by a non-VIP user goes to the preview, not the player; the preview stops
     * after auditionSeconds (30 s + 1) with 试听结束, play starts it over, and 立即购买 leads to the join page. A free audio opens the player.
     */
    @Test
    public void vipPreviewEndsAtLimitAndOffersJoin() throws Exception {
        ShadowMediaPlayer.setCreateListener((player, host) -> host.setSeekDelay(100));   // a seek takes time, as on a phone
        Activity main = openMain().get();
        assertFalse(Preferences.isVip());
        // Item 101 goes straight to the player for this user.
        PlayDataUtils.openActivity((AppActivity) main, "101");
        waitFor(started(main, AudioPlayAct.class));
        // Consumes that start, so the next check sees only the start that follows.
        shadowOf(main).getNextStartedActivity();
        PlayDataUtils.openActivity((AppActivity) main, "102");
        waitFor(started(main, AuditionAct.class));
        final AuditionAct preview = startNext(main, AuditionAct.class);
        assertEquals("三字经", text(preview, R.id.tv_title));
        // 35 s passes the 31 s limit, so the first end dialog is shown.
        playFor(35000);
        Dialog first = ShadowDialog.getLatestDialog();
        // The negative button closes the dialog and leaves the user on the preview.
        first.findViewById(R.id.ui_tv_dialog_negative).performClick();
        ShadowChoreographer.setPaused(true);               // the turning cover's frames no longer move the clock, so playFor keeps to its time
        click(preview, R.id.iv_play);                      // play after the end: the preview starts over and ends again
        playFor(3000);                                     // back under the limit, no new end yet
        assertSame(first, ShadowDialog.getLatestDialog());
        // The times are zero-padded mm:ss, so the string comparison orders them correctly; a value
        // below 00:04 after 3 s shows that the preview restarted from the beginning.
        assertTrue(text(preview, R.id.tv_current_time).compareTo("00:04") < 0);
        playFor(35000);
        Dialog end = ShadowDialog.getLatestDialog();
        // A different dialog object shows that a second end was reached, rather than the old
        // dialog being shown again.
        assertNotSame(first, end);
        assertTrue(end.isShowing());
        assertEquals("试听结束", ((android.widget.TextView) end.findViewById(R.id.ui_tv_dialog_title)).getText().toString());
        end.findViewById(R.id.ui_tv_dialog_positive).performClick();
        startNext(preview, SettingJoinAct.class);
        // Going to the join page also finishes the preview.
        assertTrue(preview.isFinishing());
    }

    static Callable<Boolean> started(final Activity from, final Class<?> type) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Peeking leaves the intent queued for the later startNext.
                Intent next = shadowOf(from).peekNextStartedActivity();
                return next != null && type.getName().equals(next.getComponent().getClassName());
            }
        };
    }
}
