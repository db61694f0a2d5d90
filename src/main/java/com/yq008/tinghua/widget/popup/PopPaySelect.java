/*
 * Shows a bottom-sliding popup where the user either enters an exchange code or picks WeChat or
 * Alipay to buy a membership for the price and month set by the caller. The confirm button sends
 * one server request through the hosting AppActivity. An exchange code and an Alipay payment both
 * end in refreshUserData, which marks the cached user as VIP, saves it, notifies the
 * OnPopPayListener and dismisses the popup. WeChat Pay is only started here: the listener is told
 * at once and the popup closes without waiting for a result.
 */
package com.yq008.tinghua.widget.popup;

import android.animation.Animator;
import android.app.Activity;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.applib.AppApplication;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.pay.alipay.AliPayApi;
import com.yq008.basepro.pay.wxpay.WxPayApi;
import com.yq008.basepro.widget.Toast;
import com.yq008.tinghua.R;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.db.bean.User;
import com.yq008.tinghua.db.dao.UserDao;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PopPaySelect extends BasePopupWindow implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * pddPos holds one of these two values, and because it starts at 0 WeChat is chosen until the
     * radio group reports a change.
     */
    public static final int PAY_WX = 0;
    public static final int PAY_ALI = 1;
    /**
     * CODE_WX_RESULT reaches the listener as soon as WeChat Pay is started, before its outcome is
     * known. CODE_ALI_EX_RESULT is sent only from refreshUserData, after an exchange code or an
     * Alipay payment succeeds.
     */
    public static final int CODE_WX_RESULT = -11;
    public static final int CODE_ALI_EX_RESULT = 1020;
    private View popupView;
    private OnPopPayListener item;
    private EditText etCodeInput;
    private String userId;
    /**
     * Read only once, in bindEvent, so changing it after construction has no effect; hideCodeView
     * is the way to hide the field later.
     */
    private boolean isShowChargeCode = true;
    private String price = "";
    private String month = "";
    private String payFor = "0";

    /**
     * Added to the pay request under API.Params.EXTENSION only when it is non-empty, for both
     * WeChat and Alipay.
     */
    private String extendCode = "";

    public void setExtendCode(String extendCode) {
        this.extendCode = extendCode;
    }

    public PopPaySelect(Activity context, String userid) {
        this(context, userid, true);
    }

    public PopPaySelect(Activity context, String userid, boolean isShowChargeCode) {
        super(context);
        this.userId = userid;
        this.isShowChargeCode = isShowChargeCode;
        // isShowChargeCode is assigned first because bindEvent reads it. Views are bound only if
        // getPopupView has already inflated popupView by the time this constructor body runs.
        bindEvent();
    }

    public void setPayFor(String payFor) {
        this.payFor = payFor;
    }

    /**
     * etCodeInput is assigned only in bindEvent, so this needs that binding to have found the
     * view.
     */
    public void hideCodeView() {
        etCodeInput.setVisibility(View.GONE);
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
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_pay_pick_layout, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void bindEvent() {
        if (popupView != null) {
            RadioGroup group = (RadioGroup) popupView.findViewById(R.id.rg_pay_select);
            group.setOnCheckedChangeListener(this);
            etCodeInput = (EditText) popupView.findViewById(R.id.et_charge_code);
            popupView.findViewById(R.id.wheel_choose_cancel_tv).setOnClickListener(this);
            popupView.findViewById(R.id.btn_confirm).setOnClickListener(this);
            if (isShowChargeCode) {
                etCodeInput.setVisibility(View.VISIBLE);
            } else {
                etCodeInput.setVisibility(View.GONE);
            }
        }
    }

    private int pddPos = 0;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // Any checked id other than the WeChat button counts as Alipay.
        if (checkedId == R.id.rb_wx_pay) {
            pddPos = PAY_WX;
        } else {
            pddPos = PAY_ALI;
        }
    }

    public interface OnPopPayListener {
        void onPopPay(int result);
    }

    public void setOnPopItemClick(OnPopPayListener item) {
        this.item = item;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setMonth(String month) {
        this.month = month;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wheel_choose_cancel_tv:
                dismiss();
                break;
            case R.id.btn_confirm:
                // A typed code takes priority: if the field holds any text, no payment starts,
                // whichever method is selected.
                if (!StringUtils.isEmpty(etCodeInput.getText().toString())) {
                    changeCode(etCodeInput.getText().toString());
                } else if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(month)) {
                    if (pddPos == PAY_WX) {
                        // WeChat orders use type "2" and Alipay orders use "1"; both send the same
                        // user id, money and month.
                        ParamsString param = new ParamsString(API.Method.USER_PAY).add("u_id", userId).add("type", "2").add("money", price).add("month", month);
                        if (!TextUtils.isEmpty(extendCode)) {
                            param.add(API.Params.EXTENSION, extendCode);
                        }
                        // This method returns straight after starting WeChat Pay, so the listener
                        // call and dismiss below run whether or not the payment later succeeds.
                        new WxPayApi((AppActivity) mContext, 2).start(param);
                        if(item != null){
                            item.onPopPay(CODE_WX_RESULT);
                        }
                        dismiss();
                    } else if (pddPos == PAY_ALI) {
                        sendPay();

                    }
                }
                break;
        }
    }

    //兑换码激活会员
    private void changeCode(String code) {
        ParamsString params = new ParamsString(API.Method.EXCHANGE_CODE);
        params.add("u_id", userId).add("key", code);
        ((AppActivity) mContext).sendJsonObjectPost(params, "加载中...", new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    // Only a successful exchange refreshes the user and closes the popup. A
                    // failure shows the server message and keeps the popup open for another
                    // attempt.
                    if (jObj.isSuccess()) {
                        refreshUserData();
                        MyToast.showOk("兑换成功！");
                    } else {
                        Toast.show(jObj.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Alipay takes two steps: the server first creates the order, then its returned fields are
     * passed to the Alipay SDK through startAliPay.
     */
    private void sendPay() {
        ParamsString params = new ParamsString(API.Method.USER_PAY);
        params.add("u_id", userId).add("type", "1").add("money", price).add("month", month);
        if (!TextUtils.isEmpty(extendCode)) {
            params.add(API.Params.EXTENSION, extendCode);
        }
        ((AppActivity) mContext).sendJsonObjectPost(params, "加载中...", new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        JSONObject jData = jObj.getJsonDataObject();
                        // optString returns an empty string for a missing key, so an incomplete
                        // reply still reaches AliPayApi.pay, just with empty values.
                        String orderId = jData.optString("ordernum");
                        String title = jData.optString("title");
                        String content = jData.optString("body");
                        String money = jData.optString("money");
                        String payNotify_url = jData.optString("returnpath");

                        startAliPay(orderId, title, content, money, payNotify_url);

                    } else {
                        Toast.show(jObj.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * On success it reuses refreshUserData, so the listener gets the same CODE_ALI_EX_RESULT as
     * for an exchange code. On error it only shows a toast and leaves the popup open.
     */
    public void startAliPay(String orderId, String title, String content, String money, String payNotify_url) {
        new AliPayApi((AppActivity) mContext) {
            @Override
            public void onSuccess() {
                refreshUserData();
                MyToast.showOk("支付宝支付成功！");
            }

            @Override
            public void onError() {
                MyToast.showError("支付失败！");
            }
        }.pay(orderId, title, content, money, payNotify_url);
    }

    /**
     * Needs a User stored in AppApplication.data under User.class.getName(); if none is there, the
     * cast gives null and the next line throws. The listener is called before dismiss, so it still
     * sees the popup open.
     */
    private void refreshUserData() {
        etCodeInput.setText("");
        User user = (User) AppApplication.data.get(User.class.getName());
        user.u_vip = "1";
        new UserDao().save(user);
        Preferences.setIsVip(true);
        if (item != null) {
            item.onPopPay(CODE_ALI_EX_RESULT);
        }
        dismiss();
    }

}
