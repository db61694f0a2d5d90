/*
 * Holds one bank card record for display through Android data binding and for passing between
 * components as a Parcelable. Getters are marked @Bindable so layouts can read them, but the
 * setters only store the value and raise no change notification, so a bound view shows a new value
 * only after it rebinds. writeToParcel and the Parcel constructor move the seven string fields in
 * one fixed order, and CREATOR depends on that order.
 */
package com.yq008.tinghua.databean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡
 */
public class DataBankCard extends BaseObservable implements Parcelable {
    private String icon;
    private String bank;
    private String cardType;
    private String cardNumber;
    private String ub_id;
    private String truename;

    @Bindable
    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    /**
     * branch is declared after its accessors, but it is still the last field in the parcel order.
     */
    private String branch;
    @Bindable
    public String getUb_id() {
        return ub_id;
    }

    public void setUb_id(String ub_id) {
        this.ub_id = ub_id;
    }
    @Bindable
    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public DataBankCard() {

    }

    @Bindable
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Bindable
    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    @Bindable
    public String getCardtype() {
        return cardType;
    }

    public void setCardtype(String cardtype) {
        this.cardType = cardtype;
    }

    @Bindable
    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is icon, bank, cardType, cardNumber, ub_id, truename, branch. The Parcel
        // constructor reads in exactly this order, so a new field must be added at the same
        // position in both.
        dest.writeString(this.icon);
        dest.writeString(this.bank);
        dest.writeString(this.cardType);
        dest.writeString(this.cardNumber);
        dest.writeString(this.ub_id);
        dest.writeString(this.truename);
        dest.writeString(this.branch);
    }

    protected DataBankCard(Parcel in) {
        this.icon = in.readString();
        this.bank = in.readString();
        this.cardType = in.readString();
        this.cardNumber = in.readString();
        this.ub_id = in.readString();
        this.truename = in.readString();
        this.branch = in.readString();
    }

    /**
     * The Parcelable contract requires a public static final field named CREATOR; Android looks it
     * up by reflection to rebuild instances, so renaming it breaks unparcelling.
     */
    public static final Creator<DataBankCard> CREATOR = new Creator<DataBankCard>() {
        @Override
        public DataBankCard createFromParcel(Parcel source) {
            return new DataBankCard(source);
        }

        @Override
        public DataBankCard[] newArray(int size) {
            return new DataBankCard[size];
        }
    };


}
