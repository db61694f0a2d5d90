/*
 * Builds the intent for CommonWebAct's page from title, url and link type. After the parent's
 * setup, it renders the url extra as inline HTML when the type is "html".
 */
package com.yq008.tinghua.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yq008.tinghua.ui.CommonWebAct;

/**
 * In-app web page for links from banners, lessons and scheme actions: CommonWebAct with the
 * title and address as extras. A link of type "html" carries the page itself instead of an address.
 * (Every caller passes an empty share text; the page has no share of its own.)
 */
public class ZZWebActivity extends CommonWebAct {

    /**
     * Defaults the link type to "url", the plain address case.
     */
    public static void startActivity(Context context, String title, String url, String shareText) {
        startActivity(context, title, url, shareText, "url");
    }

    public static void startActivity(Context context, String title, String url, String shareText, String linkType) {
        Intent intent = new Intent(context, ZZWebActivity.class);
        // A null title is stored as an empty string, so the extra is never null.
        intent.putExtra("local", title == null ? "" : title);
        intent.putExtra("url", url);
        intent.putExtra("linkType", linkType);
        // The caller may be a plain Context (adapters, scheme handling).
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any type other than "html", null included, is left to CommonWebAct; for "html" the url
        // extra is rendered as UTF-8 HTML with no base URL, so relative links in it have nothing
        // to resolve against.
        if ("html".equals(getIntent().getStringExtra("linkType"))) {
            web.loadDataWithBaseURL(null, getIntent().getStringExtra("url"), "text/html", "utf-8", null);
        }
    }
}
