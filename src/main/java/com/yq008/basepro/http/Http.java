/*
 * Sends form-encoded requests on a shared pool of daemon threads and posts each result back to the
 * main thread. request builds the URL and body from ParamsString. execute opens an
 * HttpURLConnection, writes the body, and turns a 2xx reply into a Response parsed by the Request.
 * Every failure inside execute becomes an unsuccessful Response with a null result, including a
 * non-2xx code, an I/O error and a parse error. It is never thrown.
 */
package com.yq008.basepro.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yq008.basepro.App;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.http.rest.Request;
import com.yq008.basepro.http.rest.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 网络请求：在后台线程发出 (HttpURLConnection，走 JVM 代理设置)，结果回到主线程
 */
public class Http {
    private static final int TIMEOUT = 15000;
    /**
     * The cached pool creates threads on demand and reuses idle ones. Daemon threads keep pending
     * requests from holding the JVM open. AliPayApi borrows this pool through getExecutor.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "basepro-http");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Created lazily under the class lock on first use and bound to the main looper, so callbacks
     * posted to it run on the UI thread.
     */
    private static Handler mainHandler;

    public interface Listener<T> {
        /** 主线程回调 */
        void onResult(Response<T> response);
    }

    public static Context getContext() {
        return App.context;
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * 表单方式请求：地址 = request 的地址 + 方法名，参数放在请求体
     */
    public static <T> void request(final Request<T> request, final ParamsString params, final Listener<T> listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String url = params.getUrl(request.getUrl());
                String body = params.toFormBody();
                final Response<T> response = execute(request, url, body);
                // The listener runs on the main thread whether or not the request succeeded. After
                // a failure, response.get() is null.
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(response);
                    }
                });
            }
        });
    }

    private static <T> Response<T> execute(Request<T> request, String url, String body) {
        try {
            Logger.d(request.getRequestMethod() + " " + url + " " + body);
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod(request.getRequestMethod().name());
            // The length is counted in UTF-8 bytes, because setFixedLengthStreamingMode needs the
            // exact byte count that will be written.
            byte[] bytes = body.getBytes("UTF-8");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            conn.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            int code = conn.getResponseCode();
            // Only 2xx counts as success. A reply such as 304 or 500 becomes an IOException, and
            // the catch below reports it as a failure.
            if (code < 200 || code >= 300) {
                conn.disconnect();
                throw new IOException("HTTP " + code);
            }
            String text = readString(conn.getInputStream());
            conn.disconnect();
            Logger.d(url + " -> " + text);
            // An exception from parseResponse lands in the same catch, so a malformed reply looks
            // the same as a failed request.
            return new HttpResponse<>(true, request.parseResponse(text));
        } catch (Exception e) {
            Logger.d(url + " failed: " + e);
            return new HttpResponse<>(false, null);
        }
    }

    /**
     * Reads to the end of the stream in 4 KB chunks, closes it, and decodes the whole buffer as
     * UTF-8 at once. A multibyte character split across two chunks still decodes correctly.
     */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toString("UTF-8");
    }

    private static class HttpResponse<T> implements Response<T> {
        private final boolean succeed;
        private final T result;

        HttpResponse(boolean succeed, T result) {
            this.succeed = succeed;
            this.result = result;
        }

        @Override
        public boolean isSucceed() {
            return succeed;
        }

        @Override
        public T get() {
            return result;
        }
    }
}
