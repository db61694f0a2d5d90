/*
 * Unit of playback that also serves as a data-bound row. It inherits the checked flag from
 * DataCheckedBase and adds track data, an ONLINE or LOCAL type and a listening progress. Most
 * setters only store values; setProgress also notifies the derived progress label.
 */
package com.yq008.tinghua.databean;

import android.databinding.Bindable;

import com.yq008.tinghua.BR;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.TimeUtils;

/**
 * 播放器的歌曲：PlayService 播放的单位，也是播放列表的一行 (checked = 当前播放)
 */
public class Music extends DataCheckedBase {

    public enum Type {
        ONLINE,
        LOCAL
    }

    private Type type;
    private long id;            // 音频 a_id
    private String title;
    private String artist;
    private String album;
    private long duration;      // 毫秒
    private String path;        // 本地文件路径或网络地址
    private String coverPath;
    private String typeId;      // 上级专辑 id (ct_pid)
    private String typeName;
    private String a_describe;
    private String customSubTitle;
    private String progress;    // 已收听的百分比，如 "35"

    public void setType(Type type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Plain setter with no notification, so bound title views need a rebind after it.
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 时长 mm:ss
     */
    public String getLength() {
        // Formats the raw millisecond duration on every call. Nothing is cached, so setDuration
        // changes the next result.
        return TimeUtils.formatTime("mm:ss", duration);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getA_describe() {
        return a_describe;
    }

    public void setA_describe(String a_describe) {
        this.a_describe = a_describe;
    }

    public void setCustomSubTitle(String customSubTitle) {
        this.customSubTitle = customSubTitle;
    }

    @Bindable
    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
        // Notifies pro_text rather than progress, because bound views show the label built from
        // progress and need refreshing whenever it changes.
        notifyPropertyChanged(BR.pro_text);
    }

    /**
     * "已听完" at 100, "已收听35%" below, "" without progress (same rule as DataPlayBase).
     */
    @Bindable
    public String getPro_text() {
        // Cases are checked in order: empty gives "", text containing "100" gives "已听完", and
        // anything else is wrapped, so "35" becomes "已收听35%". The % is added here, so progress
        // must hold just the number.
        return StringUtils.isEmpty(progress) ? "" : progress.contains("100") ? "已听完" : "已收听" + progress + "%";
    }
}
