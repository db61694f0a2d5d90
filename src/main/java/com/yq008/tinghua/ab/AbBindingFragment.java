/*
 * Builds the fragment's view with data binding and scales the root for the screen with AutoUtils
 * before returning it.
 */
package com.yq008.tinghua.ab;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.basepro.util.autolayout.utils.AutoUtils;

/**
 * Fragment twin of AbBindingAct: the layout returned by setContentView() is inflated through data
 * binding and kept in binding. LT must match that layout's binding class.
 */
public abstract class AbBindingFragment<LT> extends AbFragment {

    /**
     * Null until onCreateView runs. The cast to LT is unchecked, so a wrong LT only fails where
     * binding is used.
     */
    public LT binding;

    public abstract int setContentView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, setContentView(), container, false);
        AutoUtils.auto(viewDataBinding.getRoot());
        binding = (LT) viewDataBinding;
        return viewDataBinding.getRoot();
    }
}
