/*
 * uploadPic shows the dialog, hands the work to Http's executor, and posts the outcome back
 * through Http's main handler. post builds the full multipart body in memory, using shrink for
 * each picture and jpegName for its filename, then sends it on a plain HttpURLConnection. No state
 * is shared between calls except the two constants.
 */
package com.yq008.basepro.applib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.http.Http;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.http.rest.Request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Uploads pictures with their params in one multipart/form-data POST to request's URL + the
 * params' method: a text part per param, then a JPEG file part per picture, named by its map key
 * and shrunk to fit maxWidth x maxHeight. Runs off the main thread behind the activity's loading
 * dialog; the parsed reply goes to onSuccess on the main thread; a request that fails (no
 * connection, HTTP error, unreadable reply) goes to onError with null.
 */
public class UploadUtil {
    /**
     * Used for both the connect and the read timeout, in milliseconds: 30 s each.
     */
    private static final int TIMEOUT = 30000;
    /**
     * Multipart headers and part separators must end in CRLF.
     */
    private static final String LINE_END = "\r\n";

    /**
     * uploadPic always passes null to onError, because result is only set when parseResponse
     * returns normally.
     */
    public interface UploadListener<T> {
        void onSuccess(T response);

        void onError(T response);
    }

    public <T> void uploadPic(final AppActivity activity, final Request<T> request, final ParamsString params,
                              final List<Map<String, Object>> files, final int maxWidth, final int maxHeight,
                              String progressMsg, final UploadListener<T> listener) {
        // A null message skips the loading dialog.
        if (progressMsg != null) {
            activity.getDialog().showLoading(progressMsg);
        }
        // Network and image decoding run on Http's shared executor, never on the calling thread.
        Http.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                boolean ok = false;
                try {
                    // Any exception from posting or parsing, including the IOException raised for
                    // a non-2xx status, leaves ok false.
                    String text = post(params.getUrl(request.getUrl()), params, files, maxWidth, maxHeight);
                    result = request.parseResponse(text);
                    ok = true;
                } catch (Exception e) {
                    // result stays null: onError
                }
                // Copied into final locals so the main-thread Runnable can capture them.
                final T response = result;
                final boolean succeed = ok;
                Http.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is only dismissed while the activity is still alive, which
                        // avoids a window operation on a finishing activity.
                        if (activity.getDialog().isShowing() && !activity.isFinishing()) {
                            activity.getDialog().dismiss();
                        }
                        // With a null listener the dialog is still dismissed and the result is
                        // dropped.
                        if (listener == null) {
                            return;
                        }
                        if (succeed) {
                            listener.onSuccess(response);
                        } else {
                            listener.onError(response);
                        }
                    }
                });
            }
        });
    }

    private static String post(String url, ParamsString params, List<Map<String, Object>> files,
                               int maxWidth, int maxHeight) throws IOException {
        // The boundary includes the current time in milliseconds; the server splits the body on
        // it, so it must not appear inside any part.
        String boundary = "----basepro" + System.currentTimeMillis();
        // The whole body, images included, is built in memory first so its exact length is known
        // before connecting.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Text parts follow the iteration order of the params map.
        for (Map.Entry<String, String> param : params.getParams().entrySet()) {
            out.write(("--" + boundary + LINE_END
                    + "Content-Disposition: form-data; name=\"" + param.getKey() + "\"" + LINE_END
                    + "Content-Type: text/plain; charset=utf-8" + LINE_END + LINE_END
                    + param.getValue() + LINE_END).getBytes("UTF-8"));
        }
        // Each map may hold several entries, and each entry becomes one file part. A null value
        // turns into the path "null" through String.valueOf, which then fails in shrink.
        if (files != null) {
            for (Map<String, Object> fileMap : files) {
                for (Map.Entry<String, Object> entry : fileMap.entrySet()) {
                    File file = new File(String.valueOf(entry.getValue()));
                    out.write(("--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                            + jpegName(file) + "\"" + LINE_END
                            + "Content-Type: image/jpeg" + LINE_END + LINE_END).getBytes("UTF-8"));
                    // shrink throws IOException for a file that is not a picture, which aborts the
                    // whole upload before any connection opens.
                    out.write(shrink(file, maxWidth, maxHeight));
                    out.write(LINE_END.getBytes("UTF-8"));
                }
            }
        }
        // The closing delimiter has two extra hyphens; with no params and no files the body is
        // just this line.
        out.write(("--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
        byte[] body = out.toByteArray();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Fixed-length mode sends Content-Length and streams the body without the connection
        // buffering a second copy.
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream stream = conn.getOutputStream();
        stream.write(body);
        stream.close();
        int code = conn.getResponseCode();
        // Any status outside 200–299 becomes an IOException, which uploadPic reports through
        // onError.
        if (code < 200 || code >= 300) {
            conn.disconnect();
            throw new IOException("HTTP " + code);
        }
        String text = Http.readString(conn.getInputStream());
        conn.disconnect();
        return text;
    }

    /**
     * Always ends in .jpg because the bytes are re-encoded as JPEG: photo.png becomes photo.jpg
     * and a.b.c becomes a.b.jpg; for .hidden dot is 0, so the result is .hidden.jpg.
     */
    private static String jpegName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return (dot > 0 ? name.substring(0, dot) : name) + ".jpg";
    }

    /** The picture as JPEG, scaled down (never up) to fit maxWidth x maxHeight. */
    private static byte[] shrink(File file, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the bounds, filling outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // A missing file or an image that cannot be decoded leaves the bounds at -1 or 0, so it is
        // rejected here.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + file);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving still keeps both sides at or above the
        // limit, so the decoded bitmap is never smaller than the target. Example with 4000x3000
        // and a 1000x1000 limit: 2000≥1000 and 1500≥1000 gives a sample of 2; then 750<1000 stops
        // the loop, so the bitmap decodes at about 2000x1500.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        // Continuing the example: min(1, 1000/2000, 1000/1500) = 0.5, so the 2000x1500 bitmap is
        // scaled to 1000x750; the outer min with 1 prevents enlarging.
        float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        if (scale < 1f) {
            // Math.max(1, …) keeps a very thin picture from rounding to a zero-pixel side, which
            // createScaledBitmap rejects.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // JPEG quality 85 out of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bytes);
        return bytes.toByteArray();
    }
}
