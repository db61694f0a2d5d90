/*
 * Gives typed access to the views of the fragment_download_already layout and supplies the
 * data-binding hooks, although the layout binds no variables. Every static bind and inflate
 * overload ends in the constructor, either directly through bind or through
 * DataBindingUtil.inflate. The constructor resolves the six id-bearing views into public fields
 * and then calls invalidateAll, which sets the single dirty bit and requests a rebind.
 * executeBindings only clears that bit, because there is no expression to evaluate.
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
import android.widget.TextView;

import com.yq008.tinghua.R;

public class FragmentDownloadAlreadyBinding extends ViewDataBinding {
    /**
     * No included binding layouts, so mapBindings receives null for this table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
     * ids take slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnDownloadDelete;
    public final LinearLayout llDownloadDeleteLayout;
    private final LinearLayout mboundView0;
    /**
     * Only bit 1 is ever used; any nonzero value means a binding pass is still pending.
     */
    private long mDirtyFlags;
    public final TextView tvChooseAll;
    public final TextView tvDownloadChooseCount;
    public final TextView tvDownloadManage;
    public final TextView tvEmpty;

    public static FragmentDownloadAlreadyBinding bind(View view) {
        return FragmentDownloadAlreadyBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDownloadAlreadyBinding bind(View view, DataBindingComponent dataBindingComponent) {
        // A null or different tag fails equals and falls through to the exception, so a view
        // inflated from another layout is rejected before any child is cast.
        if ("layout/fragment_download_already_0".equals(view.getTag())) {
            return new FragmentDownloadAlreadyBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static FragmentDownloadAlreadyBinding inflate(LayoutInflater layoutInflater) {
        return FragmentDownloadAlreadyBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDownloadAlreadyBinding inflate(LayoutInflater layoutInflater, DataBindingComponent dataBindingComponent) {
        // Inflated with no parent and without attaching, so the root gets no layout params from a
        // container.
        return FragmentDownloadAlreadyBinding.bind(layoutInflater.inflate(R.layout.fragment_download_already, null, false), dataBindingComponent);
    }

    public static FragmentDownloadAlreadyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return FragmentDownloadAlreadyBinding.inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDownloadAlreadyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent dataBindingComponent) {
        return (FragmentDownloadAlreadyBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_download_already, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing under the lock makes hasPendingBindings report false once the pass
        // has run; no view is touched because nothing is bound.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 1 is the only flag this binding defines.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable slots, so no change callback can apply and
        // every one is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // The layout declares no variables, so every variable id is rejected with false.
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        FragmentDownloadAlreadyBinding.sViewsWithIds.put(R.id.tv_empty, 1);
        FragmentDownloadAlreadyBinding.sViewsWithIds.put(R.id.tv_choose_all, 2);
        FragmentDownloadAlreadyBinding.sViewsWithIds.put(R.id.tv_download_manage, 3);
        FragmentDownloadAlreadyBinding.sViewsWithIds.put(R.id.ll_download_delete_layout, 4);
        FragmentDownloadAlreadyBinding.sViewsWithIds.put(R.id.tv_download_choose_count, 5);
        FragmentDownloadAlreadyBinding.sViewsWithIds.put(R.id.btn_download_delete, 6);
    }

    public FragmentDownloadAlreadyBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // 7 slots: the root at index 0 plus the six ids from the static table; the casts below
        // must use those same indices.
        Object[] bindings = FragmentDownloadAlreadyBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.btnDownloadDelete = (Button) bindings[6];
        this.llDownloadDeleteLayout = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the views are mapped.
        this.mboundView0.setTag(null);
        this.tvChooseAll = (TextView) bindings[2];
        this.tvDownloadChooseCount = (TextView) bindings[5];
        this.tvDownloadManage = (TextView) bindings[3];
        this.tvEmpty = (TextView) bindings[1];
        this.setRootTag(view);
        // Replaces the constructor's all-bits -1 with the single bit and schedules the first pass.
        this.invalidateAll();
    }
}
