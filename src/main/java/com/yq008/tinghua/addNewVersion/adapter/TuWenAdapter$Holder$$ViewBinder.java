/*
 * Binds the five views of a TuWenAdapter row into the holder's fields and later clears them. bind
 * looks up each id in the source view and casts it to the field's declared type, while unbind
 * nulls the same five fields so the holder stops referencing the row views.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

public class TuWenAdapter$Holder$$ViewBinder<T extends TuWenAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source view, and the description
    // string names the field in that error, so a layout missing any of these ids fails at bind
    // time rather than later.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.reduce, "field 'reduce'");
    target.reduce = finder.castView(view, R.id.reduce, "field 'reduce'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.click_num, "field 'click_num'");
    target.click_num = finder.castView(view, R.id.click_num, "field 'click_num'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same set that bind filled, so adding a field to one method means
    // adding it to the other.
    target.title = null;
    target.icon = null;
    target.reduce = null;
    target.date = null;
    target.click_num = null;
  }
}
