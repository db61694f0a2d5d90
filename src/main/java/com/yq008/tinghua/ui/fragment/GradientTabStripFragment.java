/*
 * Child page for a tab strip that shows the name passed in its arguments under EXTRA_NAME.
 */
package com.yq008.tinghua.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbBindingFragment;
import com.yq008.tinghua.databinding.DemoGradienttabstripBaseFragmentBinding;

/**
 * TabStrip所用到的子Fragment，显示参数中传入的名称
 */
public class GradientTabStripFragment extends AbBindingFragment<DemoGradienttabstripBaseFragmentBinding> {
    protected static final String EXTRA_NAME = "u_name";

    @Override
    public int setContentView() {
        return R.layout.demo_gradienttabstrip_base_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments to have been set; with no arguments getArguments() returns null and
        // this line throws.
        binding.tvContent.setText(this.getArguments().getString(EXTRA_NAME));
    }

    @Override
    protected String setTitle() {
        return null;
    }
}
