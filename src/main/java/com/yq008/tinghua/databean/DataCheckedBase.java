/*
 * Shared observable checked flag for list items.
 */
package com.yq008.tinghua.databean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.yq008.tinghua.BR;

/**
 * Base of the checkable list items (single-choice pop-ups, play list).
 */
public class DataCheckedBase extends BaseObservable {

    /**
     * Public field: writing it directly skips notifyPropertyChanged, so bound views only update
     * through setChecked.
     */
    public boolean isChecked;

    @Bindable
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        notifyPropertyChanged(BR.checked);
    }
}
