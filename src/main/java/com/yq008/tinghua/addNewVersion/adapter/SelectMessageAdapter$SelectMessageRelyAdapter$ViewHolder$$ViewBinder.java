/*
 * Binds the reply text and reply time views of a reply row holder by id, and nulls both on unbind.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yq008.tinghua.R;

public class SelectMessageAdapter$SelectMessageRelyAdapter$ViewHolder$$ViewBinder<T extends SelectMessageAdapter.SelectMessageRelyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with an error naming the quoted field if its id is missing from the
        // reply row layout.
        view = finder.findRequiredView(source, R.id.reply_content, "field 'reply_content'");
        target.reply_content = finder.castView(view, R.id.reply_content, "field 'reply_content'");
        view = finder.findRequiredView(source, R.id.reply_time, "field 'reply_time'");
        target.reply_time = finder.castView(view, R.id.reply_time, "field 'reply_time'");
    }

    /**
     * Clearing both fields stops the holder from keeping the row's views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.reply_content = null;
        target.reply_time = null;
    }
}
