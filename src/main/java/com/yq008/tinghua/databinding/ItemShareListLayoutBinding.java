/*
 * Binds one entry of a share list: a DataMessageBean supplies the user name and formatted time for
 * two TextViews, while the comment header ImageView is only exposed by id. setData registers the
 * bean so its property notifications reach onFieldChange, which maps field ids to dirty bits.
 * executeBindings consumes the bits under a lock and rewrites only the texts whose bits were set.
 * The static inflate and bind methods are the entry points and all end in the constructor, which
 * schedules the first full bind.
 */
package com.yq008.tinghua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataMessageBean;

/**
 * Binding for item_share_list_layout; variable data (id 31) fills its views.
 */
public class ItemShareListLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * iv_comment_header has an id but no expression, so it is found by id and placed in slot 3,
     * after the two bound TextViews.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no expression, keyed to their slot in the bindings array.
        sViewsWithIds.put(R.id.iv_comment_header, 3);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Exposed for callers to fill the header image; nothing in this binding writes to it.
     */
    public final ImageView ivCommentHeader;
    private final TextView mboundView1;
    private final TextView mboundView2;
    // variables
    private DataMessageBean mData;
    // bit flags marking which bindings must be re-executed
    private long mDirtyFlags = -1L;

    public ItemShareListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field: the bean that setData registers in slot 0.
        super(bindingComponent, root, 1);
        // Four slots: 0 the root, 1 the user name, 2 the time, 3 the header image.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivCommentHeader = (ImageView) bindings[3];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the invalidate-all bit and appears in both view masks, so the first pass
            // writes both texts.
            mDirtyFlags = 0x8L;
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
                setData((DataMessageBean) variable);
                return true;
        }
        return false;
    }

    public void setData(DataMessageBean Data) {
        // Moves the change listener from the previous bean to this one; the old bean's
        // notifications stop reaching this binding.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            // 0x1 marks a replaced bean and is part of every mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public DataMessageBean getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((DataMessageBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(DataMessageBean Data, int fieldId) {
        // Field 0 (whole bean) sets 0x1; field 57 sets 0x2, which only the user-name mask 0xb
        // contains; field 53 sets 0x4, found only in the time mask 0xd. E.g. a change to field 53
        // gives flags 0x4: 0x4 & 0xb is 0 and 0x4 & 0xd is 4, so only the time text is reread.
        // Other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 57: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 53: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets notifications that arrive mid-pass
        // schedule a new pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataMessageBean data = mData;
        String dataUname = null;
        String dataTimeformat = null;

        // 0xf covers all four bits; when nothing is dirty the getters are skipped entirely.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                // With no bean the string stays null and the TextView is emptied.
                if (data != null) {
                    // read data.getU_name()
                    dataUname = data.getU_name();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (data != null) {
                    // read data.getTime_format()
                    dataTimeformat = data.getTime_format();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dataUname);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, dataTimeformat);
        }
    }

    /**
     * Default-component form of the inflate below.
     */
    public static ItemShareListLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShareListLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemShareListLayoutBinding>inflate(inflater, R.layout.item_share_list_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemShareListLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShareListLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, followed by the tag check in bind.
        return bind(inflater.inflate(R.layout.item_share_list_layout, null, false), bindingComponent);
    }

    public static ItemShareListLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShareListLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws RuntimeException quoting the tag seen.
        if (!"layout/item_share_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShareListLayoutBinding(bindingComponent, view);
    }
}
