/*
 * Binds a DataPlayBase to a list item, writing its title and description into two text views and
 * exposing an image view by id. A bean handed in through setData or setVariable is observed, so
 * its later property changes mark only the affected text dirty. executeBindings then reads the
 * getters and pushes the strings. All shared state is mDirtyFlags, guarded by synchronizing on the
 * binding: 0x1 means the whole bean, 0x2 field 12, 0x4 field 6, and 0x8 invalidateAll. Setters and
 * change callbacks only set bits and request a pass, and the view writes happen later.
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
import com.yq008.tinghua.databean.DataPlayBase;

/**
 * Binding for item_home_cnxh_layout; variable data (id 31) fills its views.
 */
public class ItemHomeCnxhLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no expression, keyed to their slot in the bindings array.
        sViewsWithIds.put(R.id.iv_home_cnxh_pic, 3);
    }
    // views
    private final LinearLayout mboundView0;
    public final ImageView ivHomeCnxhPic;
    private final TextView mboundView1;
    private final TextView mboundView2;
    // variables
    private DataPlayBase mData;
    // bit flags marking which bindings must be re-executed
    private long mDirtyFlags = -1L;

    public ItemHomeCnxhLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed slots; slot 0 is the data bean.
        super(bindingComponent, root, 1);
        // Four slots: root 0, title text 1, description text 2, and image 3, which is found
        // through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivHomeCnxhPic = (ImageView) bindings[3];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        // Clearing the tags on the bound views and the root means bind on this root view now fails
        // its tag check.
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 belongs to both view masks, 0xb and 0xd, so a full invalidate redraws both
            // texts.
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
                // The cast throws if a value of another type is passed for id 31.
                setData((DataPlayBase) variable);
                return true;
        }
        return false;
    }

    public void setData(DataPlayBase Data) {
        // Moves the slot-0 listener from the previous bean to this one, so changes on a replaced
        // bean no longer reach this binding.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            // A new bean dirties both texts, because 0x1 is in both masks.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the binding itself that variable 31 changed; the views themselves
        // update only in the later pass.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public DataPlayBase getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed. Returning true makes the base class request a rebind, and false
        // drops the change.
        switch (localFieldId) {
            case 0:
                return onChangeData((DataPlayBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(DataPlayBase Data, int fieldId) {
        // Field 0 stands for a change to every property. Ids not listed here return false and
        // cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 12: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 6: {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change that arrives during the view
            // writes sets fresh bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        DataPlayBase data = mData;
        String dataAtitle = null;
        String dataAdescribe = null;

        // 0xf is the union of all four bits, so an empty set skips every read.
        if ((dirtyFlags & 0xfL) != 0) {
            // For example, a change on field 12 sets 0x2. 0x2 & 0xb is nonzero, so the title is
            // read, while 0x2 & 0xd is zero, so the description is left untouched.
            if ((dirtyFlags & 0xbL) != 0) {
                // With no bean the strings stay null, and the matching text views are set to null
                // text.
                if (data != null) {
                    // read data.getA_title()
                    dataAtitle = data.getA_title();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (data != null) {
                    // read data.getA_describe()
                    dataAdescribe = data.getA_describe();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dataAtitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, dataAdescribe);
        }
    }

    public static ItemHomeCnxhLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeCnxhLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHomeCnxhLayoutBinding>inflate(inflater, R.layout.item_home_cnxh_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemHomeCnxhLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeCnxhLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating without a parent leaves the view unattached before it passes through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.item_home_cnxh_layout, null, false), bindingComponent);
    }

    public static ItemHomeCnxhLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeCnxhLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_home_cnxh_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeCnxhLayoutBinding(bindingComponent, view);
    }
}
