/*
 * Starts TinghuaMainAct and finishes at once, so the launch screen never stays in the back stack
 * and Back from the main screen does not return to it.
 */
package com.yq008.tinghua.ui.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yq008.tinghua.ui.TinghuaMainAct;

/**
 * 启动页: opens the main screen, which binds the play service; also the restart target when the
 * play service is gone (AbListBindingAct.checkServiceAlive).
 */
public class LaunchAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, TinghuaMainAct.class));
        finish();
    }
}
