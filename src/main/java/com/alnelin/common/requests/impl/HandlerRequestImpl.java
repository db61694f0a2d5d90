/*
 * Sends form POST requests and turns each JSON reply into a Response. process queues execute on
 * the shared OkHttp client's executor and always posts the filled Response to the Handler given at
 * construction. processSync runs the same execute on the caller's thread. execute maps every
 * outcome to a code from BaseCodeTable: no network, HTTP failure, parse error, cancellation or any
 * other exception. BaseCodeTable and BaseURLConst must both be initialised first.
 */
package com.alnelin.common.requests.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.requests.BaseCodeTable;
import com.alnelin.common.requests.BaseURLConst;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.Response;
import com.alnelin.jsonparser.model.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 请求执行者: 以 POST 表单把键值对参数发送到 BaseURLConst 拼接出的地址, 在后台线程执行, 解析响应
 * ({"code":..,"msg":..,"data":..}) 后把 {@link Response} 作为 Message.obj 发送到 Handler (what 为调用者的 what)
 */
public class HandlerRequestImpl {
    private static final String TAG = "HandlerRequestImpl";

    /**
     * One client is shared by every instance, so all requests reuse its connection pool and
     * dispatcher threads.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    protected Handler mHandler;

    public HandlerRequestImpl(Handler handler) {
        mHandler = handler;
    }

    /**
     * 异步请求
     *
     * @param pr     结果处理 (在后台线程执行)
     * @param url    接口路径 (由 BaseURLConst.concatAction 拼接)
     * @param what   发送给 Handler 的 what
     * @param params 键值对参数 key1, value1, key2, value2...
     */
    public void process(ProcessResult pr, String url, int what, Object... params) {
        enqueue(pr, url, what, params);
    }

    public void process(ProcessResultExtension pr, String url, int what, Object... params) {
        enqueue(pr, url, what, params);
    }

    /**
     * 同步请求, 在调用者线程执行; 返回的 Response.obj 为解析后的 {@link JSONObject}
     */
    public Response processSync(String url, int what, Object... params) throws Exception {
        // With no ProcessResult, execute stores the parsed JSONObject itself in res.obj.
        Response res = new Response();
        execute(null, res, url, params);
        return res;
    }

    private void enqueue(final ProcessResult pr, final String url, final int what, final Object... params) {
        // The Response is created on the caller's thread, so onRequestBefore can set fields such
        // as addtional before the request runs; the same object is then filled in and posted.
        final Response res = new Response();
        if (pr instanceof ProcessResultExtension) {
            ((ProcessResultExtension) pr).onRequestBefore(res, sClient);
        }
        sClient.dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                execute(pr, res, url, params);
                // This is reached after every outcome, including the early return when there is no
                // network, because execute reports failures in res instead of throwing.
                mHandler.obtainMessage(what, res).sendToTarget();
            }
        });
    }

    private void execute(ProcessResult pr, Response res, String action, Object... params) {
        BaseCodeTable table = BaseCodeTable.getInstance();
        // Failure is the default; only a reply whose code equals the success code turns this true.
        res.isSuccessful = false;
        if (!isNetworkAvailable()) {
            res.errorCode = table.getNoNetWorkErrorCode();
            return;
        }
        try {
            String url = BaseURLConst.getInstance().concatAction(action);
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                // Parameters are read two at a time: a trailing key without a value is dropped,
                // and a null value is sent as an empty string, so ("page", 2, "name", null)
                // becomes page=2 and name= .
                for (int i = 0; i + 1 < params.length; i += 2) {
                    form.add(String.valueOf(params[i]), params[i + 1] == null ? "" : String.valueOf(params[i + 1]));
                }
            }
            ALog.d(TAG, url);
            Request request = new Request.Builder().url(url).post(form.build()).build();
            String body;
            // The response is closed when this block ends, so the body must be read into a string
            // inside it.
            try (okhttp3.Response response = sClient.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    res.errorCode = table.getResponseErrorCode(response.code());
                    return;
                }
                body = response.body() == null ? "" : response.body().string();
            }
            try {
                JSONObject json = JSONObject.parse(body);
                // The code may arrive as a string or as a number; a missing code throws here and
                // is reported as a parse error by the catch below.
                res.errorCode = Integer.parseInt(json.getString("code").trim());
                res.errorMsg = json.getString("msg");
                res.isSuccessful = res.errorCode == table.getSuccessfulCode();
                if (pr != null) {
                    // This runs after isSuccessful is set, so the handler can read it; an
                    // exception thrown by onResult is also reported as a parse error.
                    pr.onResult(res, json);
                } else {
                    res.obj = json;
                }
            } catch (Exception e) {
                ALog.e(TAG, e);
                res.isSuccessful = false;
                res.errorCode = table.getParseExceptionErrorCode(e);
            }
        } catch (IOException e) {
            ALog.e(TAG, e);
            // Cancellation is told apart from other I/O failures only by the exception message
            // "Canceled".
            res.errorCode = "Canceled".equals(e.getMessage())
                    ? table.getCanceledExceptionCode() : table.getNetWorkExceptionCode();
        } catch (Exception e) {
            ALog.e(TAG, e);
            // Covers any other failure inside the try, such as an address that Request.Builder
            // rejects.
            res.errorCode = table.getUnknownErrorCode();
        }
    }

    private static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) CommonApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 结果处理, 在后台线程执行; 设置 res.obj
     */
    public interface ProcessResult {
        void onResult(Response res, JSONObject result) throws Exception;
    }

    /**
     * 可以在请求发出前处理 Response (如记录页码)
     */
    public interface ProcessResultExtension extends ProcessResult {
        void onRequestBefore(Response res, OkHttpClient client);
    }

    /**
     * 不处理结果
     */
    public static class EmptyProcessResult implements ProcessResult {
        @Override
        public void onResult(Response res, JSONObject result) {
        }
    }
}
