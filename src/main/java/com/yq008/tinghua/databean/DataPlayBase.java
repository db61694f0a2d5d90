/*
 * Carries one playable audio item's metadata: ids, title, cover, category, VIP flag, duration,
 * size, listening progress, collect and download state, local path, and nested comment and share
 * lists of DataMessageBean. It is filled through setters and exposed to data binding, and most
 * setters call notifyPropertyChanged with a fixed id so bound views refresh. Several getters build
 * display text, such as the date, duration, progress and download percentage, or write a default
 * back into the field on first read. The whole object, including both nested lists, travels
 * between components as a Parcelable.
 */
package com.yq008.tinghua.databean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.TimeUtils;

import java.util.ArrayList;

public class DataPlayBase extends BaseObservable implements Parcelable {

    private String m_id;
    private String a_id;
    private String a_title;
    private String a_cover;
    private String a_content;
    private String a_describe;
    private String ct_id;
    private String ct_name;
    private String vip;                  // 是否会员专享专享  0是公共 ， 1是会员专享
    private String a_edit_time;
    private String time_format;          //服务器时间转成可呈现格式
    private boolean is_checked;          //儿歌谣 播放多选
    private boolean is_playing;          //儿歌谣 标识歌曲正在播放
    private String a_duration;           //儿歌谣 歌曲时长 秒(服务器获取数据)
    private String duration_format;      //儿歌谣 将时长格式化  分：秒
    private String a_size;               //儿歌谣 歌曲大小
    private String progress;
    private String pro_text;             //儿歌谣 标识歌曲播放进度
    private int is_collect;              //儿歌谣 是否收藏  0：未收藏 1：收藏 收藏数
    private String collect;              //儿歌谣 收藏数
    private String a_reading;
    private String ct_pid;               //标识上级的专辑id  儿歌谣 在搜索的时候用用 根据此id判断是本地还是网络资源
    private String time;                 //听国学 单个文件播放的时候用到
    private String name;                 //听国学 专辑名
    private String describe;             //听国学 专辑描述
    /**
     * Starts at -1, outside the 0/1 values the field comment lists, so an item never given a value
     * can be told apart from either; the parcel keeps it as it is.
     */
    private int is_show = -1;              //听国学 专辑 0:收藏页面不显示下载  1：收藏页面显示下载
    private int icon_type;               //听国学 专辑 标识是更新还是下载
    private String downloadPro;          //听国学 下载进度
    private String ct_pname;             //儿歌谣 二级目录名称
    private boolean is_loaded = false;   //儿歌谣 是否存在于下载列表
    private String path;                 //儿歌谣 本地资源路径
    private int from;                    //儿歌谣 from 0 (下载环节使用)1(外部跳转到下载界面 使用)
    private String a_author;
    private String artist_name;          //听国学 作者国学  儿歌谣 作者儿歌谣  听国学只用了一个字段而已
    private ArrayList<DataMessageBean> article_message;
    private ArrayList<DataMessageBean> article_share;

    public  static final String OLD_PATH = "tinghuaapp.oss-cn-shanghai.aliyuncs.com";
    public  static final String NEW_PATH = "audio.17tinghua.com";

    private String pic_small;     //笔记
    private int a_comment;        //笔记 评论数
    private int favoriteNumber;   //笔记 点赞数
    private String auditionSeconds;
    private int customId;         //专辑id
    private String customSubTitle;

    public int getCustomId() {
        return customId;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    /**
     * Falls back to "60" when unset and stores that default in the field, so writeToParcel also
     * sends it. Integer.parseInt then converts: "90" gives 90, while an empty or non-numeric
     * string throws NumberFormatException.
     */
    public int getAuditionSeconds() {
        if (auditionSeconds == null) {
            auditionSeconds = "60";
        }
        return Integer.parseInt(auditionSeconds);
    }

    public void setAuditionSeconds(String auditionSeconds) {
        this.auditionSeconds = auditionSeconds;
    }

    public String getCustomSubTitle() {
        return customSubTitle;
    }

    public void setCustomSubTitle(String customSubTitle) {
        this.customSubTitle = customSubTitle;
    }

    public int getA_comment() {
        return a_comment;
    }

    public void setA_comment(int a_comment) {
        this.a_comment = a_comment;
    }

    public int getFavoriteNumber() {
        return favoriteNumber;
    }

    public void setFavoriteNumber(int favoriteNumber) {
        this.favoriteNumber = favoriteNumber;
    }

    public String getPic_small() {
        return pic_small;
    }

    public void setPic_small(String pic_small) {
        this.pic_small = pic_small;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public ArrayList<DataMessageBean> getArticle_message() {
        return article_message;
    }

    public void setArticle_message(ArrayList<DataMessageBean> article_message) {
        this.article_message = article_message;
    }

    public ArrayList<DataMessageBean> getArticle_share() {
        return article_share;
    }

    public void setArticle_share(ArrayList<DataMessageBean> article_share) {
        this.article_share = article_share;
    }

    public String getA_author() {
        return a_author;
    }

    public void setA_author(String a_author) {
        this.a_author = a_author;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Bindable
    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    @Bindable
    public boolean is_loaded() {
        return is_loaded;
    }

    public void setIs_loaded(boolean is_loaded) {
        this.is_loaded = is_loaded;
        // Each setter from here passes its own fixed integer to notifyPropertyChanged. That id is
        // what bound listeners receive, so it must stay matched to the binding side's id for this
        // property or the view will not refresh.
        notifyPropertyChanged(2);
    }

    @Bindable
    public String getCt_pname() {
        return ct_pname;
    }

    public void setCt_pname(String ct_pname) {
        this.ct_pname = ct_pname;
        notifyPropertyChanged(30);
    }

    /**
     * Appends a percent sign for display: "45" becomes "45%". Null or empty, as judged by
     * StringUtils.isEmpty, yields an empty string so no stray "%" shows.
     */
    @Bindable
    public String getDownloadPro() {
        return StringUtils.isEmpty(downloadPro) ? "" : downloadPro + "%";
    }

    public void setDownloadPro(String downloadPro) {
        this.downloadPro = downloadPro;
        notifyPropertyChanged(34);
    }

    @Bindable
    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
        notifyPropertyChanged(43);
    }

    @Bindable
    public int getIcon_type() {
        return icon_type;
    }

    public void setIcon_type(int icon_type) {
        this.icon_type = icon_type;
        notifyPropertyChanged(39);
    }

    @Bindable
    public String getCt_pid() {
        return ct_pid;
    }

    public void setCt_pid(String ct_pid) {
        this.ct_pid = ct_pid;
        notifyPropertyChanged(29);
    }

    @Bindable
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
        notifyPropertyChanged(52);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(46);
    }

    @Bindable
    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
        notifyPropertyChanged(33);
    }

    @Bindable
    public String getA_reading() {
        return a_reading;
    }

    public void setA_reading(String a_reading) {
        this.a_reading = a_reading;
        notifyPropertyChanged(10);
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
        notifyPropertyChanged(42);
    }

    @Bindable
    public int getIs_collect() {
        return is_collect;
    }

    @Bindable
    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
        notifyPropertyChanged(25);
    }

    /**
     * Replaces an empty or null size with "0" and writes it back, so after the first read the
     * field, and any later parcel, holds "0" instead of null.
     */
    @Bindable
    public String getA_size() {
        a_size = StringUtils.isEmpty(a_size) ? "0" : a_size;
        return a_size;
    }

    public void setA_size(String a_size) {
        this.a_size = a_size;
        notifyPropertyChanged(11);
    }

    /**
     * Not backed by the duration_format field. The text is rebuilt on each read by
     * TimeUtils.convertSecondToMin from the raw a_duration field and is never stored.
     */
    @Bindable
    public String getDuration_format() {
        return TimeUtils.convertSecondToMin(a_duration);
    }

    @Bindable
    public String getA_describe() {
        return a_describe;
    }

    public void setA_describe(String a_describe) {
        this.a_describe = a_describe;
        notifyPropertyChanged(6);
    }

    @Bindable
    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
        notifyPropertyChanged(9);
    }

    @Bindable
    public String getA_title() {
        return a_title;
    }

    public void setA_title(String a_title) {
        this.a_title = a_title;
        notifyPropertyChanged(12);
    }

    @Bindable
    public String getA_cover() {
        return a_cover;
    }

    public void setA_cover(String a_cover) {
        this.a_cover = a_cover;
        notifyPropertyChanged(5);
    }

    @Bindable
    public String getA_content() {
        return a_content;
    }

    public void setA_content(String a_content) {
        this.a_content = a_content;
        notifyPropertyChanged(4);
    }

    @Bindable
    public String getCt_id() {
        return ct_id;
    }

    public void setCt_id(String ct_id) {
        this.ct_id = ct_id;
        notifyPropertyChanged(27);
    }

    @Bindable
    public String getCt_name() {
        return ct_name;
    }

    public void setCt_name(String ct_name) {
        this.ct_name = ct_name;
        notifyPropertyChanged(28);
    }

    /**
     * A missing flag is treated as "0", the public case per the field comment, and stored so later
     * reads and the parcel see "0".
     */
    @Bindable
    public String getVip() {
        if (vip == null) {
            vip = "0";
        }
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
        notifyPropertyChanged(61);
    }

    @Bindable
    public String getA_edit_time() {
        return a_edit_time;
    }

    public void setA_edit_time(String a_edit_time) {
        this.a_edit_time = a_edit_time;
        notifyPropertyChanged(8);
    }

    /**
     * Recomputes time_format on every read, treating a_edit_time as Unix seconds: "1600000000"
     * becomes 1600000000000 ms passed to TimeUtils.getTime. A null or non-numeric a_edit_time
     * makes Long.valueOf throw NumberFormatException. There is no setter, so outside the parcel
     * this is the only way time_format changes.
     */
    @Bindable
    public String getTime_format() {
        time_format = TimeUtils.getTime(Long.valueOf(a_edit_time) * 1000L, TimeUtils.DATE_FORMAT_DATE);
        return time_format;
    }

    @Bindable
    public boolean is_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
        notifyPropertyChanged(1);
    }

    @Bindable
    public boolean is_playing() {
        return is_playing;
    }

    public void setIs_playing(boolean is_playing) {
        this.is_playing = is_playing;
        notifyPropertyChanged(3);
    }

    @Bindable
    public String getA_duration() {
        // Strips surrounding whitespace from the server value; null is returned unchanged rather
        // than replaced.
        return a_duration != null ? a_duration.trim() : a_duration;
    }

    public void setA_duration(String a_duration) {
        this.a_duration = a_duration;
        notifyPropertyChanged(7);
    }

    @Bindable
    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
        notifyPropertyChanged(49);
    }

    /**
     * Derived from progress, not from the pro_text field. Empty gives "", any value containing
     * "100" gives the finished label, and anything else gives the listened label plus a percent,
     * so "35" becomes "已收听35%". The check is a substring test, so "100" anywhere in the text
     * counts as finished.
     */
    @Bindable
    public String getPro_text() {
        return StringUtils.isEmpty(progress) ? "" : progress.contains("100") ? "已听完" : "已收听" + progress + "%";
    }

    /**
     * Prints the stored fields only: time_format, duration_format and pro_text show whatever was
     * last stored or unparcelled, not the values their getters compute.
     */
    @Override
    public String toString() {
        return "DataPlayBase{" +
                "a_title='" + a_title + '\'' +
                ", a_cover='" + a_cover + '\'' +
                ", a_content='" + a_content + '\'' +
                ", a_describe='" + a_describe + '\'' +
                ", ct_name='" + ct_name + '\'' +
                ", vip='" + vip + '\'' +
                ", time_format='" + time_format + '\'' +
                ", is_checked=" + is_checked +
                ", a_duration='" + a_duration + '\'' +
                ", duration_format='" + duration_format + '\'' +
                ", a_size='" + a_size + '\'' +
                ", pro_text='" + pro_text + '\'' +
                ", is_collect='" + is_collect + '\'' +
                ", collect='" + collect + '\'' +
                ", a_reading='" + a_reading + '\'' +
                ", downloadPro='" + downloadPro + '\'' +
                ", is_loaded=" + is_loaded +
                '}';
    }

    public DataPlayBase() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the exact read order of the Parcel constructor. Any field added,
     * removed or moved must change in both places at the same position, or every later read lands
     * in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m_id);
        dest.writeString(this.a_id);
        dest.writeString(this.a_title);
        dest.writeString(this.a_cover);
        dest.writeString(this.a_content);
        dest.writeString(this.a_describe);
        dest.writeString(this.ct_id);
        dest.writeString(this.ct_name);
        dest.writeString(this.vip);
        dest.writeString(this.a_edit_time);
        dest.writeString(this.time_format);
        // Booleans are sent as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.is_checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_playing ? (byte) 1 : (byte) 0);
        dest.writeString(this.a_duration);
        dest.writeString(this.duration_format);
        dest.writeString(this.a_size);
        dest.writeString(this.progress);
        dest.writeString(this.pro_text);
        dest.writeInt(this.is_collect);
        dest.writeString(this.collect);
        dest.writeString(this.a_reading);
        dest.writeString(this.ct_pid);
        dest.writeString(this.time);
        dest.writeString(this.name);
        dest.writeString(this.describe);
        dest.writeInt(this.is_show);
        dest.writeInt(this.icon_type);
        dest.writeString(this.downloadPro);
        dest.writeString(this.ct_pname);
        dest.writeByte(this.is_loaded ? (byte) 1 : (byte) 0);
        dest.writeString(this.path);
        dest.writeInt(this.from);
        dest.writeString(this.a_author);
        dest.writeString(this.artist_name);
        // Nested lists rely on DataMessageBean's own parcel layout. A null list is written as a -1
        // length marker, and createTypedArrayList turns it back into null, not an empty list.
        dest.writeTypedList(this.article_message);
        dest.writeTypedList(this.article_share);
        dest.writeString(this.pic_small);
        dest.writeInt(this.a_comment);
        dest.writeInt(this.favoriteNumber);
        // auditionSeconds is sent as stored, so it may still be null unless getAuditionSeconds ran
        // first and stored the default.
        dest.writeString(this.auditionSeconds);
        dest.writeInt(this.customId);
        dest.writeString(this.customSubTitle);
    }

    /**
     * Fields are read back directly, so the defaults in getVip, getA_size and getAuditionSeconds
     * apply again only when those getters are called on the new instance.
     */
    protected DataPlayBase(Parcel in) {
        this.m_id = in.readString();
        this.a_id = in.readString();
        this.a_title = in.readString();
        this.a_cover = in.readString();
        this.a_content = in.readString();
        this.a_describe = in.readString();
        this.ct_id = in.readString();
        this.ct_name = in.readString();
        this.vip = in.readString();
        this.a_edit_time = in.readString();
        this.time_format = in.readString();
        this.is_checked = in.readByte() != 0;
        this.is_playing = in.readByte() != 0;
        this.a_duration = in.readString();
        this.duration_format = in.readString();
        this.a_size = in.readString();
        this.progress = in.readString();
        this.pro_text = in.readString();
        this.is_collect = in.readInt();
        this.collect = in.readString();
        this.a_reading = in.readString();
        this.ct_pid = in.readString();
        this.time = in.readString();
        this.name = in.readString();
        this.describe = in.readString();
        this.is_show = in.readInt();
        this.icon_type = in.readInt();
        this.downloadPro = in.readString();
        this.ct_pname = in.readString();
        this.is_loaded = in.readByte() != 0;
        this.path = in.readString();
        this.from = in.readInt();
        this.a_author = in.readString();
        this.artist_name = in.readString();
        this.article_message = in.createTypedArrayList(DataMessageBean.CREATOR);
        this.article_share = in.createTypedArrayList(DataMessageBean.CREATOR);
        this.pic_small = in.readString();
        this.a_comment = in.readInt();
        this.favoriteNumber = in.readInt();
        this.auditionSeconds = in.readString();
        this.customId = in.readInt();
        this.customSubTitle = in.readString();
    }

    /**
     * Lets Parcel and DataRjylListBean's createTypedArrayList rebuild items from writeToParcel
     * output.
     */
    public static final Creator<DataPlayBase> CREATOR = new Creator<DataPlayBase>() {
        @Override
        public DataPlayBase createFromParcel(Parcel source) {
            return new DataPlayBase(source);
        }

        @Override
        public DataPlayBase[] newArray(int size) {
            return new DataPlayBase[size];
        }
    };
}
