/*
 * Confirmation screen after buying a one-year membership to give away. It shows the validity
 * period and prepares a share popup carrying the giver's name and a link built from the stored
 * user id.
 */
package com.yq008.tinghua.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.util.TimeUtils;
import com.yq008.tinghua.util.binding.Bind;
import com.yq008.tinghua.widget.popup.PopShare;

// 赠送好友会员成功界面
public class PresentFriendAct extends AbAct {

    @Bind(R.id.tv_present_info)
    private TextView tvPresentInfo;
    @Bind(R.id.iv_present_cover)
    private ImageView ivCover;

    private PopShare popShare;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // The end date is now plus 365 days in milliseconds. The 365L literal makes this long
        // arithmetic, since 31,536,000,000 ms would overflow an int (max 2,147,483,647).
        tvPresentInfo.setText( "您已购买了一年会员赠送名额\n" + "有效期：" + TimeUtils.getCurrentTimeInString(
                TimeUtils.DATE_FORMAT_DATE ) + "至" + TimeUtils.getTime( System.currentTimeMillis() + 365L * 24 * 3600 * 1000,
                TimeUtils.DATE_FORMAT_DATE ) );
        // user comes from the base class and must be set before this line, because u_name is read
        // here. The share link is tied to the current user id.
        popShare = new PopShare( this, "听话一年会员资格",
                user.u_name + " 花钱请你听\n点击立即领取", "http://p1.listen-app.example/public/Home/img/log.png"
                , "http://p1.listen-app.example/Home/Web/SendVip?id=" + Preferences.getUserId() );
    }

    public void onClick(View v){

        switch (v.getId()){

            case R.id.tv_present_friend:

                // popShare is always created in onCreate, so it exists before any click.
                popShare.showPopupWindow();
                break;
            default:
                break;
        }

    }

    @Override
    public int setContentView() {
        return R.layout.activity_present_friend;
    }

    @Override
    public String setTitle() {
        return "赠送好友会员";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }
}
