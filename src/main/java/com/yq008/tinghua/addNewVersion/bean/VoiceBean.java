/*
 * Holds one audio item: eleven string fields (including the voice, duration, size and collect
 * values) and two ints, iscollect and moduleid. It moves between components as a Parcelable.
 * writeToParcel emits the thirteen values in field order, and the Parcel constructor reads them
 * back in the same order with matching types. Nothing here validates or parses the string values.
 */
package com.yq008.tinghua.addNewVersion.bean;

import android.os.Parcel;
import android.os.Parcelable;


public class VoiceBean implements Parcelable{
    private String id;
    private String img;
    private String title;
    private String describe;
    private String voice;
    /**
     * duration, addtime, size and collect are kept as raw text, so callers that need numbers must
     * parse them.
     */
    private String duration;
    private String addtime;
    private String size;
    private String collect;
    /**
     * Held as an int, while the related collect field is a String. The two are written with
     * different Parcel calls.
     */
    private int iscollect;
    private String authorname;
    private String play_img;
    /**
     * The second int field, written last in the parcel layout.
     */
    private int moduleid;

    public VoiceBean() {
    }

    /**
     * Thirteen parameters in field order, with nine Strings running in a row before the first int.
     * Swapped String arguments compile without error.
     */
    public VoiceBean(String id,
                     String img,
                     String title,
                     String describe,
                     String voice,
                     String duration,
                     String addtime,
                     String size,
                     String collect,
                     int iscollect,
                     String authorname,
                     String play_img,
                     int moduleid) {
        this.id = id;
        this.img = img;
        this.title = title;
        this.describe = describe;
        this.voice = voice;
        this.duration = duration;
        this.addtime = addtime;
        this.size = size;
        this.collect = collect;
        this.iscollect = iscollect;
        this.authorname = authorname;
        this.play_img = play_img;
        this.moduleid = moduleid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public String getAuthorname() {
        return authorname;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public String getPlay_img() {
        return play_img;
    }

    public void setPlay_img(String play_img) {
        this.play_img = play_img;
    }

    public int getModuleid() {
        return moduleid;
    }

    public void setModuleid(int moduleid) {
        this.moduleid = moduleid;
    }

    @Override
    public String toString() {
        return "VoiceBean{" +
                "id='" + id + '\'' +
                ", img='" + img + '\'' +
                ", title='" + title + '\'' +
                ", describe='" + describe + '\'' +
                ", voice='" + voice + '\'' +
                ", duration='" + duration + '\'' +
                ", addtime='" + addtime + '\'' +
                ", size='" + size + '\'' +
                ", collect='" + collect + '\'' +
                ", iscollect=" + iscollect +
                ", authorname='" + authorname + '\'' +
                ", play_img='" + play_img + '\'' +
                ", moduleid=" + moduleid +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is nine strings, writeInt for iscollect, two more strings, then writeInt for
     * moduleid. The constructor must match each slot's type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.img);
        dest.writeString(this.title);
        dest.writeString(this.describe);
        dest.writeString(this.voice);
        dest.writeString(this.duration);
        dest.writeString(this.addtime);
        dest.writeString(this.size);
        dest.writeString(this.collect);
        // The tenth slot is an int. Reading it with readString would shift every later value.
        dest.writeInt(this.iscollect);
        dest.writeString(this.authorname);
        dest.writeString(this.play_img);
        dest.writeInt(this.moduleid);
    }

    /**
     * Mirrors writeToParcel exactly. Adding a field means inserting a read and a write at the same
     * position in both methods.
     */
    protected VoiceBean(Parcel in) {
        this.id = in.readString();
        this.img = in.readString();
        this.title = in.readString();
        this.describe = in.readString();
        this.voice = in.readString();
        this.duration = in.readString();
        this.addtime = in.readString();
        this.size = in.readString();
        this.collect = in.readString();
        // readInt here matches the writeInt used for iscollect.
        this.iscollect = in.readInt();
        this.authorname = in.readString();
        this.play_img = in.readString();
        // The final slot: moduleid is the last value both written and read.
        this.moduleid = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR to unparcel VoiceBean instances, so it must
     * stay public, static and final.
     */
    public static final Parcelable.Creator<VoiceBean> CREATOR = new Parcelable.Creator<VoiceBean>() {
        @Override
        public VoiceBean createFromParcel(Parcel source) {
            return new VoiceBean(source);
        }

        @Override
        public VoiceBean[] newArray(int size) {
            // Returns an array of nulls of the given size for the platform to fill.
            return new VoiceBean[size];
        }
    };
}
