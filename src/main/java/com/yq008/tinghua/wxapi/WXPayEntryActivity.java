/*
 * Handles WeChat Pay results passed in by AppWXPayEntryActivity. Each outcome shows a toast and
 * records a code in MyApp.payCode: 1 for success, -1 for cancel, -2 for failure. A success with
 * configured type 2 also marks the cached user as VIP and saves it, like PopPaySelect does.
 */
package com.yq008.tinghua.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yq008.basepro.applib.AppApplication;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.pay.wxpay.AppWXPayEntryActivity;
import com.yq008.basepro.pay.wxpay.WxPayConfig;
import com.yq008.tinghua.MyApp;
import com.yq008.tinghua.db.bean.User;
import com.yq008.tinghua.db.dao.UserDao;
import com.yq008.tinghua.music.utils.Preferences;

public class WXPayEntryActivity extends AppWXPayEntryActivity {

    @Override
    public void onSuccess() {
        // Type 1 only shows a toast; type 2 also updates VIP state. Any other type updates nothing
        // except payCode.
        if (WxPayConfig.getInstance().getType() == 1) {
            MyToast.showOk("充值成功");
        } else if (WxPayConfig.getInstance().getType() == 2) {
            MyToast.showOk("支付成功");
            Preferences.setIsVip(true);
            User user = (User) AppApplication.data.get(User.class.getName());
            user.u_vip = "1";
            new UserDao().save(user);
        }
        // Set after either branch, so payCode is 1 on every success, whatever the type.
        MyApp.payCode = 1;
    }

    @Override
    public void onCancle() {
        MyToast.showError("您已取消支付");
        MyApp.payCode = -1;
    }

    @Override
    public void onFail(BaseResp resp) {
        MyToast.showError("支付失败" + resp.errCode);
        MyApp.payCode = -2;
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }
}
