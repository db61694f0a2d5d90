/*
 * Finds the view with id list in the source, casts it into the activity's listView field, and
 * clears that field on unbind.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

public class ShowFamilyActivity$$ViewBinder<T extends com.yq008.tinghua.addNewVersion.activity.ShowFamilyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
