/*
 * Immutable holder that pairs a page fragment with its tab title and the resource ids of its
 * normal and selected icons. TabStripAdapter reads it by position to get pages, titles and icons.
 */
package com.yq008.basepro.applib.widget.tab.bean;

import android.support.v4.app.Fragment;

/**
 * One tab of a TabStripAdapter: its page fragment, title and normal/selected icon resources.
 */
public class TabBean {
    private final Fragment fragment;
    private final String title;
    /**
     * Drawable resource ids, which TabStripAdapter resolves with ContextCompat.getDrawable.
     */
    private final int normalRes;
    private final int selectedRes;

    public TabBean(Fragment fragment, String title, int normalRes, int selectedRes) {
        this.fragment = fragment;
        this.title = title;
        this.normalRes = normalRes;
        this.selectedRes = selectedRes;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }

    public int getNormalRes() {
        return normalRes;
    }

    public int getSelectedRes() {
        return selectedRes;
    }
}
