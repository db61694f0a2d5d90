/*
 * Looks up the message list view and the empty-state container in the source by resource id, casts
 * each to its field type and stores it in the activity, then clears both fields on unbind.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

public class WriteMessageActivity$$ViewBinder<T extends WriteMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is not in the source, so the
    // layout must contain both ids.
    view = finder.findRequiredView(source, R.id.list_common, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_common, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
    target.vgEmptyTipContainer = finder.castView(view, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.vgEmptyTipContainer = null;
  }
}
