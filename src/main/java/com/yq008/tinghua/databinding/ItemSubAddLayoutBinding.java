/*
 * Binds one DataColumnSub to a single CheckBox row in both directions. The box's checked state and
 * label follow the bean, and user taps write the checked state back into it. setData registers the
 * bean for change callbacks, and onFieldChange/onChangeData turn those callbacks into bits in
 * mDirtyFlags. executeBindings later reads and clears those bits to decide which view properties
 * to push. The dirty bits are the state shared by these methods, and each method here touches them
 * while holding the binding's own lock.
 */
package com.yq008.tinghua.databinding;

import android.view.View;

import com.yq008.tinghua.databean.DataColumnSub;

public class ItemSubAddLayoutBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.CheckBox checkBox;
    private DataColumnSub mData;
    /**
     * Fires when the CheckBox reports a checked change and copies the box's current state into
     * data.is_checked. mData is read once into a local, so the null check and the write see the
     * same bean. With no bean bound, the new state is dropped.
     */
    private android.databinding.InverseBindingListener checkedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.is_checked
            boolean callbackArg_0 = checkBox.isChecked();
            // localize variables for thread safety
            // data
            DataColumnSub data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                // data.is_checked = callbackArg_0
                data.setIs_checked((callbackArg_0));
            }
        }
    };

    public ItemSubAddLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable slots this binding can watch; only slot 0,
        // the bean, is ever registered.
        super(bindingComponent, root, 1);
        // The layout has one bound view at index 0, the root CheckBox, with no included layouts
        // and no views looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.checkBox = (android.widget.CheckBox) bindings[0];
        this.checkBox.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the box gets its listener and a bean-derived state even
        // before any later change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Variable id 31 is the only one this layout accepts, and it routes to setData. Any other id
     * returns false and changes nothing, so the caller can tell the variable does not belong here.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 31 :
                setData((DataColumnSub) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, ...) makes this bean the one watched in slot 0, so its property
     * changes reach onFieldChange. Bit 0x1 then marks everything read from data as stale. A null
     * bean is accepted: the next pass unchecks the box and sets its text to null.
     */
    public void setData(DataColumnSub Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public DataColumnSub getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((DataColumnSub) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole bean changed and sets 0x1. Id 1 sets only the checked bit 0x2,
     * and id 28 only the label bit 0x4, so one property change rebinds only the view property that
     * reads it. Other ids return false, so no rebind follows.
     */
    private boolean onChangeData(DataColumnSub Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 28: {
                synchronized(this) {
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
        // Taking and zeroing the bits under one lock means a callback arriving mid-pass sets fresh
        // bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataIsChecked = false;
        java.lang.String dataCtName = null;
        com.yq008.tinghua.databean.DataColumnSub data = mData;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xb is data|is_checked|invalidate-all, and 0xd is data|ct_name|invalidate-all.
                // For example, a callback for field 1 gives 0x2: 0x2 & 0xb is non-zero while 0x2 &
                // 0xd is zero, so only setChecked runs below.
                if ((dirtyFlags & 0xbL) != 0 && data != null) {
                    // read data.is_checked
                    dataIsChecked = data.is_checked();
                }
                if ((dirtyFlags & 0xdL) != 0 && data != null) {
                    // read data.ct_name
                    dataCtName = data.getCt_name();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, dataIsChecked);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, dataCtName);
        }
        // The inverse listener is attached only on a full invalidate, not on each data change; it
        // reads mData when it fires, so a new bean needs no new listener.
        if ((dirtyFlags & 0x8L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener) null, this.checkedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.is_checked
        flag 2 (0x4L): data.ct_name
        flag 3 (0x8L): invalidate all
    flag mapping end*/
    public static ItemSubAddLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSubAddLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemSubAddLayoutBinding>inflate(inflater, com.yq008.tinghua.R.layout.item_sub_add_layout, root, attachToRoot, bindingComponent);
    }
    public static ItemSubAddLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSubAddLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then goes through bind so the root tag is still checked.
        return bind(inflater.inflate(com.yq008.tinghua.R.layout.item_sub_add_layout, null, false), bindingComponent);
    }
    public static ItemSubAddLayoutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSubAddLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout is accepted; any other view, such as a row from
        // a different layout, makes bind throw a RuntimeException.
        if (!"layout/item_sub_add_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSubAddLayoutBinding(bindingComponent, view);
    }
}
