/*
 * Holds the root LinearLayout of item_hot_search_layout, a layout with no variables and no binding
 * expressions. No object is observed and setVariable accepts nothing, so the dirty flag is set
 * only by invalidateAll. executeBindings simply takes and clears that flag without touching any
 * view. The static inflate and bind methods create instances, and bind requires the layout's own
 * tag on the root view.
 */
package com.yq008.tinghua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yq008.tinghua.R;

public class ItemHotSearchLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout boundView0;
    private long mDirtyFlags = -1;

    public ItemHotSearchLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 as the observed field count, which matches onFieldChange having no cases.
        super(bindingComponent, root, 0);
        // One view is mapped: the root, at index 0.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.boundView0 = (LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 stands for a full refresh, the only pending state this binding
            // can have.
            mDirtyFlags = 0x1L;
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
        // No variable ids exist, so every call returns false.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock makes hasPendingBindings report false afterwards. There is
        // nothing to write to the view.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemHotSearchLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHotSearchLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemHotSearchLayoutBinding) DataBindingUtil.<ItemHotSearchLayoutBinding>inflate(inflater, R.layout.item_hot_search_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemHotSearchLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHotSearchLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.item_hot_search_layout, null, false), bindingComponent);
    }

    public static ItemHotSearchLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHotSearchLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag string identifies the layout. A view inflated from any other layout throws here.
        if (!"layout/item_hot_search_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotSearchLayoutBinding(bindingComponent, view);
    }
}
