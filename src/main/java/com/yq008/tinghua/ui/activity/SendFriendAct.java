/*
 * Screen for inviting friends to read an audio item. It shows the item passed under "music" with
 * the current user's name and avatar, and prepares a share popup whose link carries the user id
 * and the item id. Pressing send first reports the share to the server through shareSuccess, and
 * the popup appears only after that request succeeds. A user who is not logged in is sent to the
 * login screen instead.
 */
package com.yq008.tinghua.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.util.binding.Bind;
import com.yq008.tinghua.widget.popup.PopShare;

import org.json.JSONException;

public class SendFriendAct extends AbAct implements PopShare.OnPopShareSuccess {

    @Bind(R.id.iv_friend_header)
    private ImageView imgHeader;

    @Bind(R.id.tv_friend_title)
    private TextView tvTitle;

    @Bind(R.id.tv_friend_des)
    private TextView tvDes;

    @Bind(R.id.tv_friend_tips)
    private TextView tvTips;

    @Bind(R.id.iv_friend_read_cover)
    private ImageView imgCover;

    private DataPlayBase music;

    private PopShare popShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "music" extra no views are filled and popShare stays null, which makes the
        // send button do nothing.
        music=getIntent().getParcelableExtra("music");
        if(music!=null) {
            ImageLoader.showImage(imgCover, music.getA_cover());
            ImageLoader.showCircleImage(imgHeader, user.u_head);
            tvTitle.setText(user.u_name);
            tvDes.setText(music.getA_title());
            String title = music.getA_title();
            String content=user.u_name+"\t花钱请你读\n\n朋友限领名额3名";
            String url="http://p1.audio-app.example/Home/Web/share" + "/uid/" + user.u_id + "/aid/" + music.getA_id();
            // The popup title is the item title, its content starts with the user's name, and its
            // image is the item cover.
            popShare=new PopShare(this,title,content,music.getA_cover(),url);
            popShare.setOnPopShareCallback(this);
        }

    }

    /**
     * Always reports RESULT_OK to the caller, however the screen is closed.
     */
    @Override
    public void closeActivity() {
        setResult(RESULT_OK);
        super.closeActivity();
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_send:
                if(popShare!=null) {
                    shareSuccess();
                }
                break;
        }
    }

    @Override
    public void onShareSuccess() {

    }
    /**
     * Posts the item id and user id to SHARE_SUCC. On success the prepared popup is displayed;
     * otherwise the server message is shown.
     */
    private void shareSuccess() {
        if(!user.isLogin){
            openActivity(LoginIndexAct.class);
        }else{
            ParamsString parmas=new ParamsString(API.Method.SHARE_SUCC);
            parmas.add("a_id",music.getA_id()).add("u_id",user.u_id);
            sendJsonObjectPost(parmas, null, new HttpCallBack<MyJsonObject>() {
                @Override
                public void onSucceed(int what, MyJsonObject jObj) {
                    try {
                        if(jObj.isSuccess()){
                            popShare.showPopupWindow();
                        }else{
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
    public int setContentView() {
        return R.layout.activity_send_friend;
    }

    @Override
    public String setTitle() {
        return "请朋友读";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }
}
