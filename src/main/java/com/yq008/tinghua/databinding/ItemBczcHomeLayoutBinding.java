/*
 * Binds a DataPlayBase to the item_bczc_home_layout row: getA_title fills tvBczcItemTitle and
 * getA_describe fills tvBczcItemDes, while the picture, time and count views are only exposed for
 * outside code to fill. Assigning data through setData, or through setVariable with id 31,
 * registers the bean as observable slot 0, marks it dirty and requests a rebind. Observable
 * property changes set per-property bits through onFieldChange and onChangeData. executeBindings
 * consumes the bits so that only the affected text view is rewritten.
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

public class ItemBczcHomeLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivBczcItemPic;
    private DataPlayBase mData;
    /**
     * Bits: 1 data replaced or all properties changed, 2 field id 12, 4 field id 6, 8
     * invalidateAll. Mask 11 selects the title and mask 13 selects the description; 15 covers
     * every bit.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final TextView tvBczcItemCount;
    public final TextView tvBczcItemDes;
    public final TextView tvBczcItemTime;
    public final TextView tvBczcItemTitle;

    public static ItemBczcHomeLayoutBinding bind(View view) {
        return ItemBczcHomeLayoutBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBczcHomeLayoutBinding bind(View view, DataBindingComponent dataBindingComponent) {
        if ("layout/item_bczc_home_layout_0".equals(view.getTag())) {
            return new ItemBczcHomeLayoutBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ItemBczcHomeLayoutBinding inflate(LayoutInflater layoutInflater) {
        return ItemBczcHomeLayoutBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBczcHomeLayoutBinding inflate(LayoutInflater layoutInflater, DataBindingComponent dataBindingComponent) {
        return ItemBczcHomeLayoutBinding.bind(layoutInflater.inflate(R.layout.item_bczc_home_layout, null, false), dataBindingComponent);
    }

    public static ItemBczcHomeLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return ItemBczcHomeLayoutBinding.inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBczcHomeLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent dataBindingComponent) {
        return (ItemBczcHomeLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_bczc_home_layout, viewGroup, attachToRoot, dataBindingComponent);
    }

    public DataPlayBase getData() {
        return this.mData;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags inside the lock keeps a change made during this pass from
        // being cleared unseen.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DataPlayBase dataPlayBase = this.mData;
        String dataADescribe = null;
        String dataATitle = null;
        // Example: a change to field 6 leaves flags at 4; 4&13 is nonzero, so the description is
        // read and set, and 4&11 is zero, so the title view is left alone.
        if ((15L & dirtyFlags) != 0L) {
            // A null bean skips both getters, so every dirty view receives null text.
            if ((13L & dirtyFlags) != 0L && dataPlayBase != null) {
                dataADescribe = dataPlayBase.getA_describe();
            }
            if ((dirtyFlags & 11L) != 0L && dataPlayBase != null) {
                dataATitle = dataPlayBase.getA_title();
            }
        }
        if ((13L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvBczcItemDes, dataADescribe);
        }
        if ((dirtyFlags & 11L) == 0L) return;
        TextViewBindingAdapter.setText(this.tvBczcItemTitle, dataATitle);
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
            // Bit 8 belongs to both masks, forcing a full refresh of both text views.
            this.mDirtyFlags = 8;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the bean from setData; case 0 breaks out of the switch to onChangeData, and
        // any other slot is ignored.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: 
        }
        return this.onChangeData((DataPlayBase) object, fieldId);
    }

    private boolean onChangeData(DataPlayBase dataPlayBase, int fieldId) {
        switch (fieldId) {
            default: {
                return false;
            }
            // Field id 0 reports that every property changed, so it sets bit 1, which is in both
            // masks.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags|=1L;
                    return true;
                }
            }
            // Field 12 sets bit 2, which affects only the title through mask 11.
            case 12: {
                synchronized (this) {
                    this.mDirtyFlags|=2L;
                    return true;
                }
            }
            // Field 6 falls through to set bit 4, which only the description mask 13 contains.
            case 6: 
        }
        synchronized (this) {
            this.mDirtyFlags|=4L;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        switch (variableId) {
            default: {
                return false;
            }
            // The sole accepted variable id; the object is cast to DataPlayBase, so any other type
            // throws ClassCastException.
            case 31: 
        }
        this.setData((DataPlayBase) object);
        return true;
    }

    public void setData(DataPlayBase dataPlayBase) {
        // Registers the bean as observable slot 0, which is where onFieldChange expects callbacks,
        // before it replaces mData.
        this.updateRegistration(0, dataPlayBase);
        this.mData = dataPlayBase;
        synchronized (this) {
            this.mDirtyFlags|=1L;
        }
        // Reports variable 31 as changed to this binding's listeners and then queues the rebind.
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three id-only views take slots 3 to 5, after the root (0), the title (1) and the
        // description (2).
        ItemBczcHomeLayoutBinding.sViewsWithIds.put(R.id.iv_bczc_item_pic, 3);
        ItemBczcHomeLayoutBinding.sViewsWithIds.put(R.id.tv_bczc_item_time, 4);
        ItemBczcHomeLayoutBinding.sViewsWithIds.put(R.id.tv_bczc_item_count, 5);
    }

    public ItemBczcHomeLayoutBinding(DataBindingComponent dataBindingComponent, View view) {
        // One observable slot, matching the single registration in setData.
        super(dataBindingComponent, view, 1);
        this.mDirtyFlags = -1L;
        // 6 slots: the root, the two bound text views and the three id-only views.
        Object[] bindings = ItemBczcHomeLayoutBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.ivBczcItemPic = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBczcItemCount = (TextView) bindings[5];
        this.tvBczcItemDes = (TextView) bindings[2];
        // Only bound views have their binding tags removed; the id-only views are located by id.
        this.tvBczcItemDes.setTag(null);
        this.tvBczcItemTime = (TextView) bindings[4];
        this.tvBczcItemTitle = (TextView) bindings[1];
        this.tvBczcItemTitle.setTag(null);
        this.setRootTag(view);
        // Narrows the constructor's all-ones flags to bit 8 and schedules the first pass.
        this.invalidateAll();
    }

}
