/*
 * Opens a banner link by copying it into the extras that CommonWebAct expects.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.content.Intent;
import android.os.Bundle;

import com.yq008.tinghua.ui.CommonWebAct;

/**
 * Web page for the banner links of the custom pages: the address comes as extra "extra_id" and is
 * shown by CommonWebAct.
 */
public class WebViewActivity extends CommonWebAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // CommonWebAct reads "url" and "local" while it builds the page, so they are set first.
        Intent intent = getIntent();
        // If "extra_id" is missing, "url" becomes null.
        intent.putExtra("url", intent.getStringExtra("extra_id"));
        // An existing "local" value is kept; only a missing one is set to "".
        if (intent.getStringExtra("local") == null) {
            intent.putExtra("local", "");
        }
        super.onCreate(savedInstanceState);
    }
}
