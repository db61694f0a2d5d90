/*
 * Keeps the views of one sub-item row in step with a DataPlayBase. The constructor maps the eleven
 * views and marks everything dirty. setData swaps the observed object, and onFieldChange turns
 * each property notification from that object into one dirty bit in mDirtyFlags. executeBindings
 * later reads only the fields whose bits are set and pushes title, category names, duration,
 * progress text, visibilities and the play and download icons into the views. mDirtyFlags is read
 * and written only under the instance lock, so bits set by setData or the change callbacks are not
 * lost against a pass that clears them.
 */
package com.yq008.tinghua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;

public class ItemBookSubLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ImageView ivDownloadSub;
    public final ImageView ivSubPlay;
    public final LinearLayout llDownloadSub;
    /**
     * The three private views have no public field of their own: mboundView0 is the root,
     * mboundView1 shows ct_pname with visibility from is_show, and mboundView10 shows the
     * downloadPro text.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView10;
    public final ProgressBar pbDownloadSub;
    public final TextView tvSubDuration;
    public final TextView tvSubRead;
    public final TextView tvSubTitle;
    public final TextView tvSubType;
    // variables
    @Nullable
    private DataPlayBase mData;
    @Nullable
    private View mView;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemBookSubLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots this binding uses; setData registers the
        // DataPlayBase in slot 0.
        super(bindingComponent, root, 1);
        // Collects the root and ten descendants into an 11-entry array indexed by binding
        // position; with no id map, every view is found through its binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivDownloadSub = (ImageView) bindings[7];
        // Clearing the binding tag once the view is mapped leaves the tag free for other use; the
        // same is done for each mapped view below.
        this.ivDownloadSub.setTag(null);
        this.ivSubPlay = (ImageView) bindings[2];
        this.ivSubPlay.setTag(null);
        this.llDownloadSub = (LinearLayout) bindings[8];
        this.llDownloadSub.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.pbDownloadSub = (ProgressBar) bindings[9];
        this.pbDownloadSub.setTag(null);
        this.tvSubDuration = (TextView) bindings[4];
        this.tvSubDuration.setTag(null);
        this.tvSubRead = (TextView) bindings[6];
        this.tvSubRead.setTag(null);
        this.tvSubTitle = (TextView) bindings[3];
        this.tvSubTitle.setTag(null);
        this.tvSubType = (TextView) bindings[5];
        this.tvSubType.setTag(null);
        // Lets a later lookup find this binding from the root view.
        setRootTag(root);
        // Schedules the first pass so every view is filled before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 11 (0x800) is part of every mask tested in executeBindings, so this one bit
            // forces every read and every view write on the next pass; assigning rather than
            // OR-ing also clears the all-ones start value.
            mDirtyFlags = 0x800L;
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
        // 60 and 31 are the view and data variable ids; any other id returns false so the caller
        // knows this layout has no such variable.
        switch (variableId) {
            case 60: // view
                setView((View) variable);
                break;
            case 31: // data
                setData((DataPlayBase) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setView(@Nullable View View) {
        // Only stores the value: no dirty bit is set, no rebind is scheduled, and executeBindings
        // never reads mView.
        this.mView = View;
    }

    @Nullable
    public View getView() {
        return mView;
    }

    public void setData(@Nullable DataPlayBase Data) {
        // Moves observation slot 0 from the previous object to Data, so later property changes of
        // Data reach onFieldChange with localFieldId 0; with null, nothing is observed.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            // Bit 0 is part of every field mask, so a new object refreshes all views on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        // Schedules executeBindings rather than running it now, so several setters in a row share
        // one pass.
        super.requestRebind();
    }

    @Nullable
    public DataPlayBase getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((DataPlayBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(DataPlayBase Data, int fieldId) {
        // fieldId 0 means any property may have changed, so it sets bit 0 like setData; each other
        // id maps to exactly one field bit and returns true to request a rebind, while an unknown
        // id returns false and leaves the flags as they were.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 30) {
            // data.ct_pname
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 43) {
            // data.is_show
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 3) {
            // data.is_playing
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 12) {
            // data.a_title
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 35) {
            // data.duration_format
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 28) {
            // data.ct_name
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 48) {
            // data.pro_text
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 2) {
            // data.is_loaded
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 34) {
            // data.downloadPro
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change reported during this pass
        // sets fresh bits and schedules another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
		  int dataIsShow = 0;
		  int dataDownloadProEmptyViewGONEViewVISIBLE = 0;
		  int dataDownloadProEmptyViewVISIBLEViewINVISIBLE = 0;
		  int dataIsShowInt0ViewVISIBLEViewGONE = 0;
		  String dataDurationFormat = null;
		  String dataCtName = null;
		  String dataCtPname = null;
		  // Reading mData once keeps the whole pass on the same object even if setData runs
		  // meanwhile.
		  DataPlayBase data = mData;
		  boolean dataIsPlaying = false;
		  String dataProText = null;
		  boolean dataDownloadProEmpty = false;
		  String dataDownloadPro = null;
		  boolean dataLoaded = false;
		  Drawable dataIsPlayingIvSubPlayAndroidDrawablePlayingRjylListIconIvSubPlayAndroidDrawablePlayRjylListIcon = null;
		  boolean dataIsShowInt0 = false;
		  Drawable dataLoadedIvDownloadSubAndroidDrawableSexSelectedIvDownloadSubAndroidDrawableDownloadSubIcon = null;
		  String dataATitle = null;

        // 0xffd covers bit 0 and bits 2 to 11. Each inner mask is bit 0, bit 11 and one field bit,
        // e.g. 0x811 = data, is_playing and invalidate; a change of is_playing alone (0x10) enters
        // only the 0x811 blocks, so only ivSubPlay is touched.
        if ((dirtyFlags & 0xffdL) != 0) {


			  if ((dirtyFlags & 0x811L) != 0) {

					// With null data dataIsPlaying stays false, so the play icon rather than the
					// playing icon is chosen.
					if (data != null) {
						// read data.is_playing
						dataIsPlaying = data.is_playing();
					}
				if((dirtyFlags & 0x811L) != 0) {
					if(dataIsPlaying) {
							dirtyFlags |= 0x200000L;
					}
					else {
							dirtyFlags |= 0x100000L;
					}
				}


					// read (data.is_playing) ? @drawable/playing_rjyl_list_icon : @drawable/play_rjyl_list_icon
					dataIsPlayingIvSubPlayAndroidDrawablePlayingRjylListIconIvSubPlayAndroidDrawablePlayRjylListIcon = dataIsPlaying ? getDrawableFromResource(ivSubPlay, R.drawable.playing_rjyl_list_icon) : getDrawableFromResource(ivSubPlay, R.drawable.play_rjyl_list_icon);
			}

			  if ((dirtyFlags & 0x809L) != 0) {

					// With null data the value stays 0, which counts as is_show == 0, so
					// mboundView1 is VISIBLE; any other value, such as 1, gives GONE.
					if (data != null) {
						// read data.is_show
						dataIsShow = data.getIs_show();
					}


					// read data.is_show == 0
					dataIsShowInt0 = (dataIsShow) == (0);
				if((dirtyFlags & 0x809L) != 0) {
					if(dataIsShowInt0) {
							dirtyFlags |= 0x8000L;
					}
					else {
							dirtyFlags |= 0x4000L;
					}
				}


					// read data.is_show == 0 ? View.VISIBLE : View.GONE
					dataIsShowInt0ViewVISIBLEViewGONE = ((dataIsShowInt0) ? (View.VISIBLE) : (View.GONE));
			}

			  if ((dirtyFlags & 0x841L) != 0) {

					if (data != null) {
						// read data.duration_format
						dataDurationFormat = data.getDuration_format();
					}
			}

			  if ((dirtyFlags & 0xc01L) != 0) {

					if (data != null) {
						// read data.downloadPro
						dataDownloadPro = data.getDownloadPro();
					}


					// A null downloadPro, including null data, counts as not empty: the progress
					// row and bar become VISIBLE and ivDownloadSub INVISIBLE; an empty string
					// gives the reverse, progress views GONE and ivDownloadSub VISIBLE.
					if (dataDownloadPro != null) {
						// read data.downloadPro.empty
						dataDownloadProEmpty = dataDownloadPro.isEmpty();
					}
				if((dirtyFlags & 0xc01L) != 0) {
					if(dataDownloadProEmpty) {
							dirtyFlags |= 0x2000L;
							dirtyFlags |= 0x80000L;
					}
					else {
							dirtyFlags |= 0x1000L;
							dirtyFlags |= 0x40000L;
					}
				}


					// read data.downloadPro.empty ? View.GONE : View.VISIBLE
					dataDownloadProEmptyViewGONEViewVISIBLE = ((dataDownloadProEmpty) ? (View.GONE) : (View.VISIBLE));
				// read data.downloadPro.empty ? View.VISIBLE : View.INVISIBLE
				dataDownloadProEmptyViewVISIBLEViewINVISIBLE = ((dataDownloadProEmpty) ? (View.VISIBLE) : (View.INVISIBLE));
			}

			  if ((dirtyFlags & 0x881L) != 0) {

					if (data != null) {
						// read data.ct_name
						dataCtName = data.getCt_name();
					}
			}

			  if ((dirtyFlags & 0xa01L) != 0) {

					// Null data leaves dataLoaded false, so download_sub_icon is chosen; true
					// picks sex_selected.
					if (data != null) {
						// read data.is_loaded
						dataLoaded = data.is_loaded();
					}
				if((dirtyFlags & 0xa01L) != 0) {
					if(dataLoaded) {
							dirtyFlags |= 0x20000L;
					}
					else {
							dirtyFlags |= 0x10000L;
					}
				}


					// read (data.is_loaded) ? @drawable/sex_selected : @drawable/download_sub_icon
					dataLoadedIvDownloadSubAndroidDrawableSexSelectedIvDownloadSubAndroidDrawableDownloadSubIcon = dataLoaded ? getDrawableFromResource(ivDownloadSub, R.drawable.sex_selected) : getDrawableFromResource(ivDownloadSub, R.drawable.download_sub_icon);
			}

			  if ((dirtyFlags & 0x805L) != 0) {

					if (data != null) {
						// read data.ct_pname
						dataCtPname = data.getCt_pname();
					}
			}

			  if ((dirtyFlags & 0x901L) != 0) {

					if (data != null) {
						// read data.pro_text
						dataProText = data.getPro_text();
					}
			}

			  if ((dirtyFlags & 0x821L) != 0) {

					if (data != null) {
						// read data.a_title
						dataATitle = data.getA_title();
					}
			}
        }
			  // The write blocks repeat the read masks, so a view is set only when its source
			  // field, the whole object or the invalidate bit changed; with null data the null
			  // values read above are still written.
			  if ((dirtyFlags & 0xa01L) != 0) {

					ImageViewBindingAdapter.setImageDrawable(this.ivDownloadSub, dataLoadedIvDownloadSubAndroidDrawableSexSelectedIvDownloadSubAndroidDrawableDownloadSubIcon);
			}

			  if ((dirtyFlags & 0xc01L) != 0) {

					// One emptiness test drives opposite visibilities, so either the download icon
					// or the progress row and bar are shown; INVISIBLE keeps the icon's space in
					// the layout.
					this.ivDownloadSub.setVisibility(dataDownloadProEmptyViewVISIBLEViewINVISIBLE);
					this.llDownloadSub.setVisibility(dataDownloadProEmptyViewGONEViewVISIBLE);
					TextViewBindingAdapter.setText(this.mboundView10, dataDownloadPro);
					this.pbDownloadSub.setVisibility(dataDownloadProEmptyViewGONEViewVISIBLE);
			}

			  if ((dirtyFlags & 0x811L) != 0) {

					ImageViewBindingAdapter.setImageDrawable(this.ivSubPlay, dataIsPlayingIvSubPlayAndroidDrawablePlayingRjylListIconIvSubPlayAndroidDrawablePlayRjylListIcon);
			}

			  if ((dirtyFlags & 0x805L) != 0) {

					// mboundView1 is written by two blocks, text from ct_pname (0x805) and
					// visibility from is_show (0x809), so a change to one field does not redo the
					// other.
					TextViewBindingAdapter.setText(this.mboundView1, dataCtPname);
			}

			  if ((dirtyFlags & 0x809L) != 0) {

					this.mboundView1.setVisibility(dataIsShowInt0ViewVISIBLEViewGONE);
			}

			  if ((dirtyFlags & 0x841L) != 0) {

					TextViewBindingAdapter.setText(this.tvSubDuration, dataDurationFormat);
			}

			  if ((dirtyFlags & 0x901L) != 0) {

					TextViewBindingAdapter.setText(this.tvSubRead, dataProText);
			}

			  if ((dirtyFlags & 0x821L) != 0) {

					TextViewBindingAdapter.setText(this.tvSubTitle, dataATitle);
			}

			  if ((dirtyFlags & 0x881L) != 0) {

					TextViewBindingAdapter.setText(this.tvSubType, dataCtName);
			}
    }

    @NonNull
    public static ItemBookSubLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBookSubLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Attaches the inflated view to root only when attachToRoot is true.
        return (ItemBookSubLayoutBinding) DataBindingUtil.<ItemBookSubLayoutBinding>inflate(inflater, R.layout.item_book_sub_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBookSubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBookSubLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the root tag check still applies.
        return bind(inflater.inflate(R.layout.item_book_sub_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBookSubLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBookSubLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's marker; any other view, or one with no tag, throws
        // before a binding is built.
        if (!"layout/item_book_sub_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBookSubLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 2 (0x4L): data.ct_pname
        flag 3 (0x8L): data.is_show
        flag 4 (0x10L): data.is_playing
        flag 5 (0x20L): data.a_title
        flag 6 (0x40L): data.duration_format
        flag 7 (0x80L): data.ct_name
        flag 8 (0x100L): data.pro_text
        flag 9 (0x200L): data.is_loaded
        flag 10 (0x400L): data.downloadPro
        flag 11 (0x800L): null
        flag 12 (0x1000L): data.downloadPro.empty ? View.GONE : View.VISIBLE
        flag 13 (0x2000L): data.downloadPro.empty ? View.GONE : View.VISIBLE
        flag 14 (0x4000L): data.is_show == 0 ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): data.is_show == 0 ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): (data.is_loaded) ? @drawable/sex_selected : @drawable/download_sub_icon
        flag 17 (0x20000L): (data.is_loaded) ? @drawable/sex_selected : @drawable/download_sub_icon
        flag 18 (0x40000L): data.downloadPro.empty ? View.VISIBLE : View.INVISIBLE
        flag 19 (0x80000L): data.downloadPro.empty ? View.VISIBLE : View.INVISIBLE
        flag 20 (0x100000L): (data.is_playing) ? @drawable/playing_rjyl_list_icon : @drawable/play_rjyl_list_icon
        flag 21 (0x200000L): (data.is_playing) ? @drawable/playing_rjyl_list_icon : @drawable/play_rjyl_list_icon
    flag mapping end*/
}
