/*
 * Shared helpers for the player tests, built on JobTestSupport's login, waitFor, startNext and
 * settle. Before each test, every media source Robolectric's MediaPlayer opens gets one fixed
 * length, so playback and the end of a track can be driven with playFor. The other helpers build
 * conditions for waitFor (toastIs, textIs, playing) and reach the play service through AppCache.
 * They also find views in popups and screens after laying them out at a phone size.
 */
package com.yq008.tinghua.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yq008.tinghua.JobTestSupport;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.server.PlayService;

import com.yq008.tinghua.ui.TinghuaMainAct;
import com.yq008.tinghua.ui.activity.AudioPlayAct;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Shared setup of the player tests: the media the host's player can open, and small view helpers. */
abstract class PlayerTestBase extends JobTestSupport {
    /** Length of every media file the host's player opens, ms. */
    static final int MEDIA_MS = 600000;

    @Before
    public void mediaInfo() {
        // The host's part: Robolectric's MediaPlayer knows no media until it is told their length.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                // Every source gets a duration of MEDIA_MS and a preparation delay of 0.
                return new ShadowMediaPlayer.MediaInfo(MEDIA_MS, 0);
            }
        });
    }

    /** Logs the demo user in and opens the main screen, which binds the play service. */
    static ActivityController<TinghuaMainAct> openMain() throws Exception {
        loginDemoUser();
        ActivityController<TinghuaMainAct> main = Robolectric.buildActivity(TinghuaMainAct.class).setup();
        // The service arrives through binding, after the screen is set up, so the test waits until
        // AppCache holds it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return service() != null;
            }
        });
        return main;
    }

    /** Opens the screen as its caller does, from the given screen, and returns it. */
    static <T extends Activity> T open(Activity from, Class<T> type, Intent intent) {
        // The class is set on the given intent, so callers pass only their extras.
        intent.setClass(from, type);
        from.startActivity(intent);
        // The start is only queued by startActivity; startNext takes it from the queue and returns
        // the screen it builds.
        return startNext(from, type);
    }

    /** The popup window shown last, laid out as on a phone screen. */
    static View latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns null when no popup was shown or the last one has been dismissed, which
        // giftVipViaShareLink checks.
        return popup != null && popup.isShowing() ? layout(popup.getContentView()) : null;
    }

    static View layout(View view) {
        // Uses exact 1080 by 1920 specs; lists create their rows only during layout, so this pass
        // is needed before children can be read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** Runs the main looper (and the clock the media player keeps time by) for the given time. */
    static void playFor(long ms) {
        // Moves the main looper forward by ms of virtual time, running every message that falls
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the player for one list item, as the list rows do, and waits until it plays. */
    static AudioPlayAct playFromList(Activity from, String aid, String title) throws Exception {
        AudioPlayAct player = open(from, AudioPlayAct.class, new Intent().putExtra(AudioPlayAct.KEY_AUDIO, audio(aid)));
        waitFor(playing(title));
        return player;
    }

    /** The n-th list of that type under the view (the screen laid out first, so rows exist). */
    static <V extends View> V find(View root, Class<V> type, int n) {
        List<V> found = new ArrayList<>();
        collect(layout(root), type, found);
        // Returns null when there are fewer than n + 1 matches.
        return found.size() > n ? found.get(n) : null;
    }

    private static <V extends View> void collect(View view, Class<V> type, List<V> out) {
        // Only shown views are counted, so hidden views do not shift the index.
        if (type.isInstance(view) && view.isShown()) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, so a matching toast followed by a different
                // one does not count.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    static PlayService service() {
        // Null until the service has been bound.
        return AppCache.getPlayService();
    }

    static DataPlayBase audio(String id) {
        // Only the id is set; screens fetch the rest, and callers set the title, URL or VIP flag
        // when they need them.
        DataPlayBase bean = new DataPlayBase();
        bean.setA_id(id);
        return bean;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static Callable<Boolean> textIs(final Activity activity, final int id, final String expected) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(activity, id));
            }
        };
    }

    static Callable<Boolean> playing(final String title) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Needs both the playing state and the title, so a paused track or a different
                // track does not satisfy the wait.
                return service().isPlaying() && title.equals(service().getPlayingMusic().getTitle());
            }
        };
    }
}
