/*
 * Feeds a list of audio columns, optionally topped by a banner row, to the list views that use it.
 * setProductList flattens each column into one group row followed by one child row per audio.
 * setBannerList switches on an extra banner row at position 0. Every position-based method checks
 * hasBanner and shifts by one, so data index and adapter position stay aligned. Each holder type
 * draws one row kind: the banner carousel, a column header with its logo, or an audio entry with
 * its play state and a share/download menu.
 */
package com.yq008.tinghua.ui.fragment.controller;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.CustomerHomeBean;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.activity.ZZWebActivity;
import com.yq008.tinghua.ui.dialog.AppOperationPopup;
import com.yq008.tinghua.util.PlayDataUtils;
import com.yq008.tinghua.util.WebClickUtils;
import com.yq008.tinghua.widget.BannerLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseHeaderAdapter<ProductAdapter.AdapterData> {

    /**
     * Row kinds. TYPE_BANNER is only ever returned for adapter position 0 and is never stored in
     * AdapterData; the other two tag the flattened data rows.
     */
    public static final int TYPE_BANNER = -666;
    public static final int TYPE_CHILD = 668;
    public static final int TYPE_GROUP = 689;

    /**
     * Banner items for the header row. Null or empty means there is no banner row, which hasBanner
     * checks on every position lookup.
     */
    List<? extends BannerLayout.Banner> bannerList;
    AppActivity context;

    public ProductAdapter(AppActivity context) {
        this.context = context;
    }

    /**
     * Fires both the RecyclerView and the ListView observer channels, since adding or removing a
     * banner changes the count and shifts every position by one.
     */
    public void setBannerList(List<? extends BannerLayout.Banner> bannerList) {
        this.bannerList = bannerList;
        notifyDataSetChanged();
        notifyListDataSetChanged();
    }

    /**
     * Flattens columns into rows in order: each column becomes one TYPE_GROUP row carrying a
     * DataProduct with its name, id and logo, followed by one TYPE_CHILD row per audio. For
     * example, columns with 2 and 0 audios give [GROUP, CHILD, CHILD, GROUP]. A null argument
     * leaves the current list untouched, and a column with a null audio list still gets its group
     * row.
     */
    public void setProductList(List<CustomerHomeBean.ColumnBean> columnBeanList) {
        if (columnBeanList != null) {
            List<AdapterData> dataList = new ArrayList<>();
            for (CustomerHomeBean.ColumnBean columnBean : columnBeanList) {
                AdapterData data = new AdapterData();
                data.setType(TYPE_GROUP);
                DataProduct product = new DataProduct();
                product.setName(columnBean.getName());
                product.setColumnId(columnBean.getColumnId());
                // The column logo is stored as the company URL, which ParentHolder loads into its
                // icon.
                product.setCompanyUrl(columnBean.getLogo());
                data.setObject(product);
                dataList.add(data);
                List<DataPlayBase> audioList = columnBean.getAudioList();
                if (audioList != null)
                    for (DataPlayBase dataPlayBase : audioList) {
                        AdapterData data1 = new AdapterData();
                        data1.setType(TYPE_CHILD);
                        data1.setObject(dataPlayBase);
                        dataList.add(data1);
                    }
            }

            setList(dataList);
        }
    }


    public boolean hasBanner() {
        return bannerList != null && bannerList.size() > 0;
    }


    /**
     * A view type with no case falls back to a banner holder, matching the banner-layout default
     * in getLayoutIdByViewType.
     */
    @Override
    protected ZZViewHolder getViewHolderByViewType(View view, int viewType) {
        ZZViewHolder holder;
        switch (viewType) {
            case TYPE_BANNER:
                holder = new BannerHolder(view);
                break;
            case TYPE_CHILD:
                holder = new ChildHolder(view);
                break;
            case TYPE_GROUP:
                holder = new ParentHolder(view);
                break;
            default:
                holder = new BannerHolder(view);
        }
        return holder;
    }

    /**
     * Defaults to the banner layout, so TYPE_BANNER and any unknown type inflate
     * item_customer_banner; the two data types map to their own layouts.
     */
    @Override
    protected int getLayoutIdByViewType(int viewType) {
        int id = R.layout.item_customer_banner;
        switch (viewType) {
            case TYPE_CHILD:
                id = R.layout.item_customer_child;
                break;
            case TYPE_GROUP:
                id = R.layout.item_customer_parent;
                break;
        }
        return id;
    }

    /**
     * Tells a ListView how many row kinds to recycle separately: three when the banner row exists,
     * otherwise only group and child.
     */
    @Override
    public int getViewTypeCount() {
        return hasBanner() ? 3 : 2;
    }

    /**
     * Converts the adapter position to a data index by subtracting one when a banner occupies
     * position 0, so holders always receive the data index. The banner row itself is bound with
     * index -1; BannerHolder ignores both of its arguments.
     */
    @Override
    protected void bindViewHolderData(ZZViewHolder holder, int position) {
        if (hasBanner()) {
            holder.updateView(position - 1, getItem(position - 1));
        } else {
            holder.updateView(position, getItem(position));
        }

    }

    /**
     * Adds the banner row on top of the data rows; for example, 4 flattened rows with a banner
     * give 5 positions.
     */
    @Override
    public int getItemCount() {
        return hasBanner() ? (super.getItemCount() + 1) : super.getItemCount();
    }


    /**
     * With a banner, position 0 is TYPE_BANNER and position n reads the type of data row n-1;
     * without one, position n reads row n directly. Example: rows [GROUP, CHILD] with a banner
     * give types BANNER, GROUP, CHILD for positions 0 to 2.
     */
    @Override
    public int getItemViewType(int position) {
        return hasBanner() ? position == 0 ? TYPE_BANNER : getItem(position - 1).getType() : getItem(position).getType();
    }

    /**
     * Header row that shows the banner carousel and routes banner taps by link type.
     */
    public class BannerHolder extends ZZViewHolder {
        BannerLayout bannerLayout;

        public BannerHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View view) {


            bannerLayout = (BannerLayout) view.findViewById(R.id.customer_bannerLayout);
            bannerLayout.setOnClickBanner(new BannerLayout.OnBannerListener() {
                @Override
                public void clickBanner(int position, String schema) {
                    // Taps on banners with a null or empty link do nothing. Otherwise the banner
                    // is cast to DataBanner, so the list given to setBannerList must hold
                    // DataBanner items. Link type schema is handled in-app by WebClickUtils, url
                    // and html open ZZWebActivity with the banner title, and other link types are
                    // ignored.
                    if (schema == null || schema.length() == 0) return;
                    DataBanner banner = (DataBanner) bannerLayout.getBanner(position);
                    switch (banner.getLinkType()) {
                        case "schema":
                            WebClickUtils.dealWebEvent(context, schema, null);
                            break;
                        case "url":
                        case "html":
                            ZZWebActivity.startActivity(context, banner.getTitle(), schema, "", banner.getLinkType());
                            break;

                    }

                }
            });

        }

        @Override
        public void updateView(int position, Object o) {

            // Loads data only while the layout is empty, so rebinding the header does not reset a
            // carousel that already has banners.
            if (bannerLayout.isEmpty()) {
                bannerLayout.setBannerData(bannerList);
            }


        }
    }


    /**
     * Column header row: a logo plus the column name, with a divider above every header except the
     * first.
     */
    public class ParentHolder extends ZZViewHolder<AdapterData> {

        TextView name;
        ImageView icon;
        View divider;

        public ParentHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View view) {
            name = (TextView) view.findViewById(R.id.product_name_tv);
            icon = (ImageView) view.findViewById(R.id.company_icon_iv);
            divider = view.findViewById(R.id.parent_divider);
        }

        @Override
        public void updateView(int i, AdapterData data) {
            DataProduct product = (DataProduct) data.getObject();
            String url = product.getCompanyUrl();
            // i is the data index, not the adapter position, so the first group row (index 0)
            // hides its divider whether or not a banner sits above it.
            if (i == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            ImageLoader.showImage(icon, url);
            name.setText(product.getName());
        }
    }


    /**
     * Audio row showing the title, listen, favourite and comment counts, a play-state icon, and a
     * more button that opens a share/download popup.
     */
    public class ChildHolder extends ZZViewHolder<AdapterData> {
        View showOperation;
        TextView title;
        TextView listenCount;
        TextView focusCount;
        TextView messageCount;
        ImageView playStatus;

        public ChildHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View view) {
            showOperation = view.findViewById(R.id.show_more_iv);
            title = (TextView) view.findViewById(R.id.tv_music_title);
            listenCount = (TextView) view.findViewById(R.id.tv_listen_count);
            focusCount = (TextView) view.findViewById(R.id.tv_focus_count);
            messageCount = (TextView) view.findViewById(R.id.tv_message_count);
            playStatus = (ImageView) view.findViewById(R.id.iv_play_status);
        }

        @Override
        public void updateView(int position, final AdapterData adapterData) {
            final DataPlayBase dataPlayBase = (DataPlayBase) adapterData.getObject();
            // The listener is set again on every bind because holders are recycled; capturing
            // adapterData ties the popup to the item bound most recently.
            showOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppOperationPopup appOperationPopup = new AppOperationPopup(v.getContext(), new AppOperationPopup.OnChoiceListener() {
                        @Override
                        public void onChoice(int position) {
                            DataPlayBase playBase = (DataPlayBase) adapterData.getObject();
                            // Popup choice 0 shares the audio and 1 downloads it; other indices do
                            // nothing.
                            switch (position) {
                                case 0:
                                    PlayDataUtils.share(context, playBase);
                                    break;
                                case 1:
                                    PlayDataUtils.downLoad(context, playBase);
                                    break;
                            }
                        }
                    });
                    appOperationPopup.show(v);
                }
            });


            title.setText(dataPlayBase.getA_title());
            listenCount.setText(String.valueOf(dataPlayBase.getA_reading()));
            focusCount.setText(String.valueOf(dataPlayBase.getFavoriteNumber()));
            messageCount.setText(String.valueOf(dataPlayBase.getA_comment()));

            // Marks the row that matches the currently playing song. The stored id is turned into
            // a string and compared with the item's id; a match shows the playing icon and the
            // launchStatusBarColor title colour instead of grey #999999.
            String currentSongId = "" + Preferences.getCurrentSongId();
            boolean checkID = currentSongId.equals(dataPlayBase.getA_id());
            playStatus.setImageResource(checkID ? R.mipmap.playing_rjyl_list_icon : R.mipmap.play_rjyl_list_icon);
            title.setTextColor(checkID ? context.getResources().getColor(R.color.launchStatusBarColor) : Color.parseColor("#999999"));


        }


    }


    /**
     * Row record pairing a view type with its payload: a DataProduct for TYPE_GROUP and a
     * DataPlayBase for TYPE_CHILD. ProductNewAdapter reuses it with list payloads.
     */
    public static class AdapterData {

        int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        Object object;

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }

    }


}
