/*
 * Checks the play service as it is seen from the main screen's mini bar, the random-listen screen,
 * and the system's noisy-audio broadcast. All three tests reach the shared service through
 * service(), and openMain ensures it is bound before anything plays. Robolectric does not run a
 * started service's commands on its own. The unplug test therefore drains the start-service
 * intents queued so far, then delivers the one the receiver sent by calling onStartCommand itself.
 */
package com.yq008.tinghua.player;

import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.CheckBox;

import com.yq008.tinghua.MyApp;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.server.PlayService;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.TinghuaMainAct;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.ui.setting.SettingListenAnyAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest extends PlayerTestBase {

    /** Back on the main screen the mini bar shows the playing audio; its box pauses, a tap opens the player, close hides it. */
    @Test
    public void miniBarShowsTogglesAndOpensPlayer() throws Exception {
        ActivityController<TinghuaMainAct> main = openMain();
        playFromList(main.get(), "103", "守株待兔");
        // Pausing and resuming makes the main screen refresh its mini bar from the service's
        // current track.
        main.pause().resume();
        View bar = main.get().findViewById(R.id.current_play_info_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("守株待兔", text(main.get(), R.id.music_name_textView));
        CheckBox box = (CheckBox) bar.findViewById(R.id.play_state_checkBox);
        // The check box toggles pause and play on the service directly, with no need to open the
        // player.
        box.performClick();
        assertTrue(service().isPausing());
        box.performClick();
        assertTrue(service().isPlaying());
        bar.performClick();
        startNext(main.get(), AudioPlayAct.class);
        // Closing hides the bar and sets MyApp.closeByUser, which keeps the bar hidden after the
        // next resume below.
        bar.findViewById(R.id.music_close_imageView).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(MyApp.closeByUser);
        main.pause().resume();
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** 随时听 15 minutes: the server's pick (no VIP items for a non-VIP user) replaces the queue, plays, opens the player. */
    @Test
    public void listenAnyReplacesQueueAndPlays() throws Exception {
        ActivityController<TinghuaMainAct> main = openMain();
        final SettingListenAnyAct listen = open(main.get(), SettingListenAnyAct.class, new Intent());
        // The greeting carries the demo user's nickname.
        assertEquals("示例听友,您好！", text(listen, R.id.tv_listen_name));
        click(listen, R.id.tv_listen_15);
        // The screen finishes itself once the server's pick has been loaded into the queue.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listen.isFinishing();
            }
        });
        assertTrue(AppCache.getMusicList().size() > 1);
        for (Music music : AppCache.getMusicList()) {
            // These titles are the VIP items used across the player tests, and none may appear for
            // a non-VIP user; the title is also the failure message.
            assertFalse(music.getTitle(), music.getTitle().matches("三字经|画蛇添足|时间管理课"));
        }
        String first = AppCache.getMusicList().get(0).getTitle();
        waitFor(playing(first));
        final AudioPlayAct player = startNext(listen, AudioPlayAct.class);
        settle();                                          // the player opens once
        // After settling, no second start may be queued.
        assertNull(shadowOf(listen).getNextStartedActivity());
        waitFor(textIs(player, R.id.tv_title, first));
        // the first track change shows the new title
        click(player, R.id.iv_next);
        // Waits until the service has moved to a new title and the title view shows that same
        // title.
        waitFor(() -> !first.equals(service().getPlayingMusic().getTitle())
                && service().getPlayingMusic().getTitle().equals(text(player, R.id.tv_title)));
    }

    /**
     * The service keeps playing in the background; headphones unplugged pause it through
     * NoisyAudioStreamReceiver; at the end of an audio its progress is kept as 100% and the next one plays.
     */
    @Test
    public void unplugPausesAndEndPlaysNext() throws Exception {
        ActivityController<TinghuaMainAct> main = openMain();
        AudioPlayAct player = playFromList(main.get(), "101", "论语·学而");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Playing from the list fills the queue with that list's four items.
                return AppCache.getMusicList().size() == 4;
            }
        });
        player.finish();
        // The loop body is empty because each read removes one queued intent; the next one read
        // afterwards is the receiver's command.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // services the start-up asked for
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        settle();
        // the host's part: the started service gets the command the receiver sent
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(command);
        assertEquals(PlayService.ACTION_MEDIA_PLAY_PAUSE, command.getAction());
        // The test delivers the command to the service itself, with flags 0 and start id 1.
        service().onStartCommand(command, 0, 1);
        assertTrue(service().isPausing());
        // The player's play button is no longer selected, so that screen follows the service's
        // pause even after finish().
        assertFalse(player.findViewById(R.id.iv_play).isSelected());

        // no receiver while paused: unplugging again does nothing
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        settle();
        // Nothing was queued, which shows the noisy receiver is registered only while playing.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        service().playPause();
        // Advancing by the full media length runs the track to its end, and completion moves the
        // service to the next item.
        playFor(MEDIA_MS);
        waitFor(playing("画蛇添足"));
        // The progress for id 101 is stored as the string "100", and the current song id becomes
        // 104, the next item in the queue.
        assertEquals("100", Preferences.getMusicPro().get("101"));
        assertEquals(104, Preferences.getCurrentSongId());
    }
}
