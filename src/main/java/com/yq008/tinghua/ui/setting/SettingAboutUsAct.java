/*
 * Loads the contact phone and email from the config endpoint each time the screen is created and
 * shows them. Its two text entries open CommonWebAct with a page address and a title.
 */
package com.yq008.tinghua.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.ui.CommonWebAct;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.binding.Bind;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingAboutUsAct extends AbAct {
    @Bind(R.id.tv_about_phone)
    private TextView tvPhone;
    @Bind(R.id.tv_about_email)
    private TextView tvEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config is requested on every creation; nothing is cached.
        getPlayData();
    }

    private void getPlayData() {
        ParamsString parmas = new ParamsString(API.Method.GET_CONFIG);
        sendJsonObjectPost(parmas, getString(R.string.loading), new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        // When the response carries no data, both text views keep their layout
                        // text.
                        if (!StringUtils.isEmpty(jObj.getJsonDataString())) {
                            JSONObject json = jObj.getJsonDataObject();
                            String phone = json.optString("phone");
                            // optString returns an empty string for a missing key, so an absent
                            // phone clears the view instead of throwing.
                            tvPhone.setText(StringUtils.isEmpty(phone) ? "" : phone);
                            String email = json.optString("email");
                            tvEmail.setText(StringUtils.isEmpty(email) ? "" : email);
                        }
                    } else {
                        // A non-success response shows the server's message, and the views are
                        // left unchanged.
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
        return R.layout.activity_setting_about_us;
    }

    @Override
    public String setTitle() {
        return "关于我们";
    }


    @Override
    public boolean isAddBackButton() {
        return true;
    }



    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_agreement:
                // Extras go in as key-value pairs: "url" is the page and "local" is the title.
                // Both entries load the same address and differ only in title.
                openActivity(CommonWebAct.class, "url", "http://p1.sample-app.example/Home/Web/graphic/id/1", "local", "用户协议");
                break;
            case R.id.tv_who_we_are:
                openActivity(CommonWebAct.class, "url", "http://p1.sample-app.example/Home/Web/graphic/id/1", "local", "我们是谁");
                break;
        }

    }
}
