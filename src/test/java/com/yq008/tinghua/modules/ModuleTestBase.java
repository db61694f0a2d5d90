/*
 * Helpers the module tests share on top of JobTestSupport. They start a screen with a caller's
 * extras, log in and bind the play service, unwrap adapters, build and click rows, and poll
 * through waitFor until rows, texts or toasts appear. Before each test, the media player shadow is
 * told that every source has a fixed length.
 */
package com.yq008.tinghua.modules;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.yq008.tinghua.JobTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/** Shared by the module tests: start a screen with its caller's extras, read what it shows. */
public abstract class ModuleTestBase extends JobTestSupport {

    /**
     * Runs before every test in the subclasses; every source gets a MediaInfo with a duration of
     * 120000 ms and no preparation delay, so playback can prepare and seek within two minutes.
     */
    @org.junit.Before
    public void freshProcess() throws Exception {
        // The host's part: Robolectric's MediaPlayer knows no media until it is told their length.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    /** Starts the screen with the extras its callers put (String or int values, or Serializable). */
    protected static <T extends Activity> T start(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come in key/value pairs; the i + 1 < length test drops a trailing key that has no
        // value, and a key that is not a String fails the cast.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Integer) {
                // The explicit unboxing picks putExtra(String, int), so the screen can read the
                // value with getIntExtra.
                intent.putExtra((String) extras[i], (int) (Integer) value);
            } else if (value instanceof String) {
                intent.putExtra((String) extras[i], (String) value);
            } else {
                // Any other value, null included, goes through the Serializable overload; a value
                // that is not Serializable fails this cast.
                intent.putExtra((String) extras[i], (java.io.Serializable) value);
            }
        }
        // setup drives the activity through create, start, resume and visible, so its first load
        // has been started by the time this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs the demo user in and opens the main screen under the module screens: it binds the play service. */
    protected static android.app.Activity openMain() throws Exception {
        loginDemoUser();
        android.app.Activity main = Robolectric.buildActivity(com.yq008.tinghua.ui.TinghuaMainAct.class).setup().get();
        // The main screen binds the play service without blocking, so the wait holds until
        // AppCache has it; later taps that start playback need it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return com.yq008.tinghua.music.AppCache.getPlayService() != null;
            }
        });
        return main;
    }

    /** The class name of the activity the screen started last. */
    protected static String started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so two calls report two different
        // starts; null means nothing was started.
        Intent next = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The adapter under a list that carries header views. */
    @SuppressWarnings("unchecked")
    protected static <A> A inner(AdapterView<?> list) {
        Object adapter = list.getAdapter();
        // Lists with header views wrap their adapter; the wrapped adapter holds only the data
        // rows.
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // The cast is unchecked: the caller's type decides, and a wrong type fails where the
        // caller uses the result.
        return (A) adapter;
    }

    protected static void waitToast(final String text) throws Exception {
        try {
            waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, so a matching toast followed by another one
                // does not count.
                return text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
        });
        } catch (AssertionError e) {
            // The rethrown error names the toast that was shown last instead.
            throw new AssertionError("toast \"" + text + "\" not shown, last: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    protected static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The row the list's adapter builds for the position, as the list would show it. */
    protected static View row(AdapterView<?> list, int position) {
        // A null convertView makes the adapter build a new view on each call, one not attached to
        // the list.
        return list.getAdapter().getView(position, null, list);
    }

    protected static void clickRow(AdapterView<?> list, int position) {
        // The position indexes the outer adapter, headers included, so callers skip headers by
        // adding getHeaderViewsCount.
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
    }

    protected static void waitRows(final AdapterView<?> list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This counts the outer adapter, so headers are included in the count.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    protected static void waitText(final Activity activity, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String t : screen(activity)) {
                    // This is a substring match, unlike screen(...).contains, which needs a whole
                    // text to be equal.
                    if (t.contains(text)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
