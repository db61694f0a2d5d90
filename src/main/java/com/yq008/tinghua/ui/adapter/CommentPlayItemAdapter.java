/*
 * Binds comment items to a row layout and loads each commenter's avatar as a circle, optionally
 * limiting the comment body to one line. The caller may supply the layout and the initial data
 * list. Only the constructor taking a boolean can turn the one-line mode on.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.widget.TextView;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataMessageBean;

import java.util.ArrayList;

public class CommentPlayItemAdapter extends RecyclerBindingAdapter<DataMessageBean> {

    /**
     * Set once in the constructor and never changed afterwards, so every row of one adapter gets
     * the same treatment.
     */
    private boolean singleLine;

    public CommentPlayItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        singleLine = false;
    }

    public CommentPlayItemAdapter() {
        this(R.layout.item_play_comment_layout);
    }

    public CommentPlayItemAdapter(ArrayList<DataMessageBean> data, @LayoutRes int layoutResId) {
        super(layoutResId, data);
        singleLine = false;
    }

    public CommentPlayItemAdapter(ArrayList<DataMessageBean> data, boolean singleLine) {
        super(R.layout.item_play_comment_layout, data);
        this.singleLine = singleLine;
    }

    @Override
    protected void convert(RecycleBindingHolder recycleBindingHolder, ViewDataBinding binding, DataMessageBean item) {
        binding.setVariable(31, item);
        // The limit is only applied when the flag is on; because the flag is fixed for the
        // adapter, rows are never bound in both modes.
        if(singleLine) {
            TextView tvContent = (TextView) recycleBindingHolder.getView(R.id.tv_comment_content);
            tvContent.setMaxLines(1);
        }
        ImageLoader.showCircleImage(recycleBindingHolder.getView(R.id.iv_comment_header), item.getU_head());
    }
}
