/*
 * Binds one message row in settings: three TextViews show the title, content and time of a
 * DataAlertBean, and an ImageView is exposed by id without any bound value. setData does not
 * register the bean for change callbacks and onFieldChange always returns false, so the views
 * update only when setData is called again or the binding is invalidated. Both of those set a bit
 * inside mask 0x3, which every read and write in executeBindings tests, so each pass rewrites all
 * three texts.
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
import com.yq008.tinghua.databean.DataAlertBean;

/**
 * Binding for item_setting_message_layout; variable data (id 31) fills its views.
 */
public class ItemSettingMessageLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no expression; R.id.iv_message_header goes to slot 4, after
     * the three bound TextViews in slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no expression, keyed to their slot in the bindings array.
        sViewsWithIds.put(R.id.iv_message_header, 4);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Public so callers can set the header image themselves; no binding expression writes to it.
     */
    public final ImageView ivMessageHeader;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    // variables
    private DataAlertBean mData;
    // bit flags marking which bindings must be re-executed
    private long mDirtyFlags = -1L;

    public ItemSettingMessageLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 observed local fields because no bean is ever registered; mapBindings fills
        // five slots, slot 0 being the root.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivMessageHeader = (ImageView) bindings[4];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit; 0x1 marks a new bean, and the two together form the
            // only mask used.
            mDirtyFlags = 0x2L;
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
            // Only variable id 31 is accepted; anything else returns false.
            case 31:
                setData((DataAlertBean) variable);
                return true;
        }
        return false;
    }

    public void setData(DataAlertBean Data) {
        // With no updateRegistration, edits made to the bean after this call appear only once
        // setData or invalidateAll runs again.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public DataAlertBean getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock keeps a change made during the pass for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataAlertBean data = mData;
        String dataTitle = null;
        String dataContent = null;
        String dataAddtime = null;

        // Every branch tests 0x3, so any pending bit rereads all three getters; with a null bean
        // all three texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.getTitle()
                    dataTitle = data.getTitle();
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.getContent()
                    dataContent = data.getContent();
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.getAdd_time()
                    dataAddtime = data.getAdd_time();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, dataContent);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, dataAddtime);
        }
    }

    /**
     * Default-component form of the inflate below, handled by DataBindingUtil.
     */
    public static ItemSettingMessageLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSettingMessageLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSettingMessageLayoutBinding>inflate(inflater, R.layout.item_setting_message_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemSettingMessageLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSettingMessageLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and validates the root tag in bind.
        return bind(inflater.inflate(R.layout.item_setting_message_layout, null, false), bindingComponent);
    }

    public static ItemSettingMessageLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSettingMessageLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException with the tag it found when the view is not the root of this
        // layout.
        if (!"layout/item_setting_message_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSettingMessageLayoutBinding(bindingComponent, view);
    }
}
