/*
 * Shows the name of a DataSearchKeyBean in the single TextView that makes up the
 * item_hot_key_search layout. setData observes the bean as local field 0 and marks bit 0x1. A
 * property change with id 46 marks 0x2, a whole-object change marks 0x1, and invalidateAll resets
 * the flags to 0x4. executeBindings reads and clears those bits under the lock and, when any bit
 * is set, copies the name into the text view. The static inflate and bind helpers create
 * instances, and bind accepts only a view tagged for this layout.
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
import android.widget.TextView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataSearchKeyBean;

public class ItemHotKeySearchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView boundView0;
    private DataSearchKeyBean mData;
    /**
     * Bits: 0x1 for a new bean, 0x2 for the name property and 0x4 for a full refresh. The initial
     * -1 is overwritten by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ItemHotKeySearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The root itself is the only bound view, so it sits at index 0 of the one-entry array.
        this.boundView0 = (TextView) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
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
        // Only variable id 31, the data variable, is handled here.
        switch (variableId) {
            // data variable
            case 31 :
                setData((DataSearchKeyBean) variable);
                return true;
        }
        return false;
    }

    public void setData(DataSearchKeyBean Data) {
        // Observes the new bean in place of the old one, so that its name changes reach
        // onChangeData through local field 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its data property changed, then schedules a rebind.
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public DataSearchKeyBean getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((DataSearchKeyBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(DataSearchKeyBean Data, int fieldId) {
        // Returning true marks the change as handled and lets a rebind follow. Any property id
        // other than 0 and 46 is ignored.
        switch (fieldId) {
            // whole object changed
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            // name text
            case 46:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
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
            // Clearing the flags while holding the lock lets concurrent setData or field changes
            // queue new bits for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        com.yq008.tinghua.databean.DataSearchKeyBean data = mData;

        // All three bits lead to the same update, so mask 0x7 covers them. With a null bean, the
        // text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.boundView0, dataName);
        }
    }
    public static ItemHotKeySearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHotKeySearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemHotKeySearchBinding)DataBindingUtil.<ItemHotKeySearchBinding>inflate(inflater, R.layout.item_hot_key_search, root, attachToRoot, bindingComponent);
    }
    public static ItemHotKeySearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHotKeySearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_hot_key_search, null, false), bindingComponent);
    }
    public static ItemHotKeySearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHotKeySearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this layout's tag on its root throws instead of being bound.
        if (!"layout/item_hot_key_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotKeySearchBinding(bindingComponent, view);
    }
}
