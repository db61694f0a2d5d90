/*
 * Supplies a two-page fragment pager: page 0 is a TuWenFragment and page 1 an AudioFragment, each
 * created from the titleName given at construction.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.yq008.tinghua.addNewVersion.fragment.AudioFragment;
import com.yq008.tinghua.addNewVersion.fragment.TuWenFragment;

/**
 * <li>功能描述 : 商品详情的
 */
public class CommondityDetailAdapter extends FragmentPagerAdapter {

    String titleName;

    public CommondityDetailAdapter(FragmentManager fm , String titleName) {
        super(fm);
        this.titleName = titleName;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // Positions other than 0 and 1 return null; a getCount of 2 keeps the pager from asking
        // for them.
        switch (position) {
            case 0:
                fragment = TuWenFragment.newInstance(titleName);
                break;

            case 1:
                fragment = AudioFragment.newInstance(titleName);
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
