/*
 * Read-only record of eleven strings for one entry, with no setters or logic. Every value, counts
 * included, is kept as text.
 */
package com.yq008.tinghua.addNewVersion.bean;

/**
 * Leader-show list item.
 */
public class LeaderShowBean {

    private String id;
    private String leadid;
    private String title;
    private String name;
    private String desc;
    private String headimg;
    private String addtime;
    private String duration;
    /**
     * click, collect and messagecount, like duration, are strings, so parse them before comparing
     * or summing.
     */
    private String click;
    private String collect;
    private String messagecount;

    public String getId() {
        return id;
    }

    public String getLeadid() {
        return leadid;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getHeadimg() {
        return headimg;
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
