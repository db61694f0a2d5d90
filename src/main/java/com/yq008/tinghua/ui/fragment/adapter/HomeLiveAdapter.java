/*
 * Binds HomeLiveInfo items into list rows through the ZZAdapter base, which asks this class for a
 * layout id and a holder for each view type. Every view type gets the same row layout and a
 * Holder, so all rows look alike. Each Holder finds its child views in initView. In updateView it
 * fills them from the item at that position, loading the logo as a circular image and setting the
 * title and summary text.
 */
package com.yq008.tinghua.ui.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.HomeLiveInfo;
import com.yq008.tinghua.ui.fragment.controller.ZZAdapter;
import com.yq008.tinghua.ui.fragment.controller.ZZViewHolder;

/**
* 直播列表
*/
public class HomeLiveAdapter extends ZZAdapter<HomeLiveInfo> {
    @Override
    protected com.yq008.tinghua.ui.fragment.controller.ZZViewHolder getViewHolderByViewType(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    protected int getLayoutIdByViewType(int viewType) {
        return R.layout.item_bczc_home_layout;
    }

    class Holder extends ZZViewHolder<HomeLiveInfo> {

        TextView title;
        TextView describe;
        TextView time;
        TextView count;
        ImageView logo;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View view) {
            logo = (ImageView) view.findViewById(R.id.iv_bczc_item_pic);
            title = (TextView) view.findViewById(R.id.tv_bczc_item_title);
            describe = (TextView) view.findViewById(R.id.tv_bczc_item_des);
            time = (TextView) view.findViewById(R.id.tv_bczc_item_time);
            count = (TextView) view.findViewById(R.id.tv_bczc_item_count);
        }


        @Override
        public void updateView(int position, HomeLiveInfo homeLiveInfo) {
            ImageLoader.showCircleImage(logo, homeLiveInfo.getLogo());
            title.setText(homeLiveInfo.getTitle());
            describe.setText(homeLiveInfo.getSummary());
        }

    }

}
