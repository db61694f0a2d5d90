/*
 * Opens the help article: it puts the help page address and the "帮助" label on the launching
 * intent, then lets the shared web screen build the page from them.
 */
package com.yq008.tinghua.ui.setting;

import android.os.Bundle;

import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.ui.CommonWebAct;

/**
 * 帮助: the help article of the app's web pages, shown by CommonWebAct.
 */
public class SettingHelpAct extends CommonWebAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // CommonWebAct reads "url" and "local" while it builds the page, so they are set first.
        getIntent().putExtra("url", API.HOST_WEB + "graphic/id/7");
        getIntent().putExtra("local", "帮助");
        super.onCreate(savedInstanceState);
    }
}
