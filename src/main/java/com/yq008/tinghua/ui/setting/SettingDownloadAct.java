/*
 * A download-manager screen with two pages: downloaded items at index 0 and in-progress items at
 * index 1. The pages are kept in step with a two-option radio group. Checking a radio button moves
 * the pager, and selecting a page checks the radio child at the same index, so the group's child
 * order must match fragmentList. Back and play controls in the layout are handled in onClick.
 */
package com.yq008.tinghua.ui.setting;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.music.utils.ScreenUtils;
import com.yq008.tinghua.ui.fragment.DownloadAlreadyFrag;
import com.yq008.tinghua.ui.fragment.DownloadNowFrag;
import com.yq008.tinghua.util.binding.Bind;

import java.util.ArrayList;

public class SettingDownloadAct extends AbAct implements RadioGroup.OnCheckedChangeListener ,ViewPager.OnPageChangeListener{
    @Bind(R.id.rg_download_state_switch)
    private RadioGroup rgSwitch;
    @Bind(R.id.vp_download)
    private ViewPager viewPager;
    /**
     * Built once in onCreate; the adapter returns these same instances and never creates new
     * fragments.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rgSwitch.setOnCheckedChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        DownloadAlreadyFrag fragAlready=DownloadAlreadyFrag.newInstance("","");
        fragmentList.add(fragAlready);
        fragmentList.add(DownloadNowFrag.newInstance("",""));
        // The adapter is set after both fragments are added, because getCount reads the list size.
        viewPager.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));
    }
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                closeActivity();
                break;
            case R.id.iv_download_play:
                ScreenUtils.gotoPlay(this);
                break;
        }
    }
    @Override
    public int setContentView() {
        return R.layout.activity_setting_download;
    }

    @Override
    public String setTitle() {
        // Returns no title; the screen's back and play actions are handled by onClick.
        return null;
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Any checked id other than rb_download_already moves to page 1.
        if(checkedId==R.id.rb_download_already){
            viewPager.setCurrentItem(0,true);
        }else{
            viewPager.setCurrentItem(1,true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Casts the radio child at the page index to RadioButton, so every child of the group must be
     * a RadioButton in page order.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton)rgSwitch.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

     /**
      * Serves fragmentList by position; its count equals the list size, which is 2 after onCreate.
      */
     class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {
        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
