/*
 * Connects the demo_permission layout to a DemoPermissionAct so that five buttons send their
 * clicks to it. setDemoPermissionAct stores the act, sets dirty bit 0x1 and asks for a rebind,
 * while invalidateAll sets bit 0x2. executeBindings later takes and clears both bits under the
 * lock and, if either was set, gives every button one shared OnClickListenerImpl that points at
 * the act. All inflate and bind methods lead to the constructor, which maps the six views before
 * the first invalidation.
 */
package com.yq008.tinghua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ui.demo.permission.DemoPermissionAct;

/**
 * Binding for demo_permission; variable demoPermissionAct (id 32) fills its views.
 */
public class DemoPermissionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    public final Button btnCallPhone;
    public final Button btnLocation;
    public final Button btnRecordAudio;
    public final Button btnSd;
    public final Button btnSdAndCamera;
    /**
     * Created on the first rebind that has a non-null act and then reused, with only its target
     * replaced on later rebinds.
     */
    private OnClickListenerImpl mDemoPermissionActOnClickAndroidViewViewOnClickListener;
    // variables
    private DemoPermissionAct mDemoPermissionAct;
    // bit flags marking which bindings must be re-executed
    private long mDirtyFlags = -1L;

    /**
     * Forwards each click to the bound demoPermissionAct; one instance is kept and its target swapped.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private DemoPermissionAct value;

        /**
         * Returning null for a null act lets executeBindings pass null to setOnClickListener,
         * which removes the buttons' listeners instead of attaching one with no target.
         */
        public OnClickListenerImpl setValue(DemoPermissionAct value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // executeBindings only calls setValue with a non-null act, so value is set whenever a
            // button holds this listener.
            this.value.onClick(arg0);
        }
    }

    public DemoPermissionBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable object is registered; the act is only read, so changes inside
        // it never trigger a rebind on their own.
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and the five buttons at 1 to 5, with each index fixed by the
        // layout, so btnLocation takes 1 and btnCallPhone 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnCallPhone = (Button) bindings[2];
        this.btnCallPhone.setTag(null);
        this.btnLocation = (Button) bindings[1];
        this.btnLocation.setTag(null);
        this.btnRecordAudio = (Button) bindings[5];
        this.btnRecordAudio.setTag(null);
        this.btnSd = (Button) bindings[3];
        this.btnSd.setTag(null);
        this.btnSdAndCamera = (Button) bindings[4];
        this.btnSdAndCamera.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything; it sits beside bit 0x1 (act replaced), and
            // executeBindings reacts to either through mask 0x3.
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
            case 32:
                // Id 32 is the only variable id handled; an object of another type passed under it
                // fails the cast with a ClassCastException.
                setDemoPermissionAct((DemoPermissionAct) variable);
                return true;
        }
        return false;
    }

    public void setDemoPermissionAct(DemoPermissionAct DemoPermissionAct) {
        this.mDemoPermissionAct = DemoPermissionAct;
        synchronized (this) {
            // ORing keeps a pending 0x2 from invalidateAll, so both reasons survive until the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public DemoPermissionAct getDemoPermissionAct() {
        return mDemoPermissionAct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DemoPermissionAct demoPermissionAct = mDemoPermissionAct;
        View.OnClickListener demoPermissionActOnClickListener = null;

        // Example: after setDemoPermissionAct(null) the flags are 0x1, 0x1 & 0x3 is nonzero, the
        // null check leaves the listener null, and every button loses its listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (demoPermissionAct != null) {
                if (mDemoPermissionActOnClickAndroidViewViewOnClickListener == null) {
                    mDemoPermissionActOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                demoPermissionActOnClickListener = mDemoPermissionActOnClickAndroidViewViewOnClickListener.setValue(demoPermissionAct);
            }
        }
        // All five buttons receive the same listener, so the act's onClick can tell them apart
        // only by the View it is given.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnLocation.setOnClickListener(demoPermissionActOnClickListener);
            this.btnCallPhone.setOnClickListener(demoPermissionActOnClickListener);
            this.btnSd.setOnClickListener(demoPermissionActOnClickListener);
            this.btnSdAndCamera.setOnClickListener(demoPermissionActOnClickListener);
            this.btnRecordAudio.setOnClickListener(demoPermissionActOnClickListener);
        }
    }

    public static DemoPermissionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DemoPermissionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DemoPermissionBinding>inflate(inflater, R.layout.demo_permission, root, attachToRoot, bindingComponent);
    }

    public static DemoPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DemoPermissionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.demo_permission, null, false), bindingComponent);
    }

    public static DemoPermissionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DemoPermissionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the demo_permission marker, so a view from another
        // layout is never cast into these button fields.
        if (!"layout/demo_permission_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DemoPermissionBinding(bindingComponent, view);
    }
}
