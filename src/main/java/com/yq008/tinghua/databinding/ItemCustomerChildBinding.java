/*
 * Binds the item_customer_child layout to its views: the root LinearLayout, a play-status image, a
 * title, three count texts and a show-more image are found by resource id and exposed as final
 * fields. A DataPlayBase and a View can be stored and read back through setters and getters.
 * executeBindings writes nothing to the views, so their content is left to whoever holds the
 * public view fields. Instances come from inflate or bind, which check the root tag before the
 * constructor runs.
 */
package com.yq008.tinghua.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.tinghua.R;

public class ItemCustomerChildBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view's resource id to its slot in the array that mapBindings returns. For
     * example, tv_music_title goes to slot 2, which the constructor casts into tvMusicTitle. Slot
     * 0 is the root and needs no entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_play_status, 1);
        sViewsWithIds.put(R.id.tv_music_title, 2);
        sViewsWithIds.put(R.id.tv_listen_count, 3);
        sViewsWithIds.put(R.id.tv_focus_count, 4);
        sViewsWithIds.put(R.id.tv_message_count, 5);
        sViewsWithIds.put(R.id.show_more_iv, 6);
    }
    // views
    public final android.widget.ImageView ivPlayStatus;
    /**
     * Layout root at slot 0; it is private because the constructor only clears its tag.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView showMoreIv;
    public final android.widget.TextView tvFocusCount;
    public final android.widget.TextView tvListenCount;
    public final android.widget.TextView tvMessageCount;
    public final android.widget.TextView tvMusicTitle;
    // variables
    private com.yq008.tinghua.databean.DataPlayBase mData;
    /**
     * Stored only for getView and setVariable; no binding step reads it.
     */
    private android.view.View mView;
    // bit flags marking which bindings must be re-executed
    private long mDirtyFlags = -1L;

    /**
     * The 1 passed to super reserves one observable slot, index 0, which is the only slot
     * onFieldChange handles.
     */
    public ItemCustomerChildBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Walks the inflated tree and fills a 7-element array, one entry per slot; each cast below
        // must match the view type in the layout, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivPlayStatus = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root's tag to null once mapping is done; bind has already checked that tag
        // before this constructor is reached.
        this.mboundView0.setTag(null);
        this.showMoreIv = (android.widget.ImageView) bindings[6];
        this.tvFocusCount = (android.widget.TextView) bindings[4];
        this.tvListenCount = (android.widget.TextView) bindings[3];
        this.tvMessageCount = (android.widget.TextView) bindings[5];
        this.tvMusicTitle = (android.widget.TextView) bindings[2];
        // Records this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Replaces the initial all-ones flag value with the single full-rebind bit and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is a bit that no setter or change callback uses, so it stands for a rebind
                // of everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the flags.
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
            // Id 31 routes to setData and id 60 routes to setView; any other id returns false so
            // the caller can tell the variable does not belong to this layout.
            case 31 :
                setData((com.yq008.tinghua.databean.DataPlayBase) variable);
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

    public void setView(android.view.View View) {
        this.mView = View;
    }
    public android.view.View getView() {
        return mView;
    }
    /**
     * Stores the reference only; no dirty bit is set and no rebind is requested.
     */
    public void setData(com.yq008.tinghua.databean.DataPlayBase Data) {
        this.mData = Data;
    }
    public com.yq008.tinghua.databean.DataPlayBase getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed slot, so every other localFieldId returns false.
                return onChangeData((com.yq008.tinghua.databean.DataPlayBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.yq008.tinghua.databean.DataPlayBase Data, int fieldId) {
        switch (fieldId) {
            // A whole-object change, field id 0, sets bit 0x1.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Copies and zeroes the flags under the lock, so a change that arrives later sets
            // fresh bits. No view is written from the copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ItemCustomerChildBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCustomerChildBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemCustomerChildBinding>inflate(inflater, R.layout.item_customer_child, root, attachToRoot, bindingComponent);
    }
    public static ItemCustomerChildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCustomerChildBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container; bind still
        // checks its tag.
        return bind(inflater.inflate(R.layout.item_customer_child, null, false), bindingComponent);
    }
    public static ItemCustomerChildBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCustomerChildBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/item_customer_child_0". A view from another layout,
        // or one with no tag, raises RuntimeException before any cast is tried.
        if (!"layout/item_customer_child_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCustomerChildBinding(bindingComponent, view);
    }
}
