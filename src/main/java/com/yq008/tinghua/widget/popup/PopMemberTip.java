/*
 * Shows a bottom-sliding membership panel listing eight privileges in a four-column grid, with
 * text that depends on whether the user is already a member. bindEvent builds the grid items from
 * parallel name and icon arrays. It then uses price to choose between an existing-member view
 * showing the validity period and a subscription offer priced per year. The confirm button
 * notifies the OnPopMemberListener, and every registered click closes the popup.
 */
package com.yq008.tinghua.widget.popup;

import android.animation.Animator;
import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataBookBean;
import com.yq008.tinghua.ui.adapter.HomeBookItemAdapter;
import com.yq008.tinghua.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PopMemberTip extends BasePopupWindow implements View.OnClickListener {
    /**
     * price drives which text is shown. vipStart and vipExpire are set only by the four-argument
     * constructor and are shown only for the member case.
     */
    private String price, vipStart, vipExpire;
    private View popupView;

    public PopMemberTip(Activity context, String price) {
        super(context);
        this.price = price;
        bindEvent();
    }

    /**
     * Used for existing members, so that the validity period can be shown next to a price of "-1".
     */
    public PopMemberTip(Activity context, String price, String vipStart, String vipExpire) {
        super(context);
        this.price = price;
        this.vipStart = vipStart;
        this.vipExpire = vipExpire;
        bindEvent();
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
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_member_tip_layout, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    /**
     * 添加RecyclerView具体内容
     */
    private void bindEvent() {
        if (popupView != null) {
            ArrayList<DataBookBean> mlist = new ArrayList<>();
            // names and icons are read by the same index, so both arrays must keep the same order
            // and length. There are eight entries of each.
            String[] names = new String[]{"经典课程", "博采众长", "音频收藏", "公共留言", "订阅音频", "听币使用", "听币获利", "请朋友听"};
            int[] icons = new int[]{R.mipmap.member_jdkc_icon, R.mipmap.member_bczc_icon,
                    R.mipmap.member_audio_icon, R.mipmap.member_message_icon,
                    R.mipmap.member_book_icon, R.mipmap.member_coin_icon,
                    R.mipmap.member_coin_icon, R.mipmap.play_share_icon
            };
            for (int i = 0; i < names.length; i++) {
                DataBookBean bean = new DataBookBean();
                bean.setName(names[i]);
                bean.setIcon(icons[i]);
                mlist.add(bean);
            }
            RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.rv_book_member);
            // Four columns hold the eight privileges in two rows.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(new HomeBookItemAdapter(mlist));
            TextView tvDuration = (TextView) popupView.findViewById(R.id.tv_book_duration);
            // Today's date as yyyy-MM-dd is the start of the offered subscription. The end date is
            // TimeUtils.getNextDay applied to it with 365.
            String currentDate = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd"));
            popupView.findViewById(R.id.wheel_choose_cancel_tv).setOnClickListener(this);
            Button btnConfirm = (Button) popupView.findViewById(R.id.btn_confirm);
            TextView tvTitle = (TextView) popupView.findViewById(R.id.tv_pop_title);
            // 价格为-1表示已是会员，显示有效期
            if (price.equals("-1")) {
                tvTitle.setText("您是我们的菁英会员，您将拥有以下特权");
                tvDuration.setText("有效期：" + vipStart + "-" + vipExpire);
                btnConfirm.setText("我知道了");
            } else {
                // Non-members see a range from today to the computed end date and a button showing
                // the yearly price.
                tvDuration.setText("您将订阅" + currentDate + "至" + TimeUtils.getNextDay(currentDate, 365) + "会员时间");
                btnConfirm.setText("￥" + price + "/年    立即订阅");
            }
            btnConfirm.setOnClickListener(this);
        }

    }

    private OnPopMemberListener item;

    /**
     * 会员的点击
     */
    public interface OnPopMemberListener {
        public void onPopMemberClick();
    }

    public void setOnPopMemberListener(OnPopMemberListener item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Only the confirm button reaches the listener. Cancel falls through to the
                // dismissal below.
                if (item != null) {
                    item.onPopMemberClick();
                }
                break;
        }
        dismiss();
    }

}
