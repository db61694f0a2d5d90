/*
 * A feedback screen. onCreate hides the title bar's right image and shows a "提交" text whose click
 * calls commit, then loads the app config to show the WeChat account and email. commit posts the
 * trimmed text with the user id to the feedback endpoint and closes the screen on success. Empty
 * input is stopped locally with a toast, and no request is sent.
 */
package com.yq008.tinghua.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.binding.Bind;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingContactAct extends AbAct implements View.OnClickListener{
    @Bind(R.id.et_commit_content)
    private EditText etContent;
    @Bind(R.id.tv_contact_wx)
    private TextView tvContactWx;
    @Bind(R.id.tv_contact_email)
    private TextView tvContactEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setRightImageViewVisibility(View.GONE);
        titleBar.setRightText("提交");
        // The activity listens only to this text view, so onClick needs no check on the view.
        titleBar.getRightTextView().setOnClickListener(this);
        // The config request sends no user id.
        getPlayData();
    }
    private void getPlayData() {
        ParamsString parmas=new ParamsString(API.Method.GET_CONFIG);
        sendJsonObjectPost(parmas, getString(R.string.loading), new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        if(!StringUtils.isEmpty(jObj.getJsonDataString())){
                            JSONObject json=jObj.getJsonDataObject();
                            // Reads the "wechat" field. optString gives an empty string when the
                            // key is missing, so the label then shows only its prefix.
                            String phone=json.optString("wechat");
                            tvContactWx.setText("微信公众号："+(StringUtils.isEmpty(phone)?"":phone));
                            String email=json.optString("email");
                            tvContactEmail.setText("邮箱："+(StringUtils.isEmpty(email)?"":email));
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
    private void commit(){
        String content=etContent.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected here.
        if(StringUtils.isEmpty(content)){
            MyToast.showOk("内容不可为空！");
        }else{
            ParamsString parmas=new ParamsString(API.Method.COMMIT_FEED);
            parmas.add("content",content).add("u_id",user.u_id);
            sendJsonObjectPost(parmas, getString(R.string.loading), new HttpCallBack<MyJsonObject>() {
                @Override
                public void onSucceed(int what, MyJsonObject jObj) {
                    try {
                        if (jObj.isSuccess()) {
                            MyToast.showOk("提交成功！");
                            // Closes only on success. On a server error a toast appears and the
                            // typed text stays for a retry.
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
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void closeActivity() {
        super.closeActivity();
    }

    @Override
    public int setContentView() {
        return R.layout.activity_setting_contact;
    }

    @Override
    public String setTitle() {
        return "提交反馈";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    public void onClick(View v) {
        commit();
    }
}
