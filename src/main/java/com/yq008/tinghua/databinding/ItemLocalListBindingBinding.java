/*
 * Binds one local list row to a DataUserLocal: the index text and the isShow visibility go to the
 * first text view, and the title goes to the second. setData observes the object as local field 0,
 * and onChangeData turns property ids 41 and 54 into dirty bits for the index and the title.
 * isShow is read as a plain field with no bit of its own, so its visibility is reapplied only when
 * the whole-object bit or the invalidation bit is set. executeBindings clears the flags under the
 * lock, reads only the values whose bits are set, then writes the views.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataUserLocal;

public class ItemLocalListBindingBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    
    private final LinearLayout mboundView0;
    
    private final TextView mboundView1;
    
    private final TextView mboundView2;
    
    /**
     * Pending-work bits: 0x1 whole object, 0x4 index, 0x8 title, 0x10 full invalidation. The
     * constructor replaces the starting value through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    private DataUserLocal mData;
    
    private View mView;
    
    static {
        sIncludes = null;
        // No view is located by id alone; all three are found by their binding tags.
        sViewsWithIds = null;
    }
    
    public ItemLocalListBindingBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, filled by updateRegistration in setData.
        super(bindingComponent, root, 1);
        // Expects three tagged views; a missing one leaves a null slot, and its setTag call
        // throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((TextView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((TextView) bindings[2]);
        this.mboundView2.setTag(null);
        // Links the root view back to this binding so DataBindingUtil can find the binding from
        // the view.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in all three write masks (0x11, 0x15, 0x19), so every view write runs on the
            // next pass.
            mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        switch(variableId) {
            // Id 31 goes to setData and 60 to setView; any other id returns false.
            case 60 :
                setView((android.view.View) variable);
                break;
            case 31 :
                setData((com.yq008.tinghua.databean.DataUserLocal) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    
    public void setView(View View) {
        // Only stores the view; no dirty bit is set and no rebind is requested.
        this.mView = View;
    }
    
    public View getView() {
        return mView;
    }
    
    public void setData(DataUserLocal Data) {
        // Moves the observer to the new object, so property changes on the previous one stop
        // reaching this binding.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x1 is in every mask, so a new object refreshes the visibility and both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    
    public DataUserLocal getData() {
        return mData;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is registered; any other local id reports no change.
                return onChangeData((com.yq008.tinghua.databean.DataUserLocal) object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeData(DataUserLocal Data, int fieldId) {
        // 41 sets 0x4, used only by the index mask 0x15, and 54 sets 0x8, used only by the title
        // mask 0x19. Id 0 sets 0x1, which covers every view; any other id returns false and no
        // rebind follows.
        switch (fieldId) {
            case 41 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 54 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change during this pass leaves fresh bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataIsShowViewVISIBLEViewGONE = 0;
        java.lang.String dataTitle = null;
        com.yq008.tinghua.databean.DataUserLocal data = mData;
        boolean dataIsShow = false;
        java.lang.String dataIndex = null;
        // 0x1d is every bit except 0x2. For example, property 41 sets only 0x4, so only the 0x15
        // branch calls getIndex; the first view's text is rewritten while its visibility and the
        // title stay as they were.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (data != null) {
                    dataTitle = data.getTitle();
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (data != null) {
                    // isShow is a direct field read; with null data it stays false, so the first
                    // view becomes GONE.
                    dataIsShow = data.isShow;
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (dataIsShow) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                dataIsShowViewVISIBLEViewGONE = ((dataIsShow) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (data != null) {
                    dataIndex = data.getIndex();
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The same view takes its visibility from isShow and its text from the index, so a
            // hidden view still gets the current index written into it.
            this.mboundView1.setVisibility(dataIsShowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dataIndex);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, dataTitle);
        }
    }
    
    public static ItemLocalListBindingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static ItemLocalListBindingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds as long as item_local_list_binding is bound to this class.
        return (ItemLocalListBindingBinding) DataBindingUtil.inflate(inflater, R.layout.item_local_list_binding, root, attachToRoot, bindingComponent);
    }
    
    public static ItemLocalListBindingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ItemLocalListBindingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.item_local_list_binding, null, false), bindingComponent);
    }
    
    public static ItemLocalListBindingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static ItemLocalListBindingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag found when the view is not the root of this
        // layout.
        if (!"layout/item_local_list_binding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLocalListBindingBinding(bindingComponent, view);
    }
}
