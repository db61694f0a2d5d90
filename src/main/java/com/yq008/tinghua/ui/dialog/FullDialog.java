/*
 * Uses the translucent no-title theme, then, after the parent's onCreate, stretches the window to
 * match the parent in both directions so the content can fill the screen.
 */
package com.yq008.tinghua.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Dialog without title or frame that covers the whole screen over a see-through background.
 */
public class FullDialog extends Dialog {

    public FullDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
