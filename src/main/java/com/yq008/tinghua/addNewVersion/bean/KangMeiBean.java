/*
 * Read-only group of an id and a name together with its KangMeiListBean items, which are parsed
 * from the JSON array under key "list".
 */
package com.yq008.tinghua.addNewVersion.bean;

import com.alnelin.jsonparser.annotations.JSONArray;
import java.util.List;

/**
 * KangMei column group.
 */
public class KangMeiBean {

    private String id;
    private String name;
    @JSONArray(object = KangMeiListBean.class, value = "list")
    private List<KangMeiListBean> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<KangMeiListBean> getList() {
        return list;
    }
}
