/*
 * Shows one DataPlayBase record in a row: a checkbox whose visibility and checked state come from
 * the record, and four text views for its title, ct_name, duration and size. setData registers the
 * record as observed slot 0 and sets dirty bit 0x1. When the record later reports a property
 * change, onFieldChange routes it to onChangeData, which sets one bit per known field id.
 * executeBindings takes and clears the flags under the lock and refreshes only the views whose
 * mask overlaps them; bit 0x1 and the full-rebind bit 0x80 refresh all of them.
 */
package com.yq008.tinghua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;

/**
 * Binding for item_downloaded_layout; variable data (id 31) fills its views.
 */
public class ItemDownloadedLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    private final CheckBox mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    // variables
    private DataPlayBase mData;
    // bit flags marking which bindings must be re-executed
    private long mDirtyFlags = -1L;

    public ItemDownloadedLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, slot 0, which setData fills with the record.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-rebind bit; every mask in executeBindings includes it, so
            // invalidating refreshes all six view properties.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 31:
                // Id 31 is the only variable id handled; a value of another type under it fails
                // the cast.
                setData((DataPlayBase) variable);
                return true;
        }
        return false;
    }

    public void setData(DataPlayBase Data) {
        // Registering before storing moves the observation from the previous record to Data, so
        // changes on an old record no longer mark this binding dirty.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            // Bit 0x1 means the whole record was replaced; each mask in executeBindings contains
            // it, so a new record refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public DataPlayBase getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so any other localFieldId is reported as unchanged.
        switch (localFieldId) {
            case 0:
                return onChangeData((DataPlayBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(DataPlayBase Data, int fieldId) {
        // Each known field id sets one dirty bit: 0 (every property) sets 0x1, 43 sets 0x2, 1 sets
        // 0x4, 12 sets 0x8, 28 sets 0x10, 35 sets 0x20 and 11 sets 0x40; any other id returns
        // false and leaves the flags untouched.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 43: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 1: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 12: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 28: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 35: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 11: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataPlayBase data = mData;
        // These defaults stand when data is null: the checkbox becomes GONE and unchecked, and
        // every text view gets null text.
        int dataIsshowVisibility = 0;
        boolean dataChecked = false;
        String dataAtitle = null;
        String dataCtname = null;
        String dataDurationformat = null;
        String dataAsize = null;

        // 0xff covers all eight bits, so this outer test only skips the reads when nothing is
        // dirty.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0x83 is bits 0x80, 0x2 and 0x1, so field id 43 drives the checkbox visibility.
            // Example: is_show 1 gives 0 (VISIBLE), while 0 or 2 gives 8.
            if ((dirtyFlags & 0x83L) != 0) {
                int value = 0;
                if (data != null) {
                    // read data.getIs_show()
                    value = data.getIs_show();
                }
                // Only the value 1 shows the view; 8 is View.GONE.
                dataIsshowVisibility = value == 1 ? 0 : 8;
            }
            // 0x85 adds bit 0x4, which field id 1 sets, to refresh the checked state.
            if ((dirtyFlags & 0x85L) != 0) {
                if (data != null) {
                    // read data.is_checked()
                    dataChecked = data.is_checked();
                }
            }
            // Bit 0x8, set by field id 12, selects the title read.
            if ((dirtyFlags & 0x89L) != 0) {
                if (data != null) {
                    // read data.getA_title()
                    dataAtitle = data.getA_title();
                }
            }
            // Bit 0x10, set by field id 28, selects the ct_name read.
            if ((dirtyFlags & 0x91L) != 0) {
                if (data != null) {
                    // read data.getCt_name()
                    dataCtname = data.getCt_name();
                }
            }
            // Bit 0x20, set by field id 35, selects the formatted duration read.
            if ((dirtyFlags & 0xa1L) != 0) {
                if (data != null) {
                    // read data.getDuration_format()
                    dataDurationformat = data.getDuration_format();
                }
            }
            // Bit 0x40, set by field id 11, selects the size read.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (data != null) {
                    // read data.getA_size()
                    dataAsize = data.getA_size();
                }
            }
        }
        // Values are all read first and written to views afterwards, each under the same mask, so
        // a view is touched only when its bit is set. Example: a change to field 12 sets 0x8
        // alone, so only mboundView2 gets new text.
        if ((dirtyFlags & 0x83L) != 0) {
            this.mboundView1.setVisibility(dataIsshowVisibility);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, dataChecked);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, dataAtitle);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, dataCtname);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, dataDurationformat);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, dataAsize);
        }
    }

    public static ItemDownloadedLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDownloadedLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemDownloadedLayoutBinding>inflate(inflater, R.layout.item_downloaded_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemDownloadedLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDownloadedLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_downloaded_layout, null, false), bindingComponent);
    }

    public static ItemDownloadedLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDownloadedLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with the item_downloaded_layout marker is bound; any other view
        // throws before its children are cast to CheckBox and TextView.
        if (!"layout/item_downloaded_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDownloadedLayoutBinding(bindingComponent, view);
    }
}
