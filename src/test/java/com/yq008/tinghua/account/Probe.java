/*
 * Reads back what the user and the server see, for use in assertions. texts and dialogWith collect
 * visible strings through JobTestSupport.texts, and serverA posts a form request to a server A
 * method and unwraps the JSON reply.
 */
package com.yq008.tinghua.account;

import android.app.Activity;
import android.app.Dialog;

import com.yq008.tinghua.JobTestSupport;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/** What the user sees (shown texts of a screen or dialog), and server A asked back over plain HTTP. */
final class Probe {
    private Probe() {
    }

    static List<String> texts(Activity activity) {
        return JobTestSupport.texts(activity.getWindow().getDecorView());
    }

    /** The shown dialog holding the text, or null. */
    static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // isShowing filters out dialogs that were shown earlier and have since been dismissed.
            if (d.isShowing() && JobTestSupport.texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    /** POSTs to server A's method at the URL the app uses (through the proxy); returns the reply's data. */
    static JSONObject serverA(String method, String... keyValues) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://p1.service.example/Home/User/" + method).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        // Arguments come in key and value pairs, so ("u_id", "1") becomes u_id=1. Values are
        // URL-encoded as UTF-8, keys are sent as given, and an odd count throws.
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        JSONObject reply = new JSONObject(bytes.toString("UTF-8"));
        JSONObject data = reply.optJSONObject("data");
        // A reply without a data object yields an object holding only its msg, so callers can
        // still read the message.
        return data != null ? data : new JSONObject().put("msg", reply.optString("msg"));
    }
}
