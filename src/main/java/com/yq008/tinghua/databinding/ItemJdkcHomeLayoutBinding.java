/*
 * Fills the title and summary text views of the item_jdkc_home_layout row from a LessonBean. It
 * also exposes an image view and a detail text view that carry no bound values. setData stores the
 * bean and sets bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears those bits
 * under the lock and rewrites both texts when either bit is set. The LessonBean is not registered
 * for observation, so changing its properties does not refresh the row; calling setData again
 * does. The static inflate and bind methods create instances, and bind checks the root view's
 * layout tag.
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

public class ItemJdkcHomeLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no expressions. They map to fixed slots 3 and 4 of the bindings
     * array, after the root and the two bound text views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_jdkc_header, 3);
        sViewsWithIds.put(R.id.tv_jdkc_detail, 4);
    }

    public final ImageView ivJdkcHeader;
    private final LinearLayout boundView0;
    public final TextView tvJdkcDes;
    public final TextView tvJdkcDetail;
    public final TextView tvJdkcTitle;
    private LessonBean mData;
    private long mDirtyFlags = -1;

    public ItemJdkcHomeLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root, 1 the title, 2 the summary, 3 the header image and 4 the
        // detail text.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivJdkcHeader = (ImageView) bindings[3];
        this.boundView0 = (LinearLayout) bindings[0];
        // setTag(null) is applied only to slots 0 to 2, the views that receive values here.
        this.boundView0.setTag(null);
        this.tvJdkcDes = (TextView) bindings[2];
        this.tvJdkcDes.setTag(null);
        this.tvJdkcDetail = (TextView) bindings[4];
        this.tvJdkcTitle = (TextView) bindings[1];
        this.tvJdkcTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies in the mask 0x3 used by executeBindings, so a full refresh rewrites both
            // texts.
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
            // data variable
            case 31:
                setData((LessonBean) variable);
                return true;
        }
        return false;
    }

    public void setData(LessonBean Data) {
        // There is no updateRegistration call here, which is why onFieldChange has no cases. A
        // change inside the bean waits for the next setData or invalidateAll.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 31 is the same data id that setVariable accepts.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public LessonBean getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        com.yq008.tinghua.ui.course.bean.LessonBean data = mData;
        java.lang.String dataSummary = null;

        // Mask 0x3 covers both a new bean and a full refresh. With a null bean, both texts become
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.title
                dataTitle = data.getTitle();
                // read data.summary
                dataSummary = data.getSummary();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvJdkcDes, dataSummary);
            TextViewBindingAdapter.setText(this.tvJdkcTitle, dataTitle);
        }
    }

    public static ItemJdkcHomeLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemJdkcHomeLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemJdkcHomeLayoutBinding) DataBindingUtil.<ItemJdkcHomeLayoutBinding>inflate(inflater, R.layout.item_jdkc_home_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemJdkcHomeLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemJdkcHomeLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_jdkc_home_layout, null, false), bindingComponent);
    }

    public static ItemJdkcHomeLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemJdkcHomeLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout is accepted. Anything else throws before a
        // binding is built.
        if (!"layout/item_jdkc_home_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemJdkcHomeLayoutBinding(bindingComponent, view);
    }
}
