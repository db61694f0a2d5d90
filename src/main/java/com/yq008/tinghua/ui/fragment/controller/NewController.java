/*
 * Same controller contract as IController, but its data comes as a NewCustomHomeBean that
 * subclasses can keep in newCustomHomeBean.
 */
package com.yq008.tinghua.ui.fragment.controller;

import android.view.View;

import com.yq008.basepro.applib.AppActivity;
import com.yq008.tinghua.addNewVersion.bean.NewCustomHomeBean;

public abstract class NewController {
    public NewController(AppActivity context) {
        this.context = context;
    }

    protected AppActivity context;

    public abstract View getView();

    public abstract void setData(NewCustomHomeBean newCustomHomeBean);

    protected NewCustomHomeBean newCustomHomeBean;

    public abstract void onResume();

    public abstract void onPause();
}
