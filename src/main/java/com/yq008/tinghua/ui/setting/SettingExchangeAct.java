/*
 * Lets the user spend coins on one or three years of membership, either for themselves or for a
 * friend. onCreate reads the coin balance from the launching intent and calls initData. initData
 * posts GET_CONFIG to learn the per-year price in vip, then disables exchange when the balance is
 * below one year, or disables only the three-year choice when the balance cannot cover three.
 * onClick reads both radio groups and asks for confirmation with the cost, after which exchangeVip
 * posts COIN_EXCHANGE and returns RESULT_OK on success. initData runs again in onRestart, so the
 * checks are redone whenever the activity comes back.
 */
package com.yq008.tinghua.ui.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.activity.ExchToFriendAct;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.binding.Bind;
import com.yq008.tinghua.widget.CustomDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingExchangeAct extends AbAct implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.rg_exchange_for_who)
    private RadioGroup rgExchangeTo;
    @Bind(R.id.rg_exchange_length)
    private RadioGroup rgExchangeLength;


    @Bind(R.id.tv_exchange_tip) //用于展示听币和相应会员资格的数量
    private TextView tvTip;
    @Bind(R.id.btn_exchange_confirm)
    private Button btnExchange;
    @Bind(R.id.tv_coin_count)
    private TextView tvCoinCount;

    @Bind(R.id.rb_exchange_three_year)
    private RadioButton btnExchangeThree;

    /**
     * Balance parsed from the "coin" extra, for example "250" gives 250.0, or 0 when the extra is
     * missing or empty; it is compared with vip and vip * 3 once the config arrives.
     */
    private double coins;

    /**
     * Stays 0 until GET_CONFIG answers, so the tip and the confirmation text show 0 if the user
     * acts before then.
     */
    private float vip = 0; //1年会员资格需要多少听币

    /**
     * "1" means self and "2" a friend; exchangeVip takes the request's type and its success branch
     * from this field, so onClick must set it before the exchange runs.
     */
    private String exchangeTo = "1"; //兑换会员的对象：自己或是送朋友

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rgExchangeTo.setOnCheckedChangeListener(this);
        rgExchangeLength.setOnCheckedChangeListener(this);

        String coinSum = getIntent().getStringExtra("coin"); //直接获取我的听币数量

        coins = StringUtils.isEmpty(coinSum) ? 0 : Float.valueOf(coinSum);

        // Shows the raw extra text rather than the parsed value, so a missing extra leaves the
        // count empty instead of 0.
        tvCoinCount.setText(coinSum);

        initData();
    }


    private void initData() {

        ParamsString parmas = new ParamsString(API.Method.GET_CONFIG);

        sendJsonObjectPost(parmas, getString(R.string.loading), new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        if (!StringUtils.isEmpty(jObj.getJsonDataString())) {
                            JSONObject json = jObj.getJsonDataObject();
                            // When the vip key is missing or empty the whole price check is
                            // skipped and every control stays enabled.
                            if (!StringUtils.isEmpty(json.optString("vip"))) {
                                vip = (float) json.optDouble("vip", 0);

                                // Example: vip 100 and coins 80 disable the button and hide both
                                // groups; coins 250 keep exchange allowed, but 300 exceeds 250, so
                                // the three-year button is disabled.
                                if (vip > coins) {
                                    btnExchange.setEnabled(false);
                                    btnExchange.setBackgroundResource(R.drawable.btn_gray_select);

                                    btnExchange.setText("不足" + vip + "，暂不能兑换会员");
                                    tvTip.setText(vip + "听币兑换一年会员资格");

                                    rgExchangeLength.setVisibility(View.GONE);
                                    rgExchangeTo.setVisibility(View.GONE);
                                } else {
                                    if (vip * 3 > coins) { //只有兑换一年的资格
                                        btnExchangeThree.setEnabled(false);
                                    }
                                }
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

    private void exchangeVip(String exchangeTo, String exchangeLength) {
        ParamsString parmas = new ParamsString(API.Method.COIN_EXCHANGE);
        // Sends type from the exchangeTo field, the stored user id, and time as "1" or "3".
        parmas.add("type", this.exchangeTo)
                .add("u_id", Preferences.getUserId())
                .add("time", exchangeLength);


        sendJsonObjectPost(parmas, getString(R.string.loading), new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        if (SettingExchangeAct.this.exchangeTo.equals("1")) {
                            MyToast.showOk("您已成功兑换会员");

                            setResult(RESULT_OK);
                            closeActivity();
                        } else {
                            // For a friend, the granted length (1 or 3) is stored in Preferences
                            // before ExchToFriendAct opens; both branches then finish with
                            // RESULT_OK.
                            Preferences.sethasPresentRight(Integer.valueOf(exchangeLength));
                            openActivity(ExchToFriendAct.class);

                            setResult(RESULT_OK);
                            closeActivity();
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

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    public void onClick(View v) {
        final String selectedLength;
        // Any checked id other than rb_exchange_self, including -1 when nothing is checked, counts
        // as a friend; likewise anything but one year counts as three years.
        exchangeTo = rgExchangeTo.getCheckedRadioButtonId() == R.id.rb_exchange_self ? "1" : "2";

        selectedLength = rgExchangeLength.getCheckedRadioButtonId() == R.id.rb_exchange_one_year ? "1" : "3";

        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定进行兑换？\n\n将扣除" + ((selectedLength.equals("1") ? vip : vip * 3)) + "听币")
                .setPositiveBtn("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // selectedLength is final so this listener can capture it.
                        exchangeVip(exchangeTo, selectedLength);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public int setContentView() {
        return R.layout.activity_setting_exchange;
    }

    @Override
    public String setTitle() {
        return "兑换会员";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Both groups report here; the recipient buttons match neither branch, so only a length
        // change rewrites the tip.
        if (checkedId == R.id.rb_exchange_three_year) {
            tvTip.setText(vip * 3 + "听币兑换三年会员资格");
        } else if (checkedId == R.id.rb_exchange_one_year) {
            tvTip.setText(vip + "听币兑换一年会员资格");
        }
    }
}
