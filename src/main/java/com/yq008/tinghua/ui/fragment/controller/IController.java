/*
 * Base for the home-page controllers: each builds its own View, receives a CustomerHomeBean
 * through setData, and follows the host's onResume and onPause.
 */
package com.yq008.tinghua.ui.fragment.controller;

import android.view.View;

import com.yq008.basepro.applib.AppActivity;
import com.yq008.tinghua.databean.CustomerHomeBean;

public abstract class IController {
    public IController(AppActivity context) {
        this.context = context;
    }

    protected AppActivity context;

    public abstract View getView();

    public abstract void setData(CustomerHomeBean customerHomeBean);

    protected CustomerHomeBean customerHomeBean;

    public abstract void onResume();

    public abstract void onPause();
}
