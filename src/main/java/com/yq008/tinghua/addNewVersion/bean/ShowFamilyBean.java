/*
 * Read-only group that pairs an id and a name with its ShowFamilyListBean items, which come from
 * the JSON array under key "list".
 */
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

    public String getName() {
        return name;
    }

    public List<ShowFamilyListBean> getList() {
        return list;
    }
}
