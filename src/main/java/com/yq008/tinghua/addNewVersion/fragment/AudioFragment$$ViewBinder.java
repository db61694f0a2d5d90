/*
 * ButterKnife binder for AudioFragment. bind looks up the list view and the empty-tip container in
 * the source and stores them in the fragment's fields, and unbind sets both back to null.
 */
package com.yq008.tinghua.addNewVersion.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

public class AudioFragment$$ViewBinder<T extends com.yq008.tinghua.addNewVersion.fragment.AudioFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the inflated layout lacks the id, so
    // a mismatched layout shows up at bind time rather than later.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
    target.vgEmptyTipContainer = finder.castView(view, R.id.fl_fragment_list_empty_container, "field 'vgEmptyTipContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.vgEmptyTipContainer = null;
  }
}
