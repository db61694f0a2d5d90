/*
 * Binds the activity's list view and empty-tip container from the source by resource id, with
 * findRequiredView failing if either id is absent, and clears both references again on unbind.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

public class KangMeiMoreActivity$$ViewBinder<T extends KangMeiMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_show_progress, "field 'showList'");
    target.showList = finder.castView(view, R.id.lv_show_progress, "field 'showList'");
    view = finder.findRequiredView(source, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
    target.vgEmptyTipContainer = finder.castView(view, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
  }

  /**
   * Nulls the same two fields that bind set, so the target stops holding those views.
   */
  @Override public void unbind(T target) {
    target.showList = null;
    target.vgEmptyTipContainer = null;
  }
}
