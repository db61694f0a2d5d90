/*
 * Holds a bindable title, a target class and a background color for one entry; setTitle notifies
 * observers with a fixed binding id.
 */
package com.yq008.tinghua.databean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class DataDemoHome extends BaseObservable
{
    public String title;
    public String bgColor = "#D1D1D1";
    public Class clazz;

    public DataDemoHome(String title, Class clazz, String bgColor)
    {
        this.title = title;
        this.clazz = clazz;
        // When Object.class is passed, the given color is ignored and the default bgColor stays.
        if(clazz!=Object.class)
            this.bgColor = bgColor;
    }

    @Bindable
    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
        notifyPropertyChanged(54);
    }
}
