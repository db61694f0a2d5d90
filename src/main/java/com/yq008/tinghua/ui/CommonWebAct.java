/*
 * Shows a web page inside a titled screen: the intent's "url" extra is loaded into the WebView,
 * and its "local" extra becomes the title. When that title equals one fixed string, the right
 * title-bar icon opens a share popup built from the current user's name and id. Otherwise that
 * icon is hidden. Back presses step back through the page history before closing the screen.
 */
package com.yq008.tinghua.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbWebAct;
import com.yq008.tinghua.widget.popup.PopShare;

public class CommonWebAct extends AbWebAct {

    private PopShare popShare;
    @Override
    public int setContentView() {
        return R.layout.web_common;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.launchStatusBarColor;
    }

    @Override
    public String setTitle() {
        return getIntent().getStringExtra("local");
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout ll_content= (LinearLayout) findView(R.id.content);

        // The WebView is set up inside the content layout here, because web must exist before
        // loadUrl below uses it.
        initWebView(ll_content);

        Intent data=getIntent();

        web.loadUrl(data.getStringExtra("url"));

        // Only the fixed promotion title gets the share icon and popup; every other title hides
        // the right image.
        if(data.getStringExtra("local").equals("推广")){
            popShare = new PopShare(this, "听话猫", user.getU_name() + "邀您一起简单，听话，照着做", "http://p1.share-app.example/public/Home/img/log.png", "http://p1.share-app.example/Home/Web/shareApp/uid/" + user.u_id);

            titleBar.setRightImageResource(R.mipmap.share_play_icon);
            titleBar.getRightImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popShare.showPopupWindow();
                }
            });
        }else {
            titleBar.setRightImageViewVisibility(View.GONE);
        }
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; other keys return false so the system still handles them.
        boolean res=true;
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if (web.canGoBack()){
                    web.goBack();
                }else{
                    closeActivity();
                }
                break;
            default:
                res=false;
        }
        return res;
    }


}
