/*
 * Bank card binding screen. When the number field loses focus and the number passes checkBankCard,
 * the card is looked up and the bank logo and name are shown. The lookup result and the exact
 * number it was made for are cached in bankCard and lookedUpNum. Submitting without a lookup for
 * the current number runs the lookup first with toAdd set, and its callback calls addBankCard
 * again. The form then checks the name and branch and posts the card; on success it returns
 * RESULT_OK and closes.
 */
package com.yq008.tinghua.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.util.StringHelper;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataBankCard;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.binding.Bind;

import org.json.JSONException;

/**
 * 绑定银行卡
 */
public class SettingBindBankAct extends AbAct {
    @Bind(R.id.et_bank_num)
    private EditText etBankNum;
    @Bind(R.id.et_bank_name)
    private EditText etAccuntName;
    @Bind(R.id.et_bank_local)
    private EditText etBankLocal;
    @Bind(R.id.iv_bank_type)
    private ImageView ivBankLogo;
    @Bind(R.id.tv_bank_name)
    private TextView tvBankName;
    /**
     * Latest lookup result; paired with lookedUpNum, the untrimmed number it was looked up for, to
     * decide whether submit needs a new lookup.
     */
    private DataBankCard bankCard;
    private String lookedUpNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the title bar's right-hand image on this screen.
        titleBar.setRightImageViewVisibility(View.GONE);
        etBankNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup runs only when focus leaves the field with a valid number; toAdd is
                // false, so it only updates the logo and bank name.
                if (!hasFocus) {
                    if (StringHelper.getInstance().checkBankCard(etBankNum.getText().toString())) {
                        getBankInfo(false);
                    }
                }
            }
        });

    }

    @Override
    public int setContentView() {
        return R.layout.activity_setting_bind_bank;
    }

    @Override
    public String setTitle() {
        return "银行卡";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    public void onClick(View v) {
        // Every click handled here goes to addBankCard, whichever view was tapped.
        addBankCard();
    }

    private void addBankCard() {
        // Example: the user types number A and leaves the field, so lookedUpNum becomes A. They
        // change it to B and tap submit; B differs from A, so B is validated and looked up with
        // toAdd true. The callback then re-enters here with the numbers matching.
        if (bankCard == null || !etBankNum.getText().toString().equals(lookedUpNum)) {
            // An invalid number only shows a toast, and no request is sent.
            if (!StringHelper.getInstance().checkBankCard(etBankNum.getText().toString())) {
                MyToast.showError("请填写正确的银行卡号");
            } else {
                getBankInfo(true);
            }
        } else {
            String bankNum = etBankNum.getText().toString().trim();
            // The cached lookup decides whether this branch runs, but the field is still checked
            // here because the lookup compares untrimmed text.
            if (StringUtils.isEmpty(bankNum)) {
                MyToast.showError("请填写正确的银行卡号");
                return;
            }
            String name = etAccuntName.getText().toString().trim();
            if (StringUtils.isEmpty(name)) {
                MyToast.showError("请填写真实姓名");
                return;
            }
            String local = etBankLocal.getText().toString().trim();
            if (StringUtils.isEmpty(local)) {
                MyToast.showError("请填写正确的开户支行");
                return;
            }
            ParamsString parmas = new ParamsString(API.Method.ADD_BANK);
            // Icon, number, bank and card type come from the lookup result. Only the name and
            // branch come from the form. Editing the number after a lookup makes submit run the
            // lookup again.
            parmas.add("u_id", Preferences.getUserId())
                    .add("icon", bankCard.getIcon())
                    .add("cardNumber", bankCard.getCardNumber())
                    .add("trueName", name)
                    .add("bank", bankCard.getBank())
                    .add("branch", local)
                    .add("cardType", bankCard.getCardtype());
            // On success RESULT_OK is set before closing so the calling screen can react.
            sendJsonObjectPost(parmas, "加载中...",
                    new HttpCallBack<MyJsonObject>() {
                        @Override
                        public void onSucceed(int what, MyJsonObject jObj) {
                            try {
                                if (jObj.isSuccess()) {
                                    MyToast.showOk("绑定成功！");
                                    setResult(RESULT_OK);
                                    closeActivity();
                                } else {
                                    MyToast.showError(jObj.getMsg());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    private void getBankInfo(final boolean toAdd) {
        ParamsString parmas = new ParamsString(API.Method.GET_BANK_INFO);
        // The number is captured when the request is sent. If the field is edited while the lookup
        // is in flight, lookedUpNum keeps the old value and the next submit looks up again.
        final String cardNumber = etBankNum.getText().toString();
        parmas.add("cardNumber", cardNumber);
        sendJsonObjectPost(parmas, null, new HttpCallBack<MyJsonObject>() {

            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        if (!StringUtils.isEmpty(jObj.getJsonDataString())) {
                            Gson gson = new Gson();
                            // bankCard is overwritten before the null check; a null parse clears
                            // it, so the next submit runs the lookup again.
                            bankCard = gson.fromJson(jObj.getJsonDataString(), DataBankCard.class);
                            if (bankCard != null) {
                                lookedUpNum = cardNumber;
                                // Logo and bank name are updated only when the lookup returns
                                // them; otherwise the previous display stays.
                                if (!StringUtils.isEmpty(bankCard.getIcon()))
                                    ImageLoader.showImage(ivBankLogo, bankCard.getIcon());
                                if (!StringUtils.isEmpty(bankCard.getBank()))
                                    tvBankName.setText(bankCard.getBank());
                                // The submit-triggered lookup continues into addBankCard. With the
                                // field unchanged, that call skips the lookup and posts the card.
                                if (toAdd) {
                                    addBankCard();
                                }
                            }
                        }
                    } else {
                        // A failed lookup keeps any earlier bankCard and lookedUpNum and shows the
                        // server message.
                        MyToast.showError(jObj.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
