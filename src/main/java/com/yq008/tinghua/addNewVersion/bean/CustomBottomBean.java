/*
 * Holds one section: a list of CustomBottomDetailsBean entries plus image, count and name strings.
 * Only the list is tied to a JSON key by an annotation. In the parcel layout the typed list comes
 * first and the three strings follow, and the Parcel constructor reads them back in that order.
 */
package com.yq008.tinghua.addNewVersion.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnelin.jsonparser.annotations.JSONArray;

import java.util.List;


public class CustomBottomBean implements Parcelable{
    @JSONArray(object = CustomBottomDetailsBean.class,value = "list")
    private List<CustomBottomDetailsBean> list;
    private String img;
    /**
     * The count is kept as text, so any arithmetic needs a parse by the caller.
     */
    private String count;
    private String name;

    public CustomBottomBean() {
    }

    /**
     * Keeps the given list reference, so later changes to that list show through getList.
     */
    public CustomBottomBean(List<CustomBottomDetailsBean> list, String img, String count, String name) {
        this.list = list;
        this.img = img;
        this.count = count;
        this.name = name;
    }

    public List<CustomBottomDetailsBean> getList() {
        return list;
    }

    public void setList(List<CustomBottomDetailsBean> list) {
        this.list = list;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "CustomBottomBean{" +
                "list=" + list +
                ", img='" + img + '\'' +
                ", count='" + count + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a length and then each element without its class name. A null list
        // is written as length -1.
        dest.writeTypedList(this.list);
        dest.writeString(this.img);
        dest.writeString(this.count);
        dest.writeString(this.name);
    }

    protected CustomBottomBean(Parcel in) {
        // Uses the element CREATOR directly, so no class loader is needed. A length of -1 yields
        // null, not an empty list.
        this.list = in.createTypedArrayList(CustomBottomDetailsBean.CREATOR);
        this.img = in.readString();
        this.count = in.readString();
        this.name = in.readString();
    }

    /**
     * Used by the readParcelable calls in CustomBean and NewCustomHomeBean to rebuild sections.
     */
    public static final Parcelable.Creator<CustomBottomBean> CREATOR = new Parcelable.Creator<CustomBottomBean>() {
        @Override
        public CustomBottomBean createFromParcel(Parcel source) {
            return new CustomBottomBean(source);
        }

        @Override
        public CustomBottomBean[] newArray(int size) {
            return new CustomBottomBean[size];
        }
    };
}
