/*
 * Wraps a column listing: a list of strings in subscr and a list of DataColumnSub columns, passed
 * between components as a Parcelable.
 */
package com.yq008.tinghua.databean;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 栏目
 */
public class DataColumnBean extends BaseObservable implements Parcelable {
    private ArrayList<String> subscr;
    private ArrayList<DataColumnSub> column;

    public ArrayList<String> getSubscr() {
        return subscr;
    }

    public void setSubscr(ArrayList<String> subscr) {
        this.subscr = subscr;
    }

    public ArrayList<DataColumnSub> getColumn() {
        return column;
    }

    public void setColumn(ArrayList<DataColumnSub> column) {
        this.column = column;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // subscr uses the string-list form and column uses the generic writeList form, which tags
        // each element's type. The Parcel constructor must mirror both calls in this order.
        dest.writeStringList(this.subscr);
        dest.writeList(this.column);
    }

    public DataColumnBean() {
    }

    protected DataColumnBean(Parcel in) {
        this.subscr = in.createStringArrayList();
        // readList appends into an existing list, so column is created empty first. A null column
        // therefore comes back as an empty list, while a null subscr comes back as null from
        // createStringArrayList.
        this.column = new ArrayList<>();
        in.readList(this.column, DataColumnSub.class.getClassLoader());
    }

    public static final Creator<DataColumnBean> CREATOR = new Creator<DataColumnBean>() {
        @Override
        public DataColumnBean createFromParcel(Parcel source) {
            return new DataColumnBean(source);
        }

        @Override
        public DataColumnBean[] newArray(int size) {
            return new DataColumnBean[size];
        }
    };
}
