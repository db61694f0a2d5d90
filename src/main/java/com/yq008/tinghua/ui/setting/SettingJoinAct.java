/*
 * Sells paid membership plans. Tapping a plan view sets price and month, and searchExtendState
 * then asks the server whether the user already has an inviter. If they do, or if the reply fails,
 * the payment popup opens straight away; otherwise an ExtensionDialog first collects a promotion
 * code, which is passed to the popup. The popup reports back through onPopPay, and payResult marks
 * the user as a member locally, saves the user, shows a tip and notifies the server. Confirming
 * the tip returns RESULT_OK. A pay type of -11 defers that success step until onResume sees
 * MyApp.payCode equal to 1.
 */
package com.yq008.tinghua.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.basepro.applib.AppApplication;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.MyApp;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.db.bean.User;
import com.yq008.tinghua.db.dao.UserDao;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.dialog.ExtensionDialog;
import com.yq008.tinghua.util.binding.Bind;
import com.yq008.tinghua.widget.popup.PopPaySelect;
import com.yq008.tinghua.widget.popup.PopTextTip;

import org.json.JSONException;

public class SettingJoinAct extends AbAct implements PopPaySelect.OnPopPayListener, PopTextTip.OnTipConfirmListener, View.OnClickListener {

    @Bind(R.id.iv_user_head)
    private ImageView ivUserHead;
    @Bind(R.id.tv_user_name)
    private TextView tvUserName;

    @Bind(R.id.btn_member_pay)
    private Button btnMemberPay;

    @Bind(R.id.tv_shop_1)
    private TextView tvShop1;
    @Bind(R.id.tv_shop_4)
    private TextView tvShop4;
    @Bind(R.id.tv_shop_10)
    private TextView tvShop10;
    @Bind(R.id.tv_shop_12)
    private TextView tvShop12;

    @Bind(R.id.ll_charge_code)
    private LinearLayout llChargeCode;

    private PopPaySelect popPaySelect;
    private PopTextTip popTip;

    /**
     * Empty until a plan is tapped; showPayType does nothing while either this or month is empty.
     */
    private String price = "";
    private String month = "";

    /**
     * Last position from onPopPay; -11 means the outcome is checked in onResume instead of right
     * away.
     */
    private int payType;

    @Override
    protected boolean needShow() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // user and titleBar are inherited from AbAct; user.u_id is handed to the payment popup.
        ImageLoader.showCircleImage(ivUserHead, user.u_head);
        tvUserName.setText(user.u_name);
        popPaySelect = new PopPaySelect(this, user.u_id, false);
        popPaySelect.setOnPopItemClick(this);
        titleBar.getRightImageView().setVisibility(View.GONE);

        popTip = new PopTextTip(this);
        popTip.setOnPopConfirmListener(this);

        tvShop1.setOnClickListener(this);
        tvShop4.setOnClickListener(this);
        tvShop10.setOnClickListener(this);
        tvShop12.setOnClickListener(this);

        llChargeCode.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Plan table: 12 months cost 418, 10 months 388, 4 months 208 and 1 month 68.
            case R.id.tv_shop_12:
                price = "418";
                month = "12";
                break;
            case R.id.tv_shop_10:
                price = "388";
                month = "10";
                break;
            case R.id.tv_shop_4:
                price = "208";
                month = "4";
                break;
            case R.id.tv_shop_1:
                price = "68";
                month = "1";
                break;
            case R.id.ll_charge_code:
                openActivity(SettingChangeCodeAct.class);
                break;
            default:
                break;
        }

        // Runs after every click, including ll_charge_code, so opening SettingChangeCodeAct also
        // starts an inviter check, which opens no popup unless a plan was chosen earlier.
        searchExtendState();
    }

    private void showPayType(String expendText) {
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(month)) {
            popPaySelect.setMonth(month);
            popPaySelect.setPrice(price);
            popPaySelect.setExtendCode(expendText);
            popPaySelect.showPopupWindow();
        }
    }

    private void searchExtendState() {
        ParamsString params = new ParamsString("checkInviter");
        params.add("userId", Preferences.getUserId());
        sendJsonObjectPost(params, new HttpCallBack<MyJsonObject>() {

            @Override
            public void onSucceed(int what, MyJsonObject responseData) {

                if (responseData.isSuccess()) {
                    try {
                        // getBoolean throws JSONException when hasInviter is absent, and then
                        // neither the popup nor the dialog appears.
                        boolean hasInviter = responseData.getJsonDataObject().getBoolean("hasInviter");
                        if (hasInviter) {
                            showPayType("");
                        } else {
                            showExtendDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed check skips the promotion-code step and goes straight to payment
                    // with no code.
                    showPayType("");
                }
            }
        });
    }

    private void showExtendDialog() {
        ExtensionDialog dialog = new ExtensionDialog(this);
        dialog.setOnClickListener(new ExtensionDialog.OnButtonClickListener() {
            @Override
            public boolean clickPosition(View view, String extendText) {
                // An empty code shows an error and returns false without opening payment; a
                // non-empty code becomes the popup's extend code.
                if (TextUtils.isEmpty(extendText)) {
                    MyToast.showError("请输入您的推广码");
                    return false;
                } else {
                    showPayType(extendText);
                    return true;
                }
            }

            @Override
            public void clickNegative(View view) {
                // Declining still opens payment, just with an empty code.
                showPayType("");
            }
        });
        dialog.show();
    }

    @Override
    public int setContentView() {
        return R.layout.activity_setting_join;
    }

    @Override
    public String setTitle() {
        return "加入会员";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both conditions must hold; payResult resets payCode to 0, so a later onResume does not
        // repeat the success step.
        if (payType == -11) {
            if (MyApp.payCode == 1) {
                payResult();
            }
        }
    }

    @Override
    public void onPopPay(int pos) {
        payType = pos;
        // Any position other than -11 is treated as an immediate success.
        if (pos != -11)
            payResult();
    }

    private void payResult() {
        Preferences.setIsVip(true);
        MyApp.payCode = 0;
        // Updates the cached User in AppApplication.data and persists it through UserDao; the cast
        // assumes that entry holds a User.
        User user = (User) AppApplication.data.get(User.class.getName());
        user.u_vip = "1";
        new UserDao().save(user);
        popTip.showPopupWindow();
        sendPayOk();
    }

    private void sendPayOk() {
        ParamsString paramsString = new ParamsString("azPaySuccess");
        paramsString.add("userId", Preferences.getUserId());
        // money carries the selected plan's price, for example "418" for 12 months.
        if (price != null)
            paramsString.add("money", price);
        // Passes a null callback, so the server's reply is not inspected here.
        sendJsonObjectPost(paramsString, null);
    }

    @Override
    public void onTipConfirm() {
        setResult(RESULT_OK);
        closeActivity();
    }
}
