/*
 * Connects the demo_upload_image layout to a DemoUpLoadImageAct so that two upload buttons and the
 * image view send their clicks to it, while the RecyclerView is only exposed as a field. setAct
 * stores the act and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings takes and
 * clears the flags under the lock and, when either bit is set, attaches one shared
 * OnClickListenerImpl to the three clickable views, or null if no act is set.
 */
package com.yq008.tinghua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ui.demo.upload.DemoUpLoadImageAct;

/**
 * Binding for demo_upload_image; variable act (id 13) fills its views.
 */
public class DemoUploadImageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no expression, keyed to their slot in the bindings array.
        sViewsWithIds.put(R.id.rv_pics, 4);
    }
    // views
    private final LinearLayout mboundView0;
    public final Button btnUploadMulti;
    public final Button btnUploadSingle;
    public final ImageView ivPic;
    public final RecyclerView rvPics;
    /**
     * Built on the first rebind with a non-null act and reused afterwards, with only its target
     * swapped.
     */
    private OnClickListenerImpl mActOnClickAndroidViewViewOnClickListener;
    // variables
    private DemoUpLoadImageAct mAct;
    // bit flags marking which bindings must be re-executed
    private long mDirtyFlags = -1L;

    /**
     * Forwards each click to the bound act; one instance is kept and its target swapped.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private DemoUpLoadImageAct value;

        public OnClickListenerImpl setValue(DemoUpLoadImageAct value) {
            this.value = value;
            // A null act yields null, so executeBindings detaches the listeners rather than
            // installing one that has nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Reached only through a listener that executeBindings attached after setValue
            // received a non-null act, so value is set when this runs.
            this.value.onClick(arg0);
        }
    }

    public DemoUploadImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, the single and multi buttons at 1 and 2, the image at 3 and
        // the RecyclerView at 4, as placed by sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnUploadMulti = (Button) bindings[2];
        this.btnUploadMulti.setTag(null);
        this.btnUploadSingle = (Button) bindings[1];
        this.btnUploadSingle.setTag(null);
        this.ivPic = (ImageView) bindings[3];
        this.ivPic.setTag(null);
        // No setTag(null) follows, because the RecyclerView is mapped by its id and has no
        // expression, so its tag stays as the layout set it.
        this.rvPics = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full rebind; executeBindings tests it together with bit 0x1
            // through mask 0x3.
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
            case 13:
                // Id 13 is the only id accepted; an object of another type under it fails the
                // cast.
                setAct((DemoUpLoadImageAct) variable);
                return true;
        }
        return false;
    }

    public void setAct(DemoUpLoadImageAct Act) {
        this.mAct = Act;
        synchronized (this) {
            // ORing keeps any pending full-rebind bit 0x2 instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public DemoUpLoadImageAct getAct() {
        return mAct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DemoUpLoadImageAct act = mAct;
        View.OnClickListener actOnClickListener = null;

        // Example: invalidateAll with no act set gives flags 0x2, 0x2 & 0x3 is nonzero but act is
        // null, so null is set as the listener on all three views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (act != null) {
                if (mActOnClickAndroidViewViewOnClickListener == null) {
                    mActOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                actOnClickListener = mActOnClickAndroidViewViewOnClickListener.setValue(act);
            }
        }
        // The image view shares the buttons' listener, so taps on it reach the same act.onClick
        // along with the clicked View.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnUploadSingle.setOnClickListener(actOnClickListener);
            this.btnUploadMulti.setOnClickListener(actOnClickListener);
            this.ivPic.setOnClickListener(actOnClickListener);
        }
    }

    public static DemoUploadImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DemoUploadImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DemoUploadImageBinding>inflate(inflater, R.layout.demo_upload_image, root, attachToRoot, bindingComponent);
    }

    public static DemoUploadImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DemoUploadImageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.demo_upload_image, null, false), bindingComponent);
    }

    public static DemoUploadImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DemoUploadImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with the demo_upload_image marker is bound; anything else throws
        // before the constructor casts the wrong views.
        if (!"layout/demo_upload_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DemoUploadImageBinding(bindingComponent, view);
    }
}
