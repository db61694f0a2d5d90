/*
 * Fills a row for a playable item with its title and its listen, favorite and comment counts. The
 * row whose id matches the song id stored in Preferences gets a playing icon and an accent title
 * color. A "more" button opens an AppOperationPopup, and the choice is routed to PlayDataUtils for
 * sharing or downloading through the activity the adapter holds.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.dialog.AppOperationPopup;
import com.yq008.tinghua.util.PlayDataUtils;

public class CustomerAdapter extends RecyclerBindingAdapter<DataPlayBase> {

    /**
     * Host activity, passed to PlayDataUtils and used to look up the highlight color, so it must
     * be non-null whenever rows are bound.
     */
    AppActivity activity;

    public CustomerAdapter(AppActivity activity) {
        super(R.layout.item_customer_child);
        this.activity = activity;
    }

    @Override
    protected void convert(RecycleBindingHolder recycleBindingHolder, ViewDataBinding binding, DataPlayBase item) {
        binding.setVariable(31, item);
        // The listener is replaced on every bind, so it always captures the item this recycled row
        // is currently showing.
        recycleBindingHolder.getView(R.id.show_more_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppOperationPopup appOperationPopup = new AppOperationPopup(v.getContext(), new AppOperationPopup.OnChoiceListener() {
                    @Override
                    public void onChoice(int which) {
                        // Choice 0 shares and choice 1 downloads; any other index does nothing.
                        switch (which) {
                            case 0:
                                PlayDataUtils.share(activity, item);
                                break;
                            case 1:
                                PlayDataUtils.downLoad(activity, item);
                                break;
                        }
                    }
                });
                appOperationPopup.show(v);
            }
        });
        TextView title = recycleBindingHolder.getView(R.id.tv_music_title);
        title.setText(item.getA_title());
        TextView listenCount = recycleBindingHolder.getView(R.id.tv_listen_count);
        listenCount.setText(String.valueOf(item.getA_reading()));
        TextView focusCount = recycleBindingHolder.getView(R.id.tv_focus_count);
        focusCount.setText(String.valueOf(item.getFavoriteNumber()));
        TextView messageCount = recycleBindingHolder.getView(R.id.tv_message_count);
        messageCount.setText(String.valueOf(item.getA_comment()));

        // highlight the item that is currently playing
        String aid = "" + Preferences.getCurrentSongId();
        ImageView iv = recycleBindingHolder.getView(R.id.iv_play_status);
        boolean check = aid.equals(item.getA_id());
        // Each branch sets both the icon and the title color, so a recycled row that was
        // highlighted goes back to the plain look when it shows another item.
        iv.setImageResource(check? R.mipmap.playing_rjyl_list_icon: R.mipmap.play_rjyl_list_icon);
        title.setTextColor(check? activity.getResources().getColor(R.color.launchStatusBarColor):
                Color.parseColor("#999999"));
    }
}
