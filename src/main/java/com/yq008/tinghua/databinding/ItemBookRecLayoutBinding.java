/*
 * Binds one DataPlayBase record to the views of the item_book_rec_layout row: a title, a name, two
 * descriptions, a reading count, the visibility of one view and the background of the collect
 * button. Setting the record, or any property change the record reports, sets bits in a shared
 * dirty mask. requestRebind later runs executeBindings, which copies and clears that mask under
 * the object lock and refreshes only the views whose bits are set. The static inflate and bind
 * methods build the binding either from the layout or from an existing view whose root tag
 * matches.
 */
package com.yq008.tinghua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;

public class ItemBookRecLayoutBinding extends ViewDataBinding {

    private  static final IncludedLayouts sIncludes =null;
    /**
     * Maps the one view that has an id but no binding expression to slot 8 of the bindings array,
     * which the constructor then reads as ivRecCover.
     */
    private  static final SparseIntArray sViewsWithIds =new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_rec_cover,8);
    }
    public final ImageView ivRecCover;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    public final TextView tvSubCollect;
    private DataPlayBase mData;
    /**
     * Each bit stands for one input: 1 the record itself, 4 vip, 8 a_title, 16 name, 32 describe,
     * 64 a_describe, 128 a_reading, 256 is_collect and 512 a full refresh. Starting at -1 sets
     * every bit.
     */
    private long mDirtyFlags =-1;
    private View mView;

    public ItemBookRecLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // mapBindings fills 9 slots by walking the view tree. Slots 0 to 7 are cast to the typed
        // fields below, and slot 8 comes from the id table above.
        final Object[] bindings =mapBindings(bindingComponent,root,9,sIncludes,sViewsWithIds);
        this.ivRecCover=(ImageView)bindings[8];
        this.mboundView0=(LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1=(TextView)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2=(TextView)bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3=(TextView)bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4=(TextView)bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5=(TextView)bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6=(TextView)bindings[6];
        this.mboundView6.setTag(null);
        this.tvSubCollect=(TextView)bindings[7];
        this.tvSubCollect.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings fills every view even before
        // setData is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this){
            // Assigns rather than ORs. 512 alone selects every block in executeBindings, because
            // each mask there includes it.
            this.mDirtyFlags=512;

        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this){
            if (this.mDirtyFlags != 0){
                return true;
            }
            return false;
        }
    }

    /**
     * Id 60 stores the View and id 31 stores the record. Any other id returns false, so the caller
     * knows the value was not consumed.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet= true;
        switch (variableId){
            case 60:
                setView((View) variable);
                break;
            case 31:
                setData((DataPlayBase) variable);
                break;
            default:
                variableSet= false;
                break;
        }
        return variableSet;
    }

    public void setView(View view) {
        this.mView=view;
    }

    public void setData(DataPlayBase data) {
        // Registers the record in observer slot 0, the single slot reserved by the super(..., 1)
        // call. Its property changes then arrive at onFieldChange with localFieldId 0.
        updateRegistration(0,data);
        this.mData=data;
        synchronized (this){
            // Bit 1 is part of every mask in executeBindings, so replacing the record refreshes
            // all seven bound views.
            this.mDirtyFlags|=1;
        }
        // Uses the same id 31 as setVariable, so observers of this binding learn that the record
        // changed.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId){
            case 0:
                return onChangeData((DataPlayBase) object,fieldId);
            default:
                return false;
        }
    }

    /**
     * Turns a property id fired by the record into the dirty bit of the one view that property
     * feeds. Field id 0 marks the whole record (bit 1). Unknown ids return false and leave the
     * mask unchanged.
     */
    private boolean onChangeData(DataPlayBase data, int fieldId) {
        switch (fieldId){
            case 0:
                synchronized (this){
                    this.mDirtyFlags|=1;
                }
                return true;
            case 6:
                synchronized (this){
                    this.mDirtyFlags|=64;
                }
                return true;
            case 10:
                synchronized (this){
                    this.mDirtyFlags|=128;
                }
                return true;
            case 12:
                synchronized (this){
                    this.mDirtyFlags|=8;
                }
                return true;
            case 33:
                synchronized (this){
                    this.mDirtyFlags|=32;
                }
                return true;
            case 46:
                synchronized (this){
                    this.mDirtyFlags|=16;
                }
                return true;
            case 61:
                synchronized (this){
                    this.mDirtyFlags|=4;
                }
                return true;
            case 42:
                synchronized (this){
                    this.mDirtyFlags|=256;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        String mDataInputATitle = null;
        String aReadingText = null;
        String mDataInputADescribe = null;
        String mDataInputDescribe = null;
        Drawable collectBackground = null;
        int vipVisibility = 0;
        String mDataInputName = null;
        // The mask is copied and zeroed under the lock. A change flagged after this point is
        // therefore kept for the next pass rather than cleared unseen.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DataPlayBase mData = this.mData;
        // 1021 is the OR of every bit (1+4+8+16+32+64+128+256+512), so the getter calls run only
        // when at least one input is dirty.
        if ((1021 & dirtyFlags) != 0) {
            // 641 = 512 | 128 | 1: a full refresh, a change to the a_reading property, or a new
            // record. The other masks follow the same pattern, e.g. 769 = 512 | 256 | 1 for
            // is_collect and 517 = 512 | 4 | 1 for vip.
            if ((641 & dirtyFlags) != 0) {
                String a_readingmData;
                if (mData != null) {

                    a_readingmData = mData.getA_reading();
                } else {

                    a_readingmData = null;
                }
                // The count text is the reading value followed by a fixed suffix character, so
                // "120" becomes "120" plus that character.
                aReadingText = a_readingmData + "人";
            }
            if ((769 & dirtyFlags) != 0) {
                int isCollect;
                if (mData != null) {

                    isCollect = mData.getIs_collect();
                } else {

                    isCollect = 0;
                }
                // Only is_collect equal to 1 counts as collected. A null record yields 0 and so
                // selects the not-collected drawable.
                boolean isCollected = DynamicUtil.safeUnbox(Integer.valueOf(isCollect)) == 1;
                if ((769 & dirtyFlags) != 0) {
                    if (isCollected) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                if (isCollected) {
                    collectBackground = getDrawableFromResource(this.tvSubCollect, R.drawable.gray_round24_shape);
                } else {
                    collectBackground = getDrawableFromResource(this.tvSubCollect, R.drawable.btn_red_solid_round24_selector);
                }
            }
            if ((517 & dirtyFlags) != 0) {
                boolean isVip;

                String getVip;
                if (mData != null) {

                    getVip = mData.getVip();
                } else {

                    getVip = null;
                }
                int vipValue;
                // Integer.parseInt throws NumberFormatException for a null string or for text such
                // as "abc". Both cases fall back to 0 instead of aborting the rebind.
                try {
                    vipValue = Integer.parseInt(getVip);
                } catch (NumberFormatException e) {
                    vipValue = 0;
                }
                // Only the exact vip value 1 shows mboundView1. Any other value, or none, hides it.
                if (vipValue == 1) {
                    isVip = true;
                } else {
                    isVip = false;
                }
                if ((517 & dirtyFlags) != 0) {
                    if (isVip) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                if (isVip) {
                    // 0 and 8 are View.VISIBLE and View.GONE, so a hidden view also gives up its
                    // space in the row.
                    vipVisibility = 0;
                } else {
                    vipVisibility = 8;
                }
            }
            if ((529 & dirtyFlags) != 0) {
                if (mData != null) {

                    mDataInputName = mData.getName();
                } else {
                    mDataInputName = null;
                }
            }
            if ((545 & dirtyFlags) != 0) {
                if (mData != null) {

                    mDataInputDescribe = mData.getDescribe();
                } else {

                    mDataInputDescribe = null;
                }
            }
            if ((577 & dirtyFlags) != 0) {
                if (mData != null) {

                    mDataInputADescribe = mData.getA_describe();
                } else {

                    mDataInputADescribe = null;
                }
            }
            if ((521 & dirtyFlags) != 0) {
                if (mData != null) {

                    mDataInputATitle = mData.getA_title();
                } else {

                    mDataInputATitle = null;
                }
            }
        }
        // Each setter is guarded by the same mask that computed its value. Without that guard, a
        // local left at its default would overwrite a view that did not change.
        if ((517 & dirtyFlags) != 0) {
            this.mboundView1.setVisibility(vipVisibility);
        }
        if ((521 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, mDataInputATitle);
        }
        if ((529 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, mDataInputName);
        }
        if ((545 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, mDataInputDescribe);
        }
        if ((577 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, mDataInputADescribe);
        }
        if ((641 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, aReadingText);
        }
        if ((769 & dirtyFlags) != 0) {
            // Both branches above pick a drawable whenever the 769 mask is set, so the background
            // set here is always one of the two resources.
            ViewBindingAdapter.setBackground(this.tvSubCollect, collectBackground);
        }
    }

    public static ItemBookRecLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBookRecLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and create the binding for its root view.
        return (ItemBookRecLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_book_rec_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemBookRecLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBookRecLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the root view. bind throws if
        // that root carries an unexpected tag.
        return bind(inflater.inflate(R.layout.item_book_rec_layout, null, false), bindingComponent);
    }

    public static ItemBookRecLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBookRecLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must equal "layout/item_book_rec_layout_0". Any other tag, or no tag at
        // all, throws a RuntimeException that names the tag found.
        if ("layout/item_book_rec_layout_0".equals(view.getTag())) {
            return new ItemBookRecLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    public View getView(){
        // Returns whatever setView, or setVariable with id 60, last stored. It is null until then.
        return this.mView;
    }
    public DataPlayBase getData(){
        return this.mData;
    }
}
