/*
 * Bundles one list response: a sub list of DataListChoiceLocal entries and a content list of
 * DataPlayBase items, with plain getters and setters and no data binding. It is Parcelable so the
 * pair can be handed between components, with each list written and read through its element
 * type's CREATOR.
 */
package com.yq008.tinghua.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DataRjylListBean implements Parcelable {

    private ArrayList<DataListChoiceLocal> sub;

    private ArrayList<DataPlayBase> content;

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
        // sub goes first and content second, matching the constructor; a null list survives the
        // round trip as null.
        dest.writeTypedList(this.sub);
        dest.writeTypedList(this.content);
    }

    public DataRjylListBean() {
    }

    protected DataRjylListBean(Parcel in) {
        this.sub = in.createTypedArrayList(DataListChoiceLocal.CREATOR);
        this.content = in.createTypedArrayList(DataPlayBase.CREATOR);
    }

    public static final Parcelable.Creator<DataRjylListBean> CREATOR = new Parcelable.Creator<DataRjylListBean>() {
        @Override
        public DataRjylListBean createFromParcel(Parcel source) {
            return new DataRjylListBean(source);
        }

        @Override
        public DataRjylListBean[] newArray(int size) {
            return new DataRjylListBean[size];
        }
    };
}
