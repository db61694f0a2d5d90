/*
 * Three strings carried between Android components through a Parcel. There is a public no-arg
 * constructor and a protected Parcel constructor used by CREATOR.
 */
package com.yq008.tinghua.databean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Link item of the home page (slide, combine): picture and the link it opens.
 */
public class DataLinkBean implements Parcelable {

    private String name;
    private String img;
    private String link;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public DataLinkBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order name, img, link must match the reads in the Parcel constructor. The values are
        // untyped in the Parcel, so a swap would go unnoticed.
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeString(this.link);
    }

    protected DataLinkBean(Parcel in) {
        this.name = in.readString();
        this.img = in.readString();
        this.link = in.readString();
    }

    /**
     * Android needs this static CREATOR field to rebuild the object, including arrays through
     * newArray.
     */
    public static final Parcelable.Creator<DataLinkBean> CREATOR = new Parcelable.Creator<DataLinkBean>() {
        @Override
        public DataLinkBean createFromParcel(Parcel source) {
            return new DataLinkBean(source);
        }

        @Override
        public DataLinkBean[] newArray(int size) {
            return new DataLinkBean[size];
        }
    };

}
