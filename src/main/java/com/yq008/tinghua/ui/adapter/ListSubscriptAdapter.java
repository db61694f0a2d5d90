/*
 * Shows subscribed audio rows, lets a row's download icon start an Aria download, and reflects
 * download progress back into the rows. convert binds each item, wires the download click and
 * works out once per item whether the row starts a new ct_pname group, using the static
 * BookSubFragment.DATE_LABEL as state shared across bindings. updateSetData builds a URL-to-row
 * map that updateState uses, through indexItem, to find the row for a DownloadEntity. updateState
 * can only find rows after updateSetData has run for the current data.
 */
package com.yq008.tinghua.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.google.gson.Gson;
import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.fragment.BookSubFragment;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.ui.setting.SettingJoinAct;
import com.yq008.tinghua.util.StringUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ListSubscriptAdapter extends RecyclerBindingAdapter<DataPlayBase> {

    /**
     * Set only when the constructor gets an AppActivity; the click handler uses it to send the
     * download-record request.
     */
    private AppActivity activity;

    public ListSubscriptAdapter(Activity context) {
        super(R.layout.item_book_sub_layout);
        if (context instanceof AppActivity)
            activity = (AppActivity) context;
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, final DataPlayBase item) {

        binding.setVariable(31, item);

        holder.getView(R.id.iv_download_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: login first, then the VIP gate, then the download itself.
                if (!Preferences.isLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginIndexAct.class));
                } else if (!Preferences.isVip() && item.getVip().equals("1")) {
                    mContext.startActivity(new Intent(mContext, SettingJoinAct.class));
                } else {
                    // Items already marked loaded do nothing, so a finished item cannot be
                    // downloaded again from here.
                    if (!item.is_loaded()) {
                        DownloadEntity entity = new DownloadEntity();
                        // The whole item is stored as JSON on the entity, so the row's data
                        // travels with the download task.
                        entity.setStr(new Gson().toJson(item));
                        // The file is named after the title, e.g. title "Ep1" gives the music
                        // directory plus "Ep1.mp3"; two items with the same title map to the same
                        // path.
                        String path = FileUtils.getMusicDir() + item.getA_title() + ".mp3";
                        entity.setDownloadUrl(item.getA_content()).setDownloadPath(path).setFileName(item.getA_title());
                        // A task already registered for this path is not restarted and is not
                        // recorded a second time.
                        boolean taskExists = Aria.download(mContext).load(path).taskExists();
                        if (!taskExists) {
                            // Reports the download to the server with article and user ids; the
                            // response is ignored, and the download starts without waiting for it.
                            activity.sendJsonObjectPost(new ParamsString("DownloadRecord")
                                    .add("aid", item.getA_id()).add("uid", Preferences.getUserId()), new HttpCallBack<MyJsonObject>() {
                                @Override
                                public void onSucceed(int i, MyJsonObject myJsonObject) {

                                }
                            });
                            Aria.download(mContext).load(entity).start();
                        }
                    }
                }
            }
        });

        // is_show below zero means not yet computed; once set it is kept, so later rebindings do
        // not change the grouping.
        int show = item.getIs_show();
        if (show < 0) {
            String ct_pname = item.getCt_pname();
            // Rows without a ct_pname are always shown as group starts (1) and leave DATE_LABEL
            // untouched.
            if (StringUtils.isEmpty(ct_pname)) {
                item.setIs_show(1);
            } else {
                // Depends on rows being bound in list order: e.g. labels A, A, B give 0, 1, 0, and
                // each 0 stores its label in DATE_LABEL.
                if (ct_pname.equals(BookSubFragment.DATE_LABEL)) {
                    show = 1;
                } else {
                    show = 0;
                }
                if (show == 0) {
                    BookSubFragment.DATE_LABEL = ct_pname;
                }
                item.setIs_show(show);
            }
        }
    }

    /**
     * Keyed by a_content, the download URL; duplicate URLs keep the last row's index, and entries
     * are never removed, only overwritten.
     */
    private Map<String, Integer> mPositions = new ConcurrentHashMap<>();

    /**
     * Must be called after the data changes and before progress updates, or indexItem returns -1
     * and updates are dropped.
     */
    public void updateSetData() {
        int position = 0;
        for (DataPlayBase p : mData) {
            mPositions.put(p.getA_content(), position);
            position++;
        }
    }

    /**
     * State 1 marks the row loaded and clears its progress text; other states write a percentage
     * and refresh the row.
     */
    public synchronized void updateState(DownloadEntity entity) {
        if (entity.getState() == 1) {
            int position = indexItem(entity.getDownloadUrl());
            // The size check guards against map entries left from a longer earlier list.
            if (position != -1 && position < mData.size()) {
                getItem(position).setDownloadPro("");
                getItem(position).setIs_loaded(true);
            }
        } else {
            int position = indexItem(entity.getDownloadUrl());
            if (position != -1 && position < mData.size()) {
                long fileSize = entity.getFileSize();
                long currentProgress = entity.getCurrentProgress();
                // Multiplies before dividing so integer division keeps precision, e.g. 2500 of
                // 10000 bytes gives 25; a zero size gives 0 instead of dividing by zero.
                int progress = fileSize == 0 ? 0 : (int) (currentProgress * 100 / fileSize);
                mData.get(position).setDownloadPro("" + progress);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Linear scan of the map's keys for an exact URL match; returns the stored row index or -1.
     */
    private synchronized int indexItem(String url) {
        Set<String> strings = mPositions.keySet();
        for (String s : strings) {
            if (s.equals(url)) {
                return mPositions.get(s);
            }
        }
        return -1;
    }

}
