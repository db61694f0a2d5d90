/*
 * Holds one line of a currency ledger (avatar, message, time, status and balance) for data-bound
 * lists and for Parcelable transfer. Every field is kept as the string received; only getTime
 * transforms its value, turning stored seconds into display text. The parcel writes and reads the
 * five fields in the same order.
 */
package com.yq008.tinghua.databean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.TimeUtils;

import java.text.SimpleDateFormat;

/**
 * 货币明细
 */
public class DataCoinDetail extends BaseObservable implements Parcelable {

    //头像
    private String head;
    //内容
    private String msg;
    //时间
    private String time;
    //status int 1-2 交易状态 1处理中 2处理完
    private String status;
    //金币余额
    private String balance;
    //余额
    @Bindable
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    @Bindable
    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
    @Bindable
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    @Bindable
    public String getTime() {
        // An empty time shows the fixed placeholder. Otherwise time is parsed as whole seconds and
        // multiplied by 1000 for TimeUtils, so '90' becomes 90000L. Text that is not a number
        // makes Long.valueOf throw NumberFormatException. A new SimpleDateFormat is created on
        // each call, so no formatter instance is shared.
        return StringUtils.isEmpty(time)? "01-01  00:00" : TimeUtils.getTime(Long.valueOf(time) * 1000L, new SimpleDateFormat("MM月dd日  HH:mm"));
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataCoinDetail() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The raw seconds text is parcelled, not the formatted string, so the receiving side
        // formats it again through getTime.
        dest.writeString(this.head);
        dest.writeString(this.msg);
        dest.writeString(this.time);
        dest.writeString(this.status);
        dest.writeString(this.balance);
    }

    protected DataCoinDetail(Parcel in) {
        this.head = in.readString();
        this.msg = in.readString();
        this.time = in.readString();
        this.status = in.readString();
        this.balance = in.readString();
    }

    public static final Creator<DataCoinDetail> CREATOR = new Creator<DataCoinDetail>() {
        @Override
        public DataCoinDetail createFromParcel(Parcel source) {
            return new DataCoinDetail(source);
        }

        @Override
        public DataCoinDetail[] newArray(int size) {
            return new DataCoinDetail[size];
        }
    };
}
