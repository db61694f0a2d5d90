/*
 * Holds one page of audio items as a count plus a list. The list is filled by the jsonparser
 * library, whose JSONArray annotation names the 'list' key and the AudioListBean element type.
 */
package com.yq008.tinghua.databean;

import com.alnelin.jsonparser.annotations.JSONArray;
import com.yq008.tinghua.addNewVersion.bean.AudioListBean;

import java.util.List;

public class AudioBean {

    /**
     * Kept as text exactly as received; nothing here keeps it in step with list.size().
     */
    private String count;
    @JSONArray(object = AudioListBean.class, value = "list")
    private List<AudioListBean> list;

    public AudioBean() {
    }

    public AudioBean(String count, List<AudioListBean> list) {
        this.count = count;
        this.list = list;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<AudioListBean> getList() {
        return list;
    }

    public void setList(List<AudioListBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "AudioBean{" +
                "count='" + count + '\'' +
                ", list=" + list +
                '}';
    }
}
