/*
 * Read-only audio record whose strings are filled by parsing, plus one mutable int that list UI
 * can change per item.
 */
package com.yq008.tinghua.addNewVersion.bean;

/**
 * Audio item inside KangMeiBean.list; isCheck is the UI selection flag (0/1), not from the server.
 */
public class KangMeiListBean {

    private String id;
    private String title;
    private String addtime;
    private String duration;
    private String click;
    private String collect;
    private String messagecount;
    /**
     * Starts at 0 because Java zero-initialises int fields, and only setIsCheck changes it.
     */
    private int isCheck;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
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

    public int getIsCheck() {
        return isCheck;
    }

    /**
     * No range check is made, so any int value is stored as given.
     */
    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
