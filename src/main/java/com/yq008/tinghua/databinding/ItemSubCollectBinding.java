/*
 * Binds a DataPlayBase to one RelativeLayout list row. The row shows a title, a type, a duration,
 * read text, a play/playing icon, and a download area that switches between an icon and a progress
 * bar with text. setData registers the bean as the one observed object, and its property callbacks
 * reach onChangeData, which sets one bit per property in mDirtyFlags. executeBindings snapshots
 * those bits and updates only the views whose mask they hit. The View passed to setView is just
 * stored and returned, and the mapped views other than the root and tvDownloadPro are public
 * fields callers can reach directly.
 */
package com.yq008.tinghua.databinding;

import android.view.View;

import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;

public class ItemSubCollectBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_collect_sub, 10);
    }
    public final android.widget.ImageView ivCollectSub;
    public final android.widget.ImageView ivDownloadSub;
    public final android.widget.ImageView ivSubPlay;
    public final android.widget.LinearLayout llDownloadSub;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView tvDownloadPro;
    public final android.widget.ProgressBar pbDownloadSub;
    public final android.widget.TextView tvSubDuration;
    public final android.widget.TextView tvSubRead;
    public final android.widget.TextView tvSubTitle;
    public final android.widget.TextView tvSubType;
    private DataPlayBase mData;
    private View mView;

    public ItemSubCollectBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // 11 is the total slot count: indices 0-9 plus the id-mapped slot 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivCollectSub = (android.widget.ImageView) bindings[10];
        this.ivDownloadSub = (android.widget.ImageView) bindings[6];
        this.ivDownloadSub.setTag(null);
        this.ivSubPlay = (android.widget.ImageView) bindings[1];
        this.ivSubPlay.setTag(null);
        this.llDownloadSub = (android.widget.LinearLayout) bindings[7];
        this.llDownloadSub.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDownloadPro = (android.widget.TextView) bindings[9];
        this.tvDownloadPro.setTag(null);
        this.pbDownloadSub = (android.widget.ProgressBar) bindings[8];
        this.pbDownloadSub.setTag(null);
        this.tvSubDuration = (android.widget.TextView) bindings[3];
        this.tvSubDuration.setTag(null);
        this.tvSubRead = (android.widget.TextView) bindings[5];
        this.tvSubRead.setTag(null);
        this.tvSubTitle = (android.widget.TextView) bindings[2];
        this.tvSubTitle.setTag(null);
        this.tvSubType = (android.widget.TextView) bindings[4];
        this.tvSubType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit 0x200, which every mask in executeBindings
                // contains, so the next pass rewrites every bound view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 60 routes to setView and id 31 to setData; any other id returns false and changes
     * nothing.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 60 :
                setView((View) variable);
                break;
            case 31 :
                setData((DataPlayBase) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It sets no dirty bit and requests no rebind, and executeBindings
     * never reads mView.
     */
    public void setView(View View) {
        this.mView = View;
    }

    public View getView() {
        return mView;
    }

    /**
     * Registers the bean in slot 0 so its property callbacks come back through onFieldChange, then
     * sets bit 0x1, which every view mask contains. With a null bean the next pass shows the play
     * icon, the download_sub_icon drawable, null texts, and the progress layout described at the
     * downloadPro step.
     */
    public void setData(DataPlayBase Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public DataPlayBase getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((DataPlayBase) object, fieldId);
        }
        return false;
    }
    /**
     * Each property id gets its own bit, matching the flag map below: 0 (whole bean) 0x1, 3
     * is_playing 0x4, 12 a_title 0x8, 35 duration_format 0x10, 28 ct_name 0x20, 48 pro_text 0x40,
     * 34 downloadPro 0x80, 2 is_loaded 0x100. Bit 0x2 has no property, which is why the outer mask
     * 0x3fd leaves it out. Unknown ids return false.
     */
    private boolean onChangeData(DataPlayBase Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 12: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 35: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 28: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 48: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 34: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 2: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them under one lock means a callback during this pass lands
        // in the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataIsPlaying = false;
        int dataDownloadProEmptyViewGONEViewVISIBLE = 0;
        java.lang.String dataDurationFormat = null;
        java.lang.String dataDownloadPro = null;
        java.lang.String dataCtName = null;
        boolean dataIsLoaded = false;
        android.graphics.drawable.Drawable dataIsPlayingIvSubPlayAndroidDrawablePlayingRjylListIconIvSubPlayAndroidDrawablePlayRjylListIcon = null;
        java.lang.String dataProText = null;
        int dataDownloadProEmptyViewVISIBLEViewINVISIBLE = 0;
        boolean dataDownloadProEmpty = false;
        android.graphics.drawable.Drawable dataLoadedIvDownloadSubAndroidDrawableSexSelectedIvDownloadSubAndroidDrawableDownloadSubIcon = null;
        com.yq008.tinghua.databean.DataPlayBase data = mData;
        java.lang.String dataATitle = null;

        // 0x3fd is the OR of every bit that feeds a view, and each later mask is a subset of it,
        // so with none of these bits set nothing is read and no view is touched.
        if ((dirtyFlags & 0x3fdL) != 0) {
                // 0x205 is data|is_playing|invalidate-all. A callback for field 3 alone yields
                // 0x4: 0x4 & 0x205 is non-zero, so the play icon is recomputed, but 0x4 & 0x209 is
                // zero, so the title is left as it is.
                if ((dirtyFlags & 0x205L) != 0) {
                    if (data != null) {
                        // read data.is_playing
                        dataIsPlaying = data.is_playing();
                    }
                    if((dirtyFlags & 0x205L) != 0) {
                        if(dataIsPlaying) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // read data.is_playing ? @drawable/playing_rjyl_list_icon : @drawable/play_rjyl_list_icon
                    dataIsPlayingIvSubPlayAndroidDrawablePlayingRjylListIconIvSubPlayAndroidDrawablePlayRjylListIcon = ((dataIsPlaying) ? (getDrawableFromResource(ivSubPlay, R.drawable.playing_rjyl_list_icon)) : (getDrawableFromResource(ivSubPlay, R.drawable.play_rjyl_list_icon)));
                }
                // Each text follows one pattern, with a mask of data, its own bit and
                // invalidate-all: duration 0x211, ct_name 0x221, pro_text 0x241, a_title 0x209.
                // With a null bean its value stays null and the TextView gets null text.
                if ((dirtyFlags & 0x211L) != 0 && data != null) {
                    // read data.duration_format
                    dataDurationFormat = data.getDuration_format();
                }
                // downloadPro drives four views under one mask, 0x281. A null bean or null
                // downloadPro leaves the empty test false, so it is handled the same as a
                // non-empty value.
                if ((dirtyFlags & 0x281L) != 0) {
                    if (data != null) {
                        // read data.downloadPro
                        dataDownloadPro = data.getDownloadPro();
                    }
                    if (dataDownloadPro != null) {
                        // read data.downloadPro.isEmpty()
                        dataDownloadProEmpty = dataDownloadPro.isEmpty();
                    }
                    if((dirtyFlags & 0x281L) != 0) {
                        if(dataDownloadProEmpty) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    // read data.downloadPro.isEmpty() ? View.GONE : View.VISIBLE
                    dataDownloadProEmptyViewGONEViewVISIBLE = ((dataDownloadProEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read data.downloadPro.isEmpty() ? View.VISIBLE : View.INVISIBLE
                    dataDownloadProEmptyViewVISIBLEViewINVISIBLE = ((dataDownloadProEmpty) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                if ((dirtyFlags & 0x221L) != 0 && data != null) {
                    // read data.ct_name
                    dataCtName = data.getCt_name();
                }
                // 0x301 is data|is_loaded|invalidate-all. true selects the sex_selected drawable
                // for ivDownloadSub, while false or a null bean selects download_sub_icon.
                if ((dirtyFlags & 0x301L) != 0) {
                    if (data != null) {
                        // read data.is_loaded
                        dataIsLoaded = data.is_loaded();
                    }
                    if((dirtyFlags & 0x301L) != 0) {
                        if(dataIsLoaded) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    // read data.is_loaded ? @drawable/sex_selected : @drawable/download_sub_icon
                    dataLoadedIvDownloadSubAndroidDrawableSexSelectedIvDownloadSubAndroidDrawableDownloadSubIcon = ((dataIsLoaded) ? (getDrawableFromResource(ivDownloadSub, R.drawable.sex_selected)) : (getDrawableFromResource(ivDownloadSub, R.drawable.download_sub_icon)));
                }
                if ((dirtyFlags & 0x241L) != 0 && data != null) {
                    // read data.pro_text
                    dataProText = data.getPro_text();
                }
                if ((dirtyFlags & 0x209L) != 0 && data != null) {
                    // read data.a_title
                    dataATitle = data.getA_title();
                }
        }

        // Each write uses the same mask as the read that produced its value. A view whose mask is
        // not hit keeps what it showed before, and the local defaults never reach it.
        if ((dirtyFlags & 0x301L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivDownloadSub, dataLoadedIvDownloadSubAndroidDrawableSexSelectedIvDownloadSubAndroidDrawableDownloadSubIcon);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSubPlay, dataIsPlayingIvSubPlayAndroidDrawablePlayingRjylListIconIvSubPlayAndroidDrawablePlayRjylListIcon);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubDuration, dataDurationFormat);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubRead, dataProText);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, dataATitle);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubType, dataCtName);
        }
        // Example: with downloadPro "", ivDownloadSub is VISIBLE while llDownloadSub and
        // pbDownloadSub are GONE. With any non-empty text, the layout and progress bar are VISIBLE
        // and the icon is INVISIBLE, so it keeps its space in the row. tvDownloadPro gets the raw
        // string either way.
        if ((dirtyFlags & 0x281L) != 0) {
            this.ivDownloadSub.setVisibility(dataDownloadProEmptyViewVISIBLEViewINVISIBLE);
            this.llDownloadSub.setVisibility(dataDownloadProEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDownloadPro, dataDownloadPro);
            this.pbDownloadSub.setVisibility(dataDownloadProEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 2 (0x4L): data.is_playing
        flag 3 (0x8L): data.a_title
        flag 4 (0x10L): data.duration_format
        flag 5 (0x20L): data.ct_name
        flag 6 (0x40L): data.pro_text
        flag 7 (0x80L): data.downloadPro
        flag 8 (0x100L): data.is_loaded
        flag 9 (0x200L): invalidate all
    flag mapping end*/
    public static ItemSubCollectBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSubCollectBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemSubCollectBinding>inflate(inflater, com.yq008.tinghua.R.layout.item_sub_collect, root, attachToRoot, bindingComponent);
    }
    public static ItemSubCollectBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent view, then goes through bind so the root tag is still checked.
     */
    public static ItemSubCollectBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.yq008.tinghua.R.layout.item_sub_collect, null, false), bindingComponent);
    }
    public static ItemSubCollectBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSubCollectBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout is accepted; any other view makes bind throw a
        // RuntimeException that shows the tag it found.
        if (!"layout/item_sub_collect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSubCollectBinding(bindingComponent, view);
    }
}
