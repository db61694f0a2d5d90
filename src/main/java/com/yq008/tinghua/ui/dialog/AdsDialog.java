/*
 * Dialog that shows a popup ad from an AlertAdsBean.PopupBean in a transparent WebView, loading
 * the bean's link string as HTML data. The load happens in init if the bean was set before the
 * dialog was created, or directly in setPopupBean afterwards. Link taps go to
 * WebClickUtils.dealWebEvent first: if it handles the URL, the dialog closes. Otherwise the page
 * loads inside the WebView with a progress bar until it finishes, and then the stored user id is
 * passed to the page's setUserId JavaScript function.
 */
package com.yq008.tinghua.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yq008.basepro.applib.AppActivity;
import com.yq008.tinghua.R;
import com.yq008.tinghua.bean.AlertAdsBean;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.util.WebClickUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class AdsDialog extends Dialog implements android.view.View.OnClickListener {

    AlertAdsBean.PopupBean popupBean;
    private MaterialProgressBar progressBar;
    /**
     * Last content loaded, kept so the refresh callback can reload the same data.
     */
    private String urlPath;
    WebView webView;
    /**
     * Held as AppActivity because WebClickUtils.dealWebEvent receives it.
     */
    AppActivity context;

    public AdsDialog(AppActivity context) {
        this(context, R.style.Home_Ads_Dialog);
    }

    public AdsDialog(AppActivity context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected AdsDialog(AppActivity context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public void setPopupBean(AlertAdsBean.PopupBean popupBean) {
        this.popupBean = popupBean;
        // webView exists only after onCreate has run init; before that only the bean is stored,
        // and init performs the load.
        if (webView != null) {
            urlPath = popupBean.getLink();
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setSupportMultipleWindows(true);
            webView.loadDataWithBaseURL("", urlPath, "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(R.layout.dialog_main);
        init();
    }

    public void init() {
        this.webView = (WebView) findViewById(R.id.dialog_webView);
        progressBar = (MaterialProgressBar) findViewById(R.id.web_loading_view);
        findViewById(R.id.ads_close).setOnClickListener(this);

        //屏蔽长按事件
        webView.setLongClickable(false);
        // Returning true consumes the long press, so the WebView's own long-press handling never
        // runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });

        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        // Color 0 is fully transparent, and the background drawable's alpha is cleared as well, so
        // the page is drawn over whatever lies behind it.
        webView.setBackgroundColor(0); // 设置背景色
        webView.getBackground().setAlpha(0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");// 编码格式
        webSettings.setJavaScriptEnabled(true);// 是否允许执行js
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(false); // 不支持缩放
        webSettings.setBuiltInZoomControls(false); // 不显示缩放按钮
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        // With LOAD_NO_CACHE, every load is fetched again rather than served from the WebView
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.requestFocus(); //触摸焦点起作用
        webView.setWebViewClient(new InnerWebViewClient());

        // Covers setPopupBean being called before the dialog was created, while webView was still
        // null.
        if (popupBean != null) {
            urlPath = popupBean.getLink();
            webView.loadDataWithBaseURL("", urlPath, "text/html", "UTF-8", null);
        }
    }

    public static final String HOST = "";

    private class InnerWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // dealWebEvent reports whether the URL was handled as an app event; its callbacks let
            // it close the dialog or reload the ad content.
            boolean isOtherEvent = WebClickUtils.dealWebEvent(context, url, popupBean.getTitle(), new WebClickUtils.OtherUIEvent() {
                @Override
                public void quit() {
                    dismiss();
                }

                @Override
                public void refresh() {
                    webView.loadDataWithBaseURL("", urlPath, "text/html", "UTF-8", null);
                }
            });

            if (!isOtherEvent) {
                showLoading();
                view.loadUrl(url);
            } else {
                dismiss();
            }

            // Always returns true, so the WebView never follows a link on its own; other URLs are
            // loaded explicitly above.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar shown in shouldOverrideUrlLoading.
            dismissLoading();
            try {
                // Runs after every finished page, both the ad content and any followed link; an
                // exception while building or sending the call is only logged.
                String send = "javascript: setUserId ('" + Preferences.getUserId() + "')";
                view.loadUrl(send);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * progressBar is null until init has run, so both helpers do nothing before then.
     */
    private void showLoading() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    private void dismissLoading() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ads_close:
                break;
        }
        // Every click registered here, including the close icon, dismisses the dialog.
        dismiss();
    }
}
