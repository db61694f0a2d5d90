/*
 * Plain data holder; BannerView reads only picUrl to load the image and passes the whole bean to
 * the click listener.
 */
package com.yq008.basepro.applib.widget.banner;

/**
 * One banner page: its picture, the link it opens and its title.
 */
public class BannerBean {
    private String picUrl;
    private String url;
    private String title;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
