/*
 * Fills LeaderShowAdapter's ViewHolder with its eight row views, casting each found view to the
 * field's type. unbind nulls them all, so the holder no longer refers to the row.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

public class LeaderShowAdapter$ViewHolder$$ViewBinder<T extends LeaderShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rank_img and rank are both bound because the adapter switches between them per row. A layout
    // missing either one makes bind fail with an error naming the field.
    view = finder.findRequiredView(source, R.id.rank_img, "field 'rankImg'");
    target.rankImg = finder.castView(view, R.id.rank_img, "field 'rankImg'");
    view = finder.findRequiredView(source, R.id.rank, "field 'rank'");
    target.rank = finder.castView(view, R.id.rank, "field 'rank'");
    // icon is cast to the holder's ImageView field, which the adapter hands to ImageLoader for the
    // head image.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.use_number, "field 'use_number'");
    target.use_number = finder.castView(view, R.id.use_number, "field 'use_number'");
    view = finder.findRequiredView(source, R.id.collect_number, "field 'collect_number'");
    target.collect_number = finder.castView(view, R.id.collect_number, "field 'collect_number'");
    view = finder.findRequiredView(source, R.id.comment_number, "field 'comment_number'");
    target.comment_number = finder.castView(view, R.id.comment_number, "field 'comment_number'");
  }

  @Override public void unbind(T target) {
    target.rankImg = null;
    target.rank = null;
    target.icon = null;
    target.name = null;
    target.date = null;
    target.use_number = null;
    target.collect_number = null;
    target.comment_number = null;
  }
}
