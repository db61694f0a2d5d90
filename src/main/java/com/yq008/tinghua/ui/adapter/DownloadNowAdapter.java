/*
 * Lists downloads in progress and keeps them in step with DownloadEntity events from the Aria
 * library. A map from each item's a_content to its row index lets updateState find the row for an
 * entity's download URL. The method then refreshes everything, removes that row, or writes a new
 * percentage into it. The map has to be rebuilt whenever rows shift, which updateSetData and the
 * state-7 branch both do.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;

import com.arialyy.aria.core.download.DownloadEntity;
import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能：正在下载的列表适配器
 */

public class DownloadNowAdapter extends RecyclerBindingAdapter<DataPlayBase> {

    /**
     * Keys are items' a_content values, which are matched against DownloadEntity.getDownloadUrl,
     * so a_content must hold the URL the download was started with.
     */
    private Map<String, Integer> mPositions = new ConcurrentHashMap<>();

    public DownloadNowAdapter(ArrayList<DataPlayBase> data) {
        super(R.layout.item_download_now_layout, data);
        updateSetData();
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, DataPlayBase item) {
        binding.setVariable(31, item);
    }

    public void updateSetData() {
        int i = 0;
        for(DataPlayBase play : mData) {
            mPositions.put(play.getA_content(), i);
            i++;
        }
    }

    public synchronized void updateState(DownloadEntity entity) {
        // State 7 rebuilds the index from scratch and redraws all rows, state 1 drops the matching
        // row, and every other state is handled as a progress update.
        if(entity.getState() == 7) {
            mPositions.clear();
            int i = 0;
            for(DataPlayBase download : mData) {
                mPositions.put(download.getA_content(), i);
                i++;
            }
            notifyDataSetChanged();
        }else if(entity.getState() == 1) {
            int position = indexItem(entity.getDownloadUrl());
            // The size check stops a stale index from pointing past the end of the list.
            if(position != -1 && position < mData.size()){
                remove(position);
                updateSetData();
            }
        } else {
            int position = indexItem(entity.getDownloadUrl());
            if(position != -1 && position < mData.size()) {
                long size = entity.getFileSize();
                long progress = entity.getCurrentProgress();
                // Multiplying in long before dividing keeps large byte counts from overflowing and
                // gives a whole percent; for example, 512000 of 2048000 bytes gives 25. A size of
                // 0 gives 0 instead of a division by zero.
                int pro = (size == 0) ? 0 : (int) (progress * 100 / size);
                mData.get(position).setDownloadPro(""+pro);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Returns the stored row index for the URL, or -1 when no key equals it.
     */
    private synchronized int indexItem(String url) {
        Set<String> keys = mPositions.keySet();
        int position = -1;
        for (String key : keys) {
            if (key.equals(url)) {
                position = mPositions.get(key);
                break;
            }
        }
        return position;
    }
}
