/*
 * Represents one column node with an id, a name, a subscription number and child columns; it is
 * bound to views and parcelled recursively. The checked state is derived from subscribe: the
 * is_checked getter recomputes it, and the setter writes subscribe back as 1 or 0, so both rest on
 * one number. The setters notify observers using fixed numeric binding ids.
 */
package com.yq008.tinghua.databean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 栏目
 */
public class DataColumnSub extends BaseObservable implements Parcelable {

    private String ct_id;
    private String ct_name;
    private int subscribe;
    @Bindable
    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
        notifyPropertyChanged(51);
    }

    private ArrayList<DataColumnSub> ct_sub;

    @Bindable
    public boolean is_checked() {
        // Only subscribe == 1 reads as checked, so a value of 2 gives false. Each call also
        // overwrites the stored is_checked field with this result.
        is_checked = subscribe == 1;;
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        // true stores subscribe 1 and false stores 0, so a later is_checked() returns the value
        // that was set.
        this.subscribe = is_checked ? 1: 0;
        this.is_checked = is_checked;
        notifyPropertyChanged(1);
    }

    private boolean is_checked;

    public String getCt_id() {
        return ct_id;
    }

    public void setCt_id(String ct_id) {
        this.ct_id = ct_id;
    }

    @Bindable
    public String getCt_name() {
        return ct_name;
    }

    public void setCt_name(String ct_name) {
        this.ct_name = ct_name;
        notifyPropertyChanged(28);
    }

    public ArrayList<DataColumnSub> getCt_sub() {
        return ct_sub;
    }

    public void setCt_sub(ArrayList<DataColumnSub> ct_sub) {
        this.ct_sub = ct_sub;
    }

    public DataColumnSub() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ct_id);
        dest.writeString(this.ct_name);
        dest.writeInt(this.subscribe);
        // Children are written as a typed list and read back through this class's own CREATOR, so
        // the tree is parcelled to any depth. A null ct_sub is read back as null.
        dest.writeTypedList(this.ct_sub);
        dest.writeByte(this.is_checked ? (byte) 1 : (byte) 0);
    }

    protected DataColumnSub(Parcel in) {
        this.ct_id = in.readString();
        this.ct_name = in.readString();
        this.subscribe = in.readInt();
        this.ct_sub = in.createTypedArrayList(DataColumnSub.CREATOR);
        this.is_checked = in.readByte() != 0;
    }

    public static final Creator<DataColumnSub> CREATOR = new Creator<DataColumnSub>() {
        @Override
        public DataColumnSub createFromParcel(Parcel source) {
            return new DataColumnSub(source);
        }

        @Override
        public DataColumnSub[] newArray(int size) {
            return new DataColumnSub[size];
        }
    };
}
