/*
 * Static demo screen that shows demo_constrain_layout under the fixed title "ConstraintLayout". It
 * adds a back button in onCreate, after the base activity's own setup.
 */
package com.yq008.tinghua.ui.demo.layout;

import android.os.Bundle;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;

public class DemoConstraintLayout extends AbAct{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addBackButton();
    }


    @Override
    public int setContentView() {
        return R.layout.demo_constrain_layout;
    }

    @Override
    public String setTitle() {
        return "ConstraintLayout";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }
}
