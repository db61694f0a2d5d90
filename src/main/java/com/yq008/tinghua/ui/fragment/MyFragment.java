/*
 * Builds the user profile screen: a pull-to-zoom scroll view with a zooming header and a content
 * layout of rows. Each resume shows dashes for a logged-out user, or requests the member record
 * and fills in avatar, name, study time, coins, messages and VIP state. The response is also
 * written back to Preferences for the VIP and gift flags, and to the stored user when the name or
 * avatar changed. Clicks do nothing unless isLogin() holds, and results with request code 212
 * reload the user. Pulling the header past -600 and releasing repeats the refresh.
 */
package com.yq008.tinghua.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.ab.AbFragment;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.CommonWebAct;
import com.yq008.tinghua.ui.activity.UserInfoAct;
import com.yq008.tinghua.ui.setting.SettingAccountAct;
import com.yq008.tinghua.ui.setting.SettingChangeCodeAct;
import com.yq008.tinghua.ui.setting.SettingCoinsAct;
import com.yq008.tinghua.ui.setting.SettingDownloadAct;
import com.yq008.tinghua.ui.setting.SettingJoinAct;
import com.yq008.tinghua.ui.setting.SettingListenAnyAct;
import com.yq008.tinghua.ui.setting.SettingMessageAct;
import com.yq008.tinghua.ui.setting.UserSettingAct;
import com.yq008.tinghua.util.DensityUtil;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.TimeUtils;
import com.yq008.tinghua.util.UserDataHelper;
import com.yq008.tinghua.widget.popup.PopMemberTip;
import com.yq008.tinghua.widget.pullzoomlayout.PullToZoomBase;
import com.yq008.tinghua.widget.pullzoomlayout.PullToZoomScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends AbFragment implements View.OnClickListener, PullToZoomBase.OnPullZoomListener {

    /**
     * Last parsed u_money value, or 0 when it is empty or not positive; it is passed to
     * SettingCoinsAct as the "coin" extra.
     */
    private float coins = 0;
    private PullToZoomScrollView pz_scrollView;
    private ImageView ivHeader;
    private TextView tvName;
    private TextView tvStudyTime;
    private TextView tvStudyDays;
    private TextView tvCoinsCount;
    private TextView tvDownloadCount;
    private TextView tvMessageCount;
    private TextView tvJoin;
    /**
     * Created only when the server reports VIP, so it stays null until such a response arrives;
     * the join click checks for that.
     */
    private PopMemberTip popTip;

    /**
     * Membership start and expiry dates formatted as yyyy.MM.dd, used only to build popTip.
     */
    private String vipOpen;
    private String vipExpire;

    /**
     * The content argument is never stored, so the fragment always gets an empty bundle.
     */
    public static MyFragment newInstance(String content) {
        MyFragment myFragment = new MyFragment();
        Bundle bundle = new Bundle();
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the XML root are ignored and the view is
        // sized by whatever container the fragment is placed in.
        View view = inflater.inflate(R.layout.fragment_user_layout, null);
        loadContentView(view, inflater);
        return view;
    }

    /**
     * Assigns every view field that onResume and initLoginState write to, so it must run before
     * them.
     */
    public void loadContentView(View view,LayoutInflater inflater) {
        // 初始化控件
        pz_scrollView = (PullToZoomScrollView) view.findViewById(R.id.scroll_view);
        // Looks up the same widget as pz_scrollView by the same id, so both names refer to one
        // view.
        PullToZoomScrollView scrollView = (PullToZoomScrollView) view.findViewById(R.id.scroll_view);
        // The head layout is the part that zooms; every clickable row and text field lives in the
        // content layout.
        View headView = inflater.inflate(R.layout.pull_zoom_view, null, false);
        View contentView = inflater.inflate(R.layout.pull_content_view, null, false);

        ivHeader = contentView.findViewById(R.id.iv_user_head);
        ivHeader.setOnClickListener(this);
        tvJoin = contentView.findViewById(R.id.tv_setting_join);
        tvJoin.setOnClickListener(this);
        contentView.findViewById(R.id.tv_setting_set).setOnClickListener(this);
        contentView.findViewById(R.id.ll_user_study_length).setOnClickListener(this);
        contentView.findViewById(R.id.rl_user_study_length).setOnClickListener(this);
        contentView.findViewById(R.id.tv_pull_head_chang_code).setOnClickListener(this);
        contentView.findViewById(R.id.tv_pull_head_listen_any).setOnClickListener(this);
        contentView.findViewById(R.id.tv_setting_recommend).setOnClickListener(this);
        contentView.findViewById(R.id.ll_setting_listen_coins).setOnClickListener(this);
        contentView.findViewById(R.id.ll_setting_download).setOnClickListener(this);
        contentView.findViewById(R.id.ll_setting_message).setOnClickListener(this);
        contentView.findViewById(R.id.tv_setting_account).setOnClickListener(this);

        tvName = contentView.findViewById(R.id.tv_pull_head_name);
        tvStudyTime = contentView.findViewById(R.id.tv_pull_head_study_length);
        tvStudyDays = contentView.findViewById(R.id.tv_pull_head_last_length);
        tvCoinsCount = contentView.findViewById(R.id.tv_setting_coins_count);
        tvDownloadCount = contentView.findViewById(R.id.tv_setting_download);
        tvMessageCount = contentView.findViewById(R.id.tv_setting_message);

        scrollView.setZoomView(headView);
        scrollView.setScrollContentView(contentView);

        int mScreenWidth = DensityUtil.getDisPlayWidth(getContext());
        // The header is as wide as the screen and 180dp tall, converted to pixels for this
        // display.
        pz_scrollView.setHeaderLayoutParams(new LinearLayout.LayoutParams(mScreenWidth, DensityUtil.dip2px(getContext(),180f)));

        // Without this registration, onPullZooming and onPullZoomEnd never receive drag values,
        // and pull-to-refresh does nothing.
        pz_scrollView.setOnPullZoomListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initLoginState();
        // initLoginState runs first because it blanks the download label; the count set here must
        // come after it. A null task list counts as zero, and zero shows an empty label rather
        // than "0".
        ArrayList<DownloadEntity> list = (ArrayList<DownloadEntity>) Aria.download(getActivity()).getTaskList();
        int count = list == null ? 0 : list.size();
        tvDownloadCount.setText(count > 0?count+"":"");
    }

    /**
     * A logged-out user gets placeholders at once, while a logged-in user gets fields filled in
     * later by the asynchronous request.
     */
    private void initLoginState() {
        if (!Preferences.isLogin()) {
            ivHeader.setImageResource(R.mipmap.user_default_icon);
            tvName.setText("——");
            tvStudyTime.setText("——");
            tvStudyDays.setText("——");
            tvCoinsCount.setText("");
            tvMessageCount.setText("");
            tvDownloadCount.setText("");
            tvJoin.setText("加入会员");
        }else{
            tvDownloadCount.setText("");
            getData();
        }
    }

    private void getData() {
        // Requests GET_USER_MEMBER for the stored user id; the whole page is filled from that one
        // response.
        ParamsString parmas = new ParamsString(API.Method.GET_USER_MEMBER);
        parmas.add("u_id", Preferences.getUserId());
        ((AbAct) getActivity()).sendJsonObjectPost(parmas, new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                // A JSONException aborts the rest of this block, so any field after the throwing
                // line keeps its old text.
                try {
                    if (jObj.isSuccess()) {
                        JSONObject obj = jObj.getJsonDataObject();
                        String head = obj.optString("u_head");
                        // Normalised so head is never null when it is compared at the cached-user
                        // check below.
                        head = StringUtils.isEmpty(head) ? "":head;
                        if (StringUtils.isEmpty(head)) {
                            ivHeader.setImageResource(R.mipmap.user_default_icon);
                        }else{
                            ImageLoader.showCircleImage(ivHeader, obj.optString("u_head"));
                        }
                        String name = obj.optString("u_name");
                        name = StringUtils.isEmpty(name) ? "":name;
                        tvName.setText(name);
                        // Writes to UserDataHelper only when the name or avatar differs from the
                        // cached user, so an unchanged profile triggers no store update.
                        if (!name.equals(user.u_name) || !head.equals(user.u_head)) {
                            user.u_name = name;
                            user.u_head = head;
                            UserDataHelper.getInstance().updateUser(user);
                        }
                        // Gift right comes from "giving" when it is present and non-empty, e.g.
                        // "1" gives 1; a missing or empty value resets it to 0.
                        if(obj.has("giving")&& !StringUtils.isEmpty(obj.optString("giving"))){
                            Preferences.sethasPresentRight(obj.optInt("giving"));
                        }else{
                            Preferences.sethasPresentRight(0);
                        }
                        String coinsCount = obj.optString("u_money");
                        // For example, "12.5" shows 12.5 and sets coins to 12.5f, while "0" or
                        // "-3" blanks the label and sets coins to 0.
                        if (StringUtils.isEmpty(coinsCount)
                                || Double.valueOf(coinsCount)<=0) {
                            tvCoinsCount.setText("");
                            coins = 0f;
                        } else {
                            tvCoinsCount.setText(coinsCount);
                            coins = Float.valueOf(coinsCount);
                        }
                        // Unlike the opt calls, getInt throws when "msg" is missing, which skips
                        // study time and VIP handling.
                        int msgCount = obj.getInt("msg");

                        if(msgCount>0){
                            tvMessageCount.setText(msgCount+"");
                        }else{
                            tvMessageCount.setText("");
                        }

                        // u_learn is divided by 60 in long arithmetic, so the result is already
                        // whole before Math.ceil; 150 gives 2 and is shown as 2分钟.
                        long minut = StringUtils.isEmpty(obj.optString("u_learn")) ? 0 : obj.optLong("u_learn") / 60;
                        tvStudyTime.setText((long) Math.ceil(minut)+"分钟");
                        tvStudyDays.setText(obj.optString("time")+"天");
                        // An empty u_vip_open becomes 0 rather than failing in Long.valueOf.
                        long start = Long.valueOf(StringUtils.isEmpty(obj.optString("u_vip_open")) ? "0" : obj.optString("u_vip_open"));
                        String isVip = obj.optString("u_vip");
                        // Only the exact string "1" counts as VIP; any other value, including
                        // empty, clears the VIP flag.
                        if (StringUtils.isEmpty(isVip) || !isVip.equals("1")) {
                            Preferences.setIsVip(false);
                            tvJoin.setText("加入会员");
                        }else{
                            Preferences.setIsVip(true);
                            tvJoin.setText("菁英会员");

                            // Both timestamps are multiplied by 1000 before formatting, so the
                            // server values are treated as seconds.
                            vipOpen = TimeUtils.getTime(start * 1000,new SimpleDateFormat("yyyy.MM.dd"));
                            vipExpire = TimeUtils.getTime(Long.valueOf(obj.optString("u_vip_expire")) * 1000, new SimpleDateFormat("yyyy.MM.dd"));
                            // Rebuilt on every successful VIP response, so the popup always shows
                            // the most recently fetched dates.
                            popTip = new PopMemberTip(getActivity(), "-1", vipOpen,
                                    vipExpire);

                        }
                    } else {
                        // A failed response shows the server's message and leaves the fields as
                        // they were.
                        MyToast.showError(jObj.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every row is gated here, so a logged-out user's taps are ignored by this method.
        if(isLogin()){
            switch (v.getId()) {
                case R.id.iv_user_head:
                    // Request code 212 is shared with the settings row, and onActivityResult
                    // reloads the cached user for both.
                    openActivityForResult(UserInfoAct.class,212);
                    break;
                case R.id.tv_pull_head_chang_code:
                    openActivity(SettingChangeCodeAct.class);
                    break;
                case R.id.tv_pull_head_listen_any:
                    openActivity(SettingListenAnyAct.class);
                    break;
                case R.id.ll_user_study_length:
                case R.id.rl_user_study_length:
                    // Opens the study record web page for the current user id, with the title
                    // passed under "local".
                    openActivity(CommonWebAct.class,"url","http://p1.app.example/Home/Web/userInfo/uid/"+Preferences.getUserId(),"local","学习记录");
                    break;
                case R.id.tv_setting_join:
                    // A VIP sees the popup from the last fetch, or nothing if that fetch has not
                    // completed. Others go to the join screen with code 222.
                    if(Preferences.isVip()){
                        if(popTip!=null){
                            popTip.showPopupWindow();
                        }
                    }else{
                        openActivityForResult(SettingJoinAct.class,222);
                    }
                    break;
                case R.id.tv_setting_recommend:
                    openActivity(CommonWebAct.class,"url","http://p1.app.example/Home/Web/shareApp/uid/"+Preferences.getUserId(),"local","推广");
                    break;
                case R.id.ll_setting_listen_coins:
                    Intent coinIntent = new Intent(getAbActivity(), SettingCoinsAct.class);
                    // Passes the coins value from the latest fetch as a float extra.
                    coinIntent.putExtra("coin",coins);
                    openActivityForResult(coinIntent,222);
                    break;
                case R.id.ll_setting_download:
                    openActivity(SettingDownloadAct.class);
                    break;
                case R.id.ll_setting_message:
                    openActivity(SettingMessageAct.class);
                    break;
                case R.id.tv_setting_account:
                    openActivity(SettingAccountAct.class);
                    break;
                case R.id.tv_setting_set:
                    openActivityForResult(UserSettingAct.class,212);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 212 with RESULT_OK reloads the user, and results for 222 are not handled here.
        // The next onResume fetches fresh data anyway.
        if(resultCode== Activity.RESULT_OK && requestCode==212){
            user = UserDataHelper.getInstance().getUser(null);
        }
    }

    /**
     * Latest value reported while the header is pulled; it is negative as the user pulls down.
     */
    private int scrollValue = 0;
    @Override
    public void onPullZooming(int newScrollValue) {
        scrollValue = newScrollValue;
    }

    @Override
    public void onPullZoomEnd() {
        // A release at -700 refreshes the page, while one at -300 does not.
        if(scrollValue < -600){
            initLoginState();
        }

    }
}
