/*
 * Static accessors over one private SharedPreferences file holding login state, playback memory,
 * per-category play counts, settings and cached recommendation data. Every write goes through
 * apply(), so it updates memory at once and reaches disk asynchronously. Per-item listening
 * percentages are stored as one JSON object string. Category counts use one key per category under
 * a shared prefix, and getMaxMusicType scans all keys for them.
 */
package com.yq008.tinghua.music.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.yq008.tinghua.music.AppCache;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 应用设置 (SharedPreferences)
 */
public class Preferences {

    private static final String NAME = "tinghua_preferences";

    private static final String IS_LOGIN = "is_login";
    private static final String IS_VIP = "is_vip";
    private static final String USER_ID = "user_id";
    private static final String MUSIC_IS_VIP = "music_is_vip";
    private static final String CURRENT_SONG_ID = "current_song_id";
    private static final String MUSIC_PROGRESS = "music_progress";
    private static final String MUSIC_TYPE_COUNT = "music_type_count_";
    private static final String PUSH_OPEN = "push_open";
    private static final String AUTO_DOWNLOAD = "auto_download";
    private static final String USE_EAR_PHONE = "use_ear_phone";
    private static final String LISTEN_LENGTH = "listen_length";
    private static final String LAST_TIME = "last_time";
    private static final String REC_ID = "rec_id";
    private static final String REC_TITLE = "rec_title";
    private static final String REC_URL = "rec_url";
    private static final String REC_PIC_URL = "rec_pic_url";
    private static final String NEW_COIN_DETAIL = "new_coin_detail";
    private static final String PRESENT_RIGHT = "present_right";

    private static SharedPreferences prefs() {
        // Looked up on every call through AppCache's context, so the context must be set before
        // any accessor runs.
        return AppCache.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 登录 / 退出时记下登录状态、会员状态和用户 id
     */
    public static void setLoginState(boolean isLogin, boolean isVip, String userId) {
        prefs().edit().putBoolean(IS_LOGIN, isLogin).putBoolean(IS_VIP, isVip)
                .putString(USER_ID, userId == null ? "" : userId).apply();
    }

    public static boolean isLogin() {
        return prefs().getBoolean(IS_LOGIN, false);
    }

    /**
     * 未登录为 ""
     */
    public static String getUserId() {
        return prefs().getString(USER_ID, "");
    }

    public static boolean isVip() {
        return prefs().getBoolean(IS_VIP, false);
    }

    public static void setIsVip(boolean isVip) {
        prefs().edit().putBoolean(IS_VIP, isVip).apply();
    }

    /**
     * 当前音频是否会员专享 ("1" 是)
     */
    public static void setMusicIsVip(String vip) {
        prefs().edit().putString(MUSIC_IS_VIP, vip).apply();
    }

    /**
     * 当前 (最后播放的) 音频 id，没有时为 -1
     */
    public static long getCurrentSongId() {
        return prefs().getLong(CURRENT_SONG_ID, -1);
    }

    public static void saveCurrentSongId(long id) {
        prefs().edit().putLong(CURRENT_SONG_ID, id).apply();
    }

    public static void saveMusicPro(Map<String, String> musicPro) {
        // Writes the whole map as one JSON object of id → percent string, replacing the earlier
        // snapshot.
        prefs().edit().putString(MUSIC_PROGRESS, new JSONObject(musicPro).toString()).apply();
    }

    public static Map<String, String> getMusicPro() {
        Map<String, String> map = new HashMap<>();
        try {
            // A missing key parses as "{}" and gives an empty map; on malformed JSON the entries
            // read so far are returned.
            JSONObject json = new JSONObject(prefs().getString(MUSIC_PROGRESS, "{}"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 播放一次某分类 (ct_pid) 的音频，记一次
     */
    public static void addMusicTypeCount(String typeId) {
        // Null or empty ids are ignored, so no bare-prefix key is ever written.
        if (typeId == null || typeId.length() == 0) return;
        SharedPreferences prefs = prefs();
        // Key is prefix plus id: for id "7" the count under "music_type_count_7" goes from 2 to 3.
        prefs.edit().putInt(MUSIC_TYPE_COUNT + typeId, prefs.getInt(MUSIC_TYPE_COUNT + typeId, 0) + 1).apply();
    }

    /**
     * 收听最多的分类 id，还没有收听时为 ""
     */
    public static String getMaxMusicType() {
        String maxType = "";
        int max = 0;
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            // Strict > keeps the first of equal counts in getAll's order; with {3:5, 7:2} the
            // result is "3", and with no counts it is "".
            if (entry.getKey().startsWith(MUSIC_TYPE_COUNT) && entry.getValue() instanceof Integer
                    && (Integer) entry.getValue() > max) {
                max = (Integer) entry.getValue();
                maxType = entry.getKey().substring(MUSIC_TYPE_COUNT.length());
            }
        }
        return maxType;
    }

    public static boolean getPushOpen() {
        // Push defaults to on until the user turns it off.
        return prefs().getBoolean(PUSH_OPEN, true);
    }

    public static void setPushOpen(boolean open) {
        prefs().edit().putBoolean(PUSH_OPEN, open).apply();
    }

    public static boolean autoDownload() {
        return prefs().getBoolean(AUTO_DOWNLOAD, false);
    }

    public static void setAutoDownload(boolean autoDownload) {
        prefs().edit().putBoolean(AUTO_DOWNLOAD, autoDownload).apply();
    }

    public static boolean useEarPhone() {
        return prefs().getBoolean(USE_EAR_PHONE, false);
    }

    public static void setUseEarPhone(boolean useEarPhone) {
        prefs().edit().putBoolean(USE_EAR_PHONE, useEarPhone).apply();
    }

    /**
     * 未上传的收听时长，毫秒
     */
    public static int getListenLength() {
        return prefs().getInt(LISTEN_LENGTH, 0);
    }

    public static void setListenLength(int length) {
        prefs().edit().putInt(LISTEN_LENGTH, length).apply();
    }

    /**
     * 未上传的收听时长从哪天开始 (yyyy-MM-dd)，没有为 ""
     */
    public static String getLastTime() {
        return prefs().getString(LAST_TIME, "");
    }

    public static void setLastTime(String time) {
        prefs().edit().putString(LAST_TIME, time).apply();
    }

    /**
     * 推荐弹窗：id、标题、链接、图片
     */
    public static void setRecInfo(String id, String title, String url, String picUrl) {
        prefs().edit().putString(REC_ID, id).putString(REC_TITLE, title).putString(REC_URL, url)
                .putString(REC_PIC_URL, picUrl).apply();
    }

    public static String getRecId() {
        return prefs().getString(REC_ID, "");
    }

    public static String getRecTitle() {
        return prefs().getString(REC_TITLE, "");
    }

    public static String getRecommentUrl() {
        return prefs().getString(REC_URL, "");
    }

    public static String getRecPicUrl() {
        return prefs().getString(REC_PIC_URL, "");
    }

    /**
     * 听币明细有没有未看过的 (看过后 setHasNewCoinDetail(false))
     */
    public static boolean hasNewCoinDetail() {
        // Defaults to true, so the marker shows until it is first cleared.
        return prefs().getBoolean(NEW_COIN_DETAIL, true);
    }

    public static void setHasNewCoinDetail(boolean hasNew) {
        prefs().edit().putBoolean(NEW_COIN_DETAIL, hasNew).apply();
    }

    /**
     * 可赠送好友的会员年数，0 为没有
     */
    public static int hasPresentRight() {
        return prefs().getInt(PRESENT_RIGHT, 0);
    }

    public static void sethasPresentRight(int years) {
        prefs().edit().putInt(PRESENT_RIGHT, years).apply();
    }
}
