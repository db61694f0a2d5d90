/*
 * Turns a DataPlayBase into a Music and reports it through onExecuteSuccess or onExecuteFail.
 * execute first calls onPrepare, then either converts the bean directly when it already has a
 * title and a playable source, or fetches details from one of two endpoints chosen by a_id. Each
 * fetch fills or replaces the bean and ends in toMusic, which picks the play path, duration and
 * progress.
 */
package com.yq008.tinghua.music.executor;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alnelin.common.utils.Response;
import com.google.gson.Gson;
import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.addNewVersion.bean.AudioPlayBean;
import com.yq008.tinghua.addNewVersion.bean.VoiceBean;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.util.StringUtils;

import org.jsoup.Jsoup;

import java.io.File;

/**
 * 把服务器的音频转成可播放的 Music：只有 a_id 时先取详情 (a_id >= 1000000 的在新接口)，
 * 已下载过 (音乐目录下 标题.mp3) 的用本地文件。结果在主线程回调。
 */
public abstract class PlayOnlineMusic implements IExecutor<Music> {

    /**
     * Request code passed to CustomRequest.getAudioDetails.
     */
    private static final int GET_AUDIO_DETAILS = 1;

    private final Activity mActivity;
    private final DataPlayBase mOnlineMusic;

    public PlayOnlineMusic(Activity activity, DataPlayBase onlineMusic) {
        mActivity = activity;
        mOnlineMusic = onlineMusic;
    }

    @Override
    public void execute() {
        onPrepare();
        // A bean with a title and either a path or a content URL is playable as is and needs no
        // request; e.g. title set, path empty and a_content set goes straight to toMusic.
        if (!StringUtils.isEmpty(mOnlineMusic.getA_title())
                && (!StringUtils.isEmpty(mOnlineMusic.getPath()) || !StringUtils.isEmpty(mOnlineMusic.getA_content()))) {
            onExecuteSuccess(toMusic(mOnlineMusic));
        } else if (Long.parseLong(mOnlineMusic.getA_id()) >= 1000000) {
            getNewAudioDetails();
        } else {
            getAudioDetails();
        }
    }

    /**
     * 新接口 (/Player/get) 的详情
     */
    private void getNewAudioDetails() {
        // Bound to the main looper, so the response is handled and the callbacks run on the main
        // thread.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Response res = (Response) msg.obj;
                // On failure the bean is left untouched and the error text is passed on.
                if (!res.isSuccessful) {
                    onExecuteFail(new Exception(res.errorMsg));
                    return;
                }
                VoiceBean voice = ((AudioPlayBean) res.obj).getVoice();
                // The caller's bean is filled in place, so it keeps the fetched details after this
                // call.
                mOnlineMusic.setA_title(voice.getTitle());
                mOnlineMusic.setA_content(voice.getVoice());
                mOnlineMusic.setA_duration(voice.getDuration());
                mOnlineMusic.setA_author(voice.getAuthorname());
                // HTML in the description is reduced to the plain text of its parsed body; an
                // empty one becomes "".
                mOnlineMusic.setA_describe(StringUtils.isEmpty(voice.getDescribe()) ? "" : Jsoup.parse(voice.getDescribe()).body().text());
                // Module ids 1 and 3 take play_img as the cover; all others take img.
                mOnlineMusic.setA_cover(voice.getModuleid() == 1 || voice.getModuleid() == 3 ? voice.getPlay_img() : voice.getImg());
                onExecuteSuccess(toMusic(mOnlineMusic));
            }
        };
        new CustomRequest(handler).getAudioDetails(mOnlineMusic.getA_id(), Preferences.getUserId(), GET_AUDIO_DETAILS);
    }

    /**
     * 服务器 A 的详情 (details)
     */
    private void getAudioDetails() {
        // The activity must be an AppActivity, since the request goes through its
        // sendJsonObjectPost; otherwise the cast throws ClassCastException.
        ParamsString params = new ParamsString(API.Method.ONLINE_AUDIO);
        params.add("a_id", mOnlineMusic.getA_id()).add("u_id", Preferences.getUserId());
        ((AppActivity) mActivity).sendJsonObjectPost(params, new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    // A failed response, or a body Gson parses to null, is reported with the
                    // server message; a parse exception is caught below and reported too.
                    DataPlayBase detail = jObj.isSuccess() ? new Gson().fromJson(jObj.getJsonDataString(), DataPlayBase.class) : null;
                    if (detail == null) {
                        onExecuteFail(new Exception(jObj.getMsg()));
                        return;
                    }
                    // The caller's path and progress win over the detail response, so values the
                    // caller already had are kept.
                    if (!StringUtils.isEmpty(mOnlineMusic.getPath())) detail.setPath(mOnlineMusic.getPath());
                    if (!StringUtils.isEmpty(mOnlineMusic.getProgress())) detail.setProgress(mOnlineMusic.getProgress());
                    onExecuteSuccess(toMusic(detail));
                } catch (Exception e) {
                    onExecuteFail(e);
                }
            }

            @Override
            public void onFailed(int what, MyJsonObject response) {
                onExecuteFail(new Exception("details failed"));
            }
        });
    }

    private Music toMusic(DataPlayBase bean) {
        Music music = new Music();
        music.setType(Music.Type.ONLINE);
        music.setId(Long.parseLong(bean.getA_id()));
        music.setTitle(bean.getA_title());
        // Album repeats the title, as the bean has no separate album value.
        music.setAlbum(bean.getA_title());
        music.setArtist(bean.getA_author());
        music.setCoverPath(bean.getA_cover());
        music.setTypeId(bean.getCt_pid());
        music.setTypeName(bean.getCt_name());
        music.setA_describe(bean.getA_describe());
        music.setCustomSubTitle(bean.getCustomSubTitle());
        // 没有时长时按 60 秒
        String duration = bean.getA_duration();
        // a_duration is in seconds and may be fractional: "12.5" gives 12500 ms, an empty value
        // gives 60000 ms, and a non-numeric one throws NumberFormatException.
        music.setDuration(StringUtils.isEmpty(duration) ? 60 * 1000L : (long) (Double.parseDouble(duration) * 1000));
        // A downloaded copy named after the title in the music directory is preferred, then the
        // bean's path, then a_content; two items with the same title map to the same file name.
        File local = new File(FileUtils.getMusicDir() + bean.getA_title() + ".mp3");
        if (local.exists()) {
            music.setPath(local.getAbsolutePath());
        } else if (!StringUtils.isEmpty(bean.getPath())) {
            music.setPath(bean.getPath());
        } else {
            music.setPath(bean.getA_content());
        }
        // Progress from the bean wins; otherwise the cached map keyed by a_id is used, which
        // yields null when that id was never saved.
        String progress = bean.getProgress();
        if (StringUtils.isEmpty(progress)) {
            progress = AppCache.getMusicProgress().get(bean.getA_id());
        }
        music.setProgress(progress);
        return music;
    }
}
