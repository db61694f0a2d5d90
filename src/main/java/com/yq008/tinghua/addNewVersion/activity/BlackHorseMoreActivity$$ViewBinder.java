/*
 * Connects BlackHorseMoreActivity's list field and empty-tip container field to views in its
 * layout. bind finds each required view by id, casts it to the field's type and assigns it, and
 * unbind clears both fields so the target no longer holds the views.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

public class BlackHorseMoreActivity$$ViewBinder<T extends BlackHorseMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_show_progress, "field 'lv_show_progress'");
    target.lv_show_progress = finder.castView(view, R.id.lv_show_progress, "field 'lv_show_progress'");
    view = finder.findRequiredView(source, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
    target.vgEmptyTipContainer = finder.castView(view, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
  }

  @Override public void unbind(T target) {
    target.lv_show_progress = null;
    target.vgEmptyTipContainer = null;
  }
}
