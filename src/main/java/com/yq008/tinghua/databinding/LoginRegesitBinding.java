/*
 * Inflates or wraps the login_regesit layout and routes clicks on the get-code button, confirm
 * button, item row, item text and find-password text to a LoginRegistAct's onClick. Input fields,
 * the checkbox and the extension container are exposed as plain fields with no binding logic. The
 * handler is held in one field guarded by a two-bit dirty mask. executeBindings consumes that mask
 * to attach or detach a single shared listener, and the inflate and bind factories all end in the
 * constructor after a root-tag check.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ui.login.LoginRegistAct;
import com.yq008.tinghua.widget.ClearWriteEditText;

public class LoginRegesitBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Supplies slots 6 to 12 of the mapBindings array by view id; slots 0 to 5 are the views the
     * layout tags for binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnGetCode;
    public final Button btnSure;
    /**
     * The checkbox gets no listener here, so its state must be read or observed by the screen
     * directly.
     */
    public final CheckBox cbItem;
    public final ClearWriteEditText etCode;
    public final ClearWriteEditText etExtension;
    public final ClearWriteEditText etPhone;
    public final ClearWriteEditText etPwd;
    public final ClearWriteEditText etPwdConfirm;
    public final LinearLayout extendLinearLayout;
    public final LinearLayout llItem;
    /**
     * Created lazily on the first bind with a non-null handler and reused afterwards.
     */
    private OnClickListenerImpl mActOnClickAndroidViewViewOnClickListener;
    private LoginRegistAct mAct;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final TextView tvFindPwd;
    public final TextView tvItem;

    public static class OnClickListenerImpl implements View.OnClickListener {
        private LoginRegistAct value;

        /**
         * A null handler yields null, which executeBindings never passes on because it calls this
         * only for a non-null handler.
         */
        public OnClickListenerImpl setValue(LoginRegistAct value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        /**
         * Dispatches to the handler with the clicked view, so all five wired views share one entry
         * point.
         */
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }

    static {
        sViewsWithIds.put(R.id.et_phone, 6);
        sViewsWithIds.put(R.id.et_code, 7);
        sViewsWithIds.put(R.id.et_pwd, 8);
        sViewsWithIds.put(R.id.et_pwd_confirm, 9);
        sViewsWithIds.put(R.id.extend_linearLayout, 10);
        sViewsWithIds.put(R.id.et_extension, 11);
        sViewsWithIds.put(R.id.cb_item, 12);
    }

    public LoginRegesitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Asks for 13 slots; the highest index used below is 12, the checkbox.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnGetCode = (Button) bindings[1];
        this.btnGetCode.setTag(null);
        this.btnSure = (Button) bindings[2];
        this.btnSure.setTag(null);
        this.cbItem = (CheckBox) bindings[12];
        this.etCode = (ClearWriteEditText) bindings[7];
        this.etExtension = (ClearWriteEditText) bindings[11];
        this.etPhone = (ClearWriteEditText) bindings[6];
        this.etPwd = (ClearWriteEditText) bindings[8];
        this.etPwdConfirm = (ClearWriteEditText) bindings[9];
        this.extendLinearLayout = (LinearLayout) bindings[10];
        this.llItem = (LinearLayout) bindings[3];
        // Only views reached through binding tags have their tags cleared; views found by id keep
        // whatever tag they had.
        this.llItem.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFindPwd = (TextView) bindings[5];
        this.tvFindPwd.setTag(null);
        this.tvItem = (TextView) bindings[4];
        this.tvItem.setTag(null);
        setRootTag(root);
        // Leaves the flags at 2, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 13:
                setAct((LoginRegistAct) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * The handler is stored before the dirty bit is raised, so the bind this schedules reads the
     * new value.
     */
    public void setAct(LoginRegistAct Act) {
        this.mAct = Act;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells property observers that variable 13 changed before the rebind is requested.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public LoginRegistAct getAct() {
        return this.mAct;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener actOnClickListener = null;
        LoginRegistAct loginRegistAct = this.mAct;
        // With flags of 1 after setAct, 1 & 3 is 1, so a listener is built or repointed to the new
        // handler.
        if ((dirtyFlags & 3) != 0 && loginRegistAct != null) {
            OnClickListenerImpl onClickListenerImpl;
            if (this.mActOnClickAndroidViewViewOnClickListener == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                this.mActOnClickAndroidViewViewOnClickListener = onClickListenerImpl;
            } else {
                onClickListenerImpl = this.mActOnClickAndroidViewViewOnClickListener;
            }
            actOnClickListener = onClickListenerImpl.setValue(loginRegistAct);
        }
        // This second test runs even when the handler is null, so a cleared handler removes the
        // listeners from all five views.
        if ((dirtyFlags & 3) != 0) {
            this.btnGetCode.setOnClickListener(actOnClickListener);
            this.btnSure.setOnClickListener(actOnClickListener);
            this.llItem.setOnClickListener(actOnClickListener);
            this.tvFindPwd.setOnClickListener(actOnClickListener);
            this.tvItem.setOnClickListener(actOnClickListener);
        }
    }

    public static LoginRegesitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoginRegesitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for it, attaching to root
        // only when attachToRoot is true.
        return (LoginRegesitBinding) DataBindingUtil.inflate(inflater, R.layout.login_regesit, root, attachToRoot, bindingComponent);
    }

    public static LoginRegesitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoginRegesitBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent the root view gets no layout params from a container.
        return bind(inflater.inflate(R.layout.login_regesit, null, false), bindingComponent);
    }

    public static LoginRegesitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoginRegesitBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag names a different layout or variant is rejected with a
        // RuntimeException.
        if ("layout/login_regesit_0".equals(view.getTag())) {
            return new LoginRegesitBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
