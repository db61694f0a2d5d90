/*
 * Binds collected DataPlayBase rows, each with a cancel-collect button and a download button.
 * Cancel posts a request through the hosting AbAct. On success it removes the row and rebuilds the
 * URL-to-position map that updateState uses to report download progress. Download requires login
 * and, for vip items, membership. It also checks that the target path stays inside the music
 * directory and skips the download when a task for that path already exists.
 */
package com.yq008.tinghua.ui.adapter;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.google.gson.Gson;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.ui.setting.SettingJoinAct;
import com.yq008.tinghua.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

public class ListSubCollectAdapter extends RecyclerBindingAdapter<DataPlayBase> {
    /**
     * Maps each item's a_content, which is the download URL, to its index. The constructor leaves
     * it empty: only updateSetData fills it, so callers call it after setting data.
     */
    private Map<String, Integer> mPositions = new ConcurrentHashMap<>();

    public ListSubCollectAdapter() {
        super(R.layout.item_sub_collect);
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, final DataPlayBase item) {
        binding.setVariable(31, item);
        // Both click listeners are recreated on every bind, so each closure holds the item
        // currently shown in the reused row.
        holder.getView(R.id.iv_collect_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectAudio(v, item);
            }
        });
        holder.getView(R.id.iv_download_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Preferences.isLogin()) {      //判断是否进行了登录
                    mContext.startActivity(new Intent(mContext, LoginIndexAct.class));
                    return;
                }
                // Only a vip value of exactly "1" sends non-members to the membership screen;
                // other values pass.
                if (!Preferences.isVip() && item.getVip().equals("1")) {  //如果不是VIP用户并且需要vip权限才能进行操作
                    mContext.startActivity(new Intent(mContext, SettingJoinAct.class));
                    return;
                }

                if (!item.is_loaded()) {                                        //如果未下载
                    DownloadEntity downloadEntity = new DownloadEntity();
                    downloadEntity.setStr(new Gson().toJson(item));
                    // The path is the music directory plus the unchanged title plus ".mp3". A
                    // title such as "../a" resolves outside that directory and ends the click.
                    String path = FileUtils.getMusicDir() + item.getA_title() + ".mp3";
                    if (!isInsideDir(FileUtils.getMusicDir(), path)) {
                        return;
                    }
                    downloadEntity.setDownloadUrl(item.getA_content()).setDownloadPath(path).setFileName(item.getA_title());
                    // A task already registered for the same path makes the click return without
                    // starting a second one.
                    if (Aria.download(mContext).load(path).taskExists()) {
                        return;
                    }
                    Aria.download(mContext).load(downloadEntity).start();
                }
            }
        });
    }

    private void collectAudio(final View v, final DataPlayBase item) {
        // Cancelling needs only login; unlike downloading, there is no membership check.
        if (!Preferences.isLogin()) {  //判断是否登录，未登录不能取消收藏
            mContext.startActivity(new Intent(mContext, LoginIndexAct.class));
            return;
        }
        // A null or empty m_id is sent as an empty string. mContext must be an AbAct, because it
        // is cast to send the request.
        ParamsString parmas = new ParamsString(API.Method.CANCEL_COLLECT);  //发送请求
        parmas.add("a_id", item.getA_id()).add("m_id", StringUtils.isEmpty(item.getM_id()) ? "" : item.getM_id())
                .add("u_id", Preferences.getUserId());
        ((AbAct) mContext).sendJsonObjectPost(parmas, "加载中...", new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        // Removing the row shifts later positions, so mPositions is rebuilt here.
                        remove(item);
                        // The removed item's key is dropped before the rebuild, because
                        // updateSetData only adds or overwrites keys.
                        mPositions.remove(item.getA_content());
                        updateSetData();
                        notifyDataSetChanged();
                        MyToast.showOk("取消收藏成功");
                    }
                    else MyToast.showError(jObj.getMsg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Canonical paths resolve ".." and links before comparing. The trailing separator stops a
     * sibling such as "/sdcard/music2" from passing for "/sdcard/music", and an IOException counts
     * as outside.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes index i for each item in mData order, so with duplicate a_content values the last
     * index wins.
     */
    public void updateSetData() {
        int i = 0;
        for (DataPlayBase entity : mData) {
            mPositions.put(entity.getA_content(), i);
            i++;
        }
    }

    /**
     * State 1 clears the progress text and marks the item loaded; other states store a percentage
     * and refresh the row. Positions are checked against the list size because the map may lag
     * behind removals.
     */
    public synchronized void updateState(DownloadEntity entity) {
        if (entity.getState() == 1) {
            int position = indexItem(entity.getDownloadUrl());
            if (position == -1 || position >= mData.size()) return;
            getItem(position).setDownloadPro("");
            getItem(position).setIs_loaded(true);
        } else {
            int position = indexItem(entity.getDownloadUrl());
            if (position == -1 || position >= mData.size()) return;

            long size = entity.getFileSize();
            long progress = entity.getCurrentProgress();
            // Example: 512 of 2048 bytes gives 51200 / 2048 = 25, computed in long before the int
            // cast. A file size of 0 yields 0.
            int current = (int) (size == 0 ? 0 : progress * 100 / size);
            mData.get(position).setDownloadPro(current + "");
            notifyItemChanged(position);

        }
    }

    /**
     * A linear scan with equals, so a null or unknown url returns -1; it is synchronized together
     * with updateState.
     */
    private synchronized int indexItem(String url) {
        Set<String> keys = mPositions.keySet();
        for (String key : keys) {
            if (key.equals(url)) {
                return mPositions.get(key);
            }
        }
        return -1;
    }
}
