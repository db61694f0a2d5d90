/*
 * Binds one row of a single-choice list: a DataListChoiceLocal supplies the text of one TextView
 * and, through its checked state, that TextView's color. setData registers the bean so changes to
 * its fields arrive in onFieldChange and set per-field dirty bits. executeBindings later reads and
 * clears those bits and updates the text, the color, or both. All reads and writes of mDirtyFlags
 * synchronize on the binding, and the static inflate and bind methods all end in the constructor.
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
import com.yq008.tinghua.databean.DataListChoiceLocal;

/**
 * Binding for item_single_choice_layout; variable data (id 31) fills its views.
 */
public class ItemSingleChoiceLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views, so both views are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    // variables
    private DataListChoiceLocal mData;
    // bit flags marking which bindings must be re-executed
    private long mDirtyFlags = -1L;

    public ItemSingleChoiceLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Two slots: 0 is the LinearLayout root, 1 the TextView that gets both text and color.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 flags with 0x8 and schedules the first bind, which writes both
        // text and color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the invalidate-all bit, present in both the text and the color mask.
            mDirtyFlags = 0x8L;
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
            case 31:
                // Only id 31 is known; other ids return false and are ignored.
                setData((DataListChoiceLocal) variable);
                return true;
        }
        return false;
    }

    public void setData(DataListChoiceLocal Data) {
        // Registers the bean in slot 0 so its notifications reach onChangeData; the previous bean
        // is no longer observed.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public DataListChoiceLocal getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((DataListChoiceLocal) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(DataListChoiceLocal Data, int fieldId) {
        // Field 0 sets 0x1 and refreshes both; field 54 sets 0x2, which only the text mask 0xb
        // holds; field 24 sets 0x4, which only the color mask 0xd holds. For instance, a
        // notification for field 24 gives 0x4 & 0xb = 0 and 0x4 & 0xd = 4, so only the color is
        // recomputed. Unknown ids return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 54: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 24: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets changes made during the pass set bits for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataListChoiceLocal data = mData;
        String dataTitle = null;
        int dataCheckedColor = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                if (data != null) {
                    // read data.getTitle()
                    dataTitle = data.getTitle();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // A null bean counts as unchecked, so the row falls back to gray_9.
                boolean checked = false;
                if (data != null) {
                    // read data.isChecked()
                    checked = data.isChecked();
                }
                // read data.isChecked() ? @color/launchStatusBarColor : @color/gray_9
                dataCheckedColor = checked ? getColorFromResource(mboundView1, R.color.launchStatusBarColor) : getColorFromResource(mboundView1, R.color.gray_9);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The value is a color int resolved from resources against mboundView1, not a resource
            // id.
            this.mboundView1.setTextColor(dataCheckedColor);
        }
    }

    /**
     * Default-component inflate through DataBindingUtil.
     */
    public static ItemSingleChoiceLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSingleChoiceLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSingleChoiceLayoutBinding>inflate(inflater, R.layout.item_single_choice_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemSingleChoiceLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSingleChoiceLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent; bind then checks the root tag.
        return bind(inflater.inflate(R.layout.item_single_choice_layout, null, false), bindingComponent);
    }

    public static ItemSingleChoiceLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSingleChoiceLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException with the found tag when the view is not this layout's root.
        if (!"layout/item_single_choice_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSingleChoiceLayoutBinding(bindingComponent, view);
    }
}
