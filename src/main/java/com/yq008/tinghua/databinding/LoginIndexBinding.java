/*
 * Inflates or wraps the login_index layout and wires its confirm button, find-password text and
 * register text to a LoginIndexAct's onClick. The constructor maps the layout's views into final
 * fields and marks the binding dirty. setAct stores the handler and raises a dirty bit, and
 * executeBindings later reads and clears the flags under the object lock and installs one shared
 * listener on those three views. The remaining views are exposed only as fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.widget.ClearWriteEditText;

public class LoginIndexBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots for views found by id rather than by binding tag; slots 4 to 10
     * come from here, and slots 0 to 3 from tags in the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnSure;
    public final ClearWriteEditText etPhone;
    public final ClearWriteEditText etPwd;
    public final ImageView ivBg;
    public final LinearLayout llContent;
    public final LinearLayout llLoginQq;
    public final LinearLayout llLoginWeixin;
    /**
     * Kept across rebinds so each pass repoints one listener instead of allocating another.
     */
    private OnClickListenerImpl mActOnClickAndroidViewViewOnClickListener;
    private LoginIndexAct mAct;
    /**
     * Bit 1 means the handler changed and bit 2 means a full invalidation; executeBindings acts on
     * either and resets the field to 0.
     */
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    public final TextView tvFindPwd;
    public final ImageView tvLoginLogo;
    public final TextView tvRegist;

    public static class OnClickListenerImpl implements View.OnClickListener {
        private LoginIndexAct value;

        /**
         * Returns null for a null handler so the result can go straight to setOnClickListener and
         * clear it; otherwise returns itself.
         */
        public OnClickListenerImpl setValue(LoginIndexAct value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        /**
         * Every bound view forwards here, so the handler tells clicks apart by the view argument.
         */
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }

    static {
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.et_phone, 6);
        sViewsWithIds.put(R.id.et_pwd, 7);
        sViewsWithIds.put(R.id.tv_login_logo, 8);
        sViewsWithIds.put(R.id.ll_login_weixin, 9);
        sViewsWithIds.put(R.id.ll_login_qq, 10);
    }

    public LoginIndexBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Returns 11 views indexed by slot; each cast below relies on its slot holding the view
        // type the layout declares.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnSure = (Button) bindings[1];
        this.btnSure.setTag(null);
        this.etPhone = (ClearWriteEditText) bindings[6];
        this.etPwd = (ClearWriteEditText) bindings[7];
        this.ivBg = (ImageView) bindings[4];
        this.llContent = (LinearLayout) bindings[5];
        this.llLoginQq = (LinearLayout) bindings[10];
        this.llLoginWeixin = (LinearLayout) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFindPwd = (TextView) bindings[3];
        this.tvFindPwd.setTag(null);
        this.tvLoginLogo = (ImageView) bindings[8];
        this.tvRegist = (TextView) bindings[2];
        this.tvRegist.setTag(null);
        setRootTag(root);
        // Overwrites the -1 above with flag 2 and schedules a first bind, so that bind runs even
        // if setAct is never called.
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

    /**
     * Only id 13 is routed to setAct; any other id returns false so the caller knows it was not
     * handled, and a value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 13:
                setAct((LoginIndexAct) variable);
                return true;
            default:
                return false;
        }
    }

    public void setAct(LoginIndexAct Act) {
        this.mAct = Act;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public LoginIndexAct getAct() {
        return this.mAct;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setAct that arrives during this pass
            // sets a fresh bit and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener actOnClickListener = null;
        LoginIndexAct loginIndexAct = this.mAct;
        // Mask 3 tests both bits; after only invalidateAll the flags are 2, and 2 & 3 is nonzero,
        // so listeners are rebuilt. With no handler set, no listener is made and the views below
        // receive null.
        if ((dirtyFlags & 3) != 0 && loginIndexAct != null) {
            OnClickListenerImpl onClickListenerImpl;
            if (this.mActOnClickAndroidViewViewOnClickListener == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                this.mActOnClickAndroidViewViewOnClickListener = onClickListenerImpl;
            } else {
                onClickListenerImpl = this.mActOnClickAndroidViewViewOnClickListener;
            }
            actOnClickListener = onClickListenerImpl.setValue(loginIndexAct);
        }
        if ((dirtyFlags & 3) != 0) {
            this.btnSure.setOnClickListener(actOnClickListener);
            this.tvFindPwd.setOnClickListener(actOnClickListener);
            this.tvRegist.setOnClickListener(actOnClickListener);
        }
    }

    public static LoginIndexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoginIndexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoginIndexBinding) DataBindingUtil.inflate(inflater, R.layout.login_index, root, attachToRoot, bindingComponent);
    }

    public static LoginIndexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoginIndexBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.login_index, null, false), bindingComponent);
    }

    public static LoginIndexBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoginIndexBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag marks which layout this binding fits; a view from any other layout fails
        // with a RuntimeException naming its tag.
        if ("layout/login_index_0".equals(view.getTag())) {
            return new LoginIndexBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
