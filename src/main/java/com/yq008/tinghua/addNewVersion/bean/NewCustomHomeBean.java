/*
 * Groups three lists (NewBannerBean banners, CustomIcon entries and CustomBean entries under top)
 * with five CustomBottomBean sections. Each is filled from the JSON key named in its annotation.
 * Parcelling uses three strategies: generic writeList for banner and module, a typed list for top,
 * and writeParcelable for each section. The Parcel constructor must read back in that same order.
 */
package com.yq008.tinghua.addNewVersion.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnelin.jsonparser.annotations.JSONArray;
import com.alnelin.jsonparser.annotations.JSONObject;

import java.util.ArrayList;
import java.util.List;


public class NewCustomHomeBean implements Parcelable{
    /**
     * writeList sends each banner element through Parcel.writeValue, so every element must be a
     * type that method supports.
     */
    @JSONArray(object = NewBannerBean.class,value = "banner")
    private List<NewBannerBean> banner;
    @JSONArray(object = CustomIcon.class,value = "module")
    private List<CustomIcon> module;
    /**
     * Each CustomBean here carries its own five sections, under the same keys as this class's
     * sections.
     */
    @JSONArray(object = CustomBean.class,value = "top")
    private List<CustomBean> top;
    @JSONObject(object = CustomBottomBean.class,value = "zhuList")
    private CustomBottomBean zhuList;
    @JSONObject(object = CustomBottomBean.class,value = "leadList")
    private CustomBottomBean leadList;
    @JSONObject(object = CustomBottomBean.class,value = "horseList")
    private CustomBottomBean horseList;
    @JSONObject(object = CustomBottomBean.class,value = "kangList")
    private CustomBottomBean kangList;
    @JSONObject(object = CustomBottomBean.class,value = "familyList")
    private CustomBottomBean familyList;

    public NewCustomHomeBean() {
    }

    /**
     * Stores every list and section reference as given, without copying.
     */
    public NewCustomHomeBean(List<NewBannerBean> banner,
                             List<CustomIcon> module,
                             List<CustomBean> top,
                             CustomBottomBean zhuList,
                             CustomBottomBean leadList,
                             CustomBottomBean horseList,
                             CustomBottomBean kangList,
                             CustomBottomBean familyList) {
        this.banner = banner;
        this.module = module;
        this.top = top;
        this.zhuList = zhuList;
        this.leadList = leadList;
        this.horseList = horseList;
        this.kangList = kangList;
        this.familyList = familyList;
    }

    public List<NewBannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<NewBannerBean> banner) {
        this.banner = banner;
    }

    public List<CustomIcon> getModule() {
        return module;
    }

    public void setModule(List<CustomIcon> module) {
        this.module = module;
    }

    public List<CustomBean> getTop() {
        return top;
    }

    public void setTop(List<CustomBean> top) {
        this.top = top;
    }

    public CustomBottomBean getZhuList() {
        return zhuList;
    }

    public void setZhuList(CustomBottomBean zhuList) {
        this.zhuList = zhuList;
    }

    public CustomBottomBean getLeadList() {
        return leadList;
    }

    public void setLeadList(CustomBottomBean leadList) {
        this.leadList = leadList;
    }

    public CustomBottomBean getHorseList() {
        return horseList;
    }

    public void setHorseList(CustomBottomBean horseList) {
        this.horseList = horseList;
    }

    public CustomBottomBean getKangList() {
        return kangList;
    }

    public void setKangList(CustomBottomBean kangList) {
        this.kangList = kangList;
    }

    public CustomBottomBean getFamilyList() {
        return familyList;
    }

    public void setFamilyList(CustomBottomBean familyList) {
        this.familyList = familyList;
    }

    @Override
    public String toString() {
        return "NewCustomHomeBean{" +
                "banner=" + banner +
                ", module=" + module +
                ", top=" + top +
                ", zhuList=" + zhuList +
                ", leadList=" + leadList +
                ", horseList=" + horseList +
                ", kangList=" + kangList +
                ", familyList=" + familyList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList tags every element with its type, which costs more space than a typed list but
        // needs no CREATOR.
        dest.writeList(this.banner);
        dest.writeList(this.module);
        // The typed list omits per-element class names, because CustomBean.CREATOR is named on the
        // read side.
        dest.writeTypedList(this.top);
        dest.writeParcelable(this.zhuList, flags);
        dest.writeParcelable(this.leadList, flags);
        dest.writeParcelable(this.horseList, flags);
        dest.writeParcelable(this.kangList, flags);
        dest.writeParcelable(this.familyList, flags);
    }

    /**
     * Reads in write order: banner, module, top, then the five sections. Any reordering breaks
     * every field that follows.
     */
    protected NewCustomHomeBean(Parcel in) {
        // readList adds into an existing list, so a new ArrayList is made first. A null list
        // written as -1 therefore comes back empty, not null.
        this.banner = new ArrayList<NewBannerBean>();
        in.readList(this.banner, NewBannerBean.class.getClassLoader());
        this.module = new ArrayList<CustomIcon>();
        in.readList(this.module, CustomIcon.class.getClassLoader());
        // Unlike banner and module, top comes back null if it was null when written.
        this.top = in.createTypedArrayList(CustomBean.CREATOR);
        // Each section may come back null, because writeParcelable accepts null.
        this.zhuList = in.readParcelable(CustomBottomBean.class.getClassLoader());
        this.leadList = in.readParcelable(CustomBottomBean.class.getClassLoader());
        this.horseList = in.readParcelable(CustomBottomBean.class.getClassLoader());
        this.kangList = in.readParcelable(CustomBottomBean.class.getClassLoader());
        this.familyList = in.readParcelable(CustomBottomBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to rebuild the home data from a Parcel.
     */
    public static final Parcelable.Creator<NewCustomHomeBean> CREATOR = new Parcelable.Creator<NewCustomHomeBean>() {
        @Override
        public NewCustomHomeBean createFromParcel(Parcel source) {
            return new NewCustomHomeBean(source);
        }

        @Override
        public NewCustomHomeBean[] newArray(int size) {
            return new NewCustomHomeBean[size];
        }
    };
}
