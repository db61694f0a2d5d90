/*
 * Binds the item_demo_list_binding layout, a card holding a title text and a button text, to a
 * DataDemoHome, a card colour and a DataPresenter. Setters and observed-property changes set bits
 * in mDirtyFlags and request a rebind. executeBindings consumes those bits, copying the title into
 * movieLength and the colour onto the card. A button click goes through mCallback1, which reads
 * the current presenter and data at click time and calls presenter.clickItem, so the presenter
 * needs no view update of its own.
 */
package com.yq008.tinghua.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.tinghua.R;

/**
 * Implementing Listener lets the click wrapper built in the constructor call back into
 * _internalCallbackOnClick.
 */
public class ItemDemoListBindingBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.yq008.tinghua.widget.auto.AutoCardView cvCard;
    public final android.widget.TextView movieLength;
    public final android.widget.TextView tvButton;
    // variables
    private int mCardViewBgColor;
    private com.yq008.tinghua.databean.DataDemoHome mData;
    /**
     * Read only when the button is clicked; its dirty bit 0x2 is tested by no branch in
     * executeBindings.
     */
    private com.yq008.tinghua.ui.demo.list.DataPresenter mPresenter;
    // bit flags marking which bindings must be re-executed
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ItemDemoListBindingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Three slots: 0 is the card, which is also the root, 1 is the title and 2 is the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cvCard = (com.yq008.tinghua.widget.auto.AutoCardView) bindings[0];
        this.cvCard.setTag(null);
        this.movieLength = (android.widget.TextView) bindings[1];
        this.movieLength.setTag(null);
        this.tvButton = (android.widget.TextView) bindings[2];
        this.tvButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 is data, 0x2 the presenter, 0x4 the colour, 0x8 data field 54
                // and 0x10 everything.
                mDirtyFlags = 0x10L;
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
            // Id 47 routes to setPresenter, id 22 to setCardViewBgColor and id 31 to setData; any
            // other id returns false.
            case 47 :
                setPresenter((com.yq008.tinghua.ui.demo.list.DataPresenter) variable);
                break;
            case 22 :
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
     * The presenter is not registered for observation. Only the reference changes, and the next
     * click uses the new one.
     */
    public void setPresenter(com.yq008.tinghua.ui.demo.list.DataPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public com.yq008.tinghua.ui.demo.list.DataPresenter getPresenter() {
        return mPresenter;
    }
    public void setCardViewBgColor(int CardViewBgColor) {
        this.mCardViewBgColor = CardViewBgColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public int getCardViewBgColor() {
        return mCardViewBgColor;
    }
    public void setData(com.yq008.tinghua.databean.DataDemoHome Data) {
        // Swaps the observed object in slot 0, so only the current data object's changes mark the
        // title dirty.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
                // Field id 54 sets 0x8, which appears only in the title mask.
                case 54: {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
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
        // Copied with the other fields, although this pass does not use it.
        com.yq008.tinghua.ui.demo.list.DataPresenter presenter = mPresenter;
        java.lang.String dataTitle = null;
        int cardViewBgColor = mCardViewBgColor;
        com.yq008.tinghua.databean.DataDemoHome data = mData;

        // 0x19 is 0x1 | 0x8 | 0x10: new data, a field-54 change or a full rebind. A null data
        // object leaves the title null.
        if ((dirtyFlags & 0x19L) != 0) {

            if (data != null) {
                // read data.title
                dataTitle = data.getTitle();
            }
        }
        // 0x14 is 0x4 | 0x10, so a colour change alone repaints the card without touching the
        // title.
        if ((dirtyFlags & 0x14L) != 0) {

            this.cvCard.setCardBackgroundColor(cardViewBgColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.movieLength, dataTitle);
        }
        // Only a full rebind attaches the listener, which normally happens once after
        // construction. mCallback1 never changes, so later passes skip this step.
        if ((dirtyFlags & 0x10L) != 0) {

            this.tvButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        com.yq008.tinghua.ui.demo.list.DataPresenter presenter = mPresenter;
        // data
        com.yq008.tinghua.databean.DataDemoHome data = mData;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // If no presenter is set, the click is dropped. data is passed on as it is, including
        // null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.clickItem(callbackArg_0, data);
        }
    }
    public static ItemDemoListBindingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDemoListBindingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemDemoListBindingBinding>inflate(inflater, R.layout.item_demo_list_binding, root, attachToRoot, bindingComponent);
    }
    public static ItemDemoListBindingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDemoListBindingBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then passes the root through bind, so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_demo_list_binding, null, false), bindingComponent);
    }
    public static ItemDemoListBindingBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDemoListBindingBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without the tag "layout/item_demo_list_binding_0" is rejected with
        // RuntimeException.
        if (!"layout/item_demo_list_binding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDemoListBindingBinding(bindingComponent, view);
    }
}
