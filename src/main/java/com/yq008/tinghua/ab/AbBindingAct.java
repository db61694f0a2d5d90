/*
 * Base activity that builds its page through data binding, keeps the binding object in a typed
 * field for subclasses, and always opts out of the play-status wrapper.
 */
package com.yq008.tinghua.ab;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.yq008.basepro.util.autolayout.utils.AutoUtils;

public abstract class AbBindingAct<LT> extends AbAct {

    public LT binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean needShow() {
        // With false, AbAct.setContentView hands the layout straight to the parent, so the
        // binding's root is the page itself and has no play bar around it.
        return false;
    }

    @Override
    protected void initPageView() {
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, setContentView());
        AutoUtils.auto(viewDataBinding.getRoot());
        // The cast is unchecked; a wrong LT fails only where binding is first used as that type.
        binding = (LT) viewDataBinding;
        setPageTitle(setTitle(), setTitleTextColor());
    }
}
