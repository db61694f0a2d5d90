/*
 * Shared app helpers. They switch voice playback between earpiece and speaker, ask the server
 * whether a newer build exists, and hand a new package download to the system download service.
 * The update check reports its result only through the listener, from the HTTP callback, so
 * callers must not expect a value when checkUpdate returns. No member keeps state between calls.
 */
package com.yq008.tinghua.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;

import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.applib.listener.AppUpdateListener;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.bean.AppUpdateInfo;

import org.json.JSONObject;

public class AppUtil {

    /**
     * Created eagerly and holds no fields, so every caller shares one stateless instance.
     */
    private static final AppUtil INSTANCE = new AppUtil();

    public static AppUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 听筒播放 (true) 或外放 (false)
     */
    public void userEarPhone(Activity activity, boolean useEarPhone) {
        // The audio service is taken from the application context, so the manager is not tied to
        // this activity.
        AudioManager audioManager = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (useEarPhone) {
            audioManager.setSpeakerphoneOn(false);
            // With the speaker off and communication mode set, playback goes to the earpiece.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            // While this activity is in front, the volume keys change the call stream that the
            // earpiece uses.
            activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        } else {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            // The volume keys go back to the media stream here.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * 问服务器有没有新版本 (checkVersion，带本机 versionCode)。有新版本时 data 为 {url, isForce ("1" 强制)}，
     * 没有时 data 为空；listener 收到下载地址，没有新版本为 null
     */
    public void checkUpdate(AppActivity activity, Object unused, final AppUpdateListener listener) {
        int versionCode = 0;
        try {
            // If the package lookup fails, versionCode stays 0 and the server is asked about
            // version "0".
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ParamsString params = new ParamsString("checkVersion");
        params.add("version", String.valueOf(versionCode));
        activity.sendJsonObjectPost(params, new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                String url = null;
                boolean isForce = false;
                try {
                    // The reply is parsed only when the server reports success and the data is not
                    // empty. Anything else leaves url null and isForce false, which means "no
                    // update".
                    if (jObj.isSuccess() && !StringUtils.isEmpty(jObj.getJsonDataString())) {
                        JSONObject data = new JSONObject(jObj.getJsonDataString());
                        // optString gives "" for a missing key, so a missing url and an empty url
                        // both become null.
                        url = StringUtils.isEmpty(data.optString("url")) ? null : data.optString("url");
                        // Only the exact string "1" forces the update. A missing flag, or any
                        // other value, means the update is optional.
                        isForce = "1".equals(data.optString("isForce"));
                    }
                } catch (Exception e) {
                    // Bad JSON is treated the same as "no update". The listener is still called
                    // below, once per request.
                    e.printStackTrace();
                }
                listener.updateListener(url, isForce);
            }

            @Override
            public void onFailed(int what, MyJsonObject response) {
                // A failed request is also reported as "no update", so the listener hears back on
                // every path.
                listener.updateListener(null, false);
            }
        });
    }

    /**
     * 用系统下载器下载新版本安装包
     */
    public void startAppUpdate(Context context, AppUpdateInfo info) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.getDownloadUrl()));
        request.setTitle(info.getAppName());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file goes into the app's own external Downloads folder as update.apk, so no storage
        // permission is needed for the write.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download runs in the system service and its completion notification stays visible.
        // This method returns as soon as the download is queued.
        manager.enqueue(request);
    }
}
