/*
 * Binds the name label, the more link and the nested audio list of a family section holder by id,
 * and clears them on unbind.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnelin.common.widgets.EnoughHeightListView;
import com.yq008.tinghua.R;

public class ShowFamilyAdapter$ViewHolder$$ViewBinder<T extends ShowFamilyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The name field comes from tv_name; a missing id makes the lookup fail with an error
        // naming the quoted field.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
        target.name = finder.castView(view, R.id.tv_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.tv_search_more, "field 'tvSearchMore'");
        target.tvSearchMore = finder.castView(view, R.id.tv_search_more, "field 'tvSearchMore'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    /**
     * Nulling the three fields drops the holder's hold on the section's views.
     */
    @Override
    public void unbind(T target) {
        target.name = null;
        target.tvSearchMore = null;
        target.listView = null;
    }
}
