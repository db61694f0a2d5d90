/*
 * Binds a DataPlayBase to the single TextView of the item_home_rjyl_layout row. The row shows the
 * bean's title and colours the text by its checked flag. setData registers the bean as observed
 * field 0, so later property changes reach onFieldChange and onChangeData, which set bits in
 * mDirtyFlags. executeBindings takes those bits under the lock, clears them, and updates only the
 * text or the colour that the bits call for. The static inflate and bind methods build instances,
 * and bind rejects a view whose tag does not name this layout.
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
import com.yq008.tinghua.databean.DataPlayBase;

public class ItemHomeRjylLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView tvItemRjylText;
    private DataPlayBase mData;
    /**
     * Bit set of pending updates: 0x1 for a new data object, 0x2 for the title, 0x4 for the
     * checked state and 0x8 for a full refresh from invalidateAll. It starts at -1, but the
     * constructor's invalidateAll call replaces that with 0x8.
     */
    private long mDirtyFlags = -1;

    public ItemHomeRjylLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // One bound view, the root TextView at index 0, with no included layouts and no extra id
        // lookups.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tvItemRjylText = (TextView) bindings[0];
        this.tvItemRjylText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs. 0x8 falls inside both the colour mask 0xd and the
                // title mask 0xb, so the next pass rewrites both.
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
        // 31 is the id of the data variable. Any other id returns false, telling the caller the
        // variable was not set here.
        switch (variableId) {
            // data variable
            case 31 :
                setData((DataPlayBase) variable);
                return true;
        }
        return false;
    }

    public void setData(DataPlayBase Data) {
        // Moves the change listener from the previous bean to the new one under local field 0,
        // which is the id onFieldChange switches on. A null bean leaves nothing observed.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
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
        switch (localFieldId) {
            case 0 :
                return onChangeData((DataPlayBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(DataPlayBase Data, int fieldId) {
        // fieldId 0 means the whole object may have changed, and ids 1 and 12 each mark one
        // property. Any other id returns false, so that change is not treated as handled.
        switch (fieldId) {
            // whole object changed
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            // checked state, drives the text colour
            case 1:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
            // title text
            case 12:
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
        // Snapshot and clear under the lock, so a change arriving while the view is being updated
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataIsChecked = false;
        int tvItemRjylTextColor = 0;
        com.yq008.tinghua.databean.DataPlayBase data = mData;
        java.lang.String dataATitle = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // For example, a title change alone gives 0x2. 0x2 & 0xd is 0, so the colour is not
            // recomputed, while 0x2 & 0xb is nonzero, so the text is reset.
            if ((dirtyFlags & 0xdL) != 0) {
                // With no bean, dataIsChecked stays false, so the text falls back to gray_9 and
                // the title below stays null.
                if (data != null) {
                    // read data.is_checked
                    dataIsChecked = data.is_checked();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if(dataIsChecked) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read data.is_checked ? R.color.launchStatusBarColor : R.color.gray_9
                tvItemRjylTextColor = dataIsChecked ? getColorFromResource(tvItemRjylText, R.color.launchStatusBarColor) : getColorFromResource(tvItemRjylText, R.color.gray_9);
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (data != null) {
                    // read data.a_title
                    dataATitle = data.getA_title();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.tvItemRjylText, dataATitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.tvItemRjylText.setTextColor(tvItemRjylTextColor);
        }
    }
    public static ItemHomeRjylLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeRjylLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemHomeRjylLayoutBinding)DataBindingUtil.<ItemHomeRjylLayoutBinding>inflate(inflater, R.layout.item_home_rjyl_layout, root, attachToRoot, bindingComponent);
    }
    public static ItemHomeRjylLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeRjylLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_home_rjyl_layout, null, false), bindingComponent);
    }
    public static ItemHomeRjylLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeRjylLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries this exact tag. Any other view throws here rather than
        // being wrapped with the wrong fields.
        if (!"layout/item_home_rjyl_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeRjylLayoutBinding(bindingComponent, view);
    }
}
