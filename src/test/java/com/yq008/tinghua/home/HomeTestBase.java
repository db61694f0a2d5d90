/*
 * Home-area tests share these helpers for driving the app's screens under Robolectric and checking
 * their results. Each test starts from a media stub set before it runs, opens screens, waits for
 * shown text through conditions polled by waitFor, taps by visible text, and then reads which
 * activity was started. Readers find a view by its text and climb parents to reach the clickable
 * row or the section's header. For checks on the server side, post and get send plain HTTP
 * requests and read back the UTF-8 reply body.
 */
package com.yq008.tinghua.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.yq008.tinghua.JobTestSupport;
import com.yq008.tinghua.ui.TinghuaMainAct;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the home-area job tests: the main screen, and reading/clicking what the user sees. */
abstract class HomeTestBase extends JobTestSupport {

    /**
     * Runs before every test, so each test starts with the same MediaPlayer stub no matter what an
     * earlier test changed.
     */
    @org.junit.Before
    public void freshProcess() {
        // The host's part: Robolectric's MediaPlayer knows no media until it is told their length.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(new org.robolectric.shadows.ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public org.robolectric.shadows.ShadowMediaPlayer.MediaInfo get(org.robolectric.shadows.util.DataSource source) {
                // Every data source reports a duration of 120000 ms (two minutes) and a
                // preparation delay of 0, so prepare completes at once and the player has a known
                // length.
                return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(120000, 0);
            }
        });
    }

    /** Opens the main screen and waits until the home feed has come back. */
    static TinghuaMainAct openMain() throws Exception {
        // setup() takes the activity through create, start, resume and visible. Its result alone
        // does not mean the feed has loaded, so the wait on the next line is needed.
        TinghuaMainAct main = Robolectric.buildActivity(TinghuaMainAct.class).setup().get();
        // Blocks until the given title text appears in the decor view, which shows the
        // asynchronous feed request has answered and bound its rows.
        waitShown(main, "猜您喜欢");
        return main;
    }

    /**
     * Builds a condition that waitFor polls. It is true as soon as a view showing the text exists
     * anywhere under the activity's decor view.
     */
    static Callable<Boolean> shows(final Activity activity, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(activity), text) != null;
            }
        };
    }

    static void waitShown(Activity activity, String text) throws Exception {
        waitFor(shows(activity, text));
    }

    /** The views of the activity's window, and of any popup shown over it. */
    static View root(Activity activity) {
        // Gives the decor view of the activity's own window, which every text search below starts
        // from.
        return activity.getWindow().getDecorView();
    }

    /** Taps the list row (or the view) that shows the text. */
    static void tap(View root, String text) {
        // Stops the test with a dump of every text on screen when the text is missing, so a failed
        // tap shows what was there.
        View v = find(root, text);
        assertNotNull("not shown: " + text + " in " + texts(root), v);
        // Climbs from the matched text view until a view with a click listener is reached. It also
        // stops at a direct child of a RecyclerView, so a row is clicked and never the list
        // itself, and it stops at the top of the view tree. For example, a TextView inside a row
        // layout with no listeners climbs to that row and clicks it.
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView) && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    static View row(View root, String text) {
        // Uses the same missing-text assertion as tap.
        View v = find(root, text);
        assertNotNull("not shown: " + text + " in " + texts(root), v);
        // Precondition: the text must sit inside a RecyclerView. The climb has no other stop, so
        // outside a list the cast fails once it leaves the view tree.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The "更多" / "换一换" label of the home section with the given title. */
    static View sectionMore(Activity main, String title) {
        // Assumes the title's direct parent is the section header holding the more label. find
        // returns null when the title is not shown, so that case throws here.
        View header = (View) find(root(main), title).getParent();
        return header.findViewById(com.yq008.tinghua.R.id.tv_home_more);
    }

    /** The shown window (popup, dialog) holding a view with the given id, or null. */
    static View window(int id) {
        ArrayList<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        // Scans the window list from its end back to its start, so a later window is returned
        // first when two windows hold the id. isShown skips views that exist but are hidden.
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return views.get(i);
            }
        }
        return null;
    }

    static Callable<Boolean> windowShown(final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return window(id) != null;
            }
        };
    }

    /** The home section (title bar and list) with the given title. */
    static View section(Activity main, String title) {
        // The title's grandparent is taken as the whole section: title bar, then header, then
        // section.
        return (View) find(root(main), title).getParent().getParent();
    }

    static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity takes the intent off the recorded queue, so each started activity
        // can be checked only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        // Compares fully qualified class names, so two classes with the same simple name in
        // different packages still fail the check.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A plain request through the proxy to the URL the app uses (server A form post). */
    static String post(String url, String body) throws Exception {
        // With no request timeouts set, a server that never answers blocks the test.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        OutputStream out = c.getOutputStream();
        // The body is sent as UTF-8 bytes, which matches the charset named in the Content-Type
        // header.
        out.write(body.getBytes("UTF-8"));
        out.close();
        return read(c.getInputStream());
    }

    static String get(String url) throws Exception {
        return read(new URL(url).openConnection().getInputStream());
    }

    /**
     * Copies the stream in chunks of up to 4096 bytes until read returns -1, then decodes all the
     * bytes at once. Decoding whole bytes this way keeps a multi-byte UTF-8 character that spans
     * two chunks intact.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }
}
