/*
 * Lets the user redeem a code. A web view at the top loads a fixed page, and the input field
 * decides whether the confirm button is enabled. A click posts the trimmed code and the current
 * user id to the exchange-code endpoint. A custom dialog, built once in onCreate, is shown as soon
 * as the request starts; its icon and text are then rewritten in place to report success or the
 * failure message.
 */
package com.yq008.tinghua.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.http.rest.Response;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.util.binding.Bind;
import com.yq008.tinghua.widget.CustomDialog;

import org.json.JSONException;

/**
 * 描述：
 * 兑换码
 */
public class SettingChangeCodeAct extends AbAct {

    /**
     * The dialog content is inflated once and reused for every attempt. Icon and text change only
     * in the response callbacks, so a repeated redemption shows the previous result until the new
     * response arrives.
     */
    private View dialogView;
    private ImageView ivDialogImg;
    private TextView tvDialogText;

    @Bind(R.id.et_code_input)
    private EditText etCodeInput;
    @Bind(R.id.btn_confirm)
    private Button btnConfirm;
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView= (WebView) findView(R.id.web_code_setting);
        webView.loadUrl("http://p1.listen-app.example/Home/Web//graphic/id/8");
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_change_code_layout,null);
        ivDialogImg= (ImageView) dialogView.findViewById(R.id.iv_dialog_center);
        tvDialogText= (TextView) dialogView.findViewById(R.id.tv_dialog_text);
        dialog = new CustomDialog.Builder(this).setContentView(dialogView).create();
        // Confirm is enabled only when the field holds at least 8 characters, spaces included. For
        // example, 7 characters gives the gray disabled shape and 8 gives the red selector. The
        // length is counted before trimming, while checkCode sends the trimmed text.
        etCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() < 8) {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setBackgroundResource(R.drawable.gray_round5_shape);
                } else {
                    btnConfirm.setBackgroundResource(R.drawable.btn_red_selector);
                    btnConfirm.setEnabled(true);
                }
            }
        });
    }
    /**
     * The dialog is shown before the post, and null is passed where other screens pass a loading
     * message, so the dialog is the only progress feedback.
     */
    private void checkCode(){
        dialog.show();
        ParamsString parmas=new ParamsString(API.Method.EXCHANGE_CODE);
        parmas.add("key",etCodeInput.getText().toString().trim()).add("u_id",user.u_id);
        sendJsonObjectPost(parmas, null, new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    // On success only the dialog's icon and text change and the dialog stays open;
                    // a non-success reply routes the server message to loadFailed.
                    if(jObj.isSuccess()){
                        ivDialogImg.setImageResource(R.mipmap.dialog_success_icon);
                        tvDialogText.setText("兑换成功！");
                    }else{
                        loadFailed(jObj.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadFailed("数据解析出错！");
                }
            }

            @Override
            public void onFailed(int what, Response<MyJsonObject> responseData) {
                // The base callback's own failure handling runs first, then the dialog switches to
                // the network-failure text.
                super.onFailed(what, responseData);
                loadFailed("网络加载失败！");
            }
        });
    }
    /**
     * Shared by the three failure paths: server rejection, a JSON parse error and a network
     * failure. Each path swaps in the error icon and shows its message.
     */
    private void loadFailed(String msg){
        ivDialogImg.setImageResource(R.mipmap.dialog_erro_icon);
        tvDialogText.setText(msg);
    }
    /**
     * Starts a redemption on every click routed here without checking which view was clicked.
     */
    public void onClick(View v){
        checkCode();
    }
    @Override
    public int setContentView() {
        return R.layout.activity_setting_change_code;
    }

    @Override
    public String setTitle() {
        return "兑换码";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }
}
