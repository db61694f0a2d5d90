// Stand-in for the JPush client SDK's cn.jpush.android.api.JPushInterface (JPush 2.x/3.0 API, served by
// no registry in this form). Push is a service that is not rebuilt: this keeps what the app sets (alias,
// tags, stopped/resumed; kept in the SharedPreferences file "sdk_jpush") and answers the
// queries from that state. Messages and notifications reach the app as broadcasts with the actions
// below, sent to PushManager's receiver by whoever runs the app.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("sdk_jpush", Context.MODE_PRIVATE);
    }

    /**
     * The body is empty; the JPush SDK turns its debug logging on or off here.
     */
    public static void setDebugMode(boolean debug) {
    }

    /** Registers this install: it gets a registration id once and keeps it. */
    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        // The id is made locally at once, while the SDK gets it from its server.
        if (!sp.contains("registration_id"))
            sp.edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "")).apply();
    }

    /** The id given at the first init, or "" before it. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static void stopPush(Context context) {
        // Only a flag is kept; the SDK also stops its push service.
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    /** Connected once registered, while not stopped. */
    public static boolean getConnectionState(Context context) {
        return !getRegistrationID(context).isEmpty() && !isPushStopped(context);
    }

    /**
     * A null alias or null tags leave that part unchanged; "" clears the alias, an empty set the tags.
     * The callback, if any, gets 0 (success) on the main thread.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        SharedPreferences.Editor ed = prefs(context).edit();
        if (alias != null)
            ed.putString("alias", alias);
        if (tags != null)
            ed.putStringSet("tags", new HashSet<>(tags));
        ed.apply();
        // Alias and tags are not validated here; the SDK passes on its server's answer, which can
        // be an error code.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }
}
