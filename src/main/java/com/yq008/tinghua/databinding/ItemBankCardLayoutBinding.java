/*
 * Binds a DataBankCard to the item_bank_card_layout row: the bank name goes to tvCardName and the
 * card type goes to tvCardType, while the logo and number views are only exposed as fields.
 * setData, or setVariable with id 31, registers the bean at observable slot 0, marks bit 1 dirty
 * and requests a rebind. Property callbacks arrive through onFieldChange and onChangeData, which
 * set one bit per property. executeBindings later reads and clears those bits and refreshes only
 * the text views they affect, and all dirty-bit access is synchronized on the binding.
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
import com.yq008.tinghua.databean.DataBankCard;

public class ItemBankCardLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivCardLogo;
    private DataBankCard mData;
    /**
     * Bits: 1 data replaced or all properties changed, 2 field id 19, 4 field id 23, 8
     * invalidateAll. Mask 11 (8|2|1) drives tvCardName and mask 13 (8|4|1) drives tvCardType.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final TextView tvCardName;
    public final TextView tvCardNum;
    public final TextView tvCardType;

    public static ItemBankCardLayoutBinding bind(View view) {
        return ItemBankCardLayoutBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBankCardLayoutBinding bind(View view, DataBindingComponent dataBindingComponent) {
        if ("layout/item_bank_card_layout_0".equals(view.getTag())) {
            return new ItemBankCardLayoutBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ItemBankCardLayoutBinding inflate(LayoutInflater layoutInflater) {
        return ItemBankCardLayoutBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBankCardLayoutBinding inflate(LayoutInflater layoutInflater, DataBindingComponent dataBindingComponent) {
        return ItemBankCardLayoutBinding.bind(layoutInflater.inflate(R.layout.item_bank_card_layout, null, false), dataBindingComponent);
    }

    public static ItemBankCardLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return ItemBankCardLayoutBinding.inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBankCardLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent dataBindingComponent) {
        return (ItemBankCardLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_bank_card_layout, viewGroup, attachToRoot, dataBindingComponent);
    }

    public DataBankCard getData() {
        return this.mData;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes that arrive during the pass set fresh bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String dataCardtype = null;
        DataBankCard dataBankCard = this.mData;
        String dataBank = null;
        // Example: if only field 19 changed, the flags are 2; 2&11 is nonzero, so getBank is read
        // and tvCardName is set, while 2&13 is zero, so getCardtype is skipped and tvCardType
        // keeps its text.
        if ((15L & dirtyFlags) != 0L) {
            // With null data the getters are skipped and each dirty text view is set to null text.
            if ((11L & dirtyFlags) != 0L && dataBankCard != null) {
                dataBank = dataBankCard.getBank();
            }
            if ((13L & dirtyFlags) != 0L && dataBankCard != null) {
                dataCardtype = dataBankCard.getCardtype();
            }
        }
        if ((11L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvCardName, dataBank);
        }
        if ((dirtyFlags & 13L) == 0L) return;
        TextViewBindingAdapter.setText(this.tvCardType, dataCardtype);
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
            // 8 lies in both masks, so the next pass rewrites both text views whatever else
            // changed.
            this.mDirtyFlags = 8;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the bean registered by setData, is observed; case 0 falls out of the switch
        // into onChangeData.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: 
        }
        return this.onChangeData((DataBankCard) object, fieldId);
    }

    private boolean onChangeData(DataBankCard dataBankCard, int fieldId) {
        switch (fieldId) {
            default: {
                return false;
            }
            // Field id 0 means all properties changed, so it sets bit 1, which both masks include.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags|=1L;
                    return true;
                }
            }
            // Bit 2 reaches only tvCardName, through mask 11.
            case 19: {
                synchronized (this) {
                    this.mDirtyFlags|=2L;
                    return true;
                }
            }
            // Falls out of the switch to set bit 4, which only the card-type mask includes.
            case 23: 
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
            // 31 is the only variable accepted; the object must be a DataBankCard, or the cast
            // throws ClassCastException.
            case 31: 
        }
        this.setData((DataBankCard) object);
        return true;
    }

    public void setData(DataBankCard dataBankCard) {
        // Registers the bean at observable slot 0, the only slot onFieldChange accepts, before
        // storing it.
        this.updateRegistration(0, dataBankCard);
        this.mData = dataBankCard;
        synchronized (this) {
            this.mDirtyFlags|=1L;
        }
        // Tells this binding's own property listeners that variable 31 changed, then schedules the
        // pass.
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no bound expression take slots 3 and 4; slots 1 and 2 are the
        // bound text views, which are found by their tags.
        ItemBankCardLayoutBinding.sViewsWithIds.put(R.id.iv_card_logo, 3);
        ItemBankCardLayoutBinding.sViewsWithIds.put(R.id.tv_card_num, 4);
    }

    public ItemBankCardLayoutBinding(DataBindingComponent dataBindingComponent, View view) {
        // 1 is the number of observable slots, matching the single registration at slot 0.
        super(dataBindingComponent, view, 1);
        this.mDirtyFlags = -1L;
        // 5 slots: the root, the two bound text views, then the two id-only views.
        Object[] bindings = ItemBankCardLayoutBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.ivCardLogo = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCardName = (TextView) bindings[1];
        // Bound views have their binding tags cleared once they are mapped.
        this.tvCardName.setTag(null);
        this.tvCardNum = (TextView) bindings[4];
        this.tvCardType = (TextView) bindings[2];
        this.tvCardType.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

}
