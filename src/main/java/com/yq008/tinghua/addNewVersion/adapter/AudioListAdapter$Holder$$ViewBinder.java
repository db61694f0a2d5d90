/*
 * Binds the six views of an audio row holder: each id is looked up in the source view, cast to the
 * field's type and stored in the holder. unbind sets all six fields back to null.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

public class AudioListAdapter$Holder$$ViewBinder<T extends AudioListAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field name when the row lacks that id, so the
   * row layout must define is_playing, name, date, single_audio, more_audio and ll_layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_playing, "field 'is_playing'");
    target.is_playing = finder.castView(view, R.id.is_playing, "field 'is_playing'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.single_audio, "field 'single_audio'");
    target.single_audio = finder.castView(view, R.id.single_audio, "field 'single_audio'");
    view = finder.findRequiredView(source, R.id.more_audio, "field 'more_audio'");
    target.more_audio = finder.castView(view, R.id.more_audio, "field 'more_audio'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_layout, "field 'linearLayout'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views once binding ends.
   */
  @Override public void unbind(T target) {
    target.is_playing = null;
    target.mName = null;
    target.date = null;
    target.single_audio = null;
    target.more_audio = null;
    target.linearLayout = null;
  }
}
