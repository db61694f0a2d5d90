/*
 * Wraps an inflated item_home_bottom_banner view tree so callers can reach the banner image view
 * without looking it up, and binds no data, so the rebind pass has nothing to draw. Callers go
 * through the static inflate or bind factories, which all end in the constructor. The constructor
 * maps the tagged views into a two-slot array, stores the binding on the root and requests a first
 * pass, which only clears the dirty flags.
 */
package com.yq008.tinghua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yq008.tinghua.R;

/**
 * Binding for item_home_bottom_banner; it declares no variables, so it only holds the views that have ids.
 */
public class ItemHomeBottomBannerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no expression, keyed to their slot in the bindings array.
        sViewsWithIds.put(R.id.iv_home_bottom_banner, 1);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Public so callers can load an image into it; it fills slot 1 of the bindings array through
     * sViewsWithIds.
     */
    public final ImageView ivHomeBottomBanner;
    // bit flags marking which bindings must be re-executed
    private long mDirtyFlags = -1L;

    public ItemHomeBottomBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root LinearLayout at index 0 and the image view at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's plain tag means a second bind call on the same view fails the tag
        // check and throws, so reuse the binding stored on the root instead.
        this.mboundView0.setTag(null);
        this.ivHomeBottomBanner = (ImageView) bindings[1];
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // Replaces the all-ones starting value with the single bit 0x1 and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed, so this stays true from construction until
        // executeBindings zeroes the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that no variable with this id belongs to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock is the whole pass, because no
            // expressions exist to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemHomeBottomBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeBottomBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHomeBottomBannerBinding>inflate(inflater, R.layout.item_home_bottom_banner, root, attachToRoot, bindingComponent);
    }

    public static ItemHomeBottomBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeBottomBannerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent the view is inflated unattached, and layout params from the XML
        // aren't resolved against any parent.
        return bind(inflater.inflate(R.layout.item_home_bottom_banner, null, false), bindingComponent);
    }

    public static ItemHomeBottomBannerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeBottomBannerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag; any other view, including one with a null tag,
        // throws instead of being wrapped in the wrong binding.
        if (!"layout/item_home_bottom_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeBottomBannerBinding(bindingComponent, view);
    }
}
