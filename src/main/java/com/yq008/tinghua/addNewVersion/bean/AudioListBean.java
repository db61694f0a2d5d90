/*
 * Carries one audio item through the app, holding list data (title, time, voice, id), local
 * download and selection state, detail fields and album fields in a single object. The JSON parser
 * fills it, mapping the a_id key to id, and it moves between components as a Parcelable.
 * writeToParcel and the Parcel constructor write and read all 22 fields in one fixed order, and
 * CREATOR gives Android the entry point to rebuild objects and arrays.
 */
package com.yq008.tinghua.addNewVersion.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnelin.jsonparser.annotations.JSON;

/**
 * 功能：音频列表
 */
public class AudioListBean implements Parcelable {

    public String title;
    public String addtime;
    public String voice;
    /**
     * Only this field has a key mapping, so a response's a_id value lands in id, while the other
     * fields carry no annotation.
     */
    @JSON("a_id")
    public String id;

    /**
     * 下载音频属性
     */
    public int isCheck;          /** 是否选中 */
    /**
     * isCheck and isEnable are ints rather than booleans and are parcelled with writeInt like
     * every other int here.
     */
    public int isEnable;             /** 是否是编辑模式 */
    /**
     * Kept on the object and parcelled, but not read or checked anywhere in this class.
     */
    public int downLoadStatus;

    /**
     * 本地音频属性
     *
     */
    private int duration;

    /**
     * 功能：音频详情
     */
    private String size;
    private String img;
    private String modulename;
    private String describe;
    private String authorname;

    /**
     * 专辑详情
     */
    private String module_id;
    private String a_name;
    private String a_cover;
    private String a_size;
    /**
     * ac_status is parcelled as an int between a_size and a_describe, and that position must stay
     * the same in both parcel methods.
     */
    private int ac_status;//1免费 2
    private String a_describe;
    private String a_title;
    private String play_img;//播放列表
    private String iscollect;//是否收藏

    /**
     * Assigns all 22 fields in declaration order; most are Strings, so swapped arguments still
     * compile, and each argument has to be matched by position against the field list.
     */
    public AudioListBean(String title, String addtime, String voice, String id, int isCheck, int isEnable, int downLoadStatus, int duration, String size, String img, String modulename, String describe, String authorname, String module_id, String a_name, String a_cover, String a_size, int ac_status, String a_describe, String a_title, String play_img, String iscollect) {
        this.title = title;
        this.addtime = addtime;
        this.voice = voice;
        this.id = id;
        this.isCheck = isCheck;
        this.isEnable = isEnable;
        this.downLoadStatus = downLoadStatus;
        this.duration = duration;
        this.size = size;
        this.img = img;
        this.modulename = modulename;
        this.describe = describe;
        this.authorname = authorname;
        this.module_id = module_id;
        this.a_name = a_name;
        this.a_cover = a_cover;
        this.a_size = a_size;
        this.ac_status = ac_status;
        this.a_describe = a_describe;
        this.a_title = a_title;
        this.play_img = play_img;
        this.iscollect = iscollect;
    }

    /**
     * Leaves every String null and every int 0 until setters, direct field writes or the parser
     * fill them.
     */
    public AudioListBean() {
    }

    /**
     * The getters and setters here do plain reads and writes with no checks or copying, so a
     * public field and its accessor always see the same value.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public int getDownLoadStatus() {
        return downLoadStatus;
    }

    public void setDownLoadStatus(int downLoadStatus) {
        this.downLoadStatus = downLoadStatus;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getAuthorname() {
        return authorname;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getA_name() {
        return a_name;
    }

    public void setA_name(String a_name) {
        this.a_name = a_name;
    }

    public String getA_cover() {
        return a_cover;
    }

    public void setA_cover(String a_cover) {
        this.a_cover = a_cover;
    }

    public String getA_size() {
        return a_size;
    }

    public void setA_size(String a_size) {
        this.a_size = a_size;
    }

    public int getAc_status() {
        return ac_status;
    }

    public void setAc_status(int ac_status) {
        this.ac_status = ac_status;
    }

    public String getA_describe() {
        return a_describe;
    }

    public void setA_describe(String a_describe) {
        this.a_describe = a_describe;
    }

    public String getA_title() {
        return a_title;
    }

    public void setA_title(String a_title) {
        this.a_title = a_title;
    }

    public String getPlay_img() {
        return play_img;
    }

    public void setPlay_img(String play_img) {
        this.play_img = play_img;
    }

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    /**
     * Strings are printed in single quotes and ints bare, so a null title appears as title='null'.
     */
    @Override
    public String toString() {
        return "AudioListBean{" +
                "title='" + title + '\'' +
                ", addtime='" + addtime + '\'' +
                ", voice='" + voice + '\'' +
                ", id='" + id + '\'' +
                ", isCheck=" + isCheck +
                ", isEnable=" + isEnable +
                ", downLoadStatus=" + downLoadStatus +
                ", duration=" + duration +
                ", size='" + size + '\'' +
                ", img='" + img + '\'' +
                ", modulename='" + modulename + '\'' +
                ", describe='" + describe + '\'' +
                ", authorname='" + authorname + '\'' +
                ", module_id='" + module_id + '\'' +
                ", a_name='" + a_name + '\'' +
                ", a_cover='" + a_cover + '\'' +
                ", a_size='" + a_size + '\'' +
                ", ac_status=" + ac_status +
                ", a_describe='" + a_describe + '\'' +
                ", a_title='" + a_title + '\'' +
                ", play_img='" + play_img + '\'' +
                ", iscollect='" + iscollect + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format: the Parcel constructor must read the same
        // 22 fields in the same order with matching types, so a new field has to go in at the same
        // position in both methods.
        dest.writeString(this.title);
        dest.writeString(this.addtime);
        dest.writeString(this.voice);
        dest.writeString(this.id);
        dest.writeInt(this.isCheck);
        dest.writeInt(this.isEnable);
        dest.writeInt(this.downLoadStatus);
        dest.writeInt(this.duration);
        dest.writeString(this.size);
        dest.writeString(this.img);
        dest.writeString(this.modulename);
        dest.writeString(this.describe);
        dest.writeString(this.authorname);
        dest.writeString(this.module_id);
        dest.writeString(this.a_name);
        dest.writeString(this.a_cover);
        dest.writeString(this.a_size);
        dest.writeInt(this.ac_status);
        dest.writeString(this.a_describe);
        dest.writeString(this.a_title);
        dest.writeString(this.play_img);
        dest.writeString(this.iscollect);
    }

    /**
     * Reads back in writeToParcel's order; reading an int where a String was written, for example,
     * would shift every later field to the wrong value.
     */
    protected AudioListBean(Parcel in) {
        this.title = in.readString();
        this.addtime = in.readString();
        this.voice = in.readString();
        this.id = in.readString();
        this.isCheck = in.readInt();
        this.isEnable = in.readInt();
        this.downLoadStatus = in.readInt();
        this.duration = in.readInt();
        this.size = in.readString();
        this.img = in.readString();
        this.modulename = in.readString();
        this.describe = in.readString();
        this.authorname = in.readString();
        this.module_id = in.readString();
        this.a_name = in.readString();
        this.a_cover = in.readString();
        this.a_size = in.readString();
        this.ac_status = in.readInt();
        this.a_describe = in.readString();
        this.a_title = in.readString();
        this.play_img = in.readString();
        this.iscollect = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel and to
     * allocate arrays of the requested size.
     */
    public static final Creator<AudioListBean> CREATOR = new Creator<AudioListBean>() {
        @Override
        public AudioListBean createFromParcel(Parcel source) {
            return new AudioListBean(source);
        }

        @Override
        public AudioListBean[] newArray(int size) {
            return new AudioListBean[size];
        }
    };

}
