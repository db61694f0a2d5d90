/*
 * A title plus a list of DataPlayBase items that can pass through a Parcel. The list is written
 * with writeTypedList and rebuilt with DataPlayBase.CREATOR, so its items must be DataPlayBase
 * Parcelables.
 */
package com.yq008.tinghua.databean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Customer section of the home page (DataHomeBean.customer).
 */
public class CustomerBean implements Parcelable {

    private String title;
    private ArrayList<DataPlayBase> audioList;

    public String getTitle() {
        return title;
    }

    public ArrayList<DataPlayBase> getAudioList() {
        return audioList;
    }

    public CustomerBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // A null list is written as a marker and read back as null, not as an empty list. The read
        // order must stay title first, then the list.
        dest.writeTypedList(this.audioList);
    }

    protected CustomerBean(Parcel in) {
        this.title = in.readString();
        this.audioList = in.createTypedArrayList(DataPlayBase.CREATOR);
    }

    public static final Parcelable.Creator<CustomerBean> CREATOR = new Parcelable.Creator<CustomerBean>() {
        @Override
        public CustomerBean createFromParcel(Parcel source) {
            return new CustomerBean(source);
        }

        @Override
        public CustomerBean[] newArray(int size) {
            return new CustomerBean[size];
        }
    };

}
