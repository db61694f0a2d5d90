/*
 * Wraps the fragment_book_sub layout, whose only bound view is the root LinearLayout, so there is
 * nothing to display and executeBindings updates no view. Each inflate and bind path reaches the
 * constructor, which maps the root, clears its marker tag and marks everything dirty. The one
 * dirty bit is guarded by synchronized blocks and passed between invalidateAll, hasPendingBindings
 * and executeBindings.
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

/**
 * Binding for fragment_book_sub; it declares no variables, so it only holds the views that have ids.
 */
public class FragmentBookSubBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    // bit flags marking which bindings must be re-executed
    private long mDirtyFlags = -1L;

    public FragmentBookSubBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A single slot holds the root at index 0; no included layouts or id-only views need
        // mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With 0x1 as the only flag, invalidating means setting exactly this value over the
            // all-ones start value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work only while the bit set by invalidateAll has not yet been
            // consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids belong to this layout, so the call always reports false and ignores the
        // object.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed under the lock and nothing else happens, so the binding
        // is simply marked up to date.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentBookSubBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBookSubBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentBookSubBinding>inflate(inflater, R.layout.fragment_book_sub, root, attachToRoot, bindingComponent);
    }

    public static FragmentBookSubBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBookSubBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_book_sub, null, false), bindingComponent);
    }

    public static FragmentBookSubBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBookSubBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with the fragment_book_sub marker and throws for any other,
        // so the root cast never sees a foreign layout.
        if (!"layout/fragment_book_sub_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBookSubBinding(bindingComponent, view);
    }
}
