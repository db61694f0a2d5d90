/*
 * Base fragment for pages hosted by an AppActivity. It keeps a typed reference to the host,
 * recolours the status bar whenever the page becomes visible, and builds activity launches through
 * AppActivity.buildIntent. A page becomes visible in two ways: through onResume when it is not
 * hidden, or through onHiddenChanged when it is switched in by show/hide. Both paths end in
 * applyPageHeadColor.
 */
package com.yq008.basepro.applib;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;

/**
 * Fragment 基类：activity 为宿主 AppActivity；显示时用 setPageHeadColor() (非 0) 给状态栏着色
 */
public abstract class AppFragment extends Fragment {
    /**
     * Set in onAttach only when the host is an AppActivity. With any other host it stays null.
     */
    public AppActivity activity;

    protected abstract String setTitle();

    /** 页面头部(状态栏)颜色值，0 表示不改 */
    protected int setPageHeadColor() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppActivity) {
            activity = (AppActivity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden in a show/hide stack still gets onResume. Skipping it here keeps the
        // status bar colour of the page that is actually visible.
        if (!isHidden()) {
            applyPageHeadColor();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            applyPageHeadColor();
        }
    }

    private void applyPageHeadColor() {
        int color = setPageHeadColor();
        // Window.setStatusBarColor exists only from API 21. On older devices, and when the page
        // returns the default 0, the status bar keeps its current colour.
        if (color != 0 && Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setStatusBarColor(color);
        }
    }

    public void openActivity(Class<?> cls, Object... keyValues) {
        startActivity(AppActivity.buildIntent(getActivity(), cls, keyValues));
    }

    public void openActivityForResult(Class<?> cls, int requestCode, Object... keyValues) {
        startActivityForResult(AppActivity.buildIntent(getActivity(), cls, keyValues), requestCode);
    }

    public void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
