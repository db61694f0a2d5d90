/*
 * Same share popup as ListPopShare, but it drives NewShareApi and so needs a TitleActivity as its
 * context. The title, text, image and link come from the constructor or setContent and are read
 * when a platform button is pressed. NewShareApi reports success to onComplete, which relays it to
 * the OnPopShareSuccess listener if one is registered.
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

import com.yq008.basepro.share.ShareApi;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.base.TitleActivity;
import com.yq008.tinghua.widget.popup.BasePopupWindow;

import java.util.HashMap;

public class NewPopShare extends BasePopupWindow implements View.OnClickListener, ShareApi.OnShareCallBack, NewShareApi.OnShareCallBack {

    private NewShareApi share;
    private View popupView;
    private String title;
    private String text;
    private String imgUrl;
    private String shareUrl;

    public NewPopShare(Activity context) {
        super(context);
        bindEvent();
    }

    public NewPopShare(Activity context, String title, String text, String imgUrl, String shareUrl) {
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
        // Each call inflates a fresh layout and keeps it in popupView; the dismiss view, animated
        // view and bindEvent all look up children of that stored view.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_share_layout, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }


    private void bindEvent() {
        if (popupView != null) {
            // Casting mContext requires the popup to be opened from a TitleActivity. Nothing is
            // wired when popupView is still null, which leaves share unset.
            share = new NewShareApi((TitleActivity) mContext);
            share.setOnShareCallback(this);
            popupView.findViewById(R.id.wheel_choose_cancel_tv).setOnClickListener(this);
            popupView.findViewById(R.id.tv_share_wx).setOnClickListener(this);
            popupView.findViewById(R.id.tv_share_circle).setOnClickListener(this);
            popupView.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Reached through NewShareApi after a successful share; no listener means no notification.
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
        // Stays empty only for a view id not matched below; the cancel id returns before any
        // share.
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
        // Shares silently to the chosen platform with the current content, then closes the popup
        // without waiting for the result.
        share.showShare(true, plateName, title, text, imgUrl, shareUrl);
        dismiss();
    }
}
