/*
 * Binds one list row to a DataPlayBase. The title, description and formatted duration go to three
 * private text views, the time string goes to tvJdkcItemDate, and is_show decides whether that
 * date view is shown. setData registers the object as observed local field 0, so its property
 * callbacks reach onFieldChange and onChangeData, which turn a property id into one bit of
 * mDirtyFlags. executeBindings takes a snapshot of those bits, clears them under the lock, and
 * rewrites only the views whose bits are set. The static inflate and bind methods end in the
 * constructor, which marks everything dirty so the first pass fills every view.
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
import com.yq008.tinghua.databean.DataPlayBase;

public class ItemJdkcListLayoutBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Puts the header ImageView in binding slot 5, found by its id; slots 0 to 4 are the views
     * that mapBindings finds by their binding tags and that executeBindings writes.
     */
    private static final SparseIntArray sViewsWithIds;
    
    public final ImageView ivJdkcItemHeader;
    
    private final LinearLayout mboundView0;
    
    private final TextView mboundView2;
    
    private final TextView mboundView3;
    
    private final TextView mboundView4;
    
    public final TextView tvJdkcItemDate;
    
    /**
     * Pending-work bits: 0x1 whole data object, 0x4 time, 0x8 is_show, 0x10 title, 0x20
     * description, 0x40 duration, 0x80 full invalidation. The constructor replaces the starting
     * value through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    private DataPlayBase mData;
    
    private View mView;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_jdkc_item_header, 5);
    }
    
    public ItemJdkcListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; setData fills slot 0 through
        // updateRegistration.
        super(bindingComponent, root, 1);
        // Walks the root once and returns 6 views indexed by slot. A layout lacking one of the
        // tagged views leaves a null slot, and its setTag call below throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivJdkcItemHeader = ((ImageView) bindings[5]);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        // Clears the tag mapBindings used to locate this view, now that the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView2 = ((TextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((TextView) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((TextView) bindings[4]);
        this.mboundView4.setTag(null);
        this.tvJdkcItemDate = ((TextView) bindings[1]);
        this.tvJdkcItemDate.setTag(null);
        // Links the root view back to this binding so DataBindingUtil can find the binding from
        // the view.
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings runs even before setData, writing
        // nulls from the absent data.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask executeBindings tests (0x85, 0x89, 0x91, 0xa1, 0xc1), so this
            // one bit refreshes all five view updates.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or field change until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 31 goes to setData and 60 to setView; any other id returns false, so the caller
        // learns this layout does not declare it.
        switch(variableId) {
            case 60 :
                setView((android.view.View) variable);
                break;
            case 31 :
                setData((com.yq008.tinghua.databean.DataPlayBase) variable);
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
    
    public void setData(DataPlayBase Data) {
        // Moves the observer from the previous object to the new one, so later changes on a
        // replaced DataPlayBase no longer mark this row dirty.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new object refreshes all texts and the date
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        // Schedules executeBindings rather than running it now, so several setter calls before the
        // next pass collapse into one update.
        super.requestRebind();
    }
    
    public DataPlayBase getData() {
        return mData;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the DataPlayBase, is observed; any other local id is reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.yq008.tinghua.databean.DataPlayBase) object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeData(DataPlayBase Data, int fieldId) {
        // Each recognised property id sets the single bit that feeds one view: 12 to 0x10 (title),
        // 43 to 0x8 (visibility), 35 to 0x40 (duration), 6 to 0x20 (description), 52 to 0x4
        // (time). Id 0 sets 0x1, the same bit setData uses, so it refreshes every view.
        switch (fieldId) {
            case 12 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 43 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 35 :
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case 6 :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case 52 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        // An unknown id returns false and leaves the flags untouched, so no rebind follows.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataIsShowInt0 = false;
        int dataIsShowInt0ViewVISIBLEViewGONE = 0;
        java.lang.String dataTime = null;
        int dataIsShow = 0;
        java.lang.String dataDurationFormat = null;
        java.lang.String dataADescribe = null;
        com.yq008.tinghua.databean.DataPlayBase data = mData;
        java.lang.String dataATitle = null;
        // 0xfd is every bit except 0x2, and each nested mask pairs 0x1 and 0x80 with one property
        // bit. For example, a change to property 43 sets only 0x8, so only the 0x89 branch runs
        // here and only the date visibility is reapplied.
        if ((dirtyFlags & 0xfdL) != 0) {
            if ((dirtyFlags & 0x85L) != 0) {
                // With null data every text stays null and dataIsShow keeps its default 0.
                if (data != null) {
                    dataTime = data.getTime();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (data != null) {
                    dataIsShow = data.getIs_show();
                }
                // An is_show of 0 gives VISIBLE, and any other value, such as 1, gives GONE.
                // Because null data leaves the value at 0, the date view is shown when there is no
                // data.
                dataIsShowInt0 = (dataIsShow) == (0);
                if ((dirtyFlags & 0x89L) != 0) {
                    if (dataIsShowInt0) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                dataIsShowInt0ViewVISIBLEViewGONE = ((dataIsShowInt0) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (data != null) {
                    dataDurationFormat = data.getDuration_format();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (data != null) {
                    dataADescribe = data.getA_describe();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (data != null) {
                    dataATitle = data.getA_title();
                }
            }
        }
        // Views are written only after all values are read, and each write uses the same mask as
        // its read, so a view is set only from a value reloaded in this pass.
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, dataATitle);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, dataADescribe);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, dataDurationFormat);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.tvJdkcItemDate, dataTime);
        }
        // Hiding the date does not skip the text write above, so the view still holds the latest
        // time when it becomes visible again.
        if ((dirtyFlags & 0x89L) != 0) {
            this.tvJdkcItemDate.setVisibility(dataIsShowInt0ViewVISIBLEViewGONE);
        }
    }
    
    public static ItemJdkcListLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static ItemJdkcListLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; the cast holds as long as
        // item_jdkc_list_layout is bound to this class.
        return (ItemJdkcListLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_jdkc_list_layout, root, attachToRoot, bindingComponent);
    }
    
    public static ItemJdkcListLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ItemJdkcListLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then goes through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.item_jdkc_list_layout, null, false), bindingComponent);
    }
    
    public static ItemJdkcListLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static ItemJdkcListLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout throws a
        // RuntimeException that names the tag it found.
        if (!"layout/item_jdkc_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemJdkcListLayoutBinding(bindingComponent, view);
    }
}
