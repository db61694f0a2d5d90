/*
 * Fills LeaderShowMoreAdapter's ViewHolder with its picture, name and description views by id, and
 * nulls them in unbind.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.utils.HeightFollowWidthImageView;

public class LeaderShowMoreAdapter$ViewHolder$$ViewBinder<T extends LeaderShowMoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The hfwiv_pic id is bound to the field head and cast to HeightFollowWidthImageView, so the
    // layout must use that widget for this id.
    view = finder.findRequiredView(source, R.id.hfwiv_pic, "field 'head'");
    target.head = finder.castView(view, R.id.hfwiv_pic, "field 'head'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.reduce, "field 'reduce'");
    target.reduce = finder.castView(view, R.id.reduce, "field 'reduce'");
  }

  @Override public void unbind(T target) {
    target.head = null;
    target.name = null;
    target.reduce = null;
  }
}
