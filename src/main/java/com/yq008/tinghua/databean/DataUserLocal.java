/*
 * Pairs a title with an index string for binding. isShow is set once at construction from whether
 * index is non-empty and is not recomputed, and only setTitle notifies bound views.
 */
package com.yq008.tinghua.databean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.yq008.tinghua.util.StringUtils;

public class DataUserLocal extends BaseObservable {

    public String title;
    public String index;
    public boolean isShow;

    public DataUserLocal(String title, String index) {
        this.title = title;
        this.index = index;
        this.isShow = !StringUtils.isEmpty(index);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getIndex() {
        return index;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(54);
    }
}
