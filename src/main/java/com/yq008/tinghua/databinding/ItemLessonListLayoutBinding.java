/*
 * Fills one lesson row from a LessonBean: the title goes to the first text view and the summary to
 * the second, while the header ImageView is only exposed as a field. The bean is stored but never
 * observed, so onFieldChange never reports a change. The texts update only when setData or
 * invalidateAll sets a dirty bit and executeBindings then runs. The constructor marks the binding
 * dirty so the first pass writes both texts even before data is set.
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
import com.yq008.tinghua.ui.course.bean.LessonBean;

public class ItemLessonListLayoutBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Puts the header ImageView in slot 3, found by its id; slots 0 to 2 are the tagged views that
     * executeBindings writes.
     */
    private static final SparseIntArray sViewsWithIds;
    
    public final ImageView ivJdkcItemHeader;
    
    private final LinearLayout mboundView0;
    
    private final TextView mboundView1;
    
    private final TextView mboundView2;
    
    /**
     * 0x2 means data changed and 0x4 means full invalidation; executeBindings tests both through
     * mask 0x6.
     */
    private long mDirtyFlags = -1L;
    
    private LessonBean mData;
    
    private View mView;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_jdkc_item_header, 3);
    }
    
    public ItemLessonListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which matches setData never calling updateRegistration.
        super(bindingComponent, root, 0);
        // Expects four views; a missing tagged view leaves a null slot, and its setTag call below
        // throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivJdkcItemHeader = ((ImageView) bindings[3]);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((TextView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((TextView) bindings[2]);
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass writes both texts, as nulls if no data has been set yet.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Id 31 goes to setData and 60 to setView; any other id returns false.
        switch(variableId) {
            case 60 :
                setView((android.view.View) variable);
                break;
            case 31 :
                setData((com.yq008.tinghua.ui.course.bean.LessonBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    
    public void setView(View View) {
        // Stored only; no dirty bit or rebind follows.
        this.mView = View;
    }
    
    public View getView() {
        return mView;
    }
    
    public void setData(LessonBean Data) {
        // Without an observer registration, edits made inside the same LessonBean are not seen. A
        // caller must call setData again, even with the same object, to refresh the row.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    
    public LessonBean getData() {
        return mData;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field callback can mark this binding dirty.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setData during this pass leaves new bits for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        com.yq008.tinghua.ui.course.bean.LessonBean data = mData;
        java.lang.String dataSummary = null;
        // Both getters run on either bit. With null data both texts are set to null, which blanks
        // the row rather than keeping the previous text.
        if ((dirtyFlags & 0x6L) != 0) {
            if (data != null) {
                dataTitle = data.getTitle();
                dataSummary = data.getSummary();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
            TextViewBindingAdapter.setText(this.mboundView2, dataSummary);
        }
    }
    
    public static ItemLessonListLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static ItemLessonListLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds as long as item_lesson_list_layout is bound to this class.
        return (ItemLessonListLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_lesson_list_layout, root, attachToRoot, bindingComponent);
    }
    
    public static ItemLessonListLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ItemLessonListLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.item_lesson_list_layout, null, false), bindingComponent);
    }
    
    public static ItemLessonListLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static ItemLessonListLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag found when the view is not the root of this
        // layout.
        if (!"layout/item_lesson_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLessonListLayoutBinding(bindingComponent, view);
    }
}
