/*
 * Fills the seven view fields of KangMeiDetailsAdapter's ViewHolder from its row view, and clears
 * them in unbind. Each id is looked up in source, then cast to the field's declared type.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

public class KangMeiDetailsAdapter$ViewHolder$$ViewBinder<T extends KangMeiDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup and the cast fail with an error naming the field when the id is absent or belongs
    // to another widget type, so the row layout must keep these ids and widget kinds.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.use_number, "field 'use_number'");
    target.use_number = finder.castView(view, R.id.use_number, "field 'use_number'");
    view = finder.findRequiredView(source, R.id.collect_number, "field 'collect_number'");
    target.collect_number = finder.castView(view, R.id.collect_number, "field 'collect_number'");
    view = finder.findRequiredView(source, R.id.comment_number, "field 'comment_number'");
    target.comment_number = finder.castView(view, R.id.comment_number, "field 'comment_number'");
    // line keeps the found view as a plain View, with no cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'line'");
    target.line = view;
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.name = null;
    target.date = null;
    target.use_number = null;
    target.collect_number = null;
    target.comment_number = null;
    target.line = null;
  }
}
