package com.yq008.tinghua.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;

/**
 * Shows a centered advertisement image popup that fades in. getPopupView inflates the layout and
 * wires both the ad image and the close image to onClick. bindEvent and setImgUrl then load the
 * URL into the ad view through ImageLoader. A click on either image closes the popup, and a click
 * on the ad image also notifies the listener set with setOnItemClick.
 */
public class CenterAdsPopup extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    private ImageView imgAds, imgClose;
    private String imgUrl;
    public interface OnPopClickListener {
        public void onPopClick();
    }

    /**
     * The URL is stored before bindEvent so that the image can load during construction. This
     * happens only if the popup view already exists at that point.
     */
    public CenterAdsPopup(Activity context, String imgUrl) {
        super(context);
        this.imgUrl = imgUrl;
        bindEvent();
    }

    /**
     * Relies on getPopupView having assigned imgAds. Each call reloads the ad view with the new
     * URL.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        ImageLoader.showImage(imgAds, imgUrl);
    }

    @Override
    protected Animation getShowAnimation() {
        // A fade-in built from the base class's default alpha animation. The decelerate
        // interpolator makes it slow down toward the end.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    public Animator getShowAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(mAnimaView, "scaleX", 1, 1).setDuration(300),
                ObjectAnimator.ofFloat(mAnimaView, "scaleY", 0, 1).setDuration(300)
        );
        return null;
    }

    @Override
    protected View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View getPopupView() {
        // Builds the content and caches the two image views in fields that bindEvent, setImgUrl
        // and onClick depend on.
        popupView = getPopupViewById(R.layout.pop_center_ads_layout);
        imgAds = (ImageView) popupView.findViewById(R.id.pop_ads_img);
        imgClose = (ImageView) popupView.findViewById(R.id.pop_close_img);
        imgClose.setOnClickListener(this);
        imgAds.setOnClickListener(this);
        return popupView;
    }

    private void bindEvent() {
        // Skips loading while popupView is still null, so no image is shown until the view exists.
        if (popupView != null) {
            ImageLoader.showImage(imgAds, imgUrl);
        }
    }

    @Override
    public View getAnimaView() {
        return mPopupView.findViewById(R.id.popup_anima);
    }

    private OnPopClickListener item;

    public void setOnItemClick(OnPopClickListener item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The popup closes on every click before the listener is consulted, so the close image
        // needs no case of its own.
        dismiss();
        if (item != null) {
            switch (v.getId()) {
                // Only the ad image triggers the callback. The close image reaches this switch but
                // matches no case.
                case R.id.pop_ads_img:
                    item.onPopClick();
                    break;
            }
        }
    }

}
