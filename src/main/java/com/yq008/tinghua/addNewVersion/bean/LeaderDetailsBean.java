/*
 * Groups the parts of a leader detail response: an AuthorBean taken from the JSON object "author",
 * a plain courseId string, and AudioListBean items from the "list" array. All three are read-only.
 */
package com.yq008.tinghua.addNewVersion.bean;

import com.alnelin.jsonparser.annotations.JSONArray;
import com.alnelin.jsonparser.annotations.JSONObject;
import java.util.List;

/**
 * Leader detail page: the leader, its course id and the recent audio list.
 */
public class LeaderDetailsBean {

    @JSONObject(object = AuthorBean.class, value = "author")
    private AuthorBean author;
    private String courseId;
    @JSONArray(object = AudioListBean.class, value = "list")
    private List<AudioListBean> list;

    public AuthorBean getAuthor() {
        return author;
    }

    public String getCourseId() {
        return courseId;
    }

    public List<AudioListBean> getList() {
        return list;
    }
}
