/*
 * Builds a three-tab strip whose pages are BookRecFragment, BookSubFragment and
 * BookCollectFragment, each created with its tab title. Fragments and titles are appended to lists
 * inherited from TabStripAdapter. The two lists must be filled in the same order so that each
 * index pairs a page with its title.
 */
package com.yq008.tinghua.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.yq008.basepro.applib.widget.tab.GradientTabStrip;
import com.yq008.basepro.applib.widget.tab.adapter.TabStripAdapter;
import com.yq008.basepro.applib.widget.tab.bean.TabBean;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ui.fragment.BookCollectFragment;
import com.yq008.tinghua.ui.fragment.BookRecFragment;
import com.yq008.tinghua.ui.fragment.BookSubFragment;

public class DemoTabAdapter extends TabStripAdapter {
    public DemoTabAdapter(FragmentManager fm, GradientTabStrip gradientTabStrip) {
        super(fm, gradientTabStrip);
        // The normal and selected states use the same drawable, so the tab background does not
        // change when a tab is selected.
        int normalRes = R.drawable.transparent_width8_divider_shape;
        int selectRes = R.drawable.transparent_width8_divider_shape;
        tabBeans.add(new TabBean(BookRecFragment.newInstance("推荐"),"推荐", normalRes, selectRes));
        tabBeans.add(new TabBean(BookSubFragment.newInstance("订阅"), "订阅", normalRes, selectRes));
        tabBeans.add(new TabBean(BookCollectFragment.newInstance("收藏"), "收藏", normalRes, selectRes));
        pageTitles.add("推荐");
        pageTitles.add( "订阅");
        pageTitles.add("收藏");
    }
}
