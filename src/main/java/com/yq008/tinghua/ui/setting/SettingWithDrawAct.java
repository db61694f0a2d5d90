/*
 * Withdraws coins to a bank card. It shows the balance passed in the "coin" extra, loads the first
 * card from GET_BANK_LIST as the default target, and posts WITHDRAW with the amount and the card's
 * ub_id. The title bar's right text opens SettingMyCard with request 101, and the card it returns
 * replaces bankCard and its label. bankCard is shared by getData, onActivityResult and withdraw,
 * and withdraw refuses until it holds a ub_id. A successful withdrawal returns RESULT_OK and
 * closes.
 */
package com.yq008.tinghua.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataBankCard;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.binding.Bind;

import java.util.ArrayList;

import org.json.JSONException;

//设置-提现
public class SettingWithDrawAct extends AbAct implements View.OnClickListener {

    @Bind(R.id.tv_withdraw_coin_sum)
    private TextView tvCoinSum;
    @Bind(R.id.tv_withdraw_coin_ava)
    private TextView tvCoinAva;
    @Bind(R.id.tv_withdraw_bank_card)
    private TextView tvBankCard;
    @Bind(R.id.et_withdraw_amount)
    private EditText etAmount;
    @Bind(R.id.tv_withdraw_tip)
    private TextView tvWithdrawTip;

    /**
     * Holds the raw "coin" extra string; it is shown as-is and parsed as a float for the available
     * amount.
     */
    private String coninCount;
    private DataBankCard bankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar.setRightText("我的银行卡");
        titleBar.setRightImageViewVisibility(View.GONE);
        titleBar.getRightTextView().setOnClickListener(this);

        coninCount = getIntent().getStringExtra("coin");

        tvCoinSum.setText("听币金额￥" + coninCount + "，");
        // The cast applies to the quotient, so the withdrawable sum is rounded down to a multiple
        // of 100. For example, "256.5" becomes 2.565, then int 2, then 200.
        tvCoinAva.setText("可提现￥" + (int) (Float.valueOf(coninCount) / 100) * 100);

        tvWithdrawTip.setText("");

        getData();
    }

    private void getData() {
        ParamsString parmas = new ParamsString(API.Method.GET_BANK_LIST);
        // No page parameters are sent here, unlike SettingMyCard, because only the first card of
        // the result is used.
        parmas.add("u_id", Preferences.getUserId());

        sendJsonObjectPost(parmas, "加载中...", new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {

                try {
                    if (jObj.isSuccess()) {
                        // An empty data string means the user has no card yet, so the label
                        // prompts a choice and bankCard stays null.
                        if (StringUtils.isEmpty(jObj.getJsonDataString())) {
                            tvBankCard.setText("请选择银行卡");
                        } else {
                            ArrayList<DataBankCard> bankLs = new Gson().fromJson(jObj.getJsonDataString(), new TypeToken<ArrayList<DataBankCard>>() {
                            }.getType());
                            if (bankLs != null && bankLs.size() != 0) {
                                // The first card in the server's list becomes the default
                                // withdrawal target.
                                bankCard = bankLs.get(0);
                                String num = bankCard.getCardNumber();
                                // The label shows the bank name and the last four characters of
                                // the card number. For example, a number ending in 6789 shows as
                                // "bank（6789）".
                                tvBankCard.setText(bankCard.getBank() + "（"+num.substring(num.length()-4)+"）");

                            } else {
                                tvBankCard.setText("请选择银行卡");
                            }

                        }
                    } else {
                        MyToast.showError(jObj.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void withdraw() {
        // This guard blocks the request until a card with a ub_id has been loaded or chosen.
        if (bankCard == null || StringUtils.isEmpty(bankCard.getUb_id())) {
            MyToast.showError("请添加银行卡");
            return;
        }

        String money = etAmount.getText().toString();

        // An empty amount returns silently without any toast.
        if (StringUtils.isEmpty(money)) return;
        // Only multiples of 100 pass. For example, 250 % 100 = 50 is rejected, while 300 % 100 = 0
        // is sent.
        if(Integer.valueOf(money)%100!=0){
            MyToast.showError("只能提100的整数倍");
            return;
        }

        ParamsString parmas = new ParamsString(API.Method.WITHDRAW);
        parmas.add("u_id", Preferences.getUserId()).add("money", money).add("ub_id", bankCard.getUb_id());

        sendJsonObjectPost(parmas, "加载中...", new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        MyToast.showOk("提现成功！");
                        // RESULT_OK tells the opening screen that a withdrawal went through.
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


    @Override
    public int setContentView() {
        return R.layout.activity_setting_with_draw;
    }

    @Override
    public String setTitle() {
        return "提现";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                withdraw();
                break;
            // Every view other than btn_confirm lands here, including the title bar's right text
            // registered in onCreate, and opens the card list.
            default: //银行卡
                openActivityForResult(SettingMyCard.class, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 101) {
            // This receives the card that SettingMyCard put under "card" and replaces the default
            // loaded by getData.
            bankCard = data.getParcelableExtra("card");
            String num = bankCard.getCardNumber();
            tvBankCard.setText(bankCard.getBank() + "（"+num.substring(num.length()-4)+"）");

        }
    }
}
