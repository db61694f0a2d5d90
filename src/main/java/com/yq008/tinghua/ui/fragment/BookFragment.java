/*
 * Hosts the home screen's tabbed pages: a view pager filled by DemoTabAdapter and bound to a
 * gradient tab strip, plus a title bar with search, play and add buttons. Tab taps switch pages
 * because pager swiping is turned off. The add button requires login; it sends non-VIP users to
 * the join screen and starts the subscribe-add screen for a result for VIP users. Activity results
 * are then forwarded to the fragment of the current page.
 */
package com.yq008.tinghua.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yq008.basepro.applib.widget.tab.BaseGradientTabStrip;
import com.yq008.basepro.applib.widget.tab.GradientTabStrip;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbFragment;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.music.utils.ScreenUtils;
import com.yq008.tinghua.ui.activity.SearchActivity;
import com.yq008.tinghua.ui.activity.SubscribeAddAct;
import com.yq008.tinghua.ui.adapter.DemoTabAdapter;
import com.yq008.tinghua.ui.setting.SettingJoinAct;
import com.yq008.tinghua.widget.CustomViewpager;

public class BookFragment extends AbFragment implements BaseGradientTabStrip.OnItemClickListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    private CustomViewpager viewPager;
    private DemoTabAdapter adapter;
    private GradientTabStrip tabStrip;

    /**
     * The content argument is not stored, so the fragment always gets an empty argument bundle.
     */
    public static BookFragment newInstance(String content) {
        BookFragment fragment = new BookFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_layout, null);
        viewPager = (CustomViewpager) view.findViewById(R.id.vp_book_fragments);
        tabStrip = (GradientTabStrip) view.findViewById(R.id.gts_book_tabs);
        view.findViewById(R.id.iv_search_home).setOnClickListener(this);
        view.findViewById(R.id.iv_play_home).setOnClickListener(this);
        // Push the title bar below the status bar
        if (Build.VERSION.SDK_INT >= 21) {
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_title_home);
            int top = ScreenUtils.getSystemBarHeight();
            layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.WRAP_CONTENT));
            layout.setPadding(0,top,0,0);
        }

        // Keeps up to two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        adapter = new DemoTabAdapter(getChildFragmentManager(), tabStrip);
        viewPager.setAdapter(adapter);
        tabStrip.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        tabStrip.bindViewPager(viewPager);
        tabStrip.setOnItemClickListener(this);
        view.findViewById(R.id.tv_add_sub).setOnClickListener(this);
        // User swipes are disabled on the pager, and onItemClick changes pages when a tab is
        // tapped.
        viewPager.setCanScroll(false);
        return view;
    }


    @Override
    protected String setTitle() {
        return null;
    }


    @Override
    public void onItemClick(int position) {
        // Moves to the tapped tab's page with a smooth scroll.
        viewPager.setCurrentItem(position, true);
    }

    @Override
    public void onSelectedClick(int position) {


    }

    @Override
    public void onDoubleClick(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_home:
                openActivity(SearchActivity.class);
                break;
            case R.id.iv_play_home:
                ScreenUtils.gotoPlay(getAbActivity());
                break;
            // Only the add button (tv_add_sub) reaches this branch, since it is the only other
            // view given this listener.
            default:
                if (!isLogin())
                    return;
                // Users who are not VIP are sent to the join screen; VIP users open the
                // subscribe-add screen with request code 1010.
                if (!Preferences.isVip())
                    openActivity(SettingJoinAct.class);
                else
                    openActivityForResult(SubscribeAddAct.class, 1010);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the fragment on the current page whatever the request code, so
        // that fragment must check the code itself.
        adapter.getItem(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
