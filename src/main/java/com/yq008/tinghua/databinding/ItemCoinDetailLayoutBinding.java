/*
 * Binds one coin-detail row to a DataCoinDetail, writing its time and status into two text views.
 * setData swaps the observed object and sets bit 0, a time or status notification sets bit 1 or 2,
 * and executeBindings reads and writes only the fields whose own bit, the whole-object bit or the
 * invalidate bit is set. The header image, count and sum views are only located and exposed as
 * fields; nothing here writes to them. mDirtyFlags is touched only under the instance lock.
 */
package com.yq008.tinghua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataCoinDetail;

public class ItemCoinDetailLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These three views are found by id at array slots 3 to 5 rather than by binding tag,
        // which is why the constructor clears no tag on them; slots 0 to 2 are the tagged, bound
        // views.
        sViewsWithIds.put(R.id.iv_coin_detail_header, 3);
        sViewsWithIds.put(R.id.tv_coin_detail_count, 4);
        sViewsWithIds.put(R.id.tv_coin_detail_sum, 5);
    }
    // views
    public final ImageView ivCoinDetailHeader;
    @NonNull
    private final LinearLayout mboundView0;
    public final TextView tvCoinDetailCount;
    public final TextView tvCoinDetailState;
    public final TextView tvCoinDetailSum;
    public final TextView tvCoinDetailTime;
    // variables
    @Nullable
    private DataCoinDetail mData;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCoinDetailLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used by setData for the DataCoinDetail.
        super(bindingComponent, root, 1);
        // Six entries: the root, the two bound text views and the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivCoinDetailHeader = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCoinDetailCount = (TextView) bindings[4];
        this.tvCoinDetailState = (TextView) bindings[2];
        this.tvCoinDetailState.setTag(null);
        this.tvCoinDetailSum = (TextView) bindings[5];
        this.tvCoinDetailTime = (TextView) bindings[1];
        this.tvCoinDetailTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 is in both masks 0xb and 0xd, so one invalidate refreshes both text views;
            // assigning also clears the all-ones start value.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 31 is the only variable id this layout accepts; anything else returns false.
            case 31: // data
                setData((DataCoinDetail) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(@Nullable DataCoinDetail Data) {
        // Moves observation slot 0 to Data so its property changes arrive in onFieldChange; null
        // stops observing.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Nullable
    public DataCoinDetail getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((DataCoinDetail) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(DataCoinDetail Data, int fieldId) {
        // fieldId 0 means any property may have changed and sets bit 0; 52 maps to time and 50 to
        // status, and any other id returns false without marking anything.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 52) {
            // data.time
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 50) {
            // data.status
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under one lock, so a change reported mid-pass sets new bits for a
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
		  String dataTime = null;
		  DataCoinDetail data = mData;
		  String dataStatus = null;

        // 0xb is data, time and invalidate; 0xd is data, status and invalidate. A status change
        // alone sets 0x4, so only the 0xd blocks run and tvCoinDetailTime keeps its text.
        if ((dirtyFlags & 0xfL) != 0) {


			  if ((dirtyFlags & 0xbL) != 0) {

					// With null data both strings stay null and are written to the views as null.
					if (data != null) {
						// read data.time
						dataTime = data.getTime();
					}
			}

			  if ((dirtyFlags & 0xdL) != 0) {

					if (data != null) {
						// read data.status
						dataStatus = data.getStatus();
					}
			}
        }
			  if ((dirtyFlags & 0xdL) != 0) {

					TextViewBindingAdapter.setText(this.tvCoinDetailState, dataStatus);
			}

			  if ((dirtyFlags & 0xbL) != 0) {

					TextViewBindingAdapter.setText(this.tvCoinDetailTime, dataTime);
			}
    }

    @NonNull
    public static ItemCoinDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCoinDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCoinDetailLayoutBinding) DataBindingUtil.<ItemCoinDetailLayoutBinding>inflate(inflater, R.layout.item_coin_detail_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCoinDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCoinDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_coin_detail_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCoinDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCoinDetailLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_coin_detail_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCoinDetailLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.time
        flag 2 (0x4L): data.status
        flag 3 (0x8L): null
    flag mapping end*/
}
