/*
 * Fills the two view fields that LeaderDetailsActivity marks with @Bind and clears them again on
 * unbind. bind runs when the activity calls ButterKnife.bind(this). Because findRequiredView fails
 * for an id that is absent, both ids must exist in the activity's content layout.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

/**
 * ButterKnife，依赖注入框架
 * 可直接在需要注入的控件或方法上方添加注解并设定注入的控件名称（如@Bind(R.id.news_content_listview) ListView mListView;）
 */
@SuppressWarnings({"ResourceType", "unchecked"})
public class LeaderDetailsActivity$$ViewBinder<T extends com.yq008.tinghua.addNewVersion.activity.LeaderDetailsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The description string names the target field, so a missing view or a wrong cast is
        // reported against that field.
        View view = (View) finder.findRequiredView(source, R.id.list_common, "field 'listView'");
        target.listView = (android.widget.ListView) finder.castView(view, R.id.list_common, "field 'listView'");

        view = (View) finder.findRequiredView(source, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
        target.vgEmptyTipContainer = (ViewGroup) finder.castView(view, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
    }

    @Override
    public void unbind(T target) {

        target.listView = null;
        target.vgEmptyTipContainer = null;
    }
}
