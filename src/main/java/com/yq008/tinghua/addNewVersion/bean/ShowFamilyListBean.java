/*
 * Read-only audio record of eight strings filled by parsing, with no setters or logic.
 */
package com.yq008.tinghua.addNewVersion.bean;

/**
 * Audio item of ShowFamilyBean.list.
 */
public class ShowFamilyListBean {

    private String id;
    private String title;
    private String img;
    private String addtime;
    private String duration;
    /**
     * click, collect, messagecount and duration stay strings, so sorting or summing them needs
     * parsing first. Compared as strings, "9" sorts after "10".
     */
    private String click;
    private String collect;
    private String messagecount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getDuration() {
        return duration;
    }

    public String getClick() {
        return click;
    }

    public String getCollect() {
        return collect;
    }

    public String getMessagecount() {
        return messagecount;
    }
}
