/*
 * Wires the four view fields of a DownLoadAdapter.ViewHolder using ButterKnife's Finder: bind
 * finds each required id in source and casts it to the field's type, and unbind nulls the same
 * fields. The id download_statue feeds the field download_status, so each name must be kept
 * exactly as its own side spells it.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

public class DownLoadAdapter$ViewHolder$$ViewBinder<T extends DownLoadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.download_statue, "field 'download_status'");
    target.download_status = finder.castView(view, R.id.download_statue, "field 'download_status'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.is_download, "field 'is_download'");
    target.is_download = finder.castView(view, R.id.is_download, "field 'is_download'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
  }

  @Override
  public void unbind(T target) {
    target.download_status = null;
    target.name = null;
    target.is_download = null;
    target.date = null;
  }
}
