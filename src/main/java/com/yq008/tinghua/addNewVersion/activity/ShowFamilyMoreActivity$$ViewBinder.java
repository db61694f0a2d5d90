/*
 * Looks up the list view and the empty-state container by id in the source and assigns them to the
 * activity's fields. Unbind sets both fields back to null.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

public class ShowFamilyMoreActivity$$ViewBinder<T extends com.yq008.tinghua.addNewVersion.activity.ShowFamilyMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names showList in the error raised when this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.lv_show_progress, "field 'showList'");
    target.showList = finder.castView(view, R.id.lv_show_progress, "field 'showList'");
    view = finder.findRequiredView(source, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
    target.vgEmptyTipContainer = finder.castView(view, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
  }

  @Override
  public void unbind(T target) {
    target.showList = null;
    target.vgEmptyTipContainer = null;
  }
}
