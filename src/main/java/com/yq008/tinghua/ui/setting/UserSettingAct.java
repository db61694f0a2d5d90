/*
 * Settings hub. Two checkboxes are stored in Preferences: earphone listening and auto download. A
 * label shows the cache size and can clear it, and click targets open other screens, the system
 * app-details page, a manual update check, or logout. Changing the earphone option pauses any
 * playback, switches the route through AppUtil.userEarPhone, and resumes 300 ms later. Logout
 * first uploads pending listening time, then signs out, stops playback and returns RESULT_OK.
 * Stored listening stats are cleared only after the server accepts the upload.
 */
package com.yq008.tinghua.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.qihoo.appstore.common.updatesdk.lib.UpdateHelper;
import com.yq008.basepro.applib.listener.AppUpdateListener;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyDialog;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.util.DataCleanManager;
import com.yq008.basepro.widget.dialog.DialogClickListener;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.bean.AppUpdateInfo;
import com.yq008.tinghua.db.bean.User;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.login.LoginFindPwdtAct;
import com.yq008.tinghua.util.AppUtil;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.binding.Bind;

//设置
public class UserSettingAct extends AbAct implements CompoundButton.OnCheckedChangeListener{

    @Bind(R.id.cb_setting_listen)
    private CheckBox cbListen;
    @Bind(R.id.cb_setting_download)
    private CheckBox cbDownload;
    @Bind(R.id.tv_setting_storage_size)
    private TextView tvStorage;

    private AudioManager audioManager;

    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The stored values are applied before the listeners are attached, so restoring them does
        // not run onCheckedChanged, which would pause playback or rewrite preferences.
        cbListen.setChecked(Preferences.useEarPhone());
        cbDownload.setChecked(Preferences.autoDownload());

        cbListen.setOnCheckedChangeListener(this);
        cbDownload.setOnCheckedChangeListener(this);

        try {
            // If computing the cache size throws, the error is only printed and the label keeps
            // its layout text.
            tvStorage.setText(DataCleanManager.getInstance().getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onClick(View v) {
        // Clicks are dispatched by view id; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.tv_setting_update_pwd: //修改密码
                openActivity(LoginFindPwdtAct.class);
                break;
            case R.id.tv_setting_push: //推送消息设置
                // The push entry opens the system application-details page for this package, not
                // SettingPushAct. FLAG_ACTIVITY_NEW_TASK starts it as a separate task.
                Intent localIntent = new Intent();
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(localIntent);
                break;
            case R.id.tv_setting_help: //帮助
                openActivity(SettingHelpAct.class);
                break;
            case R.id.ll_setting_clear: //清理缓存
                // The label is blanked right away on the UI thread while deletion runs on a
                // background thread. An empty label then means the cache was already cleared, and
                // it stops a second tap from starting another thread.
                if (!StringUtils.isEmpty(tvStorage.getText().toString())) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DataCleanManager.getInstance().clearAllCache(UserSettingAct.this);
                        }
                    }).start();
                    tvStorage.setText("");
                }
                break;
            case R.id.tv_setting_update: //版本更新
                    UpdateHelper.getInstance().manualUpdate(getPackageName());

                break;
            case R.id.tv_setting_about_us: //关于我们
                openActivity(SettingAboutUsAct.class);
                break;
            case R.id.btn_user_login_out: //退出
                // The upload request is built inside uploadLearnTime before it returns, so it
                // captures the current user's id and stats before User.loginOut runs.
                uploadLearnTime();
                User.loginOut(this);
                // The play service may not exist, so playback is stopped only when one is cached.
                if (AppCache.getPlayService() != null)
                    AppCache.getPlayService().stopPlay();
                setResult(RESULT_OK);
                closeActivity();
                break;

        }
    }

    /**
     * A null updateUrl means no update, which shows a toast. With isForce set, a non-cancelable
     * dialog's middle button starts the download. Otherwise a yes/no dialog starts it on "是".
     */
    private void checkUpdate() {

        AppUtil.getInstance().checkUpdate(this, null, new AppUpdateListener() {
            @Override
            public void updateListener(final String updateUrl, boolean isForce) {
                if (updateUrl != null) {
                    if (isForce) {
                        new MyDialog(UserSettingAct.this)
                                .showCancle("有重大更新，请立即升级!")
                                .setOnClickView(R.id.btn_mid, new DialogClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AppUtil.getInstance().startAppUpdate(getApplicationContext(), new AppUpdateInfo("基础框架", R.mipmap.ic_launcher, updateUrl));
                                    }
                                })
                                .setCancelable(false);
                    } else {
                        //提示用户下载
                        new MyDialog(UserSettingAct.this)
                                .showCancleAndSure("更新提示", "发现最新版本，是否升级", "否", "是", new DialogClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AppUtil.getInstance().startAppUpdate(getApplicationContext(), new AppUpdateInfo("基础框架", R.mipmap.ic_launcher, updateUrl));
                                    }
                                });
                    }
                } else {
                    MyToast.showOk("当前已是最新版本");
                }
            }
        });

    }

    private void uploadLearnTime() {
        // Nothing is sent without a stored user id, a last-listen time and a non-zero listening
        // length.
        if (StringUtils.isEmpty(Preferences.getUserId())
                || StringUtils.isEmpty(Preferences.getLastTime())
                || Preferences.getListenLength() == 0)
            return;

        ParamsString parmas = new ParamsString(API.Method.RECORD_LEARN);
        // Milliseconds become seconds by integer division, so 125400 ms is sent as "125". The id
        // sent comes from the base class's user field, while the guard checks
        // Preferences.getUserId.
        parmas.add("time", Preferences.getLastTime()).add("u_id", user.u_id).add("learn", Preferences.getListenLength() / 1000 + ""); //ms转为秒

        sendJsonObjectPost(parmas, null, new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                if (jObj.isSuccess()) {

                    // The stats are reset only on success, so a failed upload keeps them for a
                    // later attempt.
                    Preferences.setListenLength(0);
                    Preferences.setLastTime("");
                }
            }
        });
    }

    @Override
    public int setContentView() {
        return R.layout.activity_user_setting;
    }

    @Override
    public String setTitle() {
        return "设置";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (buttonView == cbListen) { //听力设置
            Preferences.setUseEarPhone(isChecked);
            boolean changeState = false;
            // Playback is paused only if it is currently playing, and changeState remembers to
            // resume it after the route switch.
            if (AppCache.getPlayService() != null && AppCache.getPlayService().isPlaying()) {
                changeState = true;
                AppCache.getPlayService().playPause();
            }
            AppUtil.getInstance().userEarPhone(this, isChecked);

            if (changeState) {
                // The second playPause call toggles playback back on 300 ms after
                // AppUtil.userEarPhone has switched the audio route.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppCache.getPlayService().playPause();
                    }
                }, 300);
            }
        } else { //缓存设置
            // Only two checkboxes use this listener, so the else branch is always cbDownload.
            Preferences.setAutoDownload(isChecked);
        }

    }

}
