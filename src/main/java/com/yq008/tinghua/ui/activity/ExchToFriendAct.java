/*
 * Lets the user share a gifted membership. onCreate builds a share popup whose title uses
 * Preferences.hasPresentRight and whose text uses the user's name, with a link keyed by the user
 * id. Any click on a view using onClick shows that popup. closeActivity reports RESULT_OK to the
 * caller.
 */
package com.yq008.tinghua.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.widget.popup.PopShare;

public class ExchToFriendAct extends AbAct implements PopShare.OnPopShareSuccess {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The popup is created once here; onClick relies on it already existing.
        popShare = new PopShare(ExchToFriendAct.this,
                "听话" + Preferences.hasPresentRight() + "年会员资格",
                user.u_name + " 花钱请你听\n点击立即领取", "http://p1.audio-share.example/public/Home/img/log.png",
                "http://p1.audio-share.example/Home/Web/SendVip?id=" + Preferences.getUserId());
        popShare.setOnPopShareCallback(this);
    }

    @Override
    public void closeActivity() {
        // RESULT_OK is set on every close through closeActivity, whether or not anything was
        // shared.
        setResult(RESULT_OK);
        super.closeActivity();
    }

    private PopShare popShare;

    public void onClick(View v) {
        popShare.showPopupWindow();
    }

    @Override
    public int setContentView() {
        return R.layout.activity_exch_to_friend;
    }

    @Override
    public String setTitle() {
        return "兑换码";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    public void onShareSuccess() {
    }
}
