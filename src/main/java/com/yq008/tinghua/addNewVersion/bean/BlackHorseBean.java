/*
 * Holds one parsed list entry: text fields for the entry and its counts, plus a nested list of
 * BlackHorseListBean objects. There are only getters, so other classes can read it but never
 * change it.
 */
package com.yq008.tinghua.addNewVersion.bean;

import com.alnelin.jsonparser.annotations.JSONArray;
import java.util.List;

/**
 * List item of the 'black horse' column.
 */
public class BlackHorseBean {

    private String id;
    private String title;
    private String name;
    private String headimg;
    private String addtime;
    private String duration;
    /**
     * click, collect and messagecount are counts held as strings, so callers must parse them
     * before doing arithmetic.
     */
    private String click;
    private String collect;
    private String messagecount;
    /**
     * Taken from the JSON array under key "list", with each element becoming a BlackHorseListBean.
     */
    @JSONArray(object = BlackHorseListBean.class, value = "list")
    private List<BlackHorseListBean> list;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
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

    public List<BlackHorseListBean> getList() {
        return list;
    }
}
