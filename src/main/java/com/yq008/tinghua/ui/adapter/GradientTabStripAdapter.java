/*
 * Supplies three pages to a GradientTabStrip through a FragmentPagerAdapter: position 1 is
 * BookFragment, position 2 is MyFragment, and 0 or any other index is HomeFragment. Each fragment
 * is created with the title from getPageTitle, so titles and pages stay aligned. The strip also
 * asks this adapter for each tab's unselected icon, selected icon and tag text.
 */
package com.yq008.tinghua.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;

import com.yq008.basepro.applib.widget.tab.GradientTabStrip;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbFragment;
import com.yq008.tinghua.ui.fragment.BookFragment;
import com.yq008.tinghua.ui.fragment.HomeFragment;
import com.yq008.tinghua.ui.fragment.MyFragment;

public class GradientTabStripAdapter extends FragmentPagerAdapter implements GradientTabStrip.GradientTabAdapter{


    public GradientTabStripAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The count is fixed at 3, and the switches below are written for positions 0 to 2.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // Because getPageTitle is reused here, changing a title also changes the title handed to
        // the fragment.
        String title = getPageTitle(position).toString();
        AbFragment fragment;
        switch(position){
            case 1:
                fragment = BookFragment.newInstance(title);
                break;
            case 2:
                fragment = MyFragment.newInstance(title);
                break;
            default:
                fragment = HomeFragment.newInstance(title);
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch(position){
            case 1:
                return "订阅";
            case 2:
                return "收藏";
        }
        return "推荐";
    }

    @Override
    public Drawable getNormalDrawable(int position, Context mContext) {
        switch(position){
            case 1:
                return ContextCompat.getDrawable(mContext, R.drawable.tab_cart_unselect);
            case 2:
                return ContextCompat.getDrawable(mContext, R.drawable.tab_my_unselect);
        }
        return ContextCompat.getDrawable(mContext, R.drawable.tab_home_unselect);
    }

    @Override
    public Drawable getSelectedDrawable(int position, Context mContext) {
        // No selected icon is provided for any tab.
        return null;
    }

    @Override
    public boolean isTagEnable(int position) {
        // Tags are enabled for every position except 2.
        return position != 2;
    }

    @Override
    public String getTag(int position) {
        // Position 1 gets "888" and every other position gets "new", even though isTagEnable
        // reports false for position 2.
        switch(position){
            case 1:
                return "888";
        }
        return "new";
    }
}
