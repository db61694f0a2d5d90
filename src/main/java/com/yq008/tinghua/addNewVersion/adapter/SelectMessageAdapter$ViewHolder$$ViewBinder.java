/*
 * Binds the six view fields of a message row holder by id, including its nested reply list, and
 * sets them back to null on unbind.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnelin.common.widgets.EnoughHeightListView;
import com.alnelin.common.widgets.RoundedImageView;
import com.yq008.tinghua.R;

public class SelectMessageAdapter$ViewHolder$$ViewBinder<T extends SelectMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ehListView, "field 'ehListView'");
        target.ehListView = finder.castView(view, R.id.ehListView, "field 'ehListView'");
        // The ids here are icon and name, while the fields are userHead and userName; the quoted
        // text names the field, so an error for a missing id reports the field name and not the
        // id.
        view = finder.findRequiredView(source, R.id.icon, "field 'userHead'");
        target.userHead = finder.castView(view, R.id.icon, "field 'userHead'");
        view = finder.findRequiredView(source, R.id.name, "field 'userName'");
        target.userName = finder.castView(view, R.id.name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.thumbs_up_number, "field 'thumbs_up_number'");
        target.thumbs_up_number = finder.castView(view, R.id.thumbs_up_number, "field 'thumbs_up_number'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
    }

    /**
     * Unbinding nulls every field bound above, so a holder kept after unbind holds none of the
     * row's views.
     */
    @Override
    public void unbind(T target) {
        target.ehListView = null;
        target.userHead = null;
        target.userName = null;
        target.thumbs_up_number = null;
        target.content = null;
        target.date = null;
    }
}
