/*
 * Shared actions on a DataPlayBase audio item: sharing, downloading and opening the player, each
 * run against a calling AppActivity that sends the HTTP posts and starts screens. Share and
 * download first send a logged-out user to the login screen. Download also sends a non-VIP user to
 * the join screen when the item is marked VIP. Opening fetches the item from the server and then
 * applies the same VIP rule, choosing the audition screen or the full player. Download and open
 * both use musicPath, so a file saved by one is found by the other.
 */
package com.yq008.tinghua.util;

import android.content.Intent;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.google.gson.Gson;
import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.ui.activity.AuditionAct;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.ui.setting.SettingJoinAct;
import com.yq008.tinghua.widget.popup.PopShare;

import java.io.File;

import org.json.JSONException;

public class PlayDataUtils {
    /**
     * Builds the local file path from the title. Slashes of both kinds become underscores so a
     * title cannot create subfolders, for example "A/B" becomes "A_B.mp3" in the music directory.
     * A null title becomes the text "null".
     */
    private static String musicPath(String title) {
        String fileName = String.valueOf(title).replace('/', '_').replace('\\', '_');
        return FileUtils.getMusicDir() + fileName + ".mp3";
    }

    /**
     * Builds the share popup. When the user is a VIP and the item is marked VIP, a succShare post
     * is sent before the popup even appears, and a shareCallback post is sent only when the popup
     * reports success. Neither post has a response handler.
     */
    public static void share(final AppActivity mContext, final DataPlayBase item) {
        if (!Preferences.isLogin()) {
            mContext.startActivity(new Intent(mContext, LoginIndexAct.class));
        } else {
            final PopShare popShare = new PopShare(mContext);
            // The item id must parse as an int, or parseInt throws before the popup is shown.
            int aid=Integer.parseInt(item.getA_id());
            // Ids at or above 1000000 get the first link form and smaller ids get the second, so
            // id "1000005" uses the first and "42" uses the second. Both carry the item id and the
            // current user id.
            if (aid >= 1000000) {
                String url = "http://dz.listen-app.example/index.php/APP/PlayShot/PlayShot?aid=" + item.getA_id() + "&uid=" + Preferences.getUserId()+"&from=singlemessage&isappinstalled=0";
                popShare.setContent(item.getA_title(), item.getA_describe(), item.getA_cover(), url);
            } else {
                String url="http://p1.listen-app.example/Home/Web/PlayShot?aid=" + item.getA_id() + "&uid=" + Preferences.getUserId();
                popShare.setContent(item.getA_title(), item.getA_describe(), item.getA_cover(),url);
            }
            //自动调用分享成功接口
            if ("1".equals(item.getVip()) && Preferences.isVip()) {
                ParamsString parmas = new ParamsString("succShare");
                parmas.add("a_id", item.getA_id())
                        .add("u_id", Preferences.getUserId());
                mContext.sendJsonObjectPost(parmas, null);
            }
            popShare.setOnPopShareCallback(new PopShare.OnPopShareSuccess() {
                @Override
                public void onShareSuccess() {
                    ParamsString parmas = new ParamsString("shareCallback");
                    parmas.add("a_id", item.getA_id())
                            .add("u_id", Preferences.getUserId());
                    mContext.sendJsonObjectPost(parmas, null);
                }
            });
            popShare.showPopupWindow();
        }
    }

    /**
     * The checks run in order: login, then VIP access, then whether the item is already loaded. A
     * non-logged-in user is redirected even for free items. Calling getVip().equals requires the
     * item's vip value to be non-null.
     */
    public static void downLoad(AppActivity mContext, DataPlayBase item) {
        if (!Preferences.isLogin()) {
            mContext.startActivity(new Intent(mContext, LoginIndexAct.class));
        } else if (!Preferences.isVip()&&item.getVip().equals("1")) {
            mContext.startActivity(new Intent(mContext, SettingJoinAct.class));
        } else {
            if (!item.is_loaded()) {
                DownloadEntity downloadEntity = new DownloadEntity();
                // Stores the whole item as JSON on the download entity, so the item data travels
                // with the download task.
                downloadEntity.setStr(new Gson().toJson(item));
                final String path = musicPath(item.getA_title());
                downloadEntity.setDownloadUrl(item.getA_content()).setDownloadPath(path).setFileName(item.getA_title());
                // The download record is posted and the download started only when no task already
                // exists for this path, so repeated taps do not record or start a second download.
                // The record post's response is ignored.
                if (!Aria.download(mContext).load(path).taskExists()) {
                    mContext.sendJsonObjectPost(new ParamsString("DownloadRecord").add("aid", item.getA_id()).add("uid", Preferences.getUserId()), new HttpCallBack<MyJsonObject>() {
                        @Override
                        public void onSucceed(int what, MyJsonObject responseData) {

                        }
                    });
                    Aria.download(mContext).load(downloadEntity).start();
                }
            }
        }
    }

    /**
     * Fetches the item by id with a loading message, then picks the screen. A VIP item for a
     * non-VIP user opens the audition screen. Otherwise the player opens, with the local path
     * attached when a file saved by downLoad exists. A failed response shows the server message,
     * and a JSONException is only printed.
     */
    public static void openActivity(final AppActivity context, String aid) {
        ParamsString parmas = new ParamsString(API.Method.ONLINE_AUDIO);
        parmas.add("a_id", aid)
                .add("u_id", Preferences.getUserId());
        context.sendJsonObjectPost(parmas, context.getString(R.string.loading), new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        String jsonDataString = jObj.getJsonDataString();
                        ZZUtil.log(jsonDataString);
                        DataPlayBase music = new Gson().fromJson(jsonDataString, DataPlayBase.class);
                        // A null parse result opens no screen and shows no message.
                        if (music != null) {
                            boolean isVip = music.getVip().equals("1");
                            if (isVip && !Preferences.isVip()) {
                                context.openActivity(AuditionAct.class, "online_music", music);
                            } else {
                                String path = musicPath(music.getA_title());
                                File file = new File(path);
                                if (file.exists())
                                    music.setPath(path);
                                context.openActivity(AudioPlayAct.class, "online_music", music);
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
}
