/*
 * Backs both a ViewPager and a GradientTabStrip from one list. Each TabBean gives a page's
 * fragment and its tab's two icons, so the page count and the icon positions come from the same
 * entries. Titles come from pageTitles when it has an entry for that position, and from the bean
 * otherwise. Both lists start empty and are filled by subclasses.
 */
package com.yq008.basepro.applib.widget.tab.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;

import com.yq008.basepro.applib.widget.tab.GradientTabStrip;
import com.yq008.basepro.applib.widget.tab.bean.TabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages and tabs from lists that subclasses fill: tabBeans gives each page's fragment and icons,
 * pageTitles (same order) its title. No tab carries a tag.
 */
public class TabStripAdapter extends FragmentPagerAdapter implements GradientTabStrip.GradientTabAdapter {
    protected List<TabBean> tabBeans = new ArrayList<>();
    protected List<String> pageTitles = new ArrayList<>();
    protected GradientTabStrip tabStrip;

    public TabStripAdapter(FragmentManager fm, GradientTabStrip tabStrip) {
        super(fm);
        this.tabStrip = tabStrip;
    }

    @Override
    public Fragment getItem(int position) {
        return tabBeans.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // pageTitles may be shorter than tabBeans. With two titles and three beans, position 2
        // falls back to tabBeans.get(2).getTitle(). A position past the end of tabBeans throws
        // IndexOutOfBoundsException.
        return position < pageTitles.size() ? pageTitles.get(position) : tabBeans.get(position).getTitle();
    }

    @Override
    public Drawable getNormalDrawable(int position, Context context) {
        // A new Drawable is built from the bean's resource id on every call, so nothing is cached
        // here.
        return ContextCompat.getDrawable(context, tabBeans.get(position).getNormalRes());
    }

    @Override
    public Drawable getSelectedDrawable(int position, Context context) {
        return ContextCompat.getDrawable(context, tabBeans.get(position).getSelectedRes());
    }

    @Override
    public boolean isTagEnable(int position) {
        return false;
    }

    @Override
    public String getTag(int position) {
        return null;
    }
}
