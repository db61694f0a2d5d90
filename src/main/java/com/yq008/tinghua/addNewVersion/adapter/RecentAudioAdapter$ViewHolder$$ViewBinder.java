/*
 * Wires the four view fields of a recent-audio row holder to views found by id in the row layout,
 * and clears them again on unbind.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

public class RecentAudioAdapter$ViewHolder$$ViewBinder<T extends RecentAudioAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so the row layout must hold all four ids; castView then casts each found view to
        // the type of its field.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view = finder.findRequiredView(source, R.id.down_load, "field 'down_load'");
        target.down_load = finder.castView(view, R.id.down_load, "field 'down_load'");
        view = finder.findRequiredView(source, R.id.ll_click, "field 'llClick'");
        target.llClick = finder.castView(view, R.id.ll_click, "field 'llClick'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.date = null;
        target.down_load = null;
        target.llClick = null;
    }
}
