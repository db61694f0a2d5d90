/*
 * Binds the item_download_now_layout row, four text views under a LinearLayout, to a DataPlayBase.
 * Each shown property has its own dirty bit, set when that property reports a change. This lets
 * executeBindings re-read and re-set only the affected text, while a new data object or a full
 * rebind refreshes all four. The texts come from getA_title, getDuration_format, getCt_name and
 * getDownloadPro respectively.
 */
package com.yq008.tinghua.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.tinghua.R;

public class ItemDownloadNowLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Written only by executeBindings, with data.duration_format.
     */
    private final android.widget.TextView mboundView2;
    /**
     * Written only by executeBindings, with data.ct_name.
     */
    private final android.widget.TextView mboundView3;
    public final android.widget.TextView tvDownloadProgress;
    public final android.widget.TextView tvDownloadTitle;
    // variables
    private com.yq008.tinghua.databean.DataPlayBase mData;
    // bit flags marking which bindings must be re-executed
    private long mDirtyFlags = -1L;

    public ItemDownloadNowLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five slots: 0 is the root, 1 the title, 2 the duration, 3 ct_name and 4 the progress.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvDownloadProgress = (android.widget.TextView) bindings[4];
        this.tvDownloadProgress.setTag(null);
        this.tvDownloadTitle = (android.widget.TextView) bindings[1];
        this.tvDownloadTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 is the data object, 0x2 to 0x10 are single properties and 0x20
                // is everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 31 :
                setData((com.yq008.tinghua.databean.DataPlayBase) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(com.yq008.tinghua.databean.DataPlayBase Data) {
        // Moves the change listener to the new data object, so per-property bits come only from
        // the current object.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public com.yq008.tinghua.databean.DataPlayBase getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.yq008.tinghua.databean.DataPlayBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.yq008.tinghua.databean.DataPlayBase Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
                // Field ids map to bits as follows: 12 to 0x2 (a_title), 35 to 0x4
                // (duration_format), 28 to 0x8 (ct_name) and 34 to 0x10 (downloadPro). Each bit
                // appears in exactly one per-view mask below.
                case 12: {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                case 35: {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                case 28: {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                case 34: {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
        }
        // Changes from any other field id are ignored, and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataDurationFormat = null;
        java.lang.String dataDownloadPro = null;
        java.lang.String dataCtName = null;
        com.yq008.tinghua.databean.DataPlayBase data = mData;
        java.lang.String dataATitle = null;

        // 0x3f is the union of all six bits, so this outer test passes whenever any flag is set;
        // the inner tests choose which getters run.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x25 is 0x20 | 0x4 | 0x1. For example, if only field 35 changed, the flags are 0x4,
            // so only duration_format is read and set and the other three texts keep their
            // content.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (data != null) {
                        // read data.duration_format
                        dataDurationFormat = data.getDuration_format();
                    }
            }
            // 0x31 is 0x20 | 0x10 | 0x1: a full rebind, a progress change or new data.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (data != null) {
                        // read data.downloadPro
                        dataDownloadPro = data.getDownloadPro();
                    }
            }
            // 0x29 is 0x20 | 0x8 | 0x1.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (data != null) {
                        // read data.ct_name
                        dataCtName = data.getCt_name();
                    }
            }
            // 0x23 is 0x20 | 0x2 | 0x1.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (data != null) {
                        // read data.a_title
                        dataATitle = data.getA_title();
                    }
            }
        }
        // Each setter uses the same mask as its read above, so a text is set only right after its
        // value was read, or to null when data is null.
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataDurationFormat);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataCtName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDownloadProgress, dataDownloadPro);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDownloadTitle, dataATitle);
        }
    }
    public static ItemDownloadNowLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDownloadNowLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemDownloadNowLayoutBinding>inflate(inflater, R.layout.item_download_now_layout, root, attachToRoot, bindingComponent);
    }
    public static ItemDownloadNowLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDownloadNowLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then passes the root through bind, so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_download_now_layout, null, false), bindingComponent);
    }
    public static ItemDownloadNowLayoutBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDownloadNowLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without the tag "layout/item_download_now_layout_0" is rejected with
        // RuntimeException.
        if (!"layout/item_download_now_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDownloadNowLayoutBinding(bindingComponent, view);
    }
}
