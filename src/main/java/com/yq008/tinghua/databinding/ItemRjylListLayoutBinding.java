/*
 * Shows one DataPlayBase item as a list row: a play icon, time, title, duration, category name,
 * pro_text, download text, and a drawable that marks the loaded state. Views found by id are
 * exposed as public fields for callers. Each observed field of the data has its own dirty bit,
 * while setData and invalidateAll set broader bits. executeBindings takes a snapshot of the bits,
 * calls only the getters whose bits are set, and writes only the matching views, so one field
 * change touches one view. Instances come from the static inflate and bind helpers, which check
 * the root view's tag first.
 */
package com.yq008.tinghua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;

public class ItemRjylListLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views named only by id take slots 8 to 12, after the eight tagged views in slots 0 to 7,
     * which is why mapBindings is given 13.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_list_rjyl_items_show, 8);
        sViewsWithIds.put(R.id.rl_share_download_layout, 9);
        sViewsWithIds.put(R.id.divider_label, 10);
        sViewsWithIds.put(R.id.iv_list_rjyl_share, 11);
        sViewsWithIds.put(R.id.iv_list_rjyl_download, 12);
    }

    // views
    public final View dividerLabel;
    public final ImageView ivListRjylDownload;
    public final ImageView ivListRjylItemsShow;
    public final ImageView ivListRjylPlay;
    public final ImageView ivListRjylShare;
    private final LinearLayout mboundView0;
    public final RelativeLayout rlShareDownloadLayout;
    public final TextView tvListRjylLength;
    public final TextView tvListRjylLoaded;
    public final TextView tvListRjylReaded;
    public final TextView tvListRjylTime;
    public final TextView tvListRjylTitle;
    public final TextView tvListRjylType;

    // variables
    private DataPlayBase mData;
    private View mView;

    // dirty flag
    private long mDirtyFlags;

    public ItemRjylListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Every bit is set until invalidateAll narrows the value to 2048.
        mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Views found by id keep their tags; only the tagged bound views have theirs cleared
        // below.
        dividerLabel = (View) bindings[10];
        ivListRjylDownload = (ImageView) bindings[12];
        ivListRjylItemsShow = (ImageView) bindings[8];
        ivListRjylPlay = (ImageView) bindings[2];
        ivListRjylPlay.setTag(null);
        ivListRjylShare = (ImageView) bindings[11];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        rlShareDownloadLayout = (RelativeLayout) bindings[9];
        tvListRjylLength = (TextView) bindings[4];
        tvListRjylLength.setTag(null);
        tvListRjylLoaded = (TextView) bindings[7];
        tvListRjylLoaded.setTag(null);
        tvListRjylReaded = (TextView) bindings[6];
        tvListRjylReaded.setTag(null);
        tvListRjylTime = (TextView) bindings[1];
        tvListRjylTime.setTag(null);
        tvListRjylTitle = (TextView) bindings[3];
        tvListRjylTitle.setTag(null);
        tvListRjylType = (TextView) bindings[5];
        tvListRjylType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemRjylListLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRjylListLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_rjyl_list_layout_0".equals(view.getTag())) {
            // The message carries the tag that was actually found, which is null if the view had
            // none.
            throw new RuntimeException((new StringBuilder()).append((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString()).toString());
        } else {
            return new ItemRjylListLayoutBinding(bindingComponent, view);
        }
    }

    public static ItemRjylListLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRjylListLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rjyl_list_layout, null, false), bindingComponent);
    }

    public static ItemRjylListLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRjylListLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemRjylListLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_rjyl_list_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * The value is only stored: no dirty bit, no rebind, and executeBindings never reads mView.
     */
    public void setView(View View) {
        mView = View;
    }

    public View getView() {
        return mView;
    }

    public void setData(DataPlayBase Data) {
        // Observes the new object in slot 0, so its field notifications come back through
        // onFieldChange.
        updateRegistration(0, Data);
        mData = Data;
        synchronized (this) {
            // Bit 1 is in every mask below, so replacing the object rereads all nine values.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public DataPlayBase getData() {
        return mData;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 alone is in every mask, so this forces a full redraw.
            mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((DataPlayBase) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String dataDuration_format = null;
        String dataTime = null;
        Drawable dataIs_loadedTvListRjylLoadedAndroidDrawableCbDownloadCheckedTvListRjylLoadedAndroidDrawableNull = null;
        int dataIs_showMboundView8VISIBLEMboundView8GONE = 0;
        String dataA_title = null;
        Drawable dataIs_playingIvListRjylPlayAndroidDrawablePlayingRjylListIconIvListRjylPlayAndroidDrawablePlayRjylListIcon = null;
        String dataCt_name = null;
        String dataPro_text = null;
        boolean dataIs_playing = false;
        boolean dataIs_loaded = false;
        boolean dataIs_show = false;
        String dataDownloadPro = null;
        // Reading and clearing the flags under the lock means changes made during this pass set
        // new bits instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DataPlayBase data = mData;
        // 4093 is the union of the data bit, every per-field bit and the invalidate bit, so any
        // pending change enters the read phase.
        if ((dirtyFlags & 4093L) != 0L) {
            // Mask 2065 is 2048 plus 16 plus 1. With no data, is_playing stays false and the play
            // icon is shown instead of the playing icon.
            if ((dirtyFlags & 2065L) != 0L) {
                if (data != null)
                    dataIs_playing = data.is_playing();
                if ((dirtyFlags & 2065L) != 0L)
                    if (dataIs_playing)
                        dirtyFlags |= 131072L;
                    else
                        dirtyFlags |= 65536L;
                if (dataIs_playing)
                    dataIs_playingIvListRjylPlayAndroidDrawablePlayingRjylListIconIvListRjylPlayAndroidDrawablePlayRjylListIcon = getDrawableFromResource(ivListRjylPlay, R.drawable.playing_rjyl_list_icon);
                else
                    dataIs_playingIvListRjylPlayAndroidDrawablePlayingRjylListIconIvListRjylPlayAndroidDrawablePlayRjylListIcon = getDrawableFromResource(ivListRjylPlay, R.drawable.play_rjyl_list_icon);
            }
            // Mask 2053 is 2048 plus 4 plus 1, so the time text follows bit 4.
            if ((dirtyFlags & 2053L) != 0L && data != null)
                dataTime = data.getTime();
            if ((dirtyFlags & 2057L) != 0L) {
                // without data the show value counts as 0, so the time stays visible
                dataIs_show = data == null || data.getIs_show() == 0;
                if ((dirtyFlags & 2057L) != 0L)
                    if (dataIs_show)
                        dirtyFlags |= 8192L;
                    else
                        dirtyFlags |= 4096L;
                // 0 is View.VISIBLE and 8 is View.GONE: getIs_show() returning 0 keeps the time
                // visible, and any other value, such as 1, hides it.
                dataIs_showMboundView8VISIBLEMboundView8GONE = dataIs_show ? 0 : 8;
            }
            if ((dirtyFlags & 2113L) != 0L && data != null)
                dataDuration_format = data.getDuration_format();
            // Mask 3073 is 2048 plus 1024 plus 1, so download text changes never reread the loaded
            // drawable.
            if ((dirtyFlags & 3073L) != 0L && data != null)
                dataDownloadPro = data.getDownloadPro();
            if ((dirtyFlags & 2177L) != 0L && data != null)
                dataCt_name = data.getCt_name();
            // Mask 2561 is 2048 plus 512 plus 1.
            if ((dirtyFlags & 2561L) != 0L) {
                if (data != null)
                    dataIs_loaded = data.is_loaded();
                if ((dirtyFlags & 2561L) != 0L)
                    if (dataIs_loaded)
                        dirtyFlags |= 32768L;
                    else
                        dirtyFlags |= 16384L;
                // When the item is not loaded the drawable is null, so a view that earlier showed
                // cb_download_checked loses it.
                if (dataIs_loaded)
                    dataIs_loadedTvListRjylLoadedAndroidDrawableCbDownloadCheckedTvListRjylLoadedAndroidDrawableNull = getDrawableFromResource(tvListRjylLoaded, R.drawable.cb_download_checked);
                else
                    dataIs_loadedTvListRjylLoadedAndroidDrawableCbDownloadCheckedTvListRjylLoadedAndroidDrawableNull = null;
            }
            if ((dirtyFlags & 2305L) != 0L && data != null)
                dataPro_text = data.getPro_text();
            if ((dirtyFlags & 2081L) != 0L && data != null)
                dataA_title = data.getA_title();
        }
        if ((dirtyFlags & 2065L) != 0L)
            ImageViewBindingAdapter.setImageDrawable(ivListRjylPlay, dataIs_playingIvListRjylPlayAndroidDrawablePlayingRjylListIconIvListRjylPlayAndroidDrawablePlayRjylListIcon);
        if ((dirtyFlags & 2113L) != 0L)
            TextViewBindingAdapter.setText(tvListRjylLength, dataDuration_format);
        // The loaded drawable and the download text share tvListRjylLoaded but have separate bits,
        // so a change to one does not reset the other.
        if ((dirtyFlags & 2561L) != 0L)
            TextViewBindingAdapter.setDrawableRight(tvListRjylLoaded, dataIs_loadedTvListRjylLoadedAndroidDrawableCbDownloadCheckedTvListRjylLoadedAndroidDrawableNull);
        if ((dirtyFlags & 3073L) != 0L)
            TextViewBindingAdapter.setText(tvListRjylLoaded, dataDownloadPro);
        if ((dirtyFlags & 2305L) != 0L)
            TextViewBindingAdapter.setText(tvListRjylReaded, dataPro_text);
        if ((dirtyFlags & 2053L) != 0L)
            TextViewBindingAdapter.setText(tvListRjylTime, dataTime);
        // Visibility uses bit 8 and the time text uses bit 4, so hiding the time does not rewrite
        // its text.
        if ((dirtyFlags & 2057L) != 0L)
            tvListRjylTime.setVisibility(dataIs_showMboundView8VISIBLEMboundView8GONE);
        if ((dirtyFlags & 2081L) != 0L)
            TextViewBindingAdapter.setText(tvListRjylTitle, dataA_title);
        if ((dirtyFlags & 2177L) != 0L)
            TextViewBindingAdapter.setText(tvListRjylType, dataCt_name);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 60:
                setView((View) variable);
                break;
            case 31:
                setData((DataPlayBase) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Field 0 sets bit 1 (every view), 3 the play icon, 52 the time, 43 the time visibility, 12
     * the title, 35 the duration, 28 the category name, 48 pro_text, 2 the loaded drawable and 34
     * the download text. Any other id returns false and schedules no rebind.
     */
    private boolean onChangeData(DataPlayBase Data, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            case 3:
                synchronized (this) {
                    mDirtyFlags |= 16L;
                }
                return true;
            case 35:
                synchronized (this) {
                    mDirtyFlags |= 64L;
                }
                return true;
            case 2:
                synchronized (this) {
                    mDirtyFlags |= 512L;
                }
                return true;
            case 34:
                synchronized (this) {
                    mDirtyFlags |= 1024L;
                }
                return true;
            case 48:
                synchronized (this) {
                    mDirtyFlags |= 256L;
                }
                return true;
            case 12:
                synchronized (this) {
                    mDirtyFlags |= 32L;
                }
                return true;
            case 52:
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            case 28:
                synchronized (this) {
                    mDirtyFlags |= 128L;
                }
                return true;
            case 43:
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
        }
        return false;
    }
}
