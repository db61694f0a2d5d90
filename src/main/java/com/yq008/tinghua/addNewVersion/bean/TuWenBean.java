/*
 * Read-only record with a list of its own type, so one class serves both the page and its entries,
 * and each entry may again hold a list.
 */
package com.yq008.tinghua.addNewVersion.bean;

import com.alnelin.jsonparser.annotations.JSONArray;
import java.util.List;

/**
 * Picture-text page; its list holds items of the same shape.
 */
public class TuWenBean {

    private String id;
    private String title;
    private String img;
    private String addtime;
    private String click;
    private String content;
    /**
     * The type is recursive, so code that walks it needs a null check at each level: the field is
     * null until it is filled.
     */
    @JSONArray(object = TuWenBean.class, value = "list")
    private List<TuWenBean> list;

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

    public String getClick() {
        return click;
    }

    public String getContent() {
        return content;
    }

    public List<TuWenBean> getList() {
        return list;
    }
}
