/*
 * Observable name and icon for a data-bound list item. Each setter stores the value and then
 * notifies its BR id, so bound views update.
 */
package com.yq008.tinghua.databean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.yq008.tinghua.BR;

/**
 * Item of the member-tip list: a name and its icon resource.
 */
public class DataBookBean extends BaseObservable {

    private String name;
    /**
     * 0 until setIcon is called.
     */
    private int icon;

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
        notifyPropertyChanged(BR.icon);
    }
}
