/*
 * Connects DownLoadActivity's count label, download button and list fields to views by id. bind
 * finds, casts and assigns each required view and wires the download view's click, and unbind
 * clears all three fields.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yq008.tinghua.R;

public class DownLoadActivity$$ViewBinder<T extends DownLoadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_down_load, "field 'tv_down_load' and method 'onClicked'");
    target.tv_down_load = finder.castView(view, R.id.tv_down_load, "field 'tv_down_load'");
    // DebouncingOnClickListener drops rapid repeated clicks; each accepted click on the download
    // view calls target.onClicked.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.tv_num = null;
    target.tv_down_load = null;
    target.listView = null;
  }
}
