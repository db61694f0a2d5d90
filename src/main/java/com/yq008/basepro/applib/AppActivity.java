/*
 * The base activity that pages extend. onCreate registers the page with AppActivityManager, sets
 * the layout, wraps it under a title bar when setTitle is not null, and colours the status bar;
 * onDestroy closes the dialog, clears the RxManager and removes the registration. The class also
 * builds Intents from key-value lists and sends requests through Http, showing the loading dialog
 * and handing each result to an HttpCallBack tagged with a unique what. The dialog and the
 * RxManager are created lazily on first use.
 */
package com.yq008.basepro.applib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.TitleBar;
import com.yq008.basepro.applib.widget.dialog.MyDialog;
import com.yq008.basepro.http.Http;
import com.yq008.basepro.http.RequestMethod;
import com.yq008.basepro.http.extra.ConfigUrl;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.http.rest.JsonObjectRequest;
import com.yq008.basepro.http.rest.Request;
import com.yq008.basepro.http.rest.Response;
import com.yq008.basepro.util.AppActivityManager;
import com.yq008.basepro.util.rxjava.RxManager;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 页面基类。onCreate 顺序：activity = this -> initPageView()(setContentView(setContentView()) 及标题栏)
 * -> 状态栏着色；返回键由子类按 isAddBackButton() 自己加。
 */
public abstract class AppActivity extends FragmentActivity {
    /**
     * The counter is shared by all pages, so each request in the process gets a distinct,
     * increasing what value that is passed back to its callback.
     */
    private static final AtomicInteger WHAT = new AtomicInteger();
    /**
     * Set to this in onCreate, and null before onCreate runs.
     */
    public AppActivity activity;
    /**
     * Null until setPageTitle first runs with a non-null title.
     */
    public TitleBar titleBar;
    private MyDialog dialog;
    private RxManager rxManager;

    /** 页面布局 id */
    public abstract int setContentView();

    /** 页面标题，null 表示没有标题栏 */
    public abstract String setTitle();

    public abstract boolean isAddBackButton();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The page is registered before its layout is set; onDestroy removes it again.
        AppActivityManager.getInstance().addActivity(this);
        initPageView();
        setStatusBarColor();
    }

    protected void initPageView() {
        // The layout must be in place before setPageTitle runs, because setPageTitle moves it
        // under the title bar.
        setContentView(setContentView());
        setPageTitle(setTitle(), setTitleTextColor());
    }

    public int setTitleTextColor() {
        return Color.WHITE;
    }

    /** 状态栏(及标题栏背景)颜色的资源 id */
    public int getStatusBarColor() {
        return android.R.color.black;
    }

    private void setStatusBarColor() {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusBarColor()));
        }
    }

    /**
     * 设置标题；还没有标题栏时在页面内容上方加一个 (title 为 null 时不加)
     */
    public void setPageTitle(String title, int color) {
        // The wrapper is built only once; later calls only change the text and colour of the
        // existing bar.
        if (titleBar == null) {
            // With no bar and no title nothing is built, but a later call that passes a title
            // still creates the bar.
            if (title == null) {
                return;
            }
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            // The page's root view is the first child of android.R.id.content.
            View page = content.getChildCount() > 0 ? content.getChildAt(0) : null;
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titleBar = new TitleBar(this);
            titleBar.setBackgroundColor(ContextCompat.getColor(this, getStatusBarColor()));
            // The title bar's height is 48 dp converted to pixels, for example 144 px at a density
            // of 3.
            root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics())));
            if (page != null) {
                content.removeView(page);
                // A height of 0 with a weight of 1 makes the page fill whatever space the title
                // bar leaves.
                root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
            content.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        titleBar.setTitle(title);
        titleBar.setTitleColor(color);
    }

    /**
     * 标题栏左边加返回图标，点击关闭页面
     */
    public void addBackButton(int resId) {
        // Does nothing when the page has no title bar.
        if (titleBar != null) {
            titleBar.setLeftImage(resId, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // This is an unchecked cast: a wrong type parameter fails with a ClassCastException at the
        // caller.
        return (T) findViewById(id);
    }

    public void openActivity(Class<?> cls, Object... keyValues) {
        startActivity(buildIntent(this, cls, keyValues));
    }

    public void openActivityForResult(Class<?> cls, int requestCode, Object... keyValues) {
        startActivityForResult(buildIntent(this, cls, keyValues), requestCode);
    }

    public void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * keyValues 为 key1, value1, key2, value2 ...，按值的类型放入 Intent
     */
    static Intent buildIntent(Context context, Class<?> cls, Object... keyValues) {
        Intent intent = new Intent(context, cls);
        // Entries are read in pairs; an odd trailing key is ignored, and a null value adds no
        // extra.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            String key = String.valueOf(keyValues[i]);
            Object value = keyValues[i + 1];
            // The order of checks matters: String comes before Serializable so it stays a String
            // extra, and Parcelable also comes before Serializable; for example ("id", 5, "name",
            // "a") gives extras id = 5 and name = "a".
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Float) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            } else if (value != null) {
                // Any other non-null object is stored as its toString text.
                intent.putExtra(key, value.toString());
            }
        }
        return intent;
    }

    public void closeActivity() {
        finish();
    }

    /** 加载中对话框 */
    public MyDialog getDialog() {
        // Created once per page on first use, then reused by every request.
        if (dialog == null) {
            dialog = new MyDialog(this);
        }
        return dialog;
    }

    public RxManager getRxManager() {
        if (rxManager == null) {
            rxManager = new RxManager();
        }
        return rxManager;
    }

    public void sendJsonObjectPost(ParamsString params, HttpCallBack<MyJsonObject> callBack) {
        sendJsonObjectPost(params, null, callBack);
    }

    /**
     * 向 ConfigUrl 的接口发请求，返回解析为 MyJsonObject；loadingMsg 不为 null 时请求期间显示加载框
     */
    public void sendJsonObjectPost(ParamsString params, String loadingMsg, HttpCallBack<MyJsonObject> callBack) {
        // Every request goes to the single address that ConfigUrl returns.
        send(new JsonObjectRequest(ConfigUrl.getUrl(), RequestMethod.POST), params, loadingMsg, callBack);
    }

    /**
     * 同 sendJsonObjectPost，但整个返回用 Gson 解析为 clazz
     */
    public <T> void sendBeanPost(final Class<T> clazz, ParamsString params, String loadingMsg, HttpCallBack<T> callBack) {
        Request<T> request = new Request<T>() {
            @Override
            public String getUrl() {
                return ConfigUrl.getUrl();
            }

            @Override
            public RequestMethod getRequestMethod() {
                return RequestMethod.POST;
            }

            @Override
            public T parseResponse(String body) {
                // A new Gson instance parses the whole body into clazz on each response.
                return new Gson().fromJson(body, clazz);
            }
        };
        send(request, params, loadingMsg, callBack);
    }

    private <T> void send(Request<T> request, ParamsString params, String loadingMsg, final HttpCallBack<T> callBack) {
        // The id is taken before the call, so onSucceed and onFailed both receive the id of this
        // request.
        final int what = WHAT.incrementAndGet();
        final boolean loading = loadingMsg != null;
        if (loading) {
            getDialog().showLoading(loadingMsg);
        }
        Http.request(request, params, new Http.Listener<T>() {
            @Override
            public void onResult(Response<T> response) {
                // The dialog is dismissed only when this request showed it and the page is not
                // finishing.
                if (loading && dialog != null && dialog.isShowing() && !isFinishing()) {
                    dialog.dismiss();
                }
                // 页面已销毁时不再回调
                if (callBack == null || isDestroyed()) {
                    return;
                }
                // isSucceed chooses the branch; on failure the whole Response is passed on, so the
                // callback can read its details.
                if (response.isSucceed()) {
                    callBack.onSucceed(what, response.get());
                } else {
                    callBack.onFailed(what, response);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so its window is not left attached to a
        // destroyed activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (rxManager != null) {
            rxManager.clear();
        }
        // This pairs with addActivity in onCreate.
        AppActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
