/*
 * Parcelable record of three strings, so a sharer can pass between Android components inside an
 * Intent or Bundle. The strings are written and read in one fixed order.
 */
package com.yq008.tinghua.addNewVersion.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member who shared the audio: name, avatar, time (AudioPlayBean.share).
 */
public class ShareBean implements Parcelable {

    private String name;
    private String img;
    private String addtime;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getAddtime() {
        return addtime;
    }

    /**
     * The no-arg constructor leaves all fields null. It is the one other classes can call, since
     * the Parcel constructor is protected.
     */
    public ShareBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is name, img, addtime, and the Parcel constructor reads them back in the same
        // order. Strings carry no labels in the Parcel, so a mismatch would swap values silently.
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeString(this.addtime);
    }

    protected ShareBean(Parcel in) {
        this.name = in.readString();
        this.img = in.readString();
        this.addtime = in.readString();
    }

    public static final Parcelable.Creator<ShareBean> CREATOR = new Parcelable.Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel source) {
            return new ShareBean(source);
        }

        @Override
        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };

}
