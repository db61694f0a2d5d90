/*
 * Wires TuWenFragment's list view and empty-tip container from the layout into its fields through
 * ButterKnife, and sets both fields back to null on unbind.
 */
package com.yq008.tinghua.addNewVersion.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

public class TuWenFragment$$ViewBinder<T extends TuWenFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing, so a
    // layout without list_view cannot bind.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
    target.vgEmptyTipContainer = finder.castView(view, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.vgEmptyTipContainer = null;
  }
}
