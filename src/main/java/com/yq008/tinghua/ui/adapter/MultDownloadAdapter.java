package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;

import com.arialyy.aria.core.download.DownloadEntity;
import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Adapter for the list of downloads in progress. A row is removed once its download completes.
 */
public class MultDownloadAdapter extends RecyclerBindingAdapter<DataPlayBase> {

    public MultDownloadAdapter() {
        super(R.layout.item_mult_download);
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, DataPlayBase item) {
        // Variable id 31 is the binding slot the row layout reads the item from.
        binding.setVariable(31, item);
    }

    private final String TAG = "tag";

    /**
     * Maps a download URL (a_content) to its row index. An entry is removed when its row is
     * removed on completion.
     */
    private Map<String, Integer> mPositions = new ConcurrentHashMap<>();

    public void updateSetData() {
        int position = 0;
        for (DataPlayBase p : mData) {
            mPositions.put(p.getA_content(), position);
            position++;
        }
    }

    public synchronized void updateState(DownloadEntity entity) {
        if (entity.getState() == 1) {
            int position = indexItem(entity.getDownloadUrl());
            if (position != -1 && position < mData.size()) {
                // Removing a row shifts the rows after it, so the map is rebuilt. The completed
                // URL's entry is dropped so it cannot point at another row.
                remove(position);
                mPositions.remove(entity.getDownloadUrl());
                updateSetData();
            }
        } else {
            int position = indexItem(entity.getDownloadUrl());
            if (position != -1 && position < mData.size()) {
                long fileSize = entity.getFileSize();
                long currentProgress = entity.getCurrentProgress();
                // Example: 250 of 1000 bytes gives 25. A file size of 0 gives 0 rather than
                // dividing by zero.
                int progress = fileSize == 0 ? 0 : (int) (currentProgress * 100 / fileSize);
                mData.get(position).setDownloadPro("" + progress);
                notifyItemChanged(position);
            }
        }

    }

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
