/*
 * Binds BlackHorseDetailsActivity's message list and its empty-state container, and nulls both on
 * unbind so the activity stops referencing the views.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

public class BlackHorseDetailsActivity$$ViewBinder<T extends BlackHorseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must be present in the activity's content view, otherwise findRequiredView fails
    // with the quoted description.
    view = finder.findRequiredView(source, R.id.list_common, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_common, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
    target.vgEmptyTipContainer = finder.castView(view, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.vgEmptyTipContainer = null;
  }
}
