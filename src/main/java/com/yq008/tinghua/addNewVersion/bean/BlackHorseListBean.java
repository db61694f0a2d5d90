/*
 * Read-only record of four strings, one for each element of BlackHorseBean's "list" array; it has
 * no setters or behaviour of its own.
 */
package com.yq008.tinghua.addNewVersion.bean;

/**
 * Item of BlackHorseBean.list.
 */
public class BlackHorseListBean {

    private String id;
    private String name;
    private String headimg;
    private String desc;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getDesc() {
        return desc;
    }
}
