/*
 * Hosts a web page in a WebView inside a pull-to-refresh layout, with the URL taken from
 * CustomerHomeBean.getUrl(). setUrl and onCreateView may run in either order: the URL is kept in
 * urlPath and loaded once the WebView exists. Each link URL is first offered to WebClickUtils, and
 * the WebView loads it itself only when that helper declines it. When a page starts loading, a
 * progress bar appears unless a swipe refresh is running; when it finishes, both indicators hide,
 * and a page on the same host as urlPath gets the user id through a JavaScript call. JavaScript
 * alerts are shown as toasts.
 */
package com.yq008.tinghua.ui.fragment.controller;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.applib.widget.VerticalSwipeRefreshLayout;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.CustomerHomeBean;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.util.WebClickUtils;
import com.yq008.tinghua.util.ZZUtil;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CustomerWebController extends IController implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Outside hook run by onRefresh, both after a swipe gesture and when a page link asks for a
     * refresh.
     */
    RefreshListener refreshListener;

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public CustomerWebController(AppActivity context) {
        super(context);
    }

    @Override
    public View getView() {
        return onCreateView();
    }

    @Override
    public void setData(CustomerHomeBean customerHomeBean) {
        // customerHomeBean must be non-null; its URL is stored and, if the WebView already exists,
        // loaded at once.
        setUrl(customerHomeBean.getUrl());
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    protected WebView webView;
    protected MaterialProgressBar loadingView;
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    private String urlPath;

    @Nullable
    public View onCreateView() {
        View mainView = View.inflate(context, R.layout.fragment_web, null);
        webView = (WebView) mainView.findViewById(R.id.webView);
        loadingView = (MaterialProgressBar) mainView.findViewById(R.id.web_loading_view);
        swipeRefreshLayout = (VerticalSwipeRefreshLayout) mainView.findViewById(R.id.swipe_refresh_home_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        initView();
        // A null or empty urlPath leaves the WebView blank until setUrl supplies a URL.
        if (urlPath != null && urlPath.length() > 0) {
            webView.loadUrl(urlPath);
        }

        mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
        return mainView;
    }

    public void setUrl(String urlPath) {
        this.urlPath = urlPath;
        ZZUtil.log(urlPath);
        if (webView != null) {
            webView.loadUrl(urlPath);
        }
    }

    protected void initView() {
        webView.setLongClickable(false);
        // Enable javascript
        WebSettings webSettings = webView.getSettings();
        // JavaScript is required for the onJsAlert handling below and for the setUserId call made
        // in onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert text goes to onJsMethod, which shows a toast by default. The alert is
                // confirmed at once, so no native dialog appears and the page script continues.
                onJsMethod(url, message);
                result.confirm();
                return true;
            }
        });

    }

    protected void onJsMethod(String url, String message) {
        MyToast.showOk(message);
    }

    private class WebViewClient extends android.webkit.WebViewClient {

        int count = 0;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both branches return true, so the WebView never navigates by itself: a URL the
            // helper does not handle is loaded explicitly in this same view.
            if (onShouldLoad(url)) {
                return true;
            } else {
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoadingDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onPageLoadFinish(view);
            dismissAllDialog();
            try {
                if (isHomeHost(url)) {
                    // For example, a user id of 42 loads "javascript: setUserId ('42')", which
                    // calls a function the page must define.
                    String methodJs = "javascript: setUserId ('" + Preferences.getUserId() + "')";
                    webView.loadUrl(methodJs);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares only the host parts of the two URLs, ignoring case. A different scheme or path
     * still matches, and a null host on either side gives false.
     */
    private boolean isHomeHost(String url) {
        if (url == null || urlPath == null) {
            return false;
        }
        String homeHost = Uri.parse(urlPath).getHost();
        String pageHost = Uri.parse(url).getHost();
        return homeHost != null && homeHost.equalsIgnoreCase(pageHost);
    }

    protected void showLoadingDialog() {
        // During a pull-to-refresh the swipe spinner already shows progress, so the bar appears
        // only for other loads.
        if (!swipeRefreshLayout.isRefreshing()) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected void dismissAllDialog() {
        loadingView.setVisibility(View.GONE);
        // Hides both indicators whichever one was started for this load.
        swipeRefreshLayout.setRefreshing(false);
    }

    public boolean onBackPressed() {
        // Returns true when the back press was used to go back in the WebView history; false lets
        // the caller handle it.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    protected boolean onShouldLoad(String url) {
        // Returns dealWebEvent's verdict. Its refresh callback lets a page link trigger the same
        // path as a swipe.
        boolean b = WebClickUtils.dealWebEvent(context, url, new WebClickUtils.OtherUIEvent() {
            @Override
            public void refresh() {
                ZZUtil.log("refresh");
                onRefresh();
            }

            @Override
            public void quit() {
            }
        });
        return b;
    }

    /**
     * Hook for subclasses, called on every page finish before the loading indicators are hidden.
     */
    public void onPageLoadFinish(WebView view) {
    }

    public interface RefreshListener {
        void onRefresh();
    }

}
