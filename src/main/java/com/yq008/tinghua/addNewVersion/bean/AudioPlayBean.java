/*
 * Holds the parsed detail response for one audio: a single VoiceBean and a list of ShareBean
 * entries. Annotations tell the JSON parser which key feeds each field, and the Parcelable methods
 * carry both fields across components in a fixed order.
 */
package com.yq008.tinghua.addNewVersion.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnelin.jsonparser.annotations.JSONArray;
import com.alnelin.jsonparser.annotations.JSONObject;

import java.util.List;

/**
 * 功能：更多音频详情介绍
 */

public class AudioPlayBean implements Parcelable {

    @JSONObject(value = "voice", object = VoiceBean.class)
    private VoiceBean voice;//音频详情

    @JSONArray(value = "share", object = ShareBean.class)
    private List<ShareBean> share;//分享参数

    public AudioPlayBean(VoiceBean voice, List<ShareBean> share) {
        this.voice = voice;
        this.share = share;
    }

    public AudioPlayBean() {
    }

    public VoiceBean getVoice() {
        return voice;
    }

    public void setVoice(VoiceBean voice) {
        this.voice = voice;
    }

    public List<ShareBean> getShare() {
        return share;
    }

    public void setShare(List<ShareBean> share) {
        this.share = share;
    }

    @Override
    public String toString() {
        return "AudioPlayBean{" +
                "voice=" + voice +
                ", share=" + share +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records voice's class name while writeTypedList does not, so the
        // constructor must read them back with the matching calls in this order.
        dest.writeParcelable(this.voice, flags);
        dest.writeTypedList(this.share);
    }

    protected AudioPlayBean(Parcel in) {
        // VoiceBean's class loader is needed to resolve the class name written by writeParcelable.
        this.voice = in.readParcelable(VoiceBean.class.getClassLoader());
        // createTypedArrayList returns null if share was null when written, so a null list
        // survives the round trip as null.
        this.share = in.createTypedArrayList(ShareBean.CREATOR);
    }

    public static final Creator<AudioPlayBean> CREATOR = new Creator<AudioPlayBean>() {
        @Override
        public AudioPlayBean createFromParcel(Parcel source) {
            return new AudioPlayBean(source);
        }

        @Override
        public AudioPlayBean[] newArray(int size) {
            return new AudioPlayBean[size];
        }
    };
}
