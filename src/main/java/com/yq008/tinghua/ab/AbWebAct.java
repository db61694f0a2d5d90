/*
 * Creates a WebView in code, turns on JavaScript and DOM storage, makes pages fit the screen
 * width, and keeps every clicked link inside the same view. onDestroy frees the view.
 */
package com.yq008.tinghua.ab;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * Web page screen: initWebView puts a WebView into the page's container; links open inside it.
 * Subclasses load the page into web and handle the back key themselves.
 */
public abstract class AbWebAct extends AbAct {

    protected WebView web;

    /**
     * Call this once; web holds only the WebView from the latest call.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(LinearLayout container) {
        web = new WebView(this);
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Wide viewport together with overview mode zooms the page out to fit the WebView's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        container.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDestroy() {
        if (web != null) {
            // web is null when initWebView was never called.
            web.destroy();
        }
        super.onDestroy();
    }
}
