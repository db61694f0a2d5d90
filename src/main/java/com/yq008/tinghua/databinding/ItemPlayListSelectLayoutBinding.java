/*
 * Shows one Music item as a row: a LinearLayout holding four TextViews for title, length, type
 * name and pro_text. The title and the pro_text view are colored by the checked state. Setters and
 * observed field changes OR bits into mDirtyFlags under a lock, then ask for a rebind.
 * executeBindings takes a snapshot of those bits, clears them, and refreshes only the views whose
 * bits are set. The static inflate and bind helpers build an instance from a layout view whose tag
 * matches.
 */
package com.yq008.tinghua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.tinghua.R;

public class ItemPlayListSelectLayoutBinding extends ViewDataBinding {
    /**
     * Neither includes nor id-mapped views exist, so mapBindings resolves only the five tagged
     * views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    // variables
    private com.yq008.tinghua.databean.Music mData;
    private android.view.View mView;

    public ItemPlayListSelectLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The last argument reserves one observable slot; setData registers the Music object in
        // slot 0.
        super(bindingComponent, root, 1);
        // Five slots: index 0 is the root LinearLayout and 1 to 4 are the TextViews.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the row is filled before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, and 0x10 is part of every mask in executeBindings
                // (0x1d, 0x11, 0x15, 0x19), so the next pass redraws every view.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 31 :
                setData((com.yq008.tinghua.databean.Music) variable);
                break;
            case 60 :
                setView((android.view.View) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The value is only stored: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads mView.
     */
    public void setView(android.view.View View) {
        this.mView = View;
    }
    public android.view.View getView() {
        return mView;
    }


    public void setData(com.yq008.tinghua.databean.Music Data) {
        // Moves observation in slot 0 to the new object, so its later field changes arrive through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is in every mask, so replacing the object rereads all four strings and
            // recomputes both colors.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public com.yq008.tinghua.databean.Music getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.yq008.tinghua.databean.Music) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 marks the whole object (0x1, full refresh), 24 marks only the two text colors (0x4),
     * and 48 marks only mboundView4's text (0x8). Title, length and type name have no bit of their
     * own, so they refresh only on 0x1 or 0x10. Unlisted ids return false and schedule nothing.
     */
    private boolean onChangeData(com.yq008.tinghua.databean.Music Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 24: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 48: {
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
        // Taking and clearing the bits under the lock means a change that arrives during binding
        // sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataIsChecked = false;
        java.lang.String dataTypeName = null;
        java.lang.String dataPro_text = null;
        java.lang.String dataTitle = null;
        int dataIsCheckedMboundView1AndroidColorGray9MboundView1AndroidColorLaunchStatusBarColor = 0;
        com.yq008.tinghua.databean.Music data = mData;
        int dataIsCheckedMboundView4AndroidColorGray9MboundView4AndroidColorLaunchStatusBarColor = 0;
        java.lang.String dataLength = null;

        // 0x1d is the union of 0x1, 0x4, 0x8 and 0x10, so any pending bit enters the read phase.
        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x11L) != 0) {

                // With no data the strings stay null and dataIsChecked stays false.
                if (data != null) {
                    // read data.getTypeName()
                    dataTypeName = data.getTypeName();
                    // read data.getTitle()
                    dataTitle = data.getTitle();
                    // read data.getLength()
                    dataLength = data.getLength();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (data != null) {
                    // read data.getPro_text()
                    dataPro_text = data.getPro_text();
                }
            }
            // Only when 0x1, 0x4 or 0x10 is set are the checked colors computed. Example:
            // isChecked() true gives launchStatusBarColor to both views; false, or no data, gives
            // gray_9.
            if ((dirtyFlags & 0x15L) != 0) {

                if (data != null) {
                    // read data.isChecked
                    dataIsChecked = data.isChecked();
                }
            if ((dirtyFlags & 0x15L) != 0) {
                if(dataIsChecked) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read data.isChecked() ? @color/launchStatusBarColor : @color/gray_9
                dataIsCheckedMboundView1AndroidColorGray9MboundView1AndroidColorLaunchStatusBarColor = ((dataIsChecked) ? (getColorFromResource(mboundView1, R.color.launchStatusBarColor)) : (getColorFromResource(mboundView1, R.color.gray_9)));
                // read data.isChecked() ? @color/launchStatusBarColor : @color/gray_9
                dataIsCheckedMboundView4AndroidColorGray9MboundView4AndroidColorLaunchStatusBarColor = ((dataIsChecked) ? (getColorFromResource(mboundView4, R.color.launchStatusBarColor)) : (getColorFromResource(mboundView4, R.color.gray_9)));
            }
        }
        // Only a replaced object or a full invalidation rewrites these three texts.
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataLength);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataTypeName);
        }
        // Both views share one color decision, so a checked change repaints them together.
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView1.setTextColor(dataIsCheckedMboundView1AndroidColorGray9MboundView1AndroidColorLaunchStatusBarColor);
            this.mboundView4.setTextColor(dataIsCheckedMboundView4AndroidColorGray9MboundView4AndroidColorLaunchStatusBarColor);
        }
        // pro_text has its own bit, 0x8, so it updates without touching the other texts.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataPro_text);
        }
    }

    public static ItemPlayListSelectLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing root lets the inflated row take layout params from it; attachToRoot decides whether
     * it is also added.
     */
    public static ItemPlayListSelectLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemPlayListSelectLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_play_list_select_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemPlayListSelectLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPlayListSelectLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.item_play_list_select_layout, null, false), bindingComponent);
    }

    public static ItemPlayListSelectLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPlayListSelectLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing tag also fails, because equals on the literal returns false for null, so bind
        // throws.
        if (!"layout/item_play_list_select_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPlayListSelectLayoutBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
