/*
 * Holds one message record: id, name, headimg, content and addtime as strings, agree and isagree
 * as ints, and a list of further SelectMessageBean items under the JSON key list. Because the list
 * holds the same type, records can nest to any depth. Unlike the Parcelable beans beside it, this
 * class has only accessors and toString.
 */
package com.yq008.tinghua.addNewVersion.bean;

import com.alnelin.jsonparser.annotations.JSONArray;

import java.util.List;

public class SelectMessageBean {
    private String id;
    private String name;
    private String headimg;
    private String content;
    private String addtime;
    /**
     * Both counters are plain ints and stay 0 when the no-arg constructor is used and no value is
     * set.
     */
    private int agree;
    private int isagree;
    /**
     * The element type is this class itself. toString prints nested items recursively, so an
     * instance reachable from its own list would recurse until the stack overflows.
     */
    @JSONArray(object = SelectMessageBean.class, value = "list")
    private List<SelectMessageBean> list;

    public SelectMessageBean() {
    }

    /**
     * Keeps the given list reference without copying it.
     */
    public SelectMessageBean(String id, String name, String headimg, String content, String addtime, int agree, int isagree, List<SelectMessageBean> list) {
        this.id = id;
        this.name = name;
        this.headimg = headimg;
        this.content = content;
        this.addtime = addtime;
        this.agree = agree;
        this.isagree = isagree;
        this.list = list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getAgree() {
        return agree;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }

    public int getIsagree() {
        return isagree;
    }

    public void setIsagree(int isagree) {
        this.isagree = isagree;
    }

    public List<SelectMessageBean> getList() {
        return list;
    }

    public void setList(List<SelectMessageBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints the nested list through List.toString, which calls each child's toString in turn.
        return "SelectMessageBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", headimg='" + headimg + '\'' +
                ", content='" + content + '\'' +
                ", addtime='" + addtime + '\'' +
                ", agree=" + agree +
                ", isagree=" + isagree +
                ", list=" + list +
                '}';
    }
}
