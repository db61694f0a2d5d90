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
    @JSONArray(object = TuWenBean.class, value = "list")
    private List<TuWenBean> list;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<TuWenBean> getList() {
        return list;
    }

    public void setList(List<TuWenBean> list) {
        this.list = list;
    }
}
