/*
 * Holds one comment entry: its id, a related a_id, the author's id, name and avatar, the text and
 * the add time. It is built for data binding and can be passed between Android components as a
 * Parcelable. The getters are @Bindable, but no setter here calls notifyPropertyChanged, so bound
 * views are not told of later changes. The display date is derived from am_add_time on each read
 * rather than kept in sync.
 */
package com.yq008.tinghua.databean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.yq008.tinghua.util.TimeUtils;

/**
 * 描述 留言评论
 */


public class DataMessageBean extends BaseObservable implements Parcelable {

    private String am_id;
    private String a_id;
    private String user_id;
    private String am_content;
    private String am_add_time;
    private String u_head;
    private String u_name;
    private String time_format;          //服务器时间转成可呈现格式

    /**
     * Recomputes and caches time_format on every call, treating am_add_time as Unix seconds:
     * "1500000000" becomes 1500000000000 ms before formatting. A null or non-numeric am_add_time
     * makes Long.valueOf throw NumberFormatException, so set it before this is bound.
     */
    @Bindable
    public String getTime_format() {
        time_format = TimeUtils.getTime(Long.valueOf(am_add_time)*1000L,TimeUtils.DATE_FORMAT_DATE);
        return time_format;
    }

    /**
     * The stored value is overwritten by the next getTime_format call, so setting it does not
     * change what that getter returns.
     */
    public void setTime_format(String time_format) {
        this.time_format = time_format;
    }
    @Bindable
    public String getAm_id() {
        return am_id;
    }

    public void setAm_id(String am_id) {
        this.am_id = am_id;
    }
    @Bindable
    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }
    @Bindable
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    @Bindable
    public String getAm_content() {
        return am_content;
    }

    public void setAm_content(String am_content) {
        this.am_content = am_content;
    }
    @Bindable
    public String getAm_add_time() {
        return am_add_time;
    }

    public void setAm_add_time(String am_add_time) {
        this.am_add_time = am_add_time;
    }
    @Bindable
    public String getU_head() {
        return u_head;
    }

    public void setU_head(String u_head) {
        this.u_head = u_head;
    }
    @Bindable
    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one.
        // Adding or moving a field means changing both in step, or every later field is read into
        // the wrong slot.
        dest.writeString(this.am_id);
        dest.writeString(this.a_id);
        dest.writeString(this.user_id);
        dest.writeString(this.am_content);
        dest.writeString(this.am_add_time);
        dest.writeString(this.u_head);
        dest.writeString(this.u_name);
        dest.writeString(this.time_format);
    }

    public DataMessageBean() {
    }

    /**
     * Used by CREATOR to rebuild an instance from a parcel produced by writeToParcel.
     */
    protected DataMessageBean(Parcel in) {
        this.am_id = in.readString();
        this.a_id = in.readString();
        this.user_id = in.readString();
        this.am_content = in.readString();
        this.am_add_time = in.readString();
        this.u_head = in.readString();
        this.u_name = in.readString();
        this.time_format = in.readString();
    }

    /**
     * Parcelable needs this so Bundles and createTypedArrayList, as DataPlayBase uses it for its
     * nested lists, can rebuild instances.
     */
    public static final Parcelable.Creator<DataMessageBean> CREATOR = new Parcelable.Creator<DataMessageBean>() {
        @Override
        public DataMessageBean createFromParcel(Parcel source) {
            return new DataMessageBean(source);
        }

        @Override
        public DataMessageBean[] newArray(int size) {
            return new DataMessageBean[size];
        }
    };
}
