/*
 * Looks up the grid and the empty-state container by id in the given source and assigns them to
 * the activity's fields. Unbind clears both fields so the activity no longer holds the views.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

public class LeaderShowMoreActivity$$ViewBinder<T extends com.yq008.tinghua.addNewVersion.activity.LeaderShowMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when this id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.ehgv_show_store_all_goods, "field 'showAllGoods'");
    target.showAllGoods = finder.castView(view, R.id.ehgv_show_store_all_goods, "field 'showAllGoods'");
    view = finder.findRequiredView(source, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
    target.vgEmptyTipContainer = finder.castView(view, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
  }

  @Override
  public void unbind(T target) {
    target.showAllGoods = null;
    target.vgEmptyTipContainer = null;
  }
}
