/*
 * Binds a DataBookBean to the item_book_member_layout row, showing its getName value in
 * tvBookMemberItem. setData, or setVariable with id 31, registers the bean as observable slot 0,
 * sets bit 1 and requests a rebind. A later name change or whole-bean change arrives through
 * onFieldChange and sets a bit in mDirtyFlags. executeBindings reads and clears those bits under
 * the binding's lock and rewrites the single text view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataBookBean;

public class ItemBookMemberLayoutBinding
extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private DataBookBean mData;
    /**
     * Bits: 1 data replaced or all properties changed, 2 field id 46, 4 invalidateAll; mask 7
     * covers all three, so any pending bit rewrites the name.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final TextView tvBookMemberItem;

    public static ItemBookMemberLayoutBinding bind(View view) {
        return ItemBookMemberLayoutBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBookMemberLayoutBinding bind(View view, DataBindingComponent dataBindingComponent) {
        if ("layout/item_book_member_layout_0".equals(view.getTag())) {
            return new ItemBookMemberLayoutBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ItemBookMemberLayoutBinding inflate(LayoutInflater layoutInflater) {
        return ItemBookMemberLayoutBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBookMemberLayoutBinding inflate(LayoutInflater layoutInflater, DataBindingComponent dataBindingComponent) {
        return ItemBookMemberLayoutBinding.bind(layoutInflater.inflate(R.layout.item_book_member_layout, null, false), dataBindingComponent);
    }

    public static ItemBookMemberLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return ItemBookMemberLayoutBinding.inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBookMemberLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent dataBindingComponent) {
        return (ItemBookMemberLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_book_member_layout, viewGroup, attachToRoot, dataBindingComponent);
    }

    public DataBookBean getData() {
        return this.mData;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock, so a change arriving during the pass sets a bit for
        // the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String dataName = null;
        DataBookBean dataBookBean = this.mData;
        // Example: a field 46 change leaves flags at 2, 2&7 is nonzero, so getName is read and
        // set; a null bean skips the getter and clears the text to null.
        if ((7L & dirtyFlags) != 0L && dataBookBean != null) {
            dataName = dataBookBean.getName();
        }
        if ((7L & dirtyFlags) == 0L) return;
        TextViewBindingAdapter.setText(this.tvBookMemberItem, dataName);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside mask 7, so the next pass always rewrites the name.
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; case 0 leaves the switch to reach onChangeData, and any other
        // slot returns false.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: 
        }
        return this.onChangeData((DataBookBean) object, fieldId);
    }

    private boolean onChangeData(DataBookBean dataBookBean, int fieldId) {
        switch (fieldId) {
            default: {
                return false;
            }
            // Field id 0 signals that all properties changed and sets bit 1.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags|=1L;
                    return true;
                }
            }
            // Field 46 falls out of the switch to set bit 2; every other field id is ignored with
            // false.
            case 46: 
        }
        synchronized (this) {
            this.mDirtyFlags|=2L;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        switch (variableId) {
            default: {
                return false;
            }
            // Variable 31 is the only one accepted; a non-DataBookBean object makes the cast throw
            // ClassCastException.
            case 31: 
        }
        this.setData((DataBookBean) object);
        return true;
    }

    public void setData(DataBookBean dataBookBean) {
        // Registers the bean at observable slot 0, the slot that onFieldChange handles, before
        // storing it.
        this.updateRegistration(0, dataBookBean);
        this.mData = dataBookBean;
        synchronized (this) {
            this.mDirtyFlags|=1L;
        }
        // Announces variable 31 to this binding's listeners, then schedules the pass.
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        // No view needs an id lookup, since the only child is bound and found by its tag.
        sViewsWithIds = null;
    }

    public ItemBookMemberLayoutBinding(DataBindingComponent dataBindingComponent, View view) {
        // One observable slot, used by the registration in setData.
        super(dataBindingComponent, view, 1);
        this.mDirtyFlags = -1L;
        // 2 slots: the root at 0 and the bound text view at 1.
        Object[] bindings = ItemBookMemberLayoutBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBookMemberItem = (TextView) bindings[1];
        this.tvBookMemberItem.setTag(null);
        this.setRootTag(view);
        // Replaces the constructor's all-ones flags with bit 4 and schedules the first binding
        // pass.
        this.invalidateAll();
    }

}
