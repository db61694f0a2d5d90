/*
 * Holds one entry's id, title, integer module code and module name, together with five optional
 * CustomBottomBean sections. The alnelin annotations tell the JSON parser which key fills each
 * nested section. Instances travel between Android components through writeToParcel, and the
 * CREATOR field rebuilds them with the Parcel constructor. Parcel data is positional, so the write
 * and read methods must handle the same fields in the same order with the same types.
 */
package com.yq008.tinghua.addNewVersion.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnelin.jsonparser.annotations.JSONObject;


/**
 * Data holder filled from JSON through the alnelin annotations and passed between Android
 * components as a Parcelable. The five CustomBottomBean fields mirror the same keys on
 * NewCustomHomeBean.
 */
public class CustomBean implements Parcelable{
    /**
     * Scalar fields carry no annotation, while each nested CustomBottomBean section below is tied
     * to a named JSON key.
     */
    private String id;
    private String title;
    private int module;
    private String moduleName;
    /**
     * The value attribute is the JSON key to read, and the object attribute is the class built
     * from that key's object.
     */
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

    /**
     * Leaves every reference null and module at 0, so callers must check sections for null before
     * using them.
     */
    public CustomBean() {
    }

    /**
     * Stores each argument reference as given, without copying. Null sections are accepted and
     * later parcel as nulls.
     */
    public CustomBean(String id,
                      String title,
                      int module,
                      String moduleName,
                      CustomBottomBean zhuList,
                      CustomBottomBean leadList,
                      CustomBottomBean horseList,
                      CustomBottomBean kangList,
                      CustomBottomBean familyList) {
        this.id = id;
        this.title = title;
        this.module = module;
        this.moduleName = moduleName;
        this.zhuList = zhuList;
        this.leadList = leadList;
        this.horseList = horseList;
        this.kangList = kangList;
        this.familyList = familyList;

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

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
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

    /**
     * Nested sections print through CustomBottomBean.toString, and an absent section prints as the
     * text null.
     */
    @Override
    public String toString() {
        return "CustomBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", module=" + module +
                ", moduleName='" + moduleName + '\'' +
                ", zhuList=" + zhuList +
                ", leadList=" + leadList +
                ", horseList=" + horseList +
                ", kangList=" + kangList +
                ", familyList=" + familyList +
                '}';
    }

    /**
     * Returns 0 because the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, title, module, moduleName and then the five sections, in the order the Parcel
     * constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        // The only int in the layout. Reading this slot with readString would shift every later
        // field.
        dest.writeInt(this.module);
        dest.writeString(this.moduleName);
        // writeParcelable records the class name before the contents, so a null section is allowed
        // and the reader needs a class loader.
        dest.writeParcelable(this.zhuList, flags);
        dest.writeParcelable(this.leadList, flags);
        dest.writeParcelable(this.horseList, flags);
        dest.writeParcelable(this.kangList, flags);
        dest.writeParcelable(this.familyList, flags);
    }

    /**
     * Must mirror writeToParcel step for step. A new field has to be added at the same position in
     * both methods, or later fields read garbage.
     */
    protected CustomBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.module = in.readInt();
        this.moduleName = in.readString();
        // CustomBottomBean's class loader lets the parcel resolve the class name stored by
        // writeParcelable.
        this.zhuList = in.readParcelable(CustomBottomBean.class.getClassLoader());
        this.leadList = in.readParcelable(CustomBottomBean.class.getClassLoader());
        this.horseList = in.readParcelable(CustomBottomBean.class.getClassLoader());
        this.kangList = in.readParcelable(CustomBottomBean.class.getClassLoader());
        this.familyList = in.readParcelable(CustomBottomBean.class.getClassLoader());
    }

    /**
     * Android finds this field by the name CREATOR, so it must stay public, static and final.
     */
    public static final Parcelable.Creator<CustomBean> CREATOR = new Parcelable.Creator<CustomBean>() {
        @Override
        public CustomBean createFromParcel(Parcel source) {
            return new CustomBean(source);
        }

        @Override
        public CustomBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the platform then fills.
            return new CustomBean[size];
        }
    };
}
