/*
 * A FrameLayout that creates a full-size ConvenientBanner in every constructor and feeds it items
 * that expose an image address and a link. setBannerData is the entry point: it hides the layout
 * for a null or empty list, shows a single item without looping or indicator, and starts timed
 * looping with a dot indicator for two or more items. Pages are drawn by localHolder, which
 * defaults to LocalImageHolder showing each item's logo. setBannerData reads the holder and the
 * loop time, so set both before calling it. Taps are mapped back to the list and reported with
 * their index and link to the optional OnBannerListener.
 */
package com.yq008.tinghua.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;

import java.util.List;

/**
 * Wraps a ConvenientBanner that fills this layout. Every page is built from localHolder.
 */
public class BannerLayout extends FrameLayout {

    /**
     * When this is null, setBannerData does nothing at all, not even hide the layout.
     */
    Holder localHolder;
    ConvenientBanner banner;
    /**
     * The list from the last setBannerData call that passed the holder check. getBanner indexes
     * into it, and it stays null until then.
     */
    List<? extends Banner> banners;
    /**
     * Interval passed to startTurning for lists of two or more. A change takes effect only on the
     * next setBannerData call.
     */
    int loopTime = 3000;
    OnBannerListener onClickBanner;

    public interface OnBannerListener {
        public void clickBanner(int index, String link);
    }

    public interface Banner {
        public String getLogo();

        public String getLink();
    }

    /**
     * True before any data is set, and after a null or empty list.
     */
    public boolean isEmpty() {
        return banners == null || banners.isEmpty();
    }

    public void setLoopTime(int loopTime) {
        this.loopTime = loopTime;
    }

    public void setLocalHolder(Holder localHolder) {
        this.localHolder = localHolder;
    }

    public void setOnClickBanner(OnBannerListener onClickBanner) {
        this.onClickBanner = onClickBanner;
    }

    public BannerLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        banner = new ConvenientBanner(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        banner.setLayoutParams(params);
        addView(banner);
        // Default holder, so setBannerData works without setLocalHolder ever being called.
        localHolder = new LocalImageHolder();
    }

    public void setBannerData(final List<? extends Banner> banners) {
        // With no holder the call is ignored: the list is not stored and visibility is left as it
        // was.
        if (localHolder != null) {
            this.banners = banners;
            if (banners != null && banners.size() > 0) {
                setVisibility(VISIBLE);
                // One item: pages are set with looping off, no turning started and no indicator.
                if (banners.size() == 1) {
                    banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            // The default holder gets a fresh instance per page; a custom one is shared.
                            return localHolder instanceof LocalImageHolder ? new LocalImageHolder() : localHolder;
                        }
                    }, banners);
                    banner.setCanLoop(false);
                } else {
                    // Two or more items: auto-turn every loopTime (3000 by default), loop, and
                    // show the two-drawable dot indicator.
                    banner.startTurning(loopTime);
                    banner.setCanLoop(true);
                    banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return localHolder instanceof LocalImageHolder ? new LocalImageHolder() : localHolder;
                        }
                    }, banners).setPageIndicator(new int[]{R.drawable.icon_circle_normal, R.drawable.icon_circle_choose});
                }
                // A new listener is set on every call. It captures this call's list, so clicks
                // resolve against the data shown.
                banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Banner banner = banners.get(position);
                        if (onClickBanner != null) onClickBanner.clickBanner(position, banner.getLink());
                    }
                });
            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * Its logo field is overwritten by each createView, so one instance can only serve one page;
     * createHolder therefore makes a fresh one for each page.
     */
    public static class LocalImageHolder implements Holder<Banner> {
        ImageView logo;

        @Override
        public View createView(Context context) {
            // Inflated without a parent, so the root's XML layout_ attributes are not applied
            // here.
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_view, null);
            logo = view.findViewById(R.id.iv_banner_logo);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Banner data) {
            // Uses the logo found by this instance's createView, so createView must run first.
            ImageLoader.showImage(logo, data.getLogo());
        }
    }

    /**
     * Throws if no data has been stored yet (null list) or if position is outside the list.
     */
    public Banner getBanner(int position) {
        return banners.get(position);
    }
}
