/*
 * Static helpers for the comment, settings and pay tests, built on JobTestSupport. They start a
 * screen with the extras its caller would pass, tap views, read their texts, and fetch the latest
 * popup or dialog. They also poll until a text or toast shows and query server A directly. All of
 * them work on whatever Robolectric currently holds: the latest toast, popup and dialog, and each
 * activity's queue of started intents.
 */
package com.yq008.tinghua.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yq008.tinghua.JobTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** Shared by the comment/settings/pay tests: start a screen with its caller's extras, read what it shows. */
abstract class SettingsTestBase extends JobTestSupport {

    /**
     * extras are key/value pairs and an odd trailing key is ignored. String values go in as String
     * extras, and all others are cast to Serializable, so an Integer such as 1 becomes a
     * Serializable extra; a value that is neither throws ClassCastException. setup runs the
     * activity through create, start and resume before it is returned.
     */
    static <T extends Activity> T start(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            if (extras[i + 1] instanceof String) {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (java.io.Serializable) extras[i + 1]);
            }
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The app's own logout: the process keeps its database between tests, so a test that needs no user says so. */
    static void loggedOut() {
        // Logout needs a Context, so a throwaway blank activity is built to supply one.
        com.yq008.tinghua.db.bean.User.loginOut(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** The title bar's back arrow (the app's AppActivity title bar), as the user taps it. */
    static void back(com.yq008.basepro.applib.AppActivity activity) {
        // The back arrow is the first clickable ImageView in the title bar that is not its
        // right-hand image; if there is none, the test fails.
        ViewGroup bar = activity.titleBar;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof android.widget.ImageView && v.hasOnClickListeners() && v != activity.titleBar.getRightImageView()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no back arrow");
    }

    /** Taps a list row: scrolls it into view and clicks it. */
    static void clickRow(Activity activity, int position) throws Exception {
        // A RecyclerView only binds rows that are on screen, so the test scrolls and settles
        // first; otherwise findViewHolderForAdapterPosition would return null.
        android.support.v7.widget.RecyclerView rv = findRecycler(activity.getWindow().getDecorView());
        rv.scrollToPosition(position);
        settle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void click(Activity activity, int id) {
        // An id missing from the activity's window makes findViewById return null, which throws a
        // NullPointerException here.
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        // The view must be a TextView (EditText and Button count); otherwise the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the view's text watchers just as typing would, for example enabling the redeem
     * button.
     */
    static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** Clicks the shown text view whose text is exactly the given one (title-bar buttons, dialog buttons). */
    static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            // The failure lists every text in the tree, so the missing label can be compared with
            // what is actually shown.
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        v.performClick();
    }

    static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search that returns the first RecyclerView found, or null.
     */
    static android.support.v7.widget.RecyclerView findRecycler(View view) {
        if (view instanceof android.support.v7.widget.RecyclerView) {
            return (android.support.v7.widget.RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.support.v7.widget.RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The popup window shown last, laid out as on a phone screen, or null. */
    static View latestPopup() {
        // Only the latest popup is considered; if it has been dismissed, the method returns null
        // even when an older one is still open.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            return null;
        }
        View view = popup.getContentView();
        // A popup's content is never laid out by the test window, so it is measured and laid out
        // at a 1080×1920 phone size before its views are used.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The dialog shown last (its window's views), or null. */
    static View latestDialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The decor view covers the dialog's whole window, so findViewById and texts reach its
        // buttons; a dismissed dialog gives null.
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    static String extra(Intent intent, String key) {
        return intent.getStringExtra(key);
    }

    static boolean shows(Activity activity, String text) {
        // Matches by containment, so a view whose text includes the wanted text, such as a label
        // with a suffix, also counts.
        for (String t : texts(activity.getWindow().getDecorView())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    static void waitShown(final Activity activity, final String text) throws Exception {
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shows(activity, text);
                }
            });
        } catch (AssertionError e) {
            // Replaces the bare timeout with the texts actually on screen.
            throw new AssertionError(text + " not shown in " + texts(activity.getWindow().getDecorView()));
        }
    }

    static void waitToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares only the latest toast, and exactly, so a toast that a later one
                // replaced before the poll ran is missed.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static Intent next(Activity from) {
        // Each call removes one intent from the activity's queue and returns null once it is
        // empty, so calls must follow the order in which intents were started.
        return org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
    }

    /** Asks server A back the way the app does: POST form to http://p1.service.example/Home/User/<method>. */
    static String askA(String method, String... params) throws Exception {
        // params are key/value pairs; only values are URL-encoded, and an odd trailing key is
        // dropped.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://p1.service.example/Home/User/" + method).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // The \A delimiter reads the whole body as one token, and an empty body returns "". A
        // non-2xx status makes getInputStream throw.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
