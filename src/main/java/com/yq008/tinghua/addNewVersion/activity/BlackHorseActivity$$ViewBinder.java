/*
 * Binds BlackHorseActivity's list view and its empty-state container by resource id, and clears
 * both fields again when unbinding.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

public class BlackHorseActivity$$ViewBinder<T extends BlackHorseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so both
    // views must exist in the activity's content view.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
    target.vgEmptyTipContainer = finder.castView(view, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.vgEmptyTipContainer = null;
  }
}
