/*
 * Binds a group row holder's header text and grid by id, casting each to its field type, and nulls
 * both fields on unbind.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnelin.common.widgets.EnoughHeightGridView;
import com.yq008.tinghua.R;

public class BlackHorseMoreAdapter$ViewHolder$$ViewBinder<T extends BlackHorseMoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    // The explicit type arguments on castView fix the targets as TextView and
    // EnoughHeightGridView.
    target.tvHead = finder.<TextView>castView(view, R.id.tv_head, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'grid'");
    target.grid = finder.<EnoughHeightGridView>castView(view, R.id.grid_view, "field 'grid'");
  }

  @Override public void unbind(T target) {
    target.tvHead = null;
    target.grid = null;
  }
}
