package com.yq008.tinghua.addNewVersion.bean;

import com.alnelin.jsonparser.annotations.JSONArray;
import java.util.List;

/**
 * 'Show family' group.
 */
public class ShowFamilyBean {

    private String id;
    private String name;
    @JSONArray(object = ShowFamilyListBean.class, value = "list")
    private List<ShowFamilyListBean> list;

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

    public List<ShowFamilyListBean> getList() {
        return list;
    }

    public void setList(List<ShowFamilyListBean> list) {
        this.list = list;
    }
}
