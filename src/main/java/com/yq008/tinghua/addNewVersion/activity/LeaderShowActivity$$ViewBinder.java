/*
 * Connects LeaderShowActivity to its layout. bind fills listViews, vgEmptyTipContainer and tv_name
 * from their ids and makes a tap on tv_search_more call target.onClicked. unbind nulls the three
 * fields. Because findRequiredView fails when an id is absent, all four ids must be in the
 * activity's layout.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yq008.tinghua.R;

/**
 * ButterKnife，依赖注入框架
 * 可直接在需要注入的控件或方法上方添加注解并设定注入的控件名称（如@Bind(R.id.news_content_listview) ListView mListView;）
 */
@SuppressWarnings({"ResourceType", "unchecked"})
public class LeaderShowActivity$$ViewBinder<T extends com.yq008.tinghua.addNewVersion.activity.LeaderShowActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view = (View) finder.findRequiredView(source, R.id.listView, "field 'listViews'");
        target.listViews = (android.widget.ListView) finder.castView(view, R.id.listView, "field 'listViews'");

        view = (View) finder.findRequiredView(source, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
        target.vgEmptyTipContainer = (ViewGroup) finder.castView(view, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");

        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");

        (view = (View) finder.findRequiredView(source, R.id.tv_search_more, "method 'onClicked'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClicked();
                    }
                });
    }

    @Override
    public void unbind(T target) {

        // Only the fields are cleared; the click listener stays on the view.
        target.listViews = null;
        target.vgEmptyTipContainer = null;
        target.tv_name = null;
    }
}
