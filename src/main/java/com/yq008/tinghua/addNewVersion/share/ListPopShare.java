/*
 * Shows a share popup that slides up from the bottom, with cancel, WeChat friend, WeChat Moments
 * and QQ buttons, and hands the pressed platform plus the stored title, text, image and link to
 * ListPopApi. Content comes from the constructor or setContent and is read only when a button is
 * pressed, so it can be changed until then. ListPopApi reports success to onComplete here, which
 * passes it on to the OnPopShareSuccess listener when one is set.
 */
package com.yq008.tinghua.addNewVersion.share;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.base.PLEActivity;
import com.yq008.tinghua.widget.popup.BasePopupWindow;

import java.util.HashMap;

public class ListPopShare extends BasePopupWindow implements View.OnClickListener, ListPopApi.OnShareCallBack {

    private ListPopApi share;
    private View popupView;
    private String title;
    private String text;
    private String imgUrl;
    private String shareUrl;

    public ListPopShare(Activity context) {
        super(context);
        bindEvent();
    }

    public ListPopShare(Activity context, String title, String text, String imgUrl, String shareUrl) {
        super(context);
        this.title = title;
        this.text = text;
        this.imgUrl = imgUrl;
        this.shareUrl = shareUrl;
        bindEvent();
    }

    public void setContent(String title, String text, String imgUrl, String shareUrl) {
        this.title = title;
        this.text = text;
        this.imgUrl = imgUrl;
        this.shareUrl = shareUrl;
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    public Animator getShowAnimator() {
        return getDefaultSlideFromBottomAnimationSet();
    }

    @Override
    protected View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View getPopupView() {
        // Inflates a new layout on each call and stores it in popupView, which
        // getClickToDismissView, getAnimaView and bindEvent read afterwards.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_share_layout, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void bindEvent() {

        if (popupView != null) {
            // The popup's context must be a PLEActivity, or this cast throws ClassCastException.
            // The helper and listeners are set up only if popupView already exists.
            share = new ListPopApi(((PLEActivity) mContext));
            share.setOnShareCallback(this);
            popupView.findViewById(R.id.wheel_choose_cancel_tv).setOnClickListener(this);
            popupView.findViewById(R.id.tv_share_wx).setOnClickListener(this);
            popupView.findViewById(R.id.tv_share_circle).setOnClickListener(this);
            popupView.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // A share that completes with no listener set is ignored.
        if (item != null)
            item.onShareSuccess();
    }


    private OnPopShareSuccess item;

    public void setOnPopShareCallback(OnPopShareSuccess item) {
        this.item = item;
    }

    public interface OnPopShareSuccess {
        public void onShareSuccess();
    }

    @Override
    public void onClick(View v) {
        String plateName = "";
        switch (v.getId()) {
            case R.id.wheel_choose_cancel_tv:
                dismiss();
                return;
            case R.id.tv_share_wx:
                plateName = Wechat.NAME;
                break;
            case R.id.tv_share_circle:
                plateName = WechatMoments.NAME;
                break;
            case R.id.tv_share_qq:
                plateName = QQ.NAME;
                break;
        }

        // Sharing runs with silent set to true for the platform the button maps to; the popup
        // closes right after the share starts.
        share.showShare(true, plateName, title, text, imgUrl, shareUrl);
        dismiss();
    }
}
