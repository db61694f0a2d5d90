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
    private String click;
    private String collect;
    private String messagecount;
    @JSONArray(object = BlackHorseListBean.class, value = "list")
    private List<BlackHorseListBean> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getMessagecount() {
        return messagecount;
    }

    public void setMessagecount(String messagecount) {
        this.messagecount = messagecount;
    }

    public List<BlackHorseListBean> getList() {
        return list;
    }

    public void setList(List<BlackHorseListBean> list) {
        this.list = list;
    }
}
