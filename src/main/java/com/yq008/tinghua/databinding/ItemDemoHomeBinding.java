/*
 * Binds the item_demo_home layout, a card inside a LinearLayout with a title text, to a
 * DataDemoHome and a card background colour. Setters and property-change callbacks record which
 * inputs changed as bits in mDirtyFlags and then request a rebind. executeBindings later takes and
 * clears those bits under the lock. When a data bit is set, it reads data.getTitle(); it then
 * pushes the colour and the title only for the bits that changed. Instances come from inflate or
 * bind, which check the root tag first.
 */
package com.yq008.tinghua.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.tinghua.R;

public class ItemDemoHomeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id alone. All three views are located through their tags, which the
     * constructor then resets.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.yq008.tinghua.widget.auto.AutoCardView cvCard;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvTitle;
    // variables
    private int mCardViewBgColor;
    /**
     * The observed object, registered in slot 0 by setData.
     */
    private com.yq008.tinghua.databean.DataDemoHome mData;
    // bit flags marking which bindings must be re-executed
    private long mDirtyFlags = -1L;

    public ItemDemoHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used by updateRegistration(0, ...) in setData.
        super(bindingComponent, root, 1);
        // Three slots: 0 is the root, 1 is the card and 2 is the title.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cvCard = (com.yq008.tinghua.widget.auto.AutoCardView) bindings[1];
        this.cvCard.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view has its tag reset to null once it is stored in its field.
        this.mboundView0.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 is the data object, 0x2 the colour, 0x4 data field 54 and 0x8
                // everything. Setting only 0x8 is enough because every test in executeBindings
                // includes it.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 22 :
                // The value is unboxed to int, so a null or non-Integer argument throws here
                // instead of returning false.
                setCardViewBgColor((int) variable);
                break;
            case 31 :
                setData((com.yq008.tinghua.databean.DataDemoHome) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * A colour change sets only 0x2, so the title is not re-read for it.
     */
    public void setCardViewBgColor(int CardViewBgColor) {
        this.mCardViewBgColor = CardViewBgColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public int getCardViewBgColor() {
        return mCardViewBgColor;
    }
    public void setData(com.yq008.tinghua.databean.DataDemoHome Data) {
        // Moves the change listener from the previous data object to the new one, so changes on
        // the old object no longer reach onChangeData; passing null only unregisters.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with id 31, the same id setVariable maps to setData.
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public com.yq008.tinghua.databean.DataDemoHome getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.yq008.tinghua.databean.DataDemoHome) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.yq008.tinghua.databean.DataDemoHome Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
                // Field id 54 sets 0x4, which only the title tests include. A change to that
                // property re-reads the title and leaves the card colour untouched.
                case 54: {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        // Fields are copied into locals so the whole pass uses one set of values, even if a setter
        // runs meanwhile.
        int cardViewBgColor = mCardViewBgColor;
        com.yq008.tinghua.databean.DataDemoHome data = mData;

        // 0xd is 0x1 | 0x4 | 0x8: new data, a field-54 change or a full rebind. With data null the
        // title stays null and is pushed as null below.
        if ((dirtyFlags & 0xdL) != 0) {

            if (data != null) {
                // read data.title
                dataTitle = data.getTitle();
            }
        }
        // 0xa is 0x2 | 0x8. For example, after setCardViewBgColor the flags are 0x2 and only this
        // branch runs.
        if ((dirtyFlags & 0xaL) != 0) {

            this.cvCard.setCardBackgroundColor(cardViewBgColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
        }
    }
    public static ItemDemoHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a parent, the root takes its layout params from that parent, and attachToRoot decides
     * whether it is also added.
     */
    public static ItemDemoHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemDemoHomeBinding>inflate(inflater, R.layout.item_demo_home, root, attachToRoot, bindingComponent);
    }
    public static ItemDemoHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDemoHomeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_demo_home, null, false), bindingComponent);
    }
    public static ItemDemoHomeBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDemoHomeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without the tag "layout/item_demo_home_0" is rejected with RuntimeException.
        if (!"layout/item_demo_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDemoHomeBinding(bindingComponent, view);
    }
}
