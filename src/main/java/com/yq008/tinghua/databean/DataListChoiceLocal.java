/*
 * Models one selectable category entry in a list menu: its id, its name, an optional item count,
 * and a checked flag from DataCheckedBase. It is bound to views, where getTitle builds the display
 * label from the name and the count. It is also parcelled, with the checked flag written as one
 * byte.
 */
package com.yq008.tinghua.databean;

import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.yq008.tinghua.util.StringUtils;

/**
 * 播放列表的底部菜单
 */
public class DataListChoiceLocal extends DataCheckedBase implements Parcelable {
    public String ct_id;
    public String ct_name;
    public String count;

    @Bindable
    public String getTitle() {
        //　画廊（12）
        return StringUtils.isEmpty(count) ? ct_name : ct_name + "（" + count + "）";
    }

    public String getCt_id() {
        return ct_id;
    }

    public void setCt_id(String ct_id) {
        this.ct_id = ct_id;
    }

    @Bindable
    public String getCt_name() {
        return ct_name;
    }

    public void setCt_name(String ct_name) {
        this.ct_name = ct_name;
        notifyPropertyChanged(28);
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String title;

    /**
     * This constructor sets only the name and the checked flag; ct_id and count stay unset.
     */
    public DataListChoiceLocal(String title, boolean isChecked) {
        this.ct_name = title;
        this.isChecked = isChecked;
    }

    @Override
    @Bindable
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
        notifyPropertyChanged(24);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ct_id);
        dest.writeString(this.ct_name);
        dest.writeString(this.count);
        // The checked flag is written as the byte 1 or 0, and any non-zero byte is read back as
        // true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    protected DataListChoiceLocal(Parcel in) {
        this.ct_id = in.readString();
        this.ct_name = in.readString();
        this.count = in.readString();
        this.isChecked = in.readByte() != 0;
    }

    public static final Creator<DataListChoiceLocal> CREATOR = new Creator<DataListChoiceLocal>() {
        @Override
        public DataListChoiceLocal createFromParcel(Parcel source) {
            return new DataListChoiceLocal(source);
        }

        @Override
        public DataListChoiceLocal[] newArray(int size) {
            return new DataListChoiceLocal[size];
        }
    };
}
