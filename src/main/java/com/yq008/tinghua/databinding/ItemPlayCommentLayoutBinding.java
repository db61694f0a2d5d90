/*
 * Binds a DataMessageBean to a comment row, writing the user name, the comment content and the
 * formatted time into three text views. It also exposes the avatar image view and the content view
 * by id. setData registers the bean in slot 0, its property callbacks set bits through
 * onChangeData, and executeBindings reads only the getters whose masks match. The bits are 0x1 for
 * a replaced bean or all properties changed, 0x2 field 57, 0x4 field 16, 0x8 field 53, and 0x10
 * invalidateAll. Each text view's mask joins its own field bit with 0x1 and 0x10.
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
import com.yq008.tinghua.databean.DataMessageBean;

/**
 * Binding for item_play_comment_layout; variable data (id 31) fills its views.
 */
public class ItemPlayCommentLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no expression, keyed to their slot in the bindings array.
        sViewsWithIds.put(R.id.iv_comment_header, 4);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Slot 4, found through sViewsWithIds; callers fill it, and this binding never writes it.
     */
    public final ImageView ivCommentHeader;
    private final TextView mboundView1;
    private final TextView mboundView3;
    /**
     * Public, yet each pass that has a bit from 0x15 set rewrites its text, so text set on it
     * directly is replaced by the bean's content.
     */
    public final TextView tvCommentContent;
    // variables
    private DataMessageBean mData;
    // bit flags marking which bindings must be re-executed
    private long mDirtyFlags = -1L;

    public ItemPlayCommentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five slots: root 0, name 1, content 2, time 3, and avatar 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivCommentHeader = (ImageView) bindings[4];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvCommentContent = (TextView) bindings[2];
        this.tvCommentContent.setTag(null);
        setRootTag(root);
        // The root's plain tag is now null, so a second bind on it fails the tag check and throws.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in all three view masks, so every text is rewritten.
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
        switch (variableId) {
            case 31:
                // The cast throws if the value passed for id 31 isn't a DataMessageBean.
                setData((DataMessageBean) variable);
                return true;
        }
        return false;
    }

    public void setData(DataMessageBean Data) {
        // Moves the slot-0 listener to the new bean, so the previous bean's changes no longer
        // dirty this row.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            // 0x1 is in all three masks, so a new bean redraws the name, the content and the time.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding learn that variable 31 changed; the row itself is redrawn only
        // by the scheduled pass.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public DataMessageBean getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 is observed. A true result makes the base class request a rebind.
                return onChangeData((DataMessageBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(DataMessageBean Data, int fieldId) {
        // Field 0 means every property changed; ids not listed here return false and are ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 57: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 16: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 53: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change that arrives mid-pass sets new bits for
            // another pass instead of being lost.
            mDirtyFlags = 0;
        }
        DataMessageBean data = mData;
        String dataUname = null;
        String dataAmcontent = null;
        String dataTimeformat = null;

        // 0x1f is the union of all five bits, so an empty set skips every read.
        if ((dirtyFlags & 0x1fL) != 0) {
            // For example, a field-16 change sets 0x4. Only 0x4 & 0x15 is nonzero, so the content
            // is read and rewritten while the name (mask 0x13) and the time (mask 0x19) stay as
            // they are.
            if ((dirtyFlags & 0x13L) != 0) {
                // With a null bean all three strings stay null, and their text views are set to
                // null text.
                if (data != null) {
                    // read data.getU_name()
                    dataUname = data.getU_name();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (data != null) {
                    // read data.getAm_content()
                    dataAmcontent = data.getAm_content();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (data != null) {
                    // read data.getTime_format()
                    dataTimeformat = data.getTime_format();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dataUname);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.tvCommentContent, dataAmcontent);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, dataTimeformat);
        }
    }

    public static ItemPlayCommentLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPlayCommentLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPlayCommentLayoutBinding>inflate(inflater, R.layout.item_play_comment_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemPlayCommentLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPlayCommentLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent leaves the view unattached before bind checks its tag.
        return bind(inflater.inflate(R.layout.item_play_comment_layout, null, false), bindingComponent);
    }

    public static ItemPlayCommentLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPlayCommentLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_play_comment_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPlayCommentLayoutBinding(bindingComponent, view);
    }
}
