/*
 * Carries an id and a title through an Android Parcel, so a line item can be put in an Intent or
 * Bundle and rebuilt on the other side. writeToParcel and the Parcel constructor must handle the
 * fields in the same order.
 */
package com.yq008.tinghua.addNewVersion.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Line item of CustomBottomDetailsBean.list.
 */
public class CustomBottomDetailsLineBean implements Parcelable {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public CustomBottomDetailsLineBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written first and title second, and the Parcel constructor reads them in exactly
        // this order. Adding a field means changing both places together, or the values will
        // shift.
        dest.writeString(this.id);
        dest.writeString(this.title);
    }

    protected CustomBottomDetailsLineBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<CustomBottomDetailsLineBean> CREATOR = new Parcelable.Creator<CustomBottomDetailsLineBean>() {
        @Override
        public CustomBottomDetailsLineBean createFromParcel(Parcel source) {
            return new CustomBottomDetailsLineBean(source);
        }

        @Override
        public CustomBottomDetailsLineBean[] newArray(int size) {
            return new CustomBottomDetailsLineBean[size];
        }
    };

}
