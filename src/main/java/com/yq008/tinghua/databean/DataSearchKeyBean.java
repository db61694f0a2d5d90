/*
 * One search keyword exposed to data binding through a bindable getter; nothing here changes it.
 */
package com.yq008.tinghua.databean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * 热门搜索词
 */
public class DataSearchKeyBean extends BaseObservable {

    private String name;

    @Bindable
    public String getName() {
        return name;
    }
}
