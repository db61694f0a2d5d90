/*
 * Connects KangMeiActivity's listView field to the view with id R.id.list. bind finds, casts and
 * assigns the required view, and unbind clears the field.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

public class KangMeiActivity$$ViewBinder<T extends KangMeiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
