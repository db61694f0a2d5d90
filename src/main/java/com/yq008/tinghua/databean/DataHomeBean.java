/*
 * Aggregates the home screen response and passes it between components as a Parcelable: banner and
 * carousel links, articles, two lists of play items, a customer block, live info and a lesson
 * list. writeToParcel and the Parcel constructor must keep one order: the five typed lists, then
 * customer, then liveInfo and lessonList. The typed lists and customer are rebuilt through their
 * CREATORs. liveInfo and lessonList go through writeValue and readValue, which record each value's
 * type so it can be rebuilt with the given class loader.
 */
package com.yq008.tinghua.databean;

import android.os.Parcel;
import android.os.Parcelable;

import com.yq008.tinghua.ui.course.bean.LessonBean;

import java.util.ArrayList;

/**
 * 首页数据
 */
public class DataHomeBean implements Parcelable {
    /**
     * 顶部广告条
     */
    private ArrayList<DataLinkBean> slide;
    private HomeLiveInfo liveInfo;

    /**
     * 头条
     */
    private ArrayList<DataArticleTypeBean> article;
    /**
     * 猜你喜欢
     */
    private ArrayList<DataPlayBase> love;
    /**
     * 最近热播
     */
    private ArrayList<DataPlayBase> hot;
    /**
     * 轮播
     */
    private ArrayList<DataLinkBean> combine;
    /**
     * 客户系列
     */
    private CustomerBean customer;

    public ArrayList<LessonBean> getLessonList() {
        return lessonList;
    }

    public void setLessonList(ArrayList<LessonBean> lessonList) {
        this.lessonList = lessonList;
    }

    /**
     * 当日直播
     */
    private ArrayList<LessonBean> lessonList;

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public ArrayList<DataLinkBean> getSlide() {
        return slide;
    }

    public void setSlide(ArrayList<DataLinkBean> slide) {
        this.slide = slide;
    }

    public ArrayList<DataArticleTypeBean> getArticle() {
        return article;
    }

    public void setArticle(ArrayList<DataArticleTypeBean> article) {
        this.article = article;
    }

    public ArrayList<DataPlayBase> getLove() {
        return love;
    }

    public void setLove(ArrayList<DataPlayBase> love) {
        this.love = love;
    }

    public ArrayList<DataPlayBase> getHot() {
        return hot;
    }

    public void setHot(ArrayList<DataPlayBase> hot) {
        this.hot = hot;
    }

    public ArrayList<DataLinkBean> getCombine() {
        return combine;
    }

    public void setCombine(ArrayList<DataLinkBean> combine) {
        this.combine = combine;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a length marker for null, so a null list comes back as null rather
        // than as an empty list.
        dest.writeTypedList(this.slide);
        dest.writeTypedList(this.article);
        dest.writeTypedList(this.love);
        dest.writeTypedList(this.hot);
        dest.writeTypedList(this.combine);
        dest.writeParcelable(this.customer, flags);
        // writeValue accepts null and any type Parcel supports. readValue returns Object, which is
        // why the constructor casts liveInfo and lessonList.
        dest.writeValue(this.liveInfo);
        dest.writeValue(this.lessonList);
    }

    public DataHomeBean() {
    }

    protected DataHomeBean(Parcel in) {
        this.slide = in.createTypedArrayList(DataLinkBean.CREATOR);
        this.article = in.createTypedArrayList(DataArticleTypeBean.CREATOR);
        this.love = in.createTypedArrayList(DataPlayBase.CREATOR);
        this.hot = in.createTypedArrayList(DataPlayBase.CREATOR);
        this.combine = in.createTypedArrayList(DataLinkBean.CREATOR);
        this.customer = in.readParcelable(CustomerBean.class.getClassLoader());
        this.liveInfo = (HomeLiveInfo) in.readValue(HomeLiveInfo.class.getClassLoader());
        // The cast is unchecked. readValue rebuilds the list and loads its elements with
        // LessonBean's class loader.
        this.lessonList = (ArrayList<LessonBean>) in.readValue(LessonBean.class.getClassLoader());
    }

    public static final Creator<DataHomeBean> CREATOR = new Creator<DataHomeBean>() {
        @Override
        public DataHomeBean createFromParcel(Parcel source) {
            return new DataHomeBean(source);
        }

        @Override
        public DataHomeBean[] newArray(int size) {
            return new DataHomeBean[size];
        }
    };

    public HomeLiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(HomeLiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

}
