/*
 * Fills and clears the three view fields of a BlackHorseMoreDetailsAdapter.ViewHolder using
 * ButterKnife's Finder: bind looks up each id in source and casts it into the matching field, and
 * unbind sets the same fields back to null.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.utils.HeightFollowWidthImageView;

public class BlackHorseMoreDetailsAdapter$ViewHolder$$ViewBinder<T extends BlackHorseMoreDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field text names the field in the error raised when a required id is missing from
    // the row.
    view = finder.findRequiredView(source, R.id.hfwiv_pic, "field 'head'");
    target.head = finder.castView(view, R.id.hfwiv_pic, "field 'head'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.reduce, "field 'reduce'");
    target.reduce = finder.castView(view, R.id.reduce, "field 'reduce'");
  }

  @Override
  public void unbind(T target) {
    target.head = null;
    target.name = null;
    target.reduce = null;
  }
}
