/*
 * Shows a bottom-sliding share sheet with WeChat, Moments and QQ targets. The content comes from
 * the constructor or from setContent. Tapping a target maps it to a ShareSDK platform name, hands
 * the stored content to ShareApi.showShare and dismisses the sheet. ShareApi's completion callback
 * is passed on to the optional OnPopShareSuccess listener.
 */
package com.yq008.tinghua.widget.popup;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.share.ShareApi;
import com.yq008.tinghua.R;

import java.util.HashMap;

public class PopShare extends BasePopupWindow implements View.OnClickListener, ShareApi.OnShareCallBack {

    private View popupView;
    private ShareApi share;
    private String title;
    private String text;
    private String imgUrl;
    private String shareUrl;

    /**
     * With this constructor every content field stays null until setContent is called, and the
     * same values are passed to showShare.
     */
    public PopShare(Activity context) {
        super(context);
        bindEvent();
    }

    public PopShare(Activity context, String title, String text,
                    String imgUrl, String shareUrl) {
        super(context);
        this.title = title;
        this.text = text;
        this.imgUrl = imgUrl;
        this.shareUrl = shareUrl;
        bindEvent();
    }


    /**
     * Only replaces the stored values. It must be called before a platform is tapped, because
     * onClick reads these fields at that moment.
     */
    public void setContent(String title, String text,
                           String imgUrl, String shareUrl) {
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
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_share_layout, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    /**
     * ShareApi and the click listeners are created only if popupView was already inflated by
     * getPopupView. Otherwise share stays null.
     */
    private void bindEvent() {
        if (popupView != null) {
            share = new ShareApi((AppActivity) mContext);
            share.setOnShareCallback(this);
            popupView.findViewById(R.id.wheel_choose_cancel_tv).setOnClickListener(this);
            popupView.findViewById(R.id.tv_share_wx).setOnClickListener(this);
            popupView.findViewById(R.id.tv_share_circle).setOnClickListener(this);
            popupView.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        // Any completion counts as success, whatever the platform, action or data. Without a
        // listener, the result is ignored.
        if(item != null){
            item.onShareSuccess();
        }
    }

    public interface OnPopShareSuccess {
        void onShareSuccess();
    }

    private OnPopShareSuccess item;

    public void setOnPopShareCallback(OnPopShareSuccess item) {
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        String plateName = "";
        switch (v.getId()) {
            case R.id.wheel_choose_cancel_tv:
                dismiss();
                // Returns instead of breaking, so cancel dismisses the sheet without reaching
                // showShare.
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
        // Dismissing right after starting the share means the sheet is gone before ShareApi
        // reports a result; only the listener hears about it.
        share.showShare(true, plateName, title, text, imgUrl, shareUrl);
        dismiss();
    }
}
