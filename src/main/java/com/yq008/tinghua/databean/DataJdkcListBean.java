/*
 * Holds a list of play items together with its category entries and passes both between components
 * as a Parcelable.
 */
package com.yq008.tinghua.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 抖哪里列表
 */
public class DataJdkcListBean implements Parcelable {
    //抖哪里列表内容
    private ArrayList<DataPlayBase> content;
    //抖哪里列表分类内容
    private ArrayList<DataListChoiceLocal> sub;

    public ArrayList<DataPlayBase> getContent() {
        return content;
    }

    public void setContent(ArrayList<DataPlayBase> content) {
        this.content = content;
    }

    public ArrayList<DataListChoiceLocal> getSub() {
        return sub;
    }

    public void setSub(ArrayList<DataListChoiceLocal> sub) {
        this.sub = sub;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is sub first, then content, the reverse of the field declarations. The
        // Parcel constructor reads in this same order; swapping only one side would decode each
        // list with the wrong CREATOR.
        dest.writeTypedList(this.sub);
        dest.writeTypedList(this.content);
    }

    public DataJdkcListBean() {
    }

    protected DataJdkcListBean(Parcel in) {
        this.sub = in.createTypedArrayList(DataListChoiceLocal.CREATOR);
        this.content = in.createTypedArrayList(DataPlayBase.CREATOR);
    }

    public static final Creator<DataJdkcListBean> CREATOR = new Creator<DataJdkcListBean>() {
        @Override
        public DataJdkcListBean createFromParcel(Parcel source) {
            return new DataJdkcListBean(source);
        }

        @Override
        public DataJdkcListBean[] newArray(int size) {
            return new DataJdkcListBean[size];
        }
    };
}
