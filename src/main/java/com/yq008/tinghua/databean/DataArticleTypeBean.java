/*
 * Mutable home page section that can be parcelled, with getters and setters for four values and a
 * Parcel constructor that mirrors writeToParcel. The audio items travel as typed DataPlayBase
 * Parcelables.
 */
package com.yq008.tinghua.databean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Home page section: id, column title, type (101 = hot list) and its audio items.
 */
public class DataArticleTypeBean implements Parcelable {

    private String id;
    private String column;
    private int type;
    private ArrayList<DataPlayBase> content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<DataPlayBase> getContent() {
        return content;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show through this
     * bean.
     */
    public void setContent(ArrayList<DataPlayBase> content) {
        this.content = content;
    }

    public DataArticleTypeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, column, type, content must match the read order in the Parcel
        // constructor. Moving writeInt before the strings, for example, would make the constructor
        // read the fields out of step.
        dest.writeString(this.id);
        dest.writeString(this.column);
        dest.writeInt(this.type);
        dest.writeTypedList(this.content);
    }

    protected DataArticleTypeBean(Parcel in) {
        this.id = in.readString();
        this.column = in.readString();
        this.type = in.readInt();
        // createTypedArrayList returns null when a null list was written, so content may still be
        // null after unparcelling.
        this.content = in.createTypedArrayList(DataPlayBase.CREATOR);
    }

    public static final Parcelable.Creator<DataArticleTypeBean> CREATOR = new Parcelable.Creator<DataArticleTypeBean>() {
        @Override
        public DataArticleTypeBean createFromParcel(Parcel source) {
            return new DataArticleTypeBean(source);
        }

        @Override
        public DataArticleTypeBean[] newArray(int size) {
            return new DataArticleTypeBean[size];
        }
    };

}
