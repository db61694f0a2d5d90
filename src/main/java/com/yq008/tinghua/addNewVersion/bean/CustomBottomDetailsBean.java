/*
 * Holds one entry inside a section: ten string fields plus a nested list of
 * CustomBottomDetailsLineBean items under the JSON key list. It round-trips through a Parcel by
 * writing the ten strings in field order and then the typed list. The Parcel constructor reads the
 * values back in exactly that sequence. author_id and authorid are separate fields, each with its
 * own accessors and parcel slot, and neither is derived from the other.
 */
package com.yq008.tinghua.addNewVersion.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnelin.jsonparser.annotations.JSONArray;

import java.util.List;


public class CustomBottomDetailsBean implements Parcelable{

    /**
     * Every scalar value, including count and click, is stored as a String with no parsing.
     */
    private String name;
    private String author_id;
    private String count;
    private String img;
    private String id;
    private String title;
    private String stage;
    private String fk_id;
    private String click;
    private String authorid;
    /**
     * The JSON key is list, as in CustomBottomBean, but at this level its items are
     * CustomBottomDetailsLineBean.
     */
    @JSONArray(object = CustomBottomDetailsLineBean.class,value = "list")
    private List<CustomBottomDetailsLineBean> list;

    public CustomBottomDetailsBean() {
    }

    /**
     * Ten String parameters sit next to each other, so passing two in the wrong order still
     * compiles and silently swaps fields.
     */
    public CustomBottomDetailsBean(String name, String author_id, String count, String img, String id, String title, String stage, String fk_id, String click, String authorid, List<CustomBottomDetailsLineBean> list) {
        this.name = name;
        this.author_id = author_id;
        this.count = count;
        this.img = img;
        this.id = id;
        this.title = title;
        this.stage = stage;
        this.fk_id = fk_id;
        this.click = click;
        this.authorid = authorid;
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getFk_id() {
        return fk_id;
    }

    public void setFk_id(String fk_id) {
        this.fk_id = fk_id;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public List<CustomBottomDetailsLineBean> getList() {
        return list;
    }

    public void setList(List<CustomBottomDetailsLineBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "CustomBottomDetailsBean{" +
                "name='" + name + '\'' +
                ", author_id='" + author_id + '\'' +
                ", count='" + count + '\'' +
                ", img='" + img + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", stage='" + stage + '\'' +
                ", fk_id='" + fk_id + '\'' +
                ", click='" + click + '\'' +
                ", authorid='" + authorid + '\'' +
                ", list=" + list +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ten writeString calls in field order and then the typed list. The Parcel constructor depends
     * on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.author_id);
        dest.writeString(this.count);
        dest.writeString(this.img);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.stage);
        dest.writeString(this.fk_id);
        dest.writeString(this.click);
        dest.writeString(this.authorid);
        // The list goes last. A null list is written as length -1 and comes back as null.
        dest.writeTypedList(this.list);
    }

    /**
     * All ten scalar slots are strings, so a misordered readString cannot fail at runtime. It just
     * moves values into the wrong fields.
     */
    protected CustomBottomDetailsBean(Parcel in) {
        this.name = in.readString();
        this.author_id = in.readString();
        this.count = in.readString();
        this.img = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.stage = in.readString();
        this.fk_id = in.readString();
        this.click = in.readString();
        this.authorid = in.readString();
        // Needs CustomBottomDetailsLineBean.CREATOR, so the line bean must be Parcelable for this
        // class to compile.
        this.list = in.createTypedArrayList(CustomBottomDetailsLineBean.CREATOR);
    }

    /**
     * Used by createTypedArrayList in CustomBottomBean to rebuild each entry.
     */
    public static final Parcelable.Creator<CustomBottomDetailsBean> CREATOR = new Parcelable.Creator<CustomBottomDetailsBean>() {
        @Override
        public CustomBottomDetailsBean createFromParcel(Parcel source) {
            return new CustomBottomDetailsBean(source);
        }

        @Override
        public CustomBottomDetailsBean[] newArray(int size) {
            return new CustomBottomDetailsBean[size];
        }
    };
}
